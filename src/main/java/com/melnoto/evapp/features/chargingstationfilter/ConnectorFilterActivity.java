/*
 * Builds the charging-station filter screen, where a user picks connector types (filtered by an
 * All/AC/DC tab), amenities, two availability switches and discounts, starting from a filter
 * passed in the launching intent. onCreate restores that filter into the widgets. For logged-in
 * users it also starts the vehicle and tariff fetches, whose results reach LiveData observers
 * built from ConnectorFilterObserver with a numeric selector. Connector selection lives in the
 * flags of otherConnectors plus tabAdapter.selectedTypes, and tab changes clear both before
 * re-filtering. Amenity selection is held by two adapters: a top grid of chosen items and a main
 * grid of the rest. The getSelected methods read these back as string lists, and onResume shows a
 * one-time coachmark after layout.
 */
package com.melnoto.evapp.features.chargingstationfilter;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.chargingstationfilter.model.CarBasedConnector;
import com.melnoto.evapp.features.chargingstationfilter.model.Connector;
import com.melnoto.evapp.features.chargingstationfilter.model.FilterAmenity;
import com.melnoto.evapp.features.chargingstationfilter.model.GetDiscountEntity;
import com.melnoto.evapp.features.chargingstationfilter.model.SelectedCarBasedConnector;
import com.melnoto.evapp.features.chargingstationfilter.model.TariffDetails;
import com.melnoto.evapp.features.home.entity.ChargingStationFilterEntity;
import com.melnoto.evapp.features.myvehicles.entity.FetchVehicleRequestEntity;
import com.melnoto.evapp.utilities.CoachmarkOverlayView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import app.valroria.AmenityDeselectListener;
import app.valroria.AmenityFilterAdapter;
import app.valroria.AmenitySelectListener;
import app.valroria.AmenityUtils;
import app.valroria.CarBasedConnectorAdapter;
import app.valroria.ValroRiaViewModel;
import app.valroria.ConnectorAdapter;
import app.valroria.ConnectorFilterCheckListener;
import app.valroria.ConnectorFilterClickListener;
import app.valroria.ConnectorFilterObserver;
import app.valroria.DiscountFetchCallback;
import app.valroria.TariffAdapter;

import app.help.FaqUtils;

import app.vehicles.ui.MyVehiclesViewModel;
import app.vehicles.ui.VehicleFetchCallback;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import kotlin.collections.CollectionsKt;

/**
 * Holds all filter state in public fields so the listener, observer and adapter classes it creates
 * can read and change it. Several fields are aliases for the same objects under a second name.
 */
@SuppressWarnings("ALL")
public final class ConnectorFilterActivity extends BaseActivity {

  public static final int DEFAULT_INDEX = 0;
  public ArrayList<TariffDetails> tariffDetails = new ArrayList<>();
  public TariffAdapter discountListAdapter;
  public AmenityFilterAdapter amenitiesListAdapter;
  public AmenityFilterAdapter selectedAmenitiesListAdapter;

  public ArrayList<Connector> allConnectors = new ArrayList<>();
  /**
   * The connector catalogue minus the types passed to setupConnectors. It backs the connector
   * grid, and the selected flags on its elements are read by getSelectedConnectorTypes and reset
   * by clearOtherConnectorSelection.
   */
  public ArrayList<Connector> otherConnectors = new ArrayList<>();
  /**
   * Final and aliased as vehicleConnectors, so code using either name shares one list.
   */
  public final ArrayList<Connector> selectedConnectors = new ArrayList<> ();
  public ConnectorAdapter connectorListAdapter;
  public ChargingStationFilterEntity chargingStationFilter;
  public List<CarBasedConnector> carBasedConnectorList;
  public ArrayList<SelectedCarBasedConnector> carBasedSelectedConnectors;
  /**
   * Tab position: 0 shows all connectors, 1 shows AC and 2 shows DC.
   */
  public int selectedTabIndex;
  /**
   * Stays true only while the incoming filter is null or has every field empty. Any tab selection
   * or unselection sets it false.
   */
  public boolean isInitialTabSetup = true;
  /**
   * While true, selecting a tab wipes connector selections. setupConnectors sets it false around
   * restoring a saved tab so the preselected connectors survive.
   */
  public boolean skipTabClear = true;

