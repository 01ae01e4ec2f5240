package com.melnoto.evapp.features.registration;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.home.HomeActivity;

import app.registration.ViewClickListener;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;

/**
 * Shown when the vehicle info step is skipped. Back always leads to HomeActivity.
 */
public final class SkippedVehicleInfoActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0x00;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow();

        setContentView(R.layout.activity_skipped_vehicle_info);

        final Button okButton = findViewById(R.id.ok_btn);
        okButton.setOnClickListener(new ViewClickListener(this));
    }

    @Override
    public BaseViewModel getViewModel() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen. HomeActivity is then started with flags asking to clear the
        // activities above it and the task.
        super.onBackPressed();

        final Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
