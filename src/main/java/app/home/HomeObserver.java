/*
 * Turns LiveData updates and swipe-to-refresh gestures into actions on a charging-station list
 * fragment. One class serves many observers: the int type fixed at construction picks which branch
 * of onChanged handles each value, and each branch casts the value to the type it expects.
 * Branches open the connector filter screen, show API error sheets, toggle the empty-state layout
 * and the lazy-loading spinner, sort fetched stations by distance from the user, and append
 * station details or null placeholders to the fragment's detailed list and adapter. State is
 * shared through the fragment's fields and its view model, and onRefresh sets the isRefreshing
 * flag that the detail branch reads.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.model.LatLng;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.chargingstationfilter.ConnectorFilterActivity;
import com.melnoto.evapp.features.home.entity.ChargingStation;
import com.melnoto.evapp.features.home.entity.ChargingStationFilterEntity;
import com.melnoto.evapp.features.home.entity.ChargingStationResponseEntity;
import com.melnoto.evapp.features.stationdetail.model.Location;

import api.ApiResult;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;
import app.home.observers.StationViewModel;
import logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance is registered for one value stream. Pairing a type with a stream of some other
 * value type makes the cast in the matching branch throw ClassCastException. The same instance can
 * also act as the swipe listener, and its onRefresh ignores type.
 */
