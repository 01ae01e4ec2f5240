/*
 * Reacts to connector actions from a station's list. Selection and editing share one gate: only a
 * connector whose status is exactly AVAILABLE goes on, CHARGING gets a busy sheet, and any other
 * status gets a not-available sheet. An available connector is then checked for an outstanding
 * amount under Paytm or TATAEZWALLET, which shows a pay-now sheet. Otherwise fetchActiveBookings
 * runs with RepeatSessionCallback for selection or ChargerLaunchCallback for editing. Removal
 * skips the status gate and sends the connector, station name, address and schedule data to
 * fetchAdvanceBookingInfo.
 */
package app.charger.ui;

import android.os.Bundle;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.stationdetail.model.Address;
import com.melnoto.evapp.features.stationdetail.model.Connector;
import com.melnoto.evapp.features.stationdetail.model.Evse;
import com.melnoto.evapp.features.stationdetail.model.ExceptionalClosing;
import com.melnoto.evapp.features.stationdetail.model.Location;
import com.melnoto.evapp.features.stationdetail.model.OpeningTimes;
import com.melnoto.evapp.features.stationdetail.model.StatusScheduleitem;
import app.bottomsheet.CancelableErrorSheet;
import app.bottomsheet.ErrorBottomSheet;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import app.stationdetail.StationDetailViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import kotlin.text.StringsKt;

public final class ConnectorActionHandler implements ConnectorActionListener {
        public final HomeStationFragment fragment;
        /**
         * Passed to ChargerLaunchCallback and read by onConnectorRemove; both read only its first
         * element, so a non-null list must hold at least one EVSE.
         */
        public final List<Evse> evses;

        public ConnectorActionHandler(HomeStationFragment homeStationFragment, List<Evse> list) {
            this.fragment = homeStationFragment;
            this.evses = list;
        }

