/*
 * Handles pull-to-refresh and the LiveData updates of ChargerListFragment, acting directly on the
 * fragment's views, preference repository, handler and view model. Each instance handles one kind
 * of value, chosen by kind. Error flags show the empty-result screen. The active-booking list
 * starts polling and syncs the stored charging-session state. A station response requests details
 * for its first station. An API error opens an error sheet. A station location fills the connector
 * list.
 */
package app.charger.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.home.entity.ActiveBooking;
import com.melnoto.evapp.features.home.entity.ChargingStation;
import com.melnoto.evapp.features.home.entity.ChargingStationResponseEntity;
import com.melnoto.evapp.features.stationdetail.model.Connector;
import com.melnoto.evapp.features.stationdetail.model.Evse;
import com.melnoto.evapp.features.stationdetail.model.Location;

import api.ApiResult;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import app.home.observers.StationViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.List;
import logging.Logger;

/**
 * Pull-to-refresh listener and LiveData observers of {@link ChargerListFragment};
 * {@code kind} selects which observed value is handled.
 */
public final class HomeCallbacks implements SwipeRefreshLayout.OnRefreshListener, Observer {
    /**
     * Selects the branch of onChanged: 1 to 5 pick the numbered cases, and any other value falls
     * to the default branch.
     */
    public final int kind;
    public final ChargerListFragment host;

    public HomeCallbacks(ChargerListFragment fragment, int i) {
        this.kind = i;
        this.host = fragment;
    }

