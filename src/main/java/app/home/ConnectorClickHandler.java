/*
 * Decides what a tap on a connector does once the home view model reports whether the user already
 * has an active booking. With an active booking, a connector flagged for schedule booking opens
 * the booking options sheet wired to `BookingConfirmListener`, and any other connector shows an
 * "already charging" error sheet. Without one, it builds a bundle of connector code, charger code,
 * user groups and the booking flag. That bundle goes to the tariff breakup screen for a result, or
 * to the charger screen together with the location's opening times, closings and maintenance
 * schedules as JSON and parcelables.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.ChargerActivity;
import com.melnoto.evapp.features.stationdetail.model.Connector;
import com.melnoto.evapp.features.stationdetail.model.Evse;
import com.melnoto.evapp.features.stationdetail.model.Location;
import com.melnoto.evapp.features.stationdetail.model.StatusScheduleitem;
import com.melnoto.evapp.features.tariffbreakup.TariffBreakupActivity;

import java.util.ArrayList;

import app.bottomsheet.BookingOptionsSheet;
import app.bottomsheet.ErrorBottomSheet;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import app.home.observers.StationViewModel;

/**
 * Each instance covers a single tap; all the inputs `onActiveBookingChecked` needs are fixed in
 * the constructor.
 */
public final class ConnectorClickHandler implements StationViewModel.ActiveBookingCallback {
    public final Connector connector;
    public final String status;
    public final ChargingStationsFragment fragment;
    public final boolean bookingEnabled;
    public final boolean showTariffBreakup;
    public final Location location;

    public ConnectorClickHandler(Connector connector, String status, ChargingStationsFragment fragment, boolean bookingEnabled, boolean showTariffBreakup, Location location) {
        this.connector = connector;
        this.status = status;
        this.fragment = fragment;
        this.bookingEnabled = bookingEnabled;
        this.showTariffBreakup = showTariffBreakup;
        this.location = location;
    }

    /**
     * Runs as the callback of the active-booking check; `bookingId` is not read here.
     */
    @Override
    public void onActiveBookingChecked(boolean hasActiveBooking, String bookingId) {
        if (hasActiveBooking) {
            // `Boolean.TRUE.equals` treats a null flag the same as false, so a connector with no
            // flag set gets the error sheet.
            if (Boolean.TRUE.equals(connector.getScheduleBookingFlag())) {
                // A null status becomes "" so the sheet always gets a non-null string.
                String bookingStatus = status != null ? status : "";
                BookingConfirmListener listener = new BookingConfirmListener(fragment, connector, location);
                    BookingOptionsSheet bottomSheet = new BookingOptionsSheet();
                    bottomSheet.listener = listener;
                    bottomSheet.status = bookingStatus;
                    // Marks the sheet as opened while a booking is already in progress.
                    bottomSheet.inProgress = true;
                    bottomSheet.show(fragment.getChildFragmentManager(), null);
            } else {
                String errorMsg = fragment.getString(R.string.already_charging_in_progress);
                String btnText = fragment.getString(R.string.ok);
                    ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                    // The title is put in as null, so the sheet shows only the description and the
                    // OK button text set below.
                    Bundle args = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", null), new Pair<>("DESC_TEXT_STRING", errorMsg));
                args.putString("OK_BTN_TEXT_STRING", btnText);
                args.putInt("TITLE_TEXT_COLOUR", R.color.black);
                args.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                errorBottomSheet.setArguments(args);
                // No listener is set, so pressing OK only closes the sheet.
                errorBottomSheet.listener = null;
                errorBottomSheet.show(fragment.getChildFragmentManager(), null);
            }

            // Stops here so the no-booking navigation below never runs after a sheet is shown.
            return;

        }

        // Handle no active booking
        fragment.getMHomeViewModel().getStoredNegativeBalanceWallet();
            fragment.getMHomeViewModel().getStoredNegativeBalanceAmount();
            Bundle bundle = new Bundle();
            bundle.putString("CONNECTOR_ID", connector.getConnectorCode());
            bundle.putString("CHARGER_ID", connector.getChargerCode());

            ArrayList<String> userGroups = fragment.getMHomeViewModel().getUserGroups(connector.getRate());
            // Puts a new empty list when no user group matches, so "USER_GROUP" is always present.
            bundle.putStringArrayList("USER_GROUP", userGroups.isEmpty() ? new ArrayList<String>() : userGroups);
            bundle.putBoolean("BOOKING_ENABLED", bookingEnabled);

            // The tariff screen is opened for a result with request code 121; the fragment's
            // result handling must check that same code.
            if (showTariffBreakup) {
                Intent intent = new Intent(fragment.getActivity(), TariffBreakupActivity.class);
                intent.putExtras(bundle);
                fragment.startActivityForResult(intent, 121);
            } else {
                Intent intent = new Intent(fragment.getActivity(), ChargerActivity.class);

                Gson gson = new Gson();
                // Gson turns the location's lists into JSON strings so they fit in the bundle as
                // plain strings; with no location, null is serialised instead.
                String openingTimes = gson.toJson(location != null ? location.getOpeningTimesList() : null);
                String exceptionalClosing = gson.toJson(location != null ? location.getExceptionalClosings() : null);
                // The same null and empty guard as in the booking path, so maintenance data is
                // only read when the location has at least one EVSE.
                boolean isNotEmpty = location != null && location.getEvses() != null && !location.getEvses().isEmpty();

                if (isNotEmpty) {
                    Evse evse = location.getEvses().get(0);
                    // Copies the schedules into an `ArrayList`, because `putParcelableArrayList`
                    // takes that type; an EVSE with null schedules gives an empty list.
                    ArrayList<StatusScheduleitem> maintenanceList = evse != null && evse.getStatusSchedules() != null
                            ? new ArrayList<>(evse.getStatusSchedules())
                            : new ArrayList<>();
                    // "SCHEDULED_MAINTANENCE" is only put when the location has EVSEs, so the
                    // charger screen can find the key absent.
                    bundle.putParcelableArrayList("SCHEDULED_MAINTANENCE", maintenanceList);
                }

                // Opening times fall back to "" if the JSON string is null, while the exceptional
                // closing string is put as it is.
                bundle.putString("OPENING_TIMES", openingTimes != null ? openingTimes : "");
                bundle.putString("EXCEPTIONAL_CLOSING", exceptionalClosing);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
            }
    }
}