  /**
   * Its mode field mirrors the tab (0 all, 1 AC, 2 DC), and its selectedTypes set feeds
   * getSelectedConnectorTypes.
   */
  public CarBasedConnectorAdapter tabAdapter;
  public ArrayList<FilterAmenity> amenities;

  public ViewModelFactory mViewModelFactory;
  public MyVehiclesViewModel mMyVehiclesViewModel;
  public ValroRiaViewModel filterViewModel;

  // The names ConnectorFilterObserver uses: the same lists and values as above.
  public final ArrayList<TariffDetails> discountList = tariffDetails;
  public final ArrayList<Connector> vehicleConnectors = selectedConnectors;
  /**
   * Set in onCreate to the same object as chargingStationFilter.
   */
  public ChargingStationFilterEntity savedFilter;
  /**
   * Set in onCreate to the same list as carBasedSelectedConnectors.
   */
  public ArrayList<SelectedCarBasedConnector> selectedCarConnectors;
  public List<CarBasedConnector> carConnectors;
  public CarBasedConnectorAdapter carConnectorAdapter;

  /**
   * Returns carConnectors, which is a separate field from carBasedConnectorList returned by
   * getCarBasedConnectors.
   */
  public final List<CarBasedConnector> getCarConnectors() {
    return carConnectors;
  }

  /**
   * Passes straight to preselectConnectors, so selected must not be null.
   */
  public final void markSelectedConnectors(List<String> selected, ArrayList<Connector> existingConnectors) {
    preselectConnectors(selected, existingConnectors);
  }

  /**
   * Passes straight to setupConnectors, which rebuilds otherConnectors and the grid adapter.
   */
  public final void setupConnectorList(ArrayList<Connector> existingConnectors) {
    setupConnectors(existingConnectors);
  }

  /**
   * Unlike the AC and DC views, this hands over the whole otherConnectors list without an
   * emptiness check.
   */
  public final void showAllConnectors() {
    if (tabAdapter != null) {
      tabAdapter.mode = 0;
      tabAdapter.notifyDataSetChanged();
    }

    connectorListAdapter.setConnectors(otherConnectors);
  }

  /**
   * Builds a new list holding the same Connector objects (not copies) whose getAcordc is "AC".
   * With nothing excluded, that is four of the ten catalogue entries. When otherConnectors is
   * empty the adapter keeps whatever list it showed before.
   */
  public final void showAcConnectors() {
    if (tabAdapter != null) {
      tabAdapter.mode = 1;
      tabAdapter.notifyDataSetChanged();
    }
    if (otherConnectors != null && !otherConnectors.isEmpty()) {
      connectorListAdapter.setConnectors(otherConnectors.stream()
          .filter(car -> car.getAcordc().equals("AC"))
          .collect(Collectors.toCollection(ArrayList::new)));
    }
  }

  /**
   * Same as showAcConnectors but keeps "DC" entries, which is six of ten with nothing excluded.
   */
  public final void showDcConnectors() {
    if (tabAdapter != null) {
      tabAdapter.mode = 2;
      tabAdapter.notifyDataSetChanged();
    }
    if (otherConnectors != null && !otherConnectors.isEmpty()) {
      connectorListAdapter.setConnectors(otherConnectors.stream()
          .filter(car -> car.getAcordc().equals("DC"))
          .collect(Collectors.toCollection(ArrayList::new)));
    }
  }

  public final List<CarBasedConnector> getCarBasedConnectors() {
    return carBasedConnectorList;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Both view models below are created with mViewModelFactory, so it must be set before these
    // lines run. The providers are scoped to this activity.
    FaqUtils.injectActivity (this);
    mMyVehiclesViewModel = new ViewModelProvider(this, mViewModelFactory).get(MyVehiclesViewModel.class);
    filterViewModel = new ViewModelProvider (this, mViewModelFactory).get (ValroRiaViewModel.class);

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_filter_connector);

    // Null when the extra is missing; the later checks on chargingStationFilter handle that case.
    chargingStationFilter = getIntent ().getParcelableExtra ("FILTER_KEY");
    savedFilter = chargingStationFilter;