    /**
     * The runtime type of the value must match kind, or the cast fails. Default and 1 expect a
     * Boolean, 2 a List of ActiveBooking, 3 a ChargingStationResponseEntity, 4 an
     * ApiResult.ApiError and 5 a Location.
     */
    @Override
    public final void onChanged(Object o) {
        int i = this.kind;
        switch (i) {
            // A true flag shows the empty-result screen and stops the refresh indicator, leaving
            // the charger list as it is; false changes nothing.
            default: {
                ChargerListFragment fragment = this.host;
                Boolean error = (Boolean) o;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(error, "error");
                if (error.booleanValue()) {
                    View view2 = fragment.getView();
                    ((ConstraintLayout) (view2 == null ? null : view2.findViewById(R.id.empty_screen_location_result))).setVisibility(View.VISIBLE);
                    View view3 = fragment.getView();
                    ((SwipeRefreshLayout) (view3 != null ? view3.findViewById(R.id.id_swipe_to_refresh) : null)).setRefreshing(false);
                    return;
                }
                return;
            }
            // Same as the default branch, but it also hides the charger list and its label, so
            // only the empty-result screen remains.
            case 1: {
                ChargerListFragment fragment = this.host;
                Boolean error = (Boolean) o;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(error, "error");
                if (error.booleanValue()) {
                    View view4 = fragment.getView();
                    ((ConstraintLayout) (view4 == null ? null : view4.findViewById(R.id.empty_screen_location_result))).setVisibility(View.VISIBLE);
                    View view5 = fragment.getView();
                    ((SwipeRefreshLayout) (view5 == null ? null : view5.findViewById(R.id.id_swipe_to_refresh))).setRefreshing(false);
                    View view6 = fragment.getView();
                    ((RecyclerView) (view6 == null ? null : view6.findViewById(R.id.recycle_view_hom_chargers))).setVisibility(View.GONE);
                    View view7 = fragment.getView();
                    ((TextView) (view7 == null ? null : view7.findViewById(R.id.tx_home_charger_label))).setVisibility(View.GONE);
                    return;
                }
                return;
            }
            case 2: {
                ChargerListFragment fragment = this.host;
                List activeBookings = (List) o;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The first emission posts pollingRunnable once, after 120000 ms (two minutes).
                // The flag stops later emissions from posting it again, so they never stack. If
                // handler is null, the flag still becomes true and nothing is posted.
                if (!fragment.polling) {
                    fragment.polling = true;
                    Handler handler = fragment.handler;
                    if (handler != null) {
                        handler.postDelayed(fragment.pollingRunnable, 120000L);
                    }
                }
                // A null or empty list means there is no active booking, so all stored session
                // state is cleared. The charging OTP becomes "" rather than null.
                if ((activeBookings != null && !activeBookings.isEmpty()) ? false : true) {
                    fragment.getPreferenceRepository().setActiveBookingId((String) null);
                    fragment.getPreferenceRepository().setChargingStatus((String) null);
                    fragment.getPreferenceRepository().setChargingSocBased(false);
                    fragment.getPreferenceRepository().setBookingId((String) null);
                    fragment.getPreferenceRepository().setChargeInProgressProfileId((String) null);
                    fragment.getPreferenceRepository().setChargeInProgressProfileType((String) null);
                    fragment.getPreferenceRepository().setChargingOtp("");
                    View view8 = fragment.getView();
                    ((ConstraintLayout) (view8 != null ? view8.findViewById(R.id.view_status_of_home_charger) : null)).setVisibility(View.GONE);
                    return;
                } else {
                    // Only the first booking in the list is read. For example, a stored id "B1"
                    // with an incoming "B1" keeps the stored flags, while an incoming "B2" resets
                    // them.
                    String notifiedBookingId = fragment.getPreferenceRepository().getBookingId();
                    String bookingId = ((ActiveBooking) activeBookings.get(0)).getBookingId();
                    // The stored booking id and SoC flag are reset only when this booking differs
                    // from the stored one, so a session that is already known keeps them.
                    if (!bookingId.equals(notifiedBookingId)) {
                        fragment.getPreferenceRepository().setBookingId("");
                        fragment.getPreferenceRepository().setChargingSocBased(false);
                    }
                    // Written after the comparison and reset: the booking id is stored under the
                    // same key, so writing this first would make every booking look already known.
                    fragment.getPreferenceRepository().setActiveBookingId(((ActiveBooking) activeBookings.get(0)).getBookingId());
                    // Set for every non-empty list, without reading any status from the booking
                    // itself.
                    fragment.getPreferenceRepository().setChargingStatus("CHARGING_INITIATED");
                    // The profile id is wrapped in a Ref so that StationCodeCallback can store it
                    // when the profile-type lookup answers.
                    Ref.ObjectRef<String> profileRef = new Ref.ObjectRef<>();
                    String profileId = ((ActiveBooking) activeBookings.get(0)).getProfileId();
                    profileRef.element = profileId;
                    StationViewModel stationViewModel = fragment.mHomeViewModel;
                    if (stationViewModel != null) {
                        // The status banner is shown right after the lookup is requested. The
                        // profile id and type are written by StationCodeCallback, not here.
                        stationViewModel.findProfileType(profileId, new StationCodeCallback(fragment, profileRef));
                        View view9 = fragment.getView();
                        ((ConstraintLayout) (view9 != null ? view9.findViewById(R.id.view_status_of_home_charger) : null)).setVisibility(View.VISIBLE);
                        return;
                    }
                    // Reached only when mHomeViewModel was never assigned; it throws instead of
                    // returning.
                    Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                    throw null;
                }
            }
            // A non-empty station list hides the empty-result screen and requests details for the
            // first station only. A null response, null list or empty list falls through to show
            // the empty-result screen and stop refreshing.
            case 3: {
                ChargerListFragment fragment = this.host;
                ChargingStationResponseEntity responseEntity = (ChargingStationResponseEntity) o;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Logger.d(Intrinsics.stringPlus("HomeStationDetails :  ", responseEntity));
                if (responseEntity != null) {
                    List<ChargingStation> items = responseEntity.getChargingStations();
                    if (items != null && !items.isEmpty()) {
                        View view10 = fragment.getView();
                        ((ConstraintLayout) (view10 == null ? null : view10.findViewById(R.id.empty_screen_location_result))).setVisibility(View.GONE);
                        Logger.d(Intrinsics.stringPlus("HomeStationDetails  Station Code : ", responseEntity.getChargingStations().get(0).getStation_code()));
                        Logger.d(Intrinsics.stringPlus("HomeStationDetails  Station Code : ", responseEntity.getChargingStations().get(0).getStation_name()));
                        // If the first station has no code, the branch returns with the empty
                        // screen hidden and the refresh indicator left unchanged.
                        if (responseEntity.getChargingStations().get(0).getStation_code() != null) {
                            StationViewModel stationViewModel2 = fragment.mHomeViewModel;
                            if (stationViewModel2 != null) {
                                stationViewModel2.loadStationDetail(responseEntity.getChargingStations().get(0).getStation_code());
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                                throw null;
                            }
                        }
                        return;
                    }
                }
                View view11 = fragment.getView();
                ((ConstraintLayout) (view11 == null ? null : view11.findViewById(R.id.empty_screen_location_result))).setVisibility(View.VISIBLE);
                View view12 = fragment.getView();
                ((SwipeRefreshLayout) (view12 != null ? view12.findViewById(R.id.id_swipe_to_refresh) : null)).setRefreshing(false);
                return;
            }
            // errorType is matched as a string. "1000" is ignored. "1002", "1003" and "8099" show
            // the server's message. Any other code shows fixed generic text instead.
            case 4: {
                ChargerListFragment fragment = this.host;
                ApiResult.ApiError errors = (ApiResult.ApiError) o;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String errorType = errors.errorType;
                switch (errorType) {
                    case "1000":
                        return;
                    // The 1002, 1003 and 8099 branches build the same sheet: an empty title, the
                    // server's errorMsg as the description and the "ok" string on the button.
                    case "1002": {
                        String errorMsg = errors.errorMsg;
                        String you_are_loggedOut = fragment.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(you_are_loggedOut, "getString(R.string.ok)");
                        // Throws if the error carries no message, before any sheet is built.
                        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                        BottomSheetDialogFragment errorSheet = new ErrorBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE_TEXT_STRING", "");
                        bundle.putString("DESC_TEXT_STRING", errorMsg);
                        bundle.putString("OK_BTN_TEXT_STRING", you_are_loggedOut);
                        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        errorSheet.setArguments(bundle);
                        ((ErrorBottomSheet) errorSheet).listener = null;
                        errorSheet.show(fragment.getChildFragmentManager(), null);
                        return;
                    }
                    case "1003": {
                        String errorMsg = errors.errorMsg;
                        String you_are_loggedOut = fragment.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(you_are_loggedOut, "getString(R.string.ok)");
                        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                        BottomSheetDialogFragment errorSheet = new ErrorBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE_TEXT_STRING", "");
                        bundle.putString("DESC_TEXT_STRING", errorMsg);
                        bundle.putString("OK_BTN_TEXT_STRING", you_are_loggedOut);
                        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        errorSheet.setArguments(bundle);
                        ((ErrorBottomSheet) errorSheet).listener = null;
                        errorSheet.show(fragment.getChildFragmentManager(), null);
                        return;
                    }
                    case "8099": {
                        String errorMsg = errors.errorMsg;
                        String you_are_loggedOut = fragment.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(you_are_loggedOut, "getString(R.string.ok)");
                        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                        BottomSheetDialogFragment errorSheet = new ErrorBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE_TEXT_STRING", "");
                        bundle.putString("DESC_TEXT_STRING", errorMsg);
                        bundle.putString("OK_BTN_TEXT_STRING", you_are_loggedOut);
                        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        errorSheet.setArguments(bundle);
                        ((ErrorBottomSheet) errorSheet).listener = null;
                        errorSheet.show(fragment.getChildFragmentManager(), null);
                        return;
                    }
                    // Ignores errorMsg and uses resource strings. IS_CANCELLABLE is false, so the
                    // sheet is built as one the user cannot cancel away.
                    default: {
                        String string = fragment.getString(R.string.general_error_title);
                        String string2 = fragment.getString(R.string.general_error_sub_title);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.general_error_sub_title)");
                        String string3 = fragment.getString(R.string.ok_uppercase);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.ok_uppercase)");
                        BottomSheetDialogFragment generalSheet = new GeneralErrorSheet();
                        Bundle bundle = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", string), new Pair<>("DESC_TEXT_STRING", string2));
                        bundle.putString("OK_BTN_TEXT_STRING", string3);
                        bundle.putBoolean("IS_CANCELLABLE", false);
                        generalSheet.setArguments(bundle);
                        ((GeneralErrorSheet) generalSheet).listener = null;
                        generalSheet.show(fragment.getChildFragmentManager(), null);
                        return;
                    }
                }
            }
            // A null location, or one without EVSEs, builds nothing and leaves the current adapter
            // in place. Both outcomes still stop the refresh indicator at the end.
            case 5: {
                ChargerListFragment fragment = this.host;
                Location location = (Location) o;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Object[] logArgs = new Object[0];
                Logger.tree.debug("lp observeChargingStationDetails", logArgs);
                Logger.d(Intrinsics.stringPlus("HomeStationDetails :  ", location));
                if (location != null) {
                    List<Evse> evSeList = location.getEvses();
                    if (evSeList != null && !evSeList.isEmpty()) {
                        Logger.d(Intrinsics.stringPlus("HomeStationDetails  evses Code : ", location.getEvses().get(0).getEvseCode()));
                        Logger.d(Intrinsics.stringPlus("HomeStationDetails  Model : ", location.getEvses().get(0).getModel()));
                        Logger.d(Intrinsics.stringPlus("HomeStationDetails  Model : ", location.getEvses().get(0).getMake()));
                        // Throws before building the list if the view model was never assigned,
                        // although this branch does not otherwise use it.
                        if (fragment.mHomeViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
                            throw null;
                        }
                        // Flatten the connectors of all EVSEs, tagging each with its EVSE's details
                        ArrayList<Connector> connectorArray = new ArrayList<>();
                        if (evSeList != null && !evSeList.isEmpty()) {
                            // Null EVSE entries and EVSEs without connectors are skipped. For
                            // example, EVSE A with two connectors, B with none and C with one give
                            // three rows: A's two, then C's. Each connector is tagged with its
                            // EVSE's display text, code, make and model.
                            for (Evse evseObj : evSeList) {
                                if ((evseObj == null ? null : evseObj.getConnectors()) != null) {
                                    for (Connector connector : evseObj == null ? null : evseObj.getConnectors()) {
                                        connector.setEvseDisplayText(evseObj.getEvseDisplayText());
                                        connector.setChargerCode(evseObj.getEvseCode());
                                        connector.setMake(evseObj.getMake());
                                        connector.setModel(evseObj.getModel());
                                        connectorArray.add(connector);
                                    }
                                }
                            }
                        }
                        // The click handler and the adapter are given the same list instance.
                        ConnectorClickHandler connectorClickHandler = new ConnectorClickHandler(fragment, connectorArray);
                        ConnectorAdapter connectorAdapter = new ConnectorAdapter(connectorArray, connectorClickHandler);
                        View view13 = fragment.getView();
                        RecyclerView recyclerView = (RecyclerView) (view13 == null ? null : view13.findViewById(R.id.recycle_view_hom_chargers));
                        recyclerView.setAdapter(connectorAdapter);
                        // Orientation 1 is vertical, and false means the list is not reversed.
                        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), 1, false));
                    }
                }
                // Runs for every outcome of this branch, including a null location.
                View view14 = fragment.getView();
                ((SwipeRefreshLayout) (view14 != null ? view14.findViewById(R.id.id_swipe_to_refresh) : null)).setRefreshing(false);
                return;
            }
        }
    }

    /**
     * Every pull-to-refresh reloads all stations through the fragment, whatever kind this instance
     * has.
     */
    @Override
    public final void onRefresh() {
        ChargerListFragment fragment = this.host;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.fetchAllStations();
    }
}
