/*
 * Shows the user's vehicles. onCreate injects dependencies and gets MyVehiclesViewModel from the
 * injected factory. It then inflates the layout, wires observers for the vehicle list and three
 * error events, and attaches click listeners. onResume asks the view model to fetch the list, and
 * results come back through those observers.
 */
package com.melnoto.evapp.features.myvehicles;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.myvehicles.entity.VehicleEntity;

import java.util.ArrayList;

import javax.inject.Inject;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import app.help.FaqUtils;

import app.vehicles.ui.MyVehiclesObserver;
import app.vehicles.ui.MyVehiclesViewModel;
import app.vehicles.ui.VehicleActionClickListener;

public final class MyVehiclesActivity extends BaseActivity {
  public static final int DEFAULT_INDEX = 0;

  @Inject
  public ViewModelFactory mViewModelFactory;
  public MyVehiclesViewModel viewModel;

  public ArrayList<VehicleEntity> vehicles = new ArrayList<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    FaqUtils.injectActivity(this);
    // mViewModelFactory is read right after FaqUtils.injectActivity and before super.onCreate, so
    // it must be populated by then; ViewModelProvider keeps the same view model across
    // configuration changes.
    ViewModelProvider.Factory factory = mViewModelFactory;
    viewModel = new ViewModelProvider(this, factory).get(MyVehiclesViewModel.class);

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_vehicles);
    // Each observer gets this activity and a distinct integer: 2 for the list, and 0, 1 and 3 for
    // the unexpected, API and network error events.
    viewModel.vehicleListLiveData.observe(this, new MyVehiclesObserver(this, 2));
    setListeners();
    viewModel.getUnexpectedErrorSingleLiveEvent().observe(this, new MyVehiclesObserver(this, 0));
    viewModel.getApiErrorSingleLiveEvent().observe(this, new MyVehiclesObserver(this, 1));
    viewModel.getNetworkErrorSingleLiveEvent().observe(this, new MyVehiclesObserver(this, 3));
  }

  /**
   * The back image, floating add button and empty-layout add button get VehicleActionClickListener
   * codes 0, 1 and 2.
   */
  private void setListeners() {
    ((ImageView)findViewById(R.id.img_back)).setOnClickListener(new VehicleActionClickListener(this, 0));
    ((FloatingActionButton)findViewById(R.id.fab_add_vehicle)).setOnClickListener(new VehicleActionClickListener(this, 1));
    ((Button) findViewById(R.id.add_vehicle_button_empty_layout)).setOnClickListener(new VehicleActionClickListener(this, 2));
  }

  @Override
  public BaseViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Only shows the empty layout and hides the add button; nothing here reverses it.
   */
  public void showEmptyState() {
    ((ConstraintLayout) findViewById(R.id.empty_screen_preferred_location)).setVisibility(View.VISIBLE);
    ((FloatingActionButton)findViewById(R.id.fab_add_vehicle)).setVisibility(View.GONE);
  }


  @Override
  public void onResume() {
    // Runs on every resume, including right after onCreate, so the list reloads whenever the
    // screen returns to the foreground.
    viewModel.fetchVehicleList();
    super.onResume();
  }
}