    // Guest path: the no-connectors text becomes a prompt handled by click listener 6. The grid is
    // built with no exclusions, so all ten connectors are listed.
    if (!mMyVehiclesViewModel.sharedPreferenceRepository.isLoggedIn()) {
      ((TextView) findViewById(R.id.txt_no_connectors)).setVisibility(View.VISIBLE);
      ((TextView) findViewById(R.id.txt_no_connectors)).setText(getString(R.string.filter_registered_user_msg));
      ((TextView) findViewById(R.id.txt_no_connectors)).setOnClickListener(new ConnectorFilterClickListener(this, 6));
      setupConnectors(new ArrayList<>());
    } else {
      // Logged-in path: shows progress and starts the vehicle fetch; a null user id is sent as an
      // empty string. setupConnectors is not called here.
      showProgressBar();
      mMyVehiclesViewModel.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
      String userId = mMyVehiclesViewModel.sharedPreferenceRepository.getUserId();
      FetchVehicleRequestEntity vehicleRequest = new FetchVehicleRequestEntity(userId == null ? "" : userId,
          "PUBLIC", mMyVehiclesViewModel.sharedPreferenceRepository.getAuthToken());
      mMyVehiclesViewModel.getProfileManagementRepository().fetchVehicles(vehicleRequest, new VehicleFetchCallback(mMyVehiclesViewModel));
    }
    // Registered after the fetch starts. LiveData delivers the latest value once the activity is
    // started, so a result posted before this line is still received.
    mMyVehiclesViewModel.vehicleListLiveData.observe(this, new ConnectorFilterObserver(this, 3));
    // Guests get the discount list hidden with INVISIBLE, which keeps its space, plus a guest
    // notice in its place.
    if (!mMyVehiclesViewModel.sharedPreferenceRepository.isLoggedIn()) {
      ((RecyclerView) findViewById(R.id.discounts_rv)).setVisibility(View.INVISIBLE);
      findViewById(R.id.discount_bottom_divider).setVisibility(View.VISIBLE);
      ((TextView) findViewById(R.id.txt_not_discount_for_guest)).setVisibility(View.VISIBLE);
      ((TextView) findViewById(R.id.tv_no_discounts_available)).setVisibility(View.GONE);
    } else {
      ((RecyclerView) findViewById(R.id.discounts_rv)).setVisibility(View.VISIBLE);
      ((TextView) findViewById(R.id.txt_not_discount_for_guest)).setVisibility(View.GONE);
      filterViewModel.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
      GetDiscountEntity discountRequest = new GetDiscountEntity(filterViewModel.sharedPreferenceRepository.getProfileId(),
          filterViewModel.sharedPreferenceRepository.getProfileType(), filterViewModel.sharedPreferenceRepository.getUserId());
      // The discount request uses the profile id, profile type and user id from the view model's
      // preferences.
      filterViewModel.chargingStationFilterRepository.fetchTariffDetails(discountRequest, new DiscountFetchCallback(filterViewModel));
    }
    ((TextView) findViewById(R.id.txt_discounts)).setVisibility(View.VISIBLE);
    ((TextView) findViewById(R.id.txt_discounts)).setText(getString(R.string.discounts_available));
    findViewById(R.id.discount_bottom_divider).setVisibility(View.VISIBLE);

    // Both observers are registered in onCreate, so each receives any value the fetch above has
    // already posted.
    filterViewModel.tariffDetails.observe(this, new ConnectorFilterObserver(this, 1));
    filterViewModel.filterState.observe(this, new ConnectorFilterObserver(this, 2));

