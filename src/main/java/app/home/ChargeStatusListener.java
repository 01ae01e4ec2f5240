/*
 * Handles the result of an active-booking check for a tapped connector and sends the user to the
 * next screen. When a booking is active and the connector allows scheduled booking, it shows a
 * BookingOptionsSheet. The sheet's confirm action asks the view model to load advance-booking
 * info. When a booking is active but the connector does not allow scheduled booking, an error
 * sheet says charging is already in progress. With no active booking, it packs connector,
 * user-group and station schedule data into a Bundle and starts either the tariff breakdown or the
 * charger screen, then dismisses the station sheet.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.ChargerActivity;
import com.melnoto.evapp.features.stationdetail.model.Connector;
import com.melnoto.evapp.features.stationdetail.model.ExceptionalClosing;
import com.melnoto.evapp.features.stationdetail.model.OpeningTimes;
import com.melnoto.evapp.features.stationdetail.model.StatusScheduleitem;
import com.melnoto.evapp.features.tariffbreakup.TariffBreakupActivity;

import java.util.ArrayList;
import java.util.List;

import app.bottomsheet.BookingOptionsSheet;
import app.bottomsheet.ErrorBottomSheet;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import app.home.observers.StationViewModel;

/**
 * The fields hold the connector, status and tariff choice given at construction, so the callback
 * acts on those values whenever the check completes.
 */
public final class ChargeStatusListener implements StationViewModel.ActiveBookingCallback {
    public final String chargerStatus;
    public final ChargingStationBottomSheet fragment;
    /**
     * When true, the no-booking path opens the tariff breakdown screen; when false, it opens the
     * charger screen.
     */
    public final boolean openTariff;
    public final Connector connector;

    public ChargeStatusListener(Connector connector, String chargerStatus, ChargingStationBottomSheet fragment, boolean openTariff) {
        this.connector = connector;
        this.chargerStatus = chargerStatus;
        this.fragment = fragment;
        this.openTariff = openTariff;
    }

