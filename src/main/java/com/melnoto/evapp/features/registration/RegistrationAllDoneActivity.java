/*
 * Shows a completion screen whose text, password value and back behaviour depend on optional
 * intent extras. The OK button's ClickHandler gets the shared password holder, and a back press
 * after registration opens the home screen instead of returning.
 */
package com.melnoto.evapp.features.registration;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.home.HomeActivity;

import app.charger.ui.ClickHandler;


import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import kotlin.jvm.internal.Ref;

public final class RegistrationAllDoneActivity extends BaseActivity {
    public boolean registrationFlow;
    public static final int NO_FLAG = 0x00;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_all_done);

        getWindow();
        // The mutable holder is passed to ClickHandler, and it starts as an empty string so it is
        // never null when no password extra is sent.
        Ref.ObjectRef<String> password = new Ref.ObjectRef<>();
        password.element = new String();

        Bundle inBundle = getIntent().getExtras();
        if (inBundle != null) {
            if (inBundle.containsKey("RESET_PASSWORD")) {
                // A key that is present but mapped to null makes get return null, and toString
                // then throws.
                password.element = inBundle.get("RESET_PASSWORD").toString();
            }

            if (inBundle.containsKey("RESET_NEW_PASSWORD_TEXT")) {
                TextView textView = findViewById(R.id.txt_description);
                textView.setText(inBundle.get("RESET_NEW_PASSWORD_TEXT").toString());
            }

            // Only the key's presence matters; its value is ignored.
            if (inBundle.containsKey("REGISTRATION_FLOW")) {
                registrationFlow = true;
            }
        }

        Button okButton = findViewById(R.id.ok_btn);
        okButton.setOnClickListener(new ClickHandler(password, this));
    }

    @Override
    public BaseViewModel getViewModel() {
        return null;
    }

    @Override
    public void onBackPressed() {
        if (registrationFlow) {
            // finish runs first so this screen is removed and back from home does not return here.
            finish();
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }
}
