/*
 * Starts an advance-booking load when the user confirms in the booking options sheet. It reads the
 * user groups that fit the connector's rate from the home view model, collects the status
 * schedules of the location's first EVSE, and passes these along with the connector and charger
 * codes and the location's opening times, exceptional closings, name and first address line to
 * `loadAdvanceBookingInfo`. A null location or a location without EVSEs still triggers the load,
 * with nulls for the location fields and an empty schedule list.
 */
package app.home;

import android.os.Bundle;

import com.melnoto.evapp.features.stationdetail.model.Connector;
import com.melnoto.evapp.features.stationdetail.model.Evse;
import com.melnoto.evapp.features.stationdetail.model.Location;
import com.melnoto.evapp.features.stationdetail.model.StatusScheduleitem;

import java.util.ArrayList;
import java.util.List;

import app.bottomsheet.BookingOptionsSheet;

/**
 * Holds the fragment, connector and location captured when the sheet was opened, so `onConfirm`
 * can run later without looking them up again.
 */
public final class BookingConfirmListener implements BookingOptionsSheet.BookingOptionsListener {
    public final ChargingStationsFragment fragment;
    public final Connector connector;
    public final Location location;

    public BookingConfirmListener(ChargingStationsFragment fragment, Connector connector, Location location) {
        this.fragment = fragment;
        this.connector = connector;
        this.location = location;
    }

    @Override
    public void onConfirm() {
        Bundle bundle = new Bundle();

            // Get and process user groups
            ArrayList<String> userGroups = fragment.getMHomeViewModel().getUserGroups(connector.getRate());

            // The "USER_GROUP" entry is always an `ArrayList`, so a reader gets an empty list
            // rather than a missing key when no group matches the rate.
            if (!userGroups.isEmpty()) {
                bundle.putStringArrayList("USER_GROUP", userGroups);
            } else {
                bundle.putStringArrayList("USER_GROUP", new ArrayList<>());
            }

            // Handle EVSE scheduling
            ArrayList<StatusScheduleitem> schedules = new ArrayList<>();
            // Guards each step of the chain, so a null location, a null EVSE list or an empty one
            // all skip scheduling and leave `schedules` empty.
            boolean evsesNotEmpty = location != null && location.getEvses() != null && !location.getEvses().isEmpty();

            if (evsesNotEmpty) {
                // Only the first EVSE is read; schedules on any other EVSE of the location are not
                // passed on.
                Evse evse = location.getEvses().get(0);

                boolean statusSchedulesEmpty = evse.getStatusSchedules() == null || evse.getStatusSchedules().isEmpty();

                if (!statusSchedulesEmpty) {
                    List<StatusScheduleitem> evseSchedules = evse.getStatusSchedules();
                    // Copies into a fresh list, so `schedules` is the list handed to the view
                    // model, not the EVSE's own list.
                    schedules.addAll(evseSchedules != null ? evseSchedules : new ArrayList<>());
                }
            }

            // Load advance booking info
            fragment.getMHomeViewModel().loadAdvanceBookingInfo(
                    connector.getConnectorCode(),
                    connector.getChargerCode(),
                    userGroups,
                    location != null ? location.getOpeningTimesList() : null,
                    location != null ? location.getExceptionalClosings() : null,
                    location != null ? location.getName() : null,
                    location != null && location.getAddress() != null ? location.getAddress().getAddressLine1() : null,
                    schedules
            );
    }
}
