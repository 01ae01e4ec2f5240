/*
 * Decides what a tap on a connector row does. A tap is non-tariff when openTariff is false. A
 * non-tariff tap on a connector whose schedule booking flag is TRUE and whose status is not
 * AVAILABLE shows a BookingOptionsSheet with inProgress false. Confirming that sheet loads
 * advance-booking info through the owning sheet's view model, passing the first EVSE's status
 * schedules. Every other tap goes to the fragment's onConnectorTapped.
 */
package app.home;

import app.bottomsheet.BookingOptionsSheet;
import com.melnoto.evapp.features.stationdetail.model.Connector;
import com.melnoto.evapp.features.stationdetail.model.StatusScheduleitem;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ConnectorActionListener implements ConnectorListAdapter.ConnectorActionListener {
    public final ChargingStationBottomSheet fragment;

    public ConnectorActionListener(ChargingStationBottomSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConnectorAction(final Connector connector, boolean openTariff, String chargerStatus) {
        // chargerStatus must be non-null when openTariff is false, because equals is called on it;
        // ConnectorToggleClickListener sends an empty string for a null status. Example: flag TRUE
        // with status "" opens the sheet; flag TRUE with status AVAILABLE goes straight to
        // onConnectorTapped.
        if (!openTariff && Boolean.TRUE.equals(connector.getScheduleBookingFlag()) && !chargerStatus.equals("AVAILABLE")) {
            BookingOptionsSheet.BookingOptionsListener clickListener = new BookingOptionsSheet.BookingOptionsListener() {
                @Override
                public void onConfirm() {
                    List<StatusScheduleitem> items;
                    Bundle bundle = new Bundle();
                    ArrayList<String> userGroups = fragment.viewModel.getUserGroups(connector.getRate());
                    if (!userGroups.isEmpty()) {
                        bundle.putStringArrayList("USER_GROUP", userGroups);
                    } else {
                        bundle.putStringArrayList("USER_GROUP", new ArrayList<>());
                    }
                    ArrayList<StatusScheduleitem> items2 = new ArrayList<>();
                    // z is true when there is no station or no EVSE. In that case z2 is forced
                    // true, so the lookup below never calls get(0) on a missing or empty list.
                    boolean z = fragment.stationLocation == null || (fragment.stationLocation.getEvses() == null || fragment.stationLocation.getEvses().isEmpty());
                    boolean z2;
                    if (!z) {
                        z2 = (fragment.stationLocation == null || (fragment.stationLocation.getEvses() == null || (fragment.stationLocation.getEvses().get(0)) == null) ? null : fragment.stationLocation.getEvses().get(0).getStatusSchedules()) == null || (fragment.stationLocation == null || (fragment.stationLocation.getEvses() == null || (fragment.stationLocation.getEvses().get(0)) == null) ? null : fragment.stationLocation.getEvses().get(0).getStatusSchedules()).isEmpty();
                    } else {
                        z2 = true;
                    }
                    if (!z2) {
                        items = fragment.stationLocation == null || (fragment.stationLocation.getEvses() == null || (fragment.stationLocation.getEvses().get(0)) == null) ? null : fragment.stationLocation.getEvses().get(0).getStatusSchedules();
                        if (items == null) {
                            items = new ArrayList<>();
                        }
                        // Only the first EVSE's schedules are copied, so items2 stays empty when
                        // there are none.
                        items2.addAll(new ArrayList(items));
                    }
                    // With no station, opening times and closings go as null, while name and
                    // address line go as an empty string.
                    fragment.viewModel.loadAdvanceBookingInfo(connector.getConnectorCode(), connector.getChargerCode(), userGroups, fragment.stationLocation == null ? null : fragment.stationLocation.getOpeningTimesList(), fragment.stationLocation == null ? null : fragment.stationLocation.getExceptionalClosings(), fragment.stationLocation == null || fragment.stationLocation.getName() == null ? "" : fragment.stationLocation.getName(), fragment.stationLocation == null || (fragment.stationLocation.getAddress() == null || fragment.stationLocation.getAddress().getAddressLine1() == null) ? "" : fragment.stationLocation.getAddress().getAddressLine1(), items2);
                }
            };
            String status = chargerStatus;
            BookingOptionsSheet sheet = new BookingOptionsSheet();
            sheet.listener = clickListener;
            sheet.status = status;
            // false marks that no active booking was found, unlike the active-booking path in
            // ChargeStatusListener.
            sheet.inProgress = false;
            sheet.show(fragment.getChildFragmentManager(), (String) null);
            return;
        }
        fragment.onConnectorTapped(connector, openTariff, chargerStatus);
    }
}
