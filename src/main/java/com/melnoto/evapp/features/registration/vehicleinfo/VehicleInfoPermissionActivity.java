package com.melnoto.evapp.features.registration.vehicleinfo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.registration.SkippedVehicleInfoActivity;

import app.preferredlocation2.PermissionClickListener;
import base.ui.BaseActivity;

/**
 * After registration: asks whether to add the vehicle now (VehicleInfoActivity in the registration
 * flow) or skip it (SkippedVehicleInfoActivity).
 */
public final class VehicleInfoPermissionActivity extends BaseActivity {
    public static final int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_info_permission);
        ((Button) findViewById(R.id.btn_add_vehicle_now)).setOnClickListener(new PermissionClickListener(this, 0));
        ((TextView) findViewById(R.id.tv_skip_vehicle_info)).setOnClickListener(new PermissionClickListener(this, 1));
    }

    /** Skipping ends the vehicle step; Back does the same. */
    public final void openSkippedVehicleInfo() {
        startActivity(new Intent(this, SkippedVehicleInfoActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        openSkippedVehicleInfo();
    }
}
