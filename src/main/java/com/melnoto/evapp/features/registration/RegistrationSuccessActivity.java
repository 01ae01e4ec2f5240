/*
 * Shows the registration success screen; ViewClickListener handles the OK button, and a back press
 * sends the user to SkippedVehicleInfoActivity and closes this screen.
 */
package com.melnoto.evapp.features.registration;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.melnoto.evapp.R;

import app.registration.ViewClickListener;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;

public final class RegistrationSuccessActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0x00;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow();
        setContentView(R.layout.activity_registration_success);
        Button okButton = findViewById(R.id.ok_btn);
        okButton.setOnClickListener(new ViewClickListener(this));
    }

    @Override
    public BaseViewModel getViewModel() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; setIntent then replaces this activity's intent so
        // getIntent returns the new one to start, and finish closes this screen.
        super.onBackPressed();
        setIntent(new Intent(getApplicationContext(), SkippedVehicleInfoActivity.class));
        startActivity(getIntent());
        finish();
    }
}