        @Override
        public void onConnectorSelected(Connector childConnector, boolean are_uRepeatSession, String modeValue, String chargingMode) {
            // A null connector, mode value or charging mode throws here, before any sheet is shown
            // or call is made.
            Intrinsics.checkNotNullParameter(childConnector, "childConnector");
            Intrinsics.checkNotNullParameter(modeValue, "modeValue");
            Intrinsics.checkNotNullParameter(chargingMode, "chargingMode");


            // The comparison is case-sensitive, so a lower-case available goes to the
            // not-available sheet; a null status also fails it.
            if (StringsKt.equals(childConnector.getStatus(), "AVAILABLE", false)) {
                StationDetailViewModel stationDetailViewModel = fragment.stationDetailViewModel;
                String userType;
                if (stationDetailViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stationDetailViewModel");
                    throw null;
                }
                // The value from getUserType is parsed as the amount owed: parseFloat throws
                // NumberFormatException for non-numeric text, and null or a value of zero or less
                // means nothing is pending.
                userType = stationDetailViewModel.getUserType();
                // The payment method comes from shared preferences, not from the connector.
                String method = fragment.getSharedPreferenceRepository().getPaymentMethod();

                boolean evWallet = userType != null && Float.parseFloat(userType) > 0;
                // Example: getUserType gives 12.5 and the stored method is paytm in any letter
                // case; the sheet then offers to pay 12.50, formatted with two decimals by
                // String.format. A null method matches neither name.
                if (evWallet && (StringsKt.equals("Paytm", method, true) || StringsKt.equals("TATAEZWALLET", method, true))) {
                    String format = String.format("%.2f", Float.parseFloat(userType));
                    // userType is reused to hold the sheet title once its number has been
                    // formatted.
                    userType = fragment.getString(R.string.payment_pending);
                    String string = fragment.getString(R.string.pending_payment_desc);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pending_payment_desc)");
                    String string2 = fragment.getString(R.string.proceed_to_pay_amount, format);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.proce…y_amount, formattedValue)");
                    // Tapping the sheet's button opens PayNegativeBalanceActivity through this
                    // listener instead of starting a session.
                    PendingPaymentDialogListener pendingPaymentDialogListener = new PendingPaymentDialogListener(fragment);
                    Intrinsics.checkNotNullParameter(string, "errorMsg");
                    Intrinsics.checkNotNullParameter(string2, "btnText");
                    // The sheet receives its title, description, button text and colours as
                    // fragment arguments, which the fragment manager restores if it recreates the
                    // sheet.
                    CancelableErrorSheet cancelableErrorSheet = new CancelableErrorSheet();
                    Bundle create = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", userType), new Pair<>("DESC_TEXT_STRING", string));
                    create.putString("OK_BTN_TEXT_STRING", string2);
                    create.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    create.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    cancelableErrorSheet.setArguments(create);
                    cancelableErrorSheet.listener = pendingPaymentDialogListener;
                    // Shown with the child fragment manager, so the sheet is tied to
                    // HomeStationFragment's lifecycle.
                    cancelableErrorSheet.show(fragment.getChildFragmentManager(), null);
                } else {
                    // Reached when no amount is owed or when the payment method is neither Paytm
                    // nor TATAEZWALLET.
                    StationDetailViewModel stationDetailViewModel2 = fragment.stationDetailViewModel;
                    if (stationDetailViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stationDetailViewModel");
                        throw null;
                    }
                    // The repeat-session flag, mode value and charging mode travel to
                    // RepeatSessionCallback, which adds them to ChargerActivity's extras when no
                    // booking is active.
                    stationDetailViewModel2.fetchActiveBookings(new RepeatSessionCallback(fragment, childConnector, are_uRepeatSession, modeValue, chargingMode));
                }
            } else {
                String errorMsg;
                String btnText;

                // CHARGING is also compared case-sensitively; every other status, null included,
                // falls to the not-available message.
                if (StringsKt.equals(childConnector.getStatus(), "CHARGING", false)) {
                    errorMsg = fragment.getString(R.string.charging_point_busy_msg);
                    Intrinsics.checkNotNullExpressionValue(errorMsg, "getString(R.string.charging_point_busy_msg)");
                    btnText = fragment.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(btnText, "getString(R.string.ok)");
                    Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                    Intrinsics.checkNotNullParameter(btnText, "btnText");
                    // Both error sheets have a null title and no listener, so they differ only in
                    // their description text.
                    ErrorBottomSheet errorSheet = new ErrorBottomSheet();
                    Bundle create = new Bundle();
                    create.putString("TITLE_TEXT_STRING", null);
                    create.putString("DESC_TEXT_STRING", errorMsg);
                    create.putString("OK_BTN_TEXT_STRING", btnText);
                    create.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    create.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorSheet.setArguments(create);
                    errorSheet.listener = null;
                    errorSheet.show(fragment.getChildFragmentManager(), null);
                } else {
                    errorMsg = fragment.getString(R.string.charging_point_not_available_msg);
                    Intrinsics.checkNotNullExpressionValue(errorMsg, "getString(R.string.charg…_point_not_available_msg)");
                    btnText = fragment.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(btnText, "getString(R.string.ok)");
                    Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                    Intrinsics.checkNotNullParameter(btnText, "btnText");
                    ErrorBottomSheet errorSheet2 = new ErrorBottomSheet();
                    Bundle create2 = new Bundle();
                    create2.putString("TITLE_TEXT_STRING", null);
                    create2.putString("DESC_TEXT_STRING", errorMsg);
                    create2.putString("OK_BTN_TEXT_STRING", btnText);
                    create2.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    create2.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorSheet2.setArguments(create2);
                    errorSheet2.listener = null;
                    errorSheet2.show(fragment.getChildFragmentManager(), null);
                }
            }
        }

        /**
         * Uses the same status gate and balance check as onConnectorSelected, but the pay-now
         * sheet uses PendingPaymentClickListener and an available connector continues through
         * ChargerLaunchCallback, which also carries the schedule data and the EVSEs.
         */
        @Override
        public void onConnectorEdit(Connector connector) {
            Intrinsics.checkNotNullParameter(connector, "connector");

            if (StringsKt.equals(connector.getStatus(), "AVAILABLE", false)) {
                StationDetailViewModel stationDetailViewModel = fragment.stationDetailViewModel;
                String userType;
                if (stationDetailViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stationDetailViewModel");
                    throw null;
                }
                userType = stationDetailViewModel.getUserType();
                String method = fragment.getSharedPreferenceRepository().getPaymentMethod();

                // Same parse rule as in selection: non-numeric text throws, and only a positive
                // amount with a Paytm or TATAEZWALLET method shows the pay-now sheet.
                boolean evWallet = userType != null && Float.parseFloat(userType) > 0;
                if (evWallet && (StringsKt.equals("Paytm", method, true) || StringsKt.equals("TATAEZWALLET", method, true))) {
                    String format = String.format("%.2f", Float.parseFloat(userType));
                    userType = fragment.getString(R.string.payment_pending);
                    String string = fragment.getString(R.string.pending_payment_desc);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pending_payment_desc)");
                    String string2 = fragment.getString(R.string.proceed_to_pay_amount, format);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.proce…ay_amount,formattedValue)");
                    // Its onClick has the same effect as PendingPaymentDialogListener's: it opens
                    // PayNegativeBalanceActivity.
                    PendingPaymentClickListener pendingPaymentClickListener = new PendingPaymentClickListener(fragment);
                    Intrinsics.checkNotNullParameter(string, "errorMsg");
                    Intrinsics.checkNotNullParameter(string2, "btnText");
                    CancelableErrorSheet cancelableErrorSheet = new CancelableErrorSheet();
                    Bundle create = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", userType), new Pair<>("DESC_TEXT_STRING", string));
                    create.putString("OK_BTN_TEXT_STRING", string2);
                    create.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    create.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    cancelableErrorSheet.setArguments(create);
                    cancelableErrorSheet.listener = pendingPaymentClickListener;
                    cancelableErrorSheet.show(fragment.getChildFragmentManager(), null);
                } else {
                    StationDetailViewModel stationDetailViewModel2 = fragment.stationDetailViewModel;
                    if (stationDetailViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stationDetailViewModel");
                        throw null;
                    }
                    // ChargerLaunchCallback gets the EVSEs so it can copy the first EVSE's status
                    // schedules into the fragment before launching.
                    stationDetailViewModel2.fetchActiveBookings(new ChargerLaunchCallback(fragment, connector, evses));
                }
            } else {
                String errorMsg;
                String btnText;

                if (StringsKt.equals(connector.getStatus(), "CHARGING", false)) {
                    errorMsg = fragment.getString(R.string.charging_point_busy_msg);
                    Intrinsics.checkNotNullExpressionValue(errorMsg, "getString(R.string.charging_point_busy_msg)");
                    btnText = fragment.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(btnText, "getString(R.string.ok)");
                    Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                    Intrinsics.checkNotNullParameter(btnText, "btnText");
                    ErrorBottomSheet errorSheet = new ErrorBottomSheet();
                    Bundle create = new Bundle();
                    create.putString("TITLE_TEXT_STRING", null);
                    create.putString("DESC_TEXT_STRING", errorMsg);
                    create.putString("OK_BTN_TEXT_STRING", btnText);
                    create.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    create.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorSheet.setArguments(create);
                    errorSheet.listener = null;
                    errorSheet.show(fragment.getChildFragmentManager(), null);
                } else {
                    errorMsg = fragment.getString(R.string.charging_point_not_available_msg);
                    Intrinsics.checkNotNullExpressionValue(errorMsg, "getString(R.string.charg…_point_not_available_msg)");
                    btnText = fragment.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(btnText, "getString(R.string.ok)");
                    Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                    Intrinsics.checkNotNullParameter(btnText, "btnText");
                    ErrorBottomSheet errorSheet2 = new ErrorBottomSheet();
                    Bundle create2 = new Bundle();
                    create2.putString("TITLE_TEXT_STRING", null);
                    create2.putString("DESC_TEXT_STRING", errorMsg);
                    create2.putString("OK_BTN_TEXT_STRING", btnText);
                    create2.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    create2.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorSheet2.setArguments(create2);
                    errorSheet2.listener = null;
                    errorSheet2.show(fragment.getChildFragmentManager(), null);
                }
            }
        }


        /**
         * Gathers everything fetchAdvanceBookingInfo needs without looking at the connector's
         * status; an uninitialized view model throws at its first read.
         */
        @Override
        public void onConnectorRemove(Connector child) {
            Intrinsics.checkNotNullParameter(child, "child");

            StationDetailViewModel stationDetailViewModel = fragment.stationDetailViewModel;
            if (stationDetailViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stationDetailViewModel");
                throw null;
            }
            // User groups come from the connector's rate, as in the launch callbacks, but here an
            // empty list is passed on unchanged.
            ArrayList<String> arrayList2 = stationDetailViewModel.getUserGroups(child.getRate());
            StationDetailViewModel stationDetailViewModel2 = fragment.stationDetailViewModel;
            if (stationDetailViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stationDetailViewModel");
                throw null;
            }

            // Refreshes the fragment's opening times, exceptional closings and status schedules
            // from the loaded location, as ChargerLaunchCallback does; with no location loaded,
            // the earlier values stay.
            Location location = stationDetailViewModel2.locationLiveData.getValue();
            if (location != null) {
                fragment.openingTimes = location.getOpeningTimesList();
                fragment.exceptionalClosings = location.getExceptionalClosings();
                if (evses != null) {
                    Evse evse = evses.get(0);
                    if (evse != null) {
                        List<StatusScheduleitem> statusSchedules = evse.getStatusSchedules();
                        if (statusSchedules != null) {
                            fragment.statusScheduleItems = new ArrayList<StatusScheduleitem>(statusSchedules);
                        }
                    }
                }
            }

            StationDetailViewModel stationDetailViewModel3 = fragment.stationDetailViewModel;
            if (stationDetailViewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stationDetailViewModel");
                throw null;
            }

            String connectorCode = child.getConnectorCode();
            String chargerCode = child.getChargerCode();
            // Name and address come from fragment.location, a field separate from locationLiveData
            // above; if it was never set, the call throws with the property name chargingStation.
            Location location2 = fragment.location;
            if (location2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chargingStation");
                throw null;
            }
            String name = location2.getName();
            // A null name or null address line is sent as an empty string, so both text arguments
            // passed below are non-null.
            String str = "";
            if (name == null) {
                name = str;
            }
            Location location3 = fragment.location;
            if (location3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chargingStation");
                throw null;
            }
            // Only addressLine1 is used; a null address object leaves the empty default in place.
            Address address = location3.getAddress();
            if (address != null) {
                String addressLine1 = address.getAddressLine1();
                if (addressLine1 != null) {
                    str = addressLine1;
                }
            }
            String str2 = str;
            ArrayList<OpeningTimes> arrayList4 = fragment.openingTimes;
            ArrayList<ExceptionalClosing> arrayList5 = fragment.exceptionalClosings;
            ArrayList<StatusScheduleitem> arrayList6 = fragment.statusScheduleItems;
            // Only the schedules get a fallback list; openingTimes and exceptionalClosings are
            // passed as they stand.
            if (arrayList6 == null) {
                arrayList6 = new ArrayList();
            }

            // The arguments go in this order: connector code, charger code, user groups, station
            // name, address line, opening times, exceptional closings, schedules.
            stationDetailViewModel3.fetchAdvanceBookingInfo(connectorCode, chargerCode, arrayList2, name, str2, arrayList4, arrayList5, arrayList6);
        }

    }