    @Override
    public final void onActiveBookingChecked(boolean isActiveExists, String err) {
        BookingOptionsSheet.BookingOptionsListener clickListener;
        if (isActiveExists) {
            Boolean scheduleBookingFlag = connector.getScheduleBookingFlag();
            Boolean bool = Boolean.TRUE;

            // Boolean.TRUE.equals treats a null flag as false. A connector with no flag therefore
            // falls through to the error sheet instead of throwing while unboxing.
            if (bool.equals(scheduleBookingFlag)) {
                String status = chargerStatus;

                // A null status is handed to the booking sheet as an empty string.
                if (status == null) {
                    status = "";
                }

                // This runs only when the user confirms in the sheet, so station data is read at
                // that moment, not when the sheet opens.
                clickListener = new BookingOptionsSheet.BookingOptionsListener() {
                    @Override
                    public void onConfirm() {
                        Bundle bundle = new Bundle();
                        ArrayList<String> userGroups = fragment.viewModel.getUserGroups(connector.getRate());

                        if (!userGroups.isEmpty()) {
                            bundle.putStringArrayList("USER_GROUP", userGroups);
                        } else {
                            bundle.putStringArrayList("USER_GROUP", new ArrayList<>());
                        }

                        ArrayList<StatusScheduleitem> items = new ArrayList<>();

                        // Only the first EVSE's status schedules are forwarded. With two EVSEs,
                        // only getEvses().get(0) is read. A missing station, EVSE list or first
                        // EVSE leaves items empty.
                        boolean noEvses =
                                fragment.stationLocation == null ||
                                        fragment.stationLocation.getEvses() == null ||
                                        fragment.stationLocation.getEvses().isEmpty();

                        if (!noEvses) {

                            boolean scheduleEmpty =
                                    fragment.stationLocation.getEvses().get(0) == null ||
                                            fragment.stationLocation.getEvses().get(0).getStatusSchedules() == null ||
                                            fragment.stationLocation.getEvses().get(0).getStatusSchedules().isEmpty();

                            if (!scheduleEmpty) {

                                List<StatusScheduleitem> schedules =
                                        fragment.stationLocation.getEvses().get(0).getStatusSchedules();

                                if (schedules == null) {
                                    schedules = new ArrayList<>();
                                }

                                items.addAll(new ArrayList<>(schedules));
                            }
                        }

                        // Each station field has a fallback when the station is absent. Opening
                        // times and exceptional closings go as null, while name and first address
                        // line go as an empty string, so only the two lists can arrive null.
                        fragment.viewModel.loadAdvanceBookingInfo(
                                connector.getConnectorCode(),
                                connector.getChargerCode(),
                                userGroups,
                                fragment.stationLocation != null
                                        ? fragment.stationLocation.getOpeningTimesList()
                                        : null,
                                fragment.stationLocation != null
                                        ? fragment.stationLocation.getExceptionalClosings()
                                        : null,
                                fragment.stationLocation != null
                                        && fragment.stationLocation.getName() != null
                                        ? fragment.stationLocation.getName()
                                        : "",
                                fragment.stationLocation != null
                                        && fragment.stationLocation.getAddress() != null
                                        && fragment.stationLocation.getAddress().getAddressLine1() != null
                                        ? fragment.stationLocation.getAddress().getAddressLine1()
                                        : "",
                                items
                        );
                    }
                };

                BookingOptionsSheet boosheet = new BookingOptionsSheet();

                boosheet.listener = clickListener;

                boosheet.status = status;

                // inProgress is true here because an active booking exists;
                // ConnectorActionListener sets it false for its own booking sheet.
                boosheet.inProgress = true;

                boosheet.show(
                        fragment.getChildFragmentManager(),

                        null);

                return;
            }
            // Reached when a booking is active but scheduled booking is not enabled for this
            // connector.
            String errorMsg = fragment
                    .getString(R.string.already_charging_in_progress);

            String btnText = fragment
                    .getString(R.string.ok);

            ErrorBottomSheet sheet =
                    new ErrorBottomSheet();

            // The title is passed as null, and only the description and button carry text from
            // string resources.
            Bundle bundle = BundleKt.bundleOf(
                    new Pair<>("TITLE_TEXT_STRING", null),
                    new Pair<>("DESC_TEXT_STRING", errorMsg));

            bundle.putString(
                    "OK_BTN_TEXT_STRING",
                    btnText);

            bundle.putInt(
                    "TITLE_TEXT_COLOUR",
                    R.color.black);

            bundle.putInt(
                    "DESC_TEXT_COLOUR",
                    R.color.share_vehicle_details_text);

            sheet.setArguments(bundle);

            // No listener is attached, so nothing in this class reacts when the sheet closes.
            sheet.listener = null;

            sheet.show(
                    fragment.getChildFragmentManager(),

                    null);

            // Both active-booking paths return before the dismiss at the end, so the station sheet
            // stays open behind the shown sheet.
            return;

        }

        // No active booking: the extras built here go to whichever activity is started below.
        Bundle chargerData = new Bundle();

        chargerData.putString("CONNECTOR_ID", connector.getConnectorCode());

        chargerData.putString("CHARGER_ID", connector.getChargerCode());

        ArrayList<String> userGroups = fragment.viewModel
                .getUserGroups(connector.getRate());

        if (!userGroups.isEmpty()) {
            chargerData.putStringArrayList("USER_GROUP", userGroups);
        } else {
            chargerData.putStringArrayList("USER_GROUP", new ArrayList());
        }

        Connector connectorNullable = connector;

        // A null connector or null flag gives false; for example, a flag of TRUE gives true and a
        // flag of null gives false.
        chargerData.putBoolean(
                "BOOKING_ENABLED",
                connectorNullable != null && connectorNullable.getScheduleBookingFlag() != null
                        ? connectorNullable.getScheduleBookingFlag()
                        : false);

        // Opening times, exceptional closings and the first EVSE's schedules each default to an
        // empty list before Gson serialises them. An empty list becomes the JSON text [], so the
        // receiving screen gets an array rather than nothing.
        ArrayList<OpeningTimes> openingTimesList = fragment.stationLocation == null
                ? null : fragment.stationLocation.getOpeningTimesList();
        ArrayList<OpeningTimes> finalOpeningTimes = openingTimesList != null ? openingTimesList : new ArrayList<>();
        ArrayList<ExceptionalClosing> closingList = fragment.stationLocation == null ? null : fragment.stationLocation.getExceptionalClosings();
        ArrayList<ExceptionalClosing> finalExceptionalClosing = closingList != null ? closingList : new ArrayList<>();
        List<StatusScheduleitem> schedules = fragment.stationLocation == null || fragment.stationLocation.getEvses() == null || fragment.stationLocation.getEvses().isEmpty() || fragment.stationLocation.getEvses().get(0) == null ? null : fragment.stationLocation.getEvses().get(0).getStatusSchedules();
        List<StatusScheduleitem> finalStatusSchedules = schedules != null ? schedules : new ArrayList<>();
        Gson gson = new Gson();
        String openingTimes = gson.toJson(finalOpeningTimes);
        String exceptionalClosing = gson.toJson(finalExceptionalClosing);
        String statusSchedules = gson.toJson(finalStatusSchedules);
        if (openingTimes != null) {
            chargerData.putString("OPENING_TIMES", openingTimes);
        }
        if (!(exceptionalClosing == null || exceptionalClosing.length() == 0)) {
            chargerData.putString("EXCEPTIONAL_CLOSING", exceptionalClosing);
        }

        // The key is spelled as the receiving side reads it and must not be corrected on one side
        // only.
        chargerData.putString("SCHEDULED_MAINTANENCE", statusSchedules);

        // The tariff screen is started for a result with request code 121, which lets the
        // fragment's result handling recognise its return. The charger screen is started without a
        // result.
        if (openTariff) {
            Intent intent = new Intent(fragment.getActivity(), TariffBreakupActivity.class);
            intent.putExtras(chargerData);
            fragment.startActivityForResult(intent, 121);
        } else {
            Intent intent = new Intent(fragment.getActivity(), ChargerActivity.class);
            intent.putExtras(chargerData);
            fragment.startActivity(intent);
        }
        // Runs after either activity start, closing the station sheet on the no-booking path.
        fragment.dismiss();
    }
}