    ((TabLayout) findViewById(R.id.tab_connector_types)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(@NonNull TabLayout.Tab tab) {
        isInitialTabSetup = false;
        // The handler reads the tab position as a filter: 2 DC, 1 AC, 0 all.
        selectedTabIndex = tab.getPosition();
        if (selectedTabIndex == 2) {
          // With skipTabClear true, switching tabs removes every connector selection before
          // re-filtering. When it is false, the clear is skipped once and the flag is set back to
          // true. For example, restoring a saved "DC" filter sets it false, selects tab 2, and
          // this branch keeps the preselections.
          if (skipTabClear)
            clearOtherConnectorSelection(ConnectorFilterActivity.this);
          else
            skipTabClear = true;
          showDcConnectors();
        } else if (selectedTabIndex == 1) {
          if (skipTabClear)
            clearOtherConnectorSelection(ConnectorFilterActivity.this);
          else
            skipTabClear = true;
          showAcConnectors();
        } else if (selectedTabIndex == 0) {
          if (skipTabClear)
            clearOtherConnectorSelection(ConnectorFilterActivity.this);
          else
            skipTabClear = true;
          showAllConnectors();
        }
      }

      @Override
      public void onTabUnselected(@NonNull TabLayout.Tab tab) {
        // Any tab change, including the unselect that comes before a select, marks the setup as no
        // longer initial.
        isInitialTabSetup = false;
      }

      @Override
      public void onTabReselected(@NonNull TabLayout.Tab tab) {

      }
    });

    ((ImageView) findViewById(R.id.btn_close)).setOnClickListener(new ConnectorFilterClickListener(this, 1));
    ((TextView) findViewById(R.id.clear_btn)).setOnClickListener(new ConnectorFilterClickListener(this, 4));
    ((Button) findViewById(R.id.apply_btn)).setOnClickListener(new ConnectorFilterClickListener(this, 5));

    // May be null if the intent has no such extra.
    carBasedSelectedConnectors = getIntent ().getParcelableArrayListExtra("CAR_BASED_SELECTED_CONNECTOR");
    selectedCarConnectors = carBasedSelectedConnectors;

    // The filter counts as empty when it is null or when all seven of these fields are null or
    // empty. In that case the screen is treated as an initial setup.
    if (chargingStationFilter == null || ((chargingStationFilter.getRadius() == null || chargingStationFilter.getRadius().isEmpty()) &&
        (chargingStationFilter.getConnector_type() == null || chargingStationFilter.getConnector_type().isEmpty()) &&
        (chargingStationFilter.getAvailability() == null || chargingStationFilter.getAvailability().isEmpty()) &&
        (chargingStationFilter.getConnector_standard() == null || chargingStationFilter.getConnector_standard().isEmpty()) &&
        (chargingStationFilter.getFree_chargers() == null || chargingStationFilter.getFree_chargers().isEmpty()) &&
        (chargingStationFilter.getDiscount() == null || chargingStationFilter.getDiscount().isEmpty()) &&
        (chargingStationFilter.getAmenities() == null || chargingStationFilter.getAmenities().isEmpty()))) {
      isInitialTabSetup = true;
    } else {
      isInitialTabSetup = false;
      // Switches are restored here, before their check listeners are attached at the end of
      // onCreate, so these setChecked calls do not reach ConnectorFilterCheckListener.
      if (chargingStationFilter.getAvailability().equals("AVAILABLE")) {
        ((SwitchMaterial) findViewById(R.id.swith_available_chargers)).setChecked(true);
      }
      if (chargingStationFilter.getFree_chargers().equals("AVAILABLE")) {
        ((SwitchMaterial) findViewById(R.id.swith_free_chargers)).setChecked(true);
      }
    }

    // Builds the amenity catalogue, nineteen entries, each added unselected.
    amenities = new ArrayList<>();
    AmenityUtils.addAmenity("Restroom", "Public Restroom", false, amenities);
    AmenityUtils.addAmenity("Cafeteria", "Restaurant/Cafeteria", false, amenities);
    AmenityUtils.addAmenity("AmusementPark", "Amusement Park", false, amenities);
    AmenityUtils.addAmenity("Tourist Attraction Point", "Tourist Attraction", false, amenities);
    AmenityUtils.addAmenity("Mall", "Mall", false, amenities);
    AmenityUtils.addAmenity("Salon", "Salon", false, amenities);
    AmenityUtils.addAmenity("Chemist shop", "Chemist Shop", false, amenities);
    AmenityUtils.addAmenity("Theatre/Cinema Hall", "Theatre/Cinema Hall", false, amenities);
    AmenityUtils.addAmenity("Auto Service Center", "Auto Service Center", false, amenities);
    AmenityUtils.addAmenity("Retail Store", "Retail Store", false, amenities);
    AmenityUtils.addAmenity("Spa", "Spa", false, amenities);
    AmenityUtils.addAmenity("Food court", "Food Court", false, amenities);
    AmenityUtils.addAmenity("Kids Activity Zone", "Kids Activity Zone", false, amenities);
    AmenityUtils.addAmenity("Hotel", "Hotel", false, amenities);
    AmenityUtils.addAmenity("Parking", "Parking", false, amenities);
    AmenityUtils.addAmenity("Park/Garden", "Park/Garden", false, amenities);
    AmenityUtils.addAmenity("Pilgrimage Site", "Pilgrimage Site", false, amenities);
    AmenityUtils.addAmenity("Hospital", "Hospital", false, amenities);
    AmenityUtils.addAmenity("Market", "Market", false, amenities);

    // Marks each catalogue amenity whose getId appears in the saved filter's amenity list. The
    // index i walks in step with the loop variable.
    if (chargingStationFilter != null && !chargingStationFilter.getAmenities().isEmpty()) {
      int i = 0;
      for (FilterAmenity data : amenities){
        if (chargingStationFilter.getAmenities().contains(amenities.get(i).getId())) {
          amenities.get(i).setSelected(true);
        }
        i++;
      }
    }
    // Splits the amenities by their flag: selected ones feed the top grid and the rest feed the
    // main grid, each sorted by the view model.
    ArrayList<FilterAmenity> selectedAmenities = new ArrayList<> ();
    ArrayList<FilterAmenity> notSelectedAmenities = new ArrayList<> ();
    for (FilterAmenity filterAmenities : amenities) {
      if (filterAmenities.isSelected()) {
        selectedAmenities.add(filterAmenities);
      } else {
        notSelectedAmenities.add(filterAmenities);
      }
    }
    selectedAmenities = filterViewModel.sortAmenities(selectedAmenities);
    notSelectedAmenities = filterViewModel.sortAmenities(notSelectedAmenities);

    // With nothing selected, the top grid and its divider are hidden and the plain title is shown.
    // Otherwise the count is formatted into the title; three selected amenities pass the string
    // "3".
    if (selectedAmenities.isEmpty()) {
      ((RecyclerView) findViewById(R.id.selected_amenities_rv)).setVisibility(View.GONE);
      findViewById(R.id.selected_amentites_rv_bottom_divider).setVisibility(View.GONE);
      ((TextView) findViewById(R.id.txt_amenities)).setText(getString(R.string.amenities_title));
    } else {
      ((RecyclerView) findViewById(R.id.selected_amenities_rv)).setVisibility(View.VISIBLE);
      findViewById(R.id.selected_amentites_rv_bottom_divider).setVisibility(View.VISIBLE);
      String format = getString(R.string.amenities_title_count);
      Object[] args = new Object[]{Integer.valueOf(selectedAmenities.size()).toString()};
      ((TextView) findViewById(R.id.txt_amenities)).setText(String.format(format, args));
    }

    // Items in the top grid get a deselect listener, and items in the main grid get a select
    // listener.
    selectedAmenitiesListAdapter = new AmenityFilterAdapter(selectedAmenities, new AmenityDeselectListener(this));
    ((RecyclerView) findViewById(R.id.selected_amenities_rv)).setAdapter(selectedAmenitiesListAdapter);
    ((RecyclerView) findViewById(R.id.selected_amenities_rv)).setLayoutManager(new GridLayoutManager(this, 4));

    amenitiesListAdapter = new AmenityFilterAdapter(notSelectedAmenities, new AmenitySelectListener(this));
    ((RecyclerView) findViewById(R.id.amenities_rv)).setAdapter(amenitiesListAdapter);
    ((RecyclerView) findViewById(R.id.amenities_rv)).setLayoutManager(new GridLayoutManager(this, 4));

    ((ImageView) findViewById(R.id.dropdown_button)).setOnClickListener(new ConnectorFilterClickListener(this, 2));

    ((TextView) findViewById(R.id.txt_amenities)).setOnClickListener(new ConnectorFilterClickListener(this, 3));

    // Error observer with selector 0, registered on the vehicles view model only.
    mMyVehiclesViewModel.getErrorMutableLiveData().observe(this,new ConnectorFilterObserver(this, 0));

    ((SwitchMaterial) findViewById(R.id.swith_available_chargers)).setOnCheckedChangeListener(new ConnectorFilterCheckListener(this, 0));

    ((SwitchMaterial) findViewById(R.id.swith_free_chargers)).setOnCheckedChangeListener(new ConnectorFilterCheckListener(this, 1));
  }

  @Override
  public void onResume() {
    super.onResume();

    // Boolean.FALSE.equals treats a null preference as "shown", so the coachmark appears only when
    // the stored value is false. The listener is added again on each resume while that holds.
    if (Boolean.FALSE.equals(filterViewModel.sharedPreferenceRepository.isMyConnectorCoachmarkShown())) {
      // Wait for the layout pass before positioning the coachmark
      ((NestedScrollView) findViewById(R.id.scrollview)).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          // Remove the listener to avoid repeated calls
          ((NestedScrollView) ConnectorFilterActivity.this.findViewById(R.id.scrollview)).getViewTreeObserver().removeOnGlobalLayoutListener(this);
          // The flag is checked again when layout completes, because it is read later than the
          // check that registered this listener.
          if (Boolean.FALSE.equals(filterViewModel.sharedPreferenceRepository.isMyConnectorCoachmarkShown())) {
            // Get the window's visible display frame
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // The target's top and bottom are shifted up by this visible-frame top offset.
            int rootViewTop = rect.top; // Top offset of the visible frame

            // Locate the TextView to be highlighted
            TextView txtMyConnectors = ConnectorFilterActivity.this.findViewById(R.id.txt_my_connectors);

            // Get the location of the highlightView on the screen
            Rect targetRect = new Rect();
            txtMyConnectors.getGlobalVisibleRect(targetRect);

            // Adjust for root view offset
            targetRect.top -= rootViewTop;
            // Pads the highlight by 25 px on each side. A 100×40 text at left 10, top 300 with a
            // top offset of 60 becomes left -15, top 215, right 135, bottom 305.
            targetRect.top = targetRect.top - 25;
            targetRect.bottom = targetRect.bottom - rootViewTop;
            targetRect.bottom = targetRect.bottom + 25;

            targetRect.left = targetRect.left - 25;
            targetRect.right = targetRect.right + 25;
            // Update the target rectangle in the CustomOverlayView
            CoachmarkOverlayView coachmarkOverlayView = (CoachmarkOverlayView) ConnectorFilterActivity.this.findViewById(R.id.coachmark_myconnector).findViewById(R.id.coachmarkoverlay);
            // The overlay is given shape 1 and a 30-pixel corner radius before its target
            // rectangle is applied.
            coachmarkOverlayView.setShape(1);
            coachmarkOverlayView.setTargetRect(new RectF(targetRect));
            coachmarkOverlayView.setRadius(30f);
            coachmarkOverlayView.invalidate(); // Redraw with the new dimensions
            coachmarkOverlayView.requestLayout(); // Request layout for size changes

            // Make coachmark visible
            ConnectorFilterActivity.this.findViewById(R.id.coachmark_myconnector).setVisibility(View.VISIBLE);

            Button actionButton = (Button) ConnectorFilterActivity.this.findViewById(R.id.coach_action_button);
            // The coachmark's button is handled by click listener selector 0.
            actionButton.setOnClickListener(new ConnectorFilterClickListener (ConnectorFilterActivity.this,0));
          }
        }
      });
    }
  }

  /**
   * Returns the types in tabAdapter.selectedTypes followed by the names of flagged otherConnectors
   * entries. Set order is unspecified, and a type present in both sources appears twice. For
   * example, selectedTypes {"Type 2"} plus a flagged "Type 1" gives ["Type 2", "Type 1"].
   */
  public final ArrayList<String> getSelectedConnectorTypes() {
    ArrayList<String> names = new ArrayList<>();

    // Stays null when tabAdapter is null, which skips the car-based part entirely.
    List<String> selected = null;
    if (tabAdapter != null) {
      HashSet<String> selectedTypes = tabAdapter.selectedTypes;
      selected = selectedTypes == null ? new ArrayList<String>() : CollectionsKt.toList(selectedTypes);
    }

    if (selected != null && !selected.isEmpty()) {
      List<String> selectedList = null;
      if (tabAdapter != null) {
        HashSet<String> selectedTypes = tabAdapter.selectedTypes;
        selectedList = selectedTypes == null ? new ArrayList<String>() : CollectionsKt.toList(selectedTypes);
      }

      for (String data : selectedList) {
        names.add(data);
      }
    }

    // Only otherConnectors flags count here. The list shown after AC/DC filtering holds the same
    // objects, so selections made in any tab are seen.
    if (otherConnectors.size() > 0) {
      for (Connector data : otherConnectors) {
        if (data.isSelected()) {
          names.add(data.getConnectorType());
        }
      }
    }
    return names;
  }

  /**
   * Every amenity in the top grid counts, with no flag check, in that adapter's order.
   */
  public final ArrayList<String> getSelectedAmenityIds() {
    ArrayList<String> names = new ArrayList<>();
    for (FilterAmenity data : selectedAmenitiesListAdapter.amenities) {
      names.add(data.getId());
    }
      return names;
    }

  /**
   * Only tariffs flagged as selected contribute codes. The result is an empty list while
   * discountListAdapter is null.
   */
  public final ArrayList<String> getSelectedDiscountCodes() {
    ArrayList<String> names = new ArrayList<>();
    if (discountListAdapter != null  ){
      for (TariffDetails data : discountListAdapter.tariffs) {
        if (data.isSelected()) {
          names.add(data.getTarrifCode());
        }
      }
    }
    return names;
  }

  @Override
  public void _$_clearFindViewByIdCache() {}

  /**
   * This screen supplies no base view model; it works with its own two view models created in
   * onCreate.
   */
  @Override
  public BaseViewModel getViewModel() {
    return null;
  }

  /**
   * Rebuilds the ten-entry connector catalogue and drops any entry whose type string exactly
   * equals a type in existingConnectors. For example, passing one "Type 2" connector leaves nine.
   * It then preselects from the saved filter, binds the grid, and restores the saved tab.
   */
  public final void setupConnectors(ArrayList<Connector> existingConnectors) {
    ArrayList<Connector> allConnectors = new ArrayList<>();
    allConnectors.add(new Connector(R.drawable.img_disabled_type_1, "Type 1", false, "AC"));
    allConnectors.add(new Connector(R.drawable.img_disabled_type_1_css_combo, "Type 1 CCS Combo 1", false, "DC"));
    allConnectors.add(new Connector(R.drawable.img_disabled_type_2, "Type 2", false, "AC"));
    allConnectors.add(new Connector(R.drawable.img_disabled_type_2_combo_2, "Type 2 CCS Combo 2", false, "DC"));
    allConnectors.add(new Connector(R.drawable.img_disabled_gbt_extra, "Bharat DC001 GB/T 20234.3", false, "DC"));
    allConnectors.add(new Connector(R.drawable.img_disabled_tesla, "Tesla", false, "DC"));
    allConnectors.add(new Connector(R.drawable.img_disabled_iec, "IEC 60309", false, "AC"));
    allConnectors.add(new Connector(R.drawable.img_disabled_plug, "Plug Point", false, "AC"));
    allConnectors.add(new Connector(R.drawable.img_disabled_chademo, "CHAdeMO", false, "DC"));
    allConnectors.add(new Connector(R.drawable.img_disabled_gbt, "GB/T 20234.2", false, "DC"));
    ArrayList<Connector> remainingConnectors = new ArrayList<>();
    remainingConnectors.clear();

    for (Connector connector : allConnectors) {
      boolean isIncluded = false;
      for (Connector existingConnector : existingConnectors) {
        if (connector.getConnectorType().equals(existingConnector.getConnectorType())) {
          isIncluded = true;
          break;
        }
      }
      if (!isIncluded) {
        remainingConnectors.add(connector);
      }
    }
    otherConnectors = remainingConnectors;
    if (chargingStationFilter != null) {
      // getConnector_standard must not be null here, because preselectConnectors calls isEmpty on
      // it.
      preselectConnectors(chargingStationFilter.getConnector_standard(), otherConnectors);
    }

    ((RecyclerView) findViewById(R.id.rv_other_connectors)).setLayoutManager(new GridLayoutManager(this, 4));
    // The adapter is built on the otherConnectors list itself, so flag changes on its elements
    // show up in the grid's data.
    connectorListAdapter = new ConnectorAdapter(otherConnectors, this);
    ((RecyclerView) findViewById(R.id.rv_other_connectors)).setAdapter(connectorListAdapter);
    allConnectors.addAll(otherConnectors);

    // A tab is restored only when the saved filter has a non-empty connector type.
    if (chargingStationFilter == null || chargingStationFilter.getConnector_type() == null || chargingStationFilter.getConnector_type().isEmpty()) {
    } else {
      // Select the saved tab without clearing the preselected connectors
      skipTabClear = false;
          if (chargingStationFilter != null && chargingStationFilter.getConnector_type() != null) {
            // Any value other than "AC", "DC" or "ALL" selects no tab and leaves the grid
            // unfiltered.
            switch (chargingStationFilter.getConnector_type()) {
              case "AC": {
                TabLayout.Tab acTab = ((TabLayout) findViewById(R.id.tab_connector_types)).getTabAt(1);
                if (acTab != null) {
                  acTab.select();
                }
                // The filter is applied directly as well. If the tab is already selected,
                // TabLayout calls onTabReselected, which does nothing, rather than onTabSelected.
                showAcConnectors();
                break;
              }
              case "DC": {
                TabLayout.Tab dcTab = ((TabLayout) findViewById(R.id.tab_connector_types)).getTabAt(2);
                if (dcTab != null) {
                  dcTab.select();
                }
                showDcConnectors();
                break;
              }
              case "ALL": {
                TabLayout.Tab allTab = ((TabLayout) findViewById(R.id.tab_connector_types)).getTabAt(0);
                if (allTab != null) {
                  allTab.select();
                }
                showAllConnectors();
                break;
              }
            }
          }
      // Reset here as well, because the tab listener resets it only when onTabSelected actually
      // fires.
      skipTabClear = true;
    }
  }

  /**
   * Only sets flags to true; connectors not named are left as they were. selected must be
   * non-null.
   */
  public final void preselectConnectors(List<String> selected, ArrayList<Connector> existingConnectors) {
    if (!selected.isEmpty()) {
      int i = 0;
      for (Connector connector : existingConnectors) {
        if (selected.contains(existingConnectors.get(i).getConnectorType()) ) {
          existingConnectors.get(i).setSelected(true);
        }
        i++;
      }
    }
  }

  /**
   * Clears the car-based selections and every flag in otherConnectors. Nothing is redrawn here;
   * the tab handler follows with a show method that passes a list to connectorListAdapter.
   */
  public static final void clearOtherConnectorSelection(ConnectorFilterActivity connectorFilterActivity) {
    if (connectorFilterActivity.tabAdapter != null) {
      connectorFilterActivity.tabAdapter.clearSelections();
    }
    if (connectorFilterActivity.otherConnectors.size() > 0) {
      int i = 0;
      for (Connector data : connectorFilterActivity.otherConnectors) {
        if (data.isSelected()) {
          connectorFilterActivity.otherConnectors.get(i).setSelected (false);
        }
        i++;
      }
    }
  }

  /**
   * Re-sorts the current contents of the main grid and the top grid, redraws both, and updates the
   * header the same way onCreate does.
   */
  public static final void refreshAmenitiesSection(ConnectorFilterActivity connectorFilterActivity) {
    ArrayList<FilterAmenity> selectedAmenities = connectorFilterActivity.amenitiesListAdapter.amenities ;
    selectedAmenities = connectorFilterActivity.filterViewModel.sortAmenities(selectedAmenities);
    connectorFilterActivity.amenitiesListAdapter.setAmenities(selectedAmenities);

    ArrayList<FilterAmenity> deselectedAmenities = connectorFilterActivity.selectedAmenitiesListAdapter.amenities;
    deselectedAmenities = connectorFilterActivity.filterViewModel.sortAmenities(deselectedAmenities);
    connectorFilterActivity.selectedAmenitiesListAdapter.setAmenities(deselectedAmenities);

    connectorFilterActivity.selectedAmenitiesListAdapter.notifyDataSetChanged();
    connectorFilterActivity.amenitiesListAdapter.notifyDataSetChanged();

    // A null or empty top grid hides the grid and its divider and restores the plain title;
    // otherwise the title shows the count.
    if (connectorFilterActivity.selectedAmenitiesListAdapter.amenities  == null || connectorFilterActivity.selectedAmenitiesListAdapter.amenities .isEmpty() == true) {
      ((RecyclerView) connectorFilterActivity.findViewById(R.id.selected_amenities_rv)).setVisibility(View.GONE);
      connectorFilterActivity.findViewById(R.id.selected_amentites_rv_bottom_divider).setVisibility(View.GONE);
      ((TextView) connectorFilterActivity.findViewById(R.id.txt_amenities)).setText(connectorFilterActivity.getString(R.string.amenities_title));
    } else {
      ((RecyclerView) connectorFilterActivity.findViewById(R.id.selected_amenities_rv)).setVisibility(View.VISIBLE);
      connectorFilterActivity.findViewById(R.id.selected_amentites_rv_bottom_divider).setVisibility(View.VISIBLE);
      String format = connectorFilterActivity.getString(R.string.amenities_title_count);
      Object[] args = new Object[]{Integer.valueOf(connectorFilterActivity.selectedAmenitiesListAdapter.amenities.size()).toString()};
      ((TextView) connectorFilterActivity.findViewById(R.id.txt_amenities)).setText(String.format(format, args));
    }
  }
}
