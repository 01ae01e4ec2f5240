/*
 * Shows the success layout and hands clicks on the OK button to a ViewClickHandler bound to this
 * activity.
 */
package com.melnoto.evapp.features.booking;

import android.os.Bundle;
import android.widget.Button;

import app.bottomsheet.ViewClickHandler;

import com.melnoto.evapp.R;

import base.ui.BaseActivity;

public final class CancellationSuccessActivity extends BaseActivity {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modification_success);

        final Button okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new ViewClickHandler(this));
    }
}
