/*
 * Builds LocationListViewModel through the injected factory before the base onCreate, starts a
 * fetch, and observes the locations, API-error and removal streams. The FAB and the empty-state
 * add button both open VehicleInfoActivity for result, and an OK result for request code 4 or 5
 * triggers a reload. The empty layout is hidden at creation and shown only by showEmptyScreen.
 */
package com.melnoto.evapp.features.preferredlocationlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.help.FaqUtils;

import app.preferredlocation.LocationListViewModel;
import app.preferredlocation.PreferredLocationObserver;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.registration.vehicleinfo.VehicleInfoActivity;

/**
 * Lists the user's preferred locations
 */
public final class PreferredLocationListActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public LocationListViewModel locationListViewModel;
    /**
     * Must be assigned before onCreate, which passes it to ViewModelProvider.
     */
    public ViewModelFactory mViewModelFactory;

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public BaseViewModel getViewModel() {
        return locationListViewModel;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK. Example: requestCode 5 with RESULT_CANCELED (0) returns early,
        // while requestCode 4 with RESULT_OK falls through and refetches.
        if (resultCode != -1 || (requestCode != 4 && requestCode != 5)) {
            return;
        }
        locationListViewModel.fetchPreferredLocations();
    }

    @Override
    public void onCreate(Bundle bundle) {
        FaqUtils.injectActivity(this);

        // Created before super.onCreate, so getViewModel already returns this instance while the
        // base class sets up.
        this.locationListViewModel = new ViewModelProvider(this, mViewModelFactory).get(LocationListViewModel.class);

        super.onCreate(bundle);
        setContentView(R.layout.activity_preferred_location);

        ((ImageView) findViewById(R.id.backButton)).setOnClickListener(this);
        ((FloatingActionButton) findViewById(R.id.fab_add_vehicle)).setOnClickListener(this);
        ((Button) findViewById(R.id.add_button_empty_layout)).setOnClickListener(this);
        // The fetch starts before the observers attach; LiveData delivers its latest value on
        // observe, so a result that arrives early still reaches the observer.
        locationListViewModel.fetchPreferredLocations();
        // The int chooses the observer's handler: 1 for the location list, 0 for API errors, 2 for
        // a removed location (reload).
        locationListViewModel.locationsLiveData.observe(this, new PreferredLocationObserver(this, 1));
        locationListViewModel.getApiErrorSingleLiveEvent().observe(this, new PreferredLocationObserver(this, 0));
        locationListViewModel.locationRemoved.observe(this, new PreferredLocationObserver(this, 2));
        ((ConstraintLayout) findViewById(R.id.empty_screen_preferred_location)).setVisibility(View.GONE);

    }

    public final void launchVehicleInfo() {
        // Request code 5 matches the check in onActivityResult, so an OK return from this screen
        // reloads the list.
        Intent intent = new Intent(this, VehicleInfoActivity.class);
        intent.putExtra("location", " ");
        intent.putExtra("ACTION_TYPE", 111);
        intent.putExtra("INTENT_NAVIGATION_FROM_KEY", 113);
        startActivityForResult(intent, 5);
    }

    /**
     * Within this class the FAB is never made visible again, and only onCreate hides the empty
     * layout, so the empty-state add button stays the way to add a location.
     */
    public final void showEmptyScreen() {
        ((ConstraintLayout) findViewById(R.id.empty_screen_preferred_location)).setVisibility(View.VISIBLE);
        ((FloatingActionButton) findViewById(R.id.fab_add_vehicle)).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, and the click is then ignored.
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        if (valueOf != null) {
            // The back button goes back; the FAB and the empty-state button both launch vehicle
            // info; any other id does nothing.
            if (valueOf.intValue() != R.id.backButton) {
                if ((valueOf != null && valueOf.intValue() == R.id.fab_add_vehicle) || (valueOf != null && valueOf.intValue() == R.id.add_button_empty_layout)) {
                    launchVehicleInfo();
                }
            } else {
                onBackPressed();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only delegates to the base class; no permission result is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