public final class HomeObserver implements Observer<Object>, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Selects the branch of onChanged. Types 0 and 2 through 9 have their own cases, while 1 and
     * every other value fall to the default API-error branch.
     */
    public final int type;
    public final ChargingStationsFragment fragment;

    /**
     * The switch has only a default arm, so every type value is accepted with no range check and
     * the fragment is stored unchanged.
     */
    public HomeObserver(ChargingStationsFragment chargingStationsFragment, int type) {
        this.type = type;
        switch (type) {
            default:
                this.fragment = chargingStationsFragment;
                return;
        }
    }

    /**
     * Dispatch goes by the fixed type, never by the runtime class of value. The Boolean branches
     * reject a null value at the not-null check before unboxing it.
     */
    @Override
    public void onChanged(Object value) {
        switch (this.type) {
            case 0: {
                ChargingStationsFragment stationsFragment = this.fragment;
                Boolean clickValue = (Boolean) value;
                Intrinsics.checkNotNullParameter(stationsFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(clickValue, "click");
                // Only true opens the filter screen. False is ignored, so a later false emission
                // does nothing.
                if (clickValue.booleanValue()) {
                    FragmentActivity parentActivity = stationsFragment.getActivity();
                    // Both extras are read from the view model at click time, so the filter screen
                    // starts from the current filter entity and the connectors already selected.
                    // The result returns to the fragment under request code 9.
                    Intent intent = new Intent(parentActivity, ConnectorFilterActivity.class);
                    StationViewModel viewModel = stationsFragment.mHomeViewModel;
                    // mHomeViewModel must be assigned before any branch runs. Reading it while
                    // unset throws UninitializedPropertyAccessException, so the throw null that
                    // follows is never reached. The same guard repeats for every read below.
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                        throw null;
                    }
                    intent.putExtra("FILTER_KEY", viewModel.filterEntity);
                    viewModel = stationsFragment.mHomeViewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                        throw null;
                    }
                    intent.putParcelableArrayListExtra("CAR_BASED_SELECTED_CONNECTOR", viewModel.selectedCarConnectors);
                    stationsFragment.startActivityForResult(intent, 9);
                    return;
                }
                return;
            }
            case 2: {
                ChargingStationsFragment stationsFragment = this.fragment;
                ApiResult.ApiError apiError = (ApiResult.ApiError) value;
                Intrinsics.checkNotNullParameter(stationsFragment, "this$0");
                String code = apiError.errorCode;
                // Each listed code, and each pair of codes joined below, takes the same path: the
                // server's own errorMessage is shown in an ErrorBottomSheet with the ok string as
                // the button. The comparisons use areEqual, so a null code matches none of them
                // and reaches the generic sheet.
                if (Intrinsics.areEqual(code, "8099")) {
                    String message = apiError.errorMessage;
                    String okText = stationsFragment.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                    showErrorSheet(stationsFragment, message, okText);
                    return;
                }
                if (Intrinsics.areEqual(code, "1003")) {
                    String message = apiError.errorMessage;
                    String okText = stationsFragment.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                    showErrorSheet(stationsFragment, message, okText);
                    return;
                }
                // The ? true : form acts as an OR, and the right-hand comparison runs only when
                // the left one is false.
                if (Intrinsics.areEqual(code, "1002") ? true : Intrinsics.areEqual(code, "9950")) {
                    String message = apiError.errorMessage;
                    String okText = stationsFragment.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                    showErrorSheet(stationsFragment, message, okText);
                    return;
                }
                if (Intrinsics.areEqual(code, "401") ? true : Intrinsics.areEqual(code, "0001")) {
                    String message = apiError.errorMessage;
                    String okText = stationsFragment.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                    showErrorSheet(stationsFragment, message, okText);
                    return;
                }
                if (Intrinsics.areEqual(code, "7777") ? true : Intrinsics.areEqual(code, "9901")) {
                    String message = apiError.errorMessage;
                    String okText = stationsFragment.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                    showErrorSheet(stationsFragment, message, okText);
                    return;
                }
                if (Intrinsics.areEqual(code, "0002") ? true : Intrinsics.areEqual(code, "9902")) {
                    String message = apiError.errorMessage;
                    String okText = stationsFragment.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                    showErrorSheet(stationsFragment, message, okText);
                    return;
                }
                if (Intrinsics.areEqual(code, "9903") ? true : Intrinsics.areEqual(code, "9904")) {
                    String message = apiError.errorMessage;
                    String okText = stationsFragment.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                    showErrorSheet(stationsFragment, message, okText);
                    return;
                }
                // Any code not matched above gets a generic sheet built only from fixed string
                // resources, so the server's message is not shown.
                String titleText = stationsFragment.getString(R.string.general_error_title);
                String subTitleText = stationsFragment.getString(R.string.general_error_sub_title);
                Intrinsics.checkNotNullExpressionValue(subTitleText, "getString(R.string.general_error_sub_title)");
                String okUppercaseText = stationsFragment.getString(R.string.ok_uppercase);
                Intrinsics.checkNotNullExpressionValue(okUppercaseText, "getString(R.string.ok_uppercase)");
                GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_TEXT_STRING", titleText);
                bundle.putString("DESC_TEXT_STRING", subTitleText);
                bundle.putString("OK_BTN_TEXT_STRING", okUppercaseText);
                // Unlike showErrorSheet, this bundle carries IS_CANCELLABLE false and no colour
                // values.
                bundle.putBoolean("IS_CANCELLABLE", false);
                generalErrorSheet.setArguments(bundle);
                generalErrorSheet.listener = null;
                // Showing the sheet through the child fragment manager ties it to this fragment
                // rather than to the activity.
                generalErrorSheet.show(stationsFragment.getChildFragmentManager(), (String) null);
                return;
            }
            case 3: {
                ChargingStationsFragment stationsFragment = this.fragment;
                Boolean error = (Boolean) value;
                Intrinsics.checkNotNullParameter(stationsFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(error, "error");
                // Only true shows the empty-state layout. False leaves the layout as it is, and
                // case 6 is where it is set to GONE when stations arrive.
                if (error.booleanValue()) {
                    // The fragment's view must exist here. With no view, null is cast and the
                    // setVisibility call throws NullPointerException.
                    View view = stationsFragment.getView();
                    ((ConstraintLayout) (view == null ? null : view.findViewById(R.id.empty_screen_location_result))).setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            case 4: {
                ChargingStationsFragment stationsFragment = this.fragment;
                Location location = (Location) value;
                Intrinsics.checkNotNullParameter(stationsFragment, "this$0");
                // During a swipe refresh the arriving detail is not added: the progress LiveData
                // is posted false and the swipe spinner is stopped. isRefreshing is cleared only
                // at the end of the other branch, so it stays set after this one.
                if (stationsFragment.isRefreshing) {
                    StationViewModel viewModel = stationsFragment.mHomeViewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                        throw null;
                    }
                    viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
                    View view = stationsFragment.getView();
                    ((SwipeRefreshLayout) (view != null ? view.findViewById(R.id.swipe_to_refresh) : null)).setRefreshing(false);
                } else {
                    Logger.delegate.log("dddReceived station details for station " + location.getLocationCode(), new Object[0]);
                    // The first detail into an empty list is filled in with the view model's
                    // chargerStatus and adminBookingDetails and passed whole to setStationList,
                    // instead of using the single-item insert notification of the path below.
                    if (stationsFragment.detailedStationList.isEmpty()) {
                        StationViewModel viewModel = stationsFragment.mHomeViewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                            throw null;
                        }
                        location.setChargerStatus(viewModel.chargerStatus);
                        viewModel = stationsFragment.mHomeViewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                            throw null;
                        }
                        location.setAdminBookingDetails(viewModel.adminBookingDetails);
                        stationsFragment.detailedStationList.add(location);
                        stationsFragment.setStationList(stationsFragment.detailedStationList);
                    } else {
                        // Stations are matched by locationCode through areEqual. isNewStation
                        // turns false only for a non-null match, so a null placeholder from case 9
                        // never counts as a duplicate. For example, with the list [A, B] and an
                        // incoming B, the loop stops at B and nothing is added.
                        boolean isNewStation = true;
                        ArrayList<Location> stationList = stationsFragment.detailedStationList;
                        if (!(stationList == null || stationList.isEmpty())) {
                            Iterator<Location> iterator = stationList.iterator();
                            Location match;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    match = null;
                                    break;
                                } else {
                                    match = iterator.next();
                                    if (Intrinsics.areEqual(match == null ? null : match.getLocationCode(), location.getLocationCode())) {
                                        break;
                                    }
                                }
                            }
                            if (match != null) {
                                isNewStation = false;
                            }
                        }
                        if (isNewStation) {
                            StationViewModel viewModel = stationsFragment.mHomeViewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                                throw null;
                            }
                            location.setChargerStatus(viewModel.chargerStatus);
                            viewModel = stationsFragment.mHomeViewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                                throw null;
                            }
                            location.setAdminBookingDetails(viewModel.adminBookingDetails);
                            stationsFragment.detailedStationList.add(location);
                            viewModel = stationsFragment.mHomeViewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                                throw null;
                            }
                            viewModel.nearbyLocations = new ArrayList<>();
                            viewModel = stationsFragment.mHomeViewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                                throw null;
                            }
                            ArrayList<Location> detailedStationList = stationsFragment.detailedStationList;
                            Intrinsics.checkNotNullParameter(detailedStationList, "<set-?>");
                            // After this, nearbyLocations in the view model and locations in the
                            // adapter hold the same list object as detailedStationList. Later adds
                            // to that list are therefore visible through both without a new
                            // assignment.
                            viewModel.nearbyLocations = detailedStationList;
                            LocationAdapter stationListAdapter = stationsFragment.stationAdapter;
                            if (stationListAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            viewModel = stationsFragment.mHomeViewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                                throw null;
                            }
                            ArrayList<Location> nearByStationList = viewModel.nearbyLocations;
                            Intrinsics.checkNotNullParameter(nearByStationList, "locationList");
                            stationListAdapter.locations = nearByStationList;
                            Logger.debug("Swipe To Refresh list :   Name to be added " + location.getName());
                            Logger.delegate.log("ddd Adding to detailed list " + stationsFragment.detailedStationList.size(), new Object[0]);
                            Logger.delegate.log("debug1 Adding to detailed list " + stationsFragment.detailedStationList.size());
                            LocationAdapter insertAdapter = stationsFragment.stationAdapter;
                            if (insertAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            // Reports one inserted item at the new last index. With 4 entries
                            // after the add, position 3 is reported and the existing rows are left
                            // untouched.
                            insertAdapter.notifyItemRangeInserted(stationsFragment.detailedStationList.size() - 1, 1);
                            PaginationScrollListener paginationScrollListener = stationsFragment.scrollListener;
                            if (paginationScrollListener == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("scrollListener");
                                throw null;
                            }
                            // Compares the scroll listener's stored total with the layout
                            // manager's current count. checkNotNull throws if the listener has no
                            // layout manager.
                            int totalItems = paginationScrollListener.getPreviousTotalItemCount();
                            RecyclerView.LayoutManager layoutManager = paginationScrollListener.layoutManager;
                            Intrinsics.checkNotNull(layoutManager);
                            // The swipe spinner is stopped only when totalItemCount exceeds the
                            // layout manager's getItemCount() value. Otherwise only a log line is written.
                            if (totalItems <= layoutManager.getItemCount()) {
                                Logger.delegate.log("llllllll No item to load  ");
                            } else {
                                Logger.delegate.log("llllllll load more");
                                View view = stationsFragment.getView();
                                ((SwipeRefreshLayout) (view == null ? null : view.findViewById(R.id.swipe_to_refresh))).setRefreshing(false);
                            }
                        }
                        // Runs for new and duplicate stations alike, so the progress indicator is
                        // hidden even when a duplicate detail was dropped.
                        StationViewModel viewModel = stationsFragment.mHomeViewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                            throw null;
                        }
                        viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
                    }
                    // Reached by both the empty-list and the non-empty paths of the non-refreshing
                    // branch.
                    stationsFragment.isRefreshing = false;
                }
                return;
            }
            case 5: {
                ChargingStationsFragment stationsFragment = this.fragment;
                Boolean error = (Boolean) value;
                Intrinsics.checkNotNullParameter(stationsFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(error, "error");
                // Same handling as case 3 for a second error stream: true shows the empty-state
                // layout and false does nothing.
                if (error.booleanValue()) {
                    View view = stationsFragment.getView();
                    ((ConstraintLayout) (view == null ? null : view.findViewById(R.id.empty_screen_location_result))).setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            case 6: {
                ChargingStationsFragment stationsFragment = this.fragment;
                ChargingStationResponseEntity chargingStationResponseEntity = (ChargingStationResponseEntity) value;
                Intrinsics.checkNotNullParameter(stationsFragment, "this$0");
                // A null entity, or a null or empty station list, skips straight to the end and
                // shows the empty-state layout.
                List<ChargingStation> chargingStations = chargingStationResponseEntity == null ? null : chargingStationResponseEntity.getChargingStations();
                if (!(chargingStations == null || chargingStations.isEmpty())) {
                    View view = stationsFragment.getView();
                    ((ConstraintLayout) (view == null ? null : view.findViewById(R.id.empty_screen_location_result))).setVisibility(View.GONE);
                    Logger.delegate.log("ddd Charging station list API received", new Object[0]);
                    StationViewModel viewModel = stationsFragment.mHomeViewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                        throw null;
                    }
                    // Sorting needs both coordinates to be non-zero. A position with exactly 0.0
                    // in either one, such as latitude 12.9 with longitude 0.0, counts as unknown,
                    // and the order from the response is kept.
                    if (!(viewModel.userLatitude == 0.0d) && !(viewModel.userLongitude == 0.0d)) {
                        List<ChargingStation> sortedStations = chargingStationResponseEntity.getChargingStations();
                        StationViewModel locationViewModel = stationsFragment.mHomeViewModel;
                        if (locationViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                            throw null;
                        }
                        LatLng latLngUser = new LatLng(locationViewModel.userLatitude, locationViewModel.userLongitude);
                        Intrinsics.checkNotNullParameter(sortedStations, "chargingStations");
                        // Collections.sort reorders the list returned by getChargingStations in
                        // place, using a DistanceComparator built around the user's position.
                        // sortedStationList then refers to that same reordered list.
                        Collections.sort(sortedStations, new DistanceComparator(latLngUser));
                        stationsFragment.sortedStationList = sortedStations;
                        Logger.debug("Swipe To Refresh :   Lat and Longitude Not Zero");
                        Iterator<ChargingStation> iterator = stationsFragment.sortedStationList.iterator();
                        while (iterator.hasNext()) {
                            Logger.debug("Swipe To Refresh :   " + iterator.next().getStation_name());
                        }
                    } else {
                        Logger.debug("Swipe To Refresh :   Lat and Longitude is Zero");
                        stationsFragment.sortedStationList = chargingStationResponseEntity.getChargingStations();
                    }
                    stationsFragment.logStationCodes(stationsFragment.sortedStationList);
                    // Only the first station of the ordered list gets a detail request here. The
                    // non-empty check above is what guards get(0).
                    stationsFragment.fetchStationDetail(stationsFragment.sortedStationList.get(0).getStation_code());
                    return;
                }
                View emptyView = stationsFragment.getView();
                ((ConstraintLayout) (emptyView == null ? null : emptyView.findViewById(R.id.empty_screen_location_result))).setVisibility(View.VISIBLE);
                return;
            }
            case 7: {
                ChargingStationsFragment stationsFragment = this.fragment;
                Boolean isLoading = (Boolean) value;
                Intrinsics.checkNotNullParameter(stationsFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(isLoading, "status");
                // Shows or hides the lazy-loading bar directly from the boolean. GONE, unlike
                // INVISIBLE, also frees the bar's layout space.
                if (isLoading.booleanValue()) {
                    View view = stationsFragment.getView();
                    ((ProgressBar) (view != null ? view.findViewById(R.id.progressbar_lazy_loading) : null)).setVisibility(View.VISIBLE);
                    return;
                } else {
                    View view = stationsFragment.getView();
                    ((ProgressBar) (view != null ? view.findViewById(R.id.progressbar_lazy_loading) : null)).setVisibility(View.GONE);
                    return;
                }
            }
            case 8: {
                ChargingStationsFragment stationsFragment = this.fragment;
                Boolean switchValue = (Boolean) value;
                Intrinsics.checkNotNullParameter(stationsFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(switchValue, "switch");
                // Only true triggers a reload. The stations are cleared before any new request is
                // made, so old rows are not mixed with the new results.
                if (switchValue.booleanValue()) {
                    stationsFragment.clearStations();
                    Logger.delegate.log("debug1 fetch all station list called", new Object[0]);
                    StationViewModel viewModel = stationsFragment.mHomeViewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                        throw null;
                    }
                    ChargingStationFilterEntity chargingStationFilterEntity = viewModel.filterEntity;
                    // With no saved filter, a default filter entity is requested only when both
                    // coordinates are non-zero. If either is 0.0, no refresh call is made, yet
                    // loadStations still runs at the end. A saved filter is always passed as it
                    // is.
                    if (chargingStationFilterEntity == null) {
                        if (!(viewModel.userLatitude == 0.0d) && !(viewModel.userLongitude == 0.0d)) {
                            ChargingStationFilterEntity defaultFilterEntity = new ChargingStationFilterEntity(null, null, null, null, null, null, null, 127, null);
                            viewModel.refreshChargingStations(defaultFilterEntity);
                        }
                    } else {
                        viewModel.refreshChargingStations(chargingStationFilterEntity);
                    }
                    stationsFragment.loadStations();
                    return;
                }
                return;
            }
            case 9: {
                ChargingStationsFragment stationsFragment = this.fragment;
                Boolean isError = (Boolean) value;
                Intrinsics.checkNotNullParameter(stationsFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(isError, "error");
                // On true, a null entry is appended as a placeholder row. An empty list goes
                // through setStationList and clears isRefreshing. A non-empty list gets an
                // incremental insert and leaves isRefreshing untouched.
                if (isError.booleanValue()) {
                    if (stationsFragment.detailedStationList.isEmpty()) {
                        stationsFragment.detailedStationList.add(null);
                        stationsFragment.isRefreshing = false;
                        stationsFragment.setStationList(stationsFragment.detailedStationList);
                        return;
                    } else {
                        stationsFragment.detailedStationList.add(null);
                        LocationAdapter stationListAdapter = stationsFragment.stationAdapter;
                        if (stationListAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        ArrayList<Location> stations = stationsFragment.detailedStationList;
                        Intrinsics.checkNotNullParameter(stations, "locationList");
                        stationListAdapter.locations = stations;
                        // After the add the list holds at least one entry, so lastIndex is at
                        // least 0 and the notification runs. For example, 5 entries give index 4.
                        int lastIndex = stationsFragment.detailedStationList.size() - 1;
                        ArrayList<Location> stationList = stationsFragment.detailedStationList;
                        // Insertion is notified for the placeholder just added at the end.
                        if (!(stationList == null || stationList.isEmpty()) && lastIndex >= 0) {
                            LocationAdapter insertAdapter = stationsFragment.stationAdapter;
                            if (insertAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            insertAdapter.notifyItemRangeInserted(stationsFragment.detailedStationList.size() - 1, 1);
                        }
                        PaginationScrollListener paginationScrollListener = stationsFragment.scrollListener;
                        if (paginationScrollListener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("scrollListener");
                            throw null;
                        }
                        int totalItems = paginationScrollListener.getPreviousTotalItemCount();
                        RecyclerView.LayoutManager layoutManager = paginationScrollListener.layoutManager;
                        Intrinsics.checkNotNull(layoutManager);
                        // Both outcomes only write a log line. Unlike case 4, this branch never
                        // stops the swipe spinner.
                        if (totalItems <= layoutManager.getItemCount()) {
                            Logger.delegate.log("lll Stopped loading ", new Object[0]);
                            return;
                        }
                        Logger.delegate.log("lll load more", new Object[0]);
                        return;
                    }
                }
                return;
            }
            // Handles type 1 and every unlisted type as an ApiError stream. This is a string
            // switch on hashCode with an equals check in each case: each label is the hash of the
            // string that case compares, and equals rules out a different code that has the same
            // hash. A null errorCode throws at hashCode, unlike the areEqual checks in case 2.
            default: {
                ChargingStationsFragment stationsFragment = this.fragment;
                ApiResult.ApiError apiError = (ApiResult.ApiError) value;
                Intrinsics.checkNotNullParameter(stationsFragment, "this$0");
                String code = apiError.errorCode;
                switch (code.hashCode()) {
                    case 51509:
                        if (!code.equals("401")) {
                            break;
                        } else {
                            String message = apiError.errorMessage;
                            String okText = stationsFragment.getString(R.string.ok);
                            Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                            showErrorSheet(stationsFragment, message, okText);
                            return;
                        }
                    case 1477633:
                        if (!code.equals("0001")) {
                            break;
                        } else {
                            String message = apiError.errorMessage;
                            String okText = stationsFragment.getString(R.string.ok);
                            Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                            showErrorSheet(stationsFragment, message, okText);
                            return;
                        }
                    case 1754555:
                        if (!code.equals("9950")) {
                            break;
                        } else {
                            String message = apiError.errorMessage;
                            String okText = stationsFragment.getString(R.string.ok);
                            Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                            showErrorSheet(stationsFragment, message, okText);
                            return;
                        }
                }
                // Every code not matched here reaches the generic sheet, including codes that case
                // 2 shows with their server message, such as 8099.
                String titleText = stationsFragment.getString(R.string.general_error_title);
                String subTitleText = stationsFragment.getString(R.string.general_error_sub_title);
                Intrinsics.checkNotNullExpressionValue(subTitleText, "getString(R.string.general_error_sub_title)");
                String okUppercaseText = stationsFragment.getString(R.string.ok_uppercase);
                Intrinsics.checkNotNullExpressionValue(okUppercaseText, "getString(R.string.ok_uppercase)");
                GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_TEXT_STRING", titleText);
                bundle.putString("DESC_TEXT_STRING", subTitleText);
                bundle.putString("OK_BTN_TEXT_STRING", okUppercaseText);
                bundle.putBoolean("IS_CANCELLABLE", false);
                generalErrorSheet.setArguments(bundle);
                generalErrorSheet.listener = null;
                generalErrorSheet.show(stationsFragment.getChildFragmentManager(), (String) null);
                return;
            }
        }
    }

    // Shows the error message from the API in a bottom sheet with an untitled header.
    private static void showErrorSheet(Fragment hostFragment, String errorMsg, String okText) {
        // A null errorMessage from the API throws here, before any sheet is built.
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        // The title goes in as an empty string, and the colours go in as R.color resource ids
        // rather than resolved colour values.
        ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE_TEXT_STRING", "");
        bundle.putString("DESC_TEXT_STRING", errorMsg);
        bundle.putString("OK_BTN_TEXT_STRING", okText);
        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
        errorBottomSheet.setArguments(bundle);
        errorBottomSheet.listener = null;
        // No tag is given, so each call adds a new sheet instance to the child fragment manager.
        errorBottomSheet.show(hostFragment.getChildFragmentManager(), (String) null);
    }

    /**
     * Sets isRefreshing before clearing and reloading, so a Location observed while the flag is
     * set stops the spinners in case 4 instead of being added. Case 9's empty-list path is one
     * place that resets the flag.
     */
    @Override
    public void onRefresh() {
        ChargingStationsFragment context = this.fragment;
        Intrinsics.checkNotNullParameter(context, "this$0");
        context.isRefreshing = true;
        context.clearStations();
        context.loadStations();
    }
}
