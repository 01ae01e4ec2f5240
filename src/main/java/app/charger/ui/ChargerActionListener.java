/*
 * Handles clicks on the charge estimation screen's buttons, with the action code fixed at
 * construction choosing the behaviour. Action 0 reads the value of the selected charging mode
 * (state of charge, time, amount or units) and passes it as a string to the view model's
 * fetchEstimatedPricing. Time is first converted to total minutes. Unless the view model's
 * isPendingFlag is set, action 0 first checks the cached wallets and stops on a breached credit
 * limit or a negative balance. Actions 1 to 3 show a confirmation sheet, send a booking, or show
 * an already-booked notice, and any other code opens wallet selection. Views are looked up through
 * fragment.getView() on each click, so the fragment's view must exist when a click arrives.
 */
package app.charger.ui;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.bottomsheet.HtmlBottomSheet;
import app.bottomsheet.ErrorBottomSheet;
import logging.Logger;
import app.model.WalletCache;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.entity.getestimation.EstimationPricingResponseEntity;
import com.melnoto.evapp.features.charger.entity.getestimation.ReservationEntity;
import com.melnoto.evapp.features.charger.entity.reservationbooking.EstimatedPriceInfo;
import com.melnoto.evapp.features.charger.entity.reservationbooking.ReservationBookingRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;
import com.melnoto.evapp.utilities.EditTextWithSuffix;

import java.util.ArrayList;
import java.util.List;
import kotlin.text.StringsKt;

/**
 * {@link View.OnClickListener} for the buttons of {@link ChargeEstimationFragment}; {@link #action} selects the button.
 */
public final class ChargerActionListener implements View.OnClickListener {
    /**
     * Codes 0 to 3 each select a case below; any other value reaches the default branch.
     */
    public final int action;
    /**
     * Supplies the views, strings, view model and fragment managers used by every case.
     */
    public final ChargeEstimationFragment fragment;

    public ChargerActionListener(ChargeEstimationFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Every case ends with return, so no case falls through into the next.
        switch (action) {
            case 0: {
                // Requests a price estimate for the selected charging mode, after checking the wallet limits
                boolean editTextEmpty;
                ChargingBookingViewModel chargerViewModel;
                // When isPendingFlag is set, the wallet checks are skipped and the estimate is
                // requested at once; otherwise the else branch checks wallets first. Both branches
                // then handle the charging modes the same way, so a change to one must be copied
                // to the other.
                if (fragment.chargerViewModel.isPendingFlag) {
                    // The mode frames are tested in the order state of charge, time, amount,
                    // units, and the first selected one wins; if none is selected, the click does
                    // nothing.
                    if (fragment.getView().findViewById(R.id.tv_type_soc_frame).isSelected()) {
                        // Unlike the other modes, the state of charge text is passed on without an
                        // emptiness check.
                        String socModeValue = ((EditTextWithSuffix) fragment.getView().findViewById(R.id.et_soc_mode_value)).getText().toString();
                        fragment.chargerViewModel.fetchEstimatedPricing(socModeValue);

                        ((TextView) fragment.getView().findViewById(R.id.tv_gst)).setVisibility(View.GONE);

                    } else if (fragment.getView().findViewById(R.id.tv_type_time_frame).isSelected()) {
                        String hrsValue = ((EditTextWithSuffix) fragment.getView().findViewById(R.id.et_time_hrs_mode_value)).getText().toString();
                        // With the hours field empty, the minutes field alone sets the duration.
                        editTextEmpty = hrsValue == null || hrsValue.length() == 0;
                        if (editTextEmpty) {
                            String minValue = ((EditTextWithSuffix) fragment.getView().findViewById(R.id.et_time_mins_mode_value)).getText().toString();
                            editTextEmpty = minValue == null || minValue.length() == 0;
                            int mins = 0;
                            if (!editTextEmpty) {
                                // Integer.parseInt throws NumberFormatException for text that is
                                // not a whole number, and that exception leaves onClick.
                                mins = Integer.parseInt(minValue);
                            }
                            // A zero or missing duration sends no request: for example, empty
                            // hours with empty minutes gives mins = 0 and returns here.
                            if (mins <= 0) {
                                return;
                            }
                            chargerViewModel = fragment.chargerViewModel;
                            String strMin = String.valueOf(mins);
                            chargerViewModel.fetchEstimatedPricing(strMin);
                        } else {
                            String minValue = ((EditTextWithSuffix) fragment.getView().findViewById(R.id.et_time_mins_mode_value)).getText().toString();
                            editTextEmpty = minValue == null || minValue.length() == 0;
                            int mins = 0;
                            if (!editTextEmpty) {
                                mins = Integer.parseInt(minValue);
                            }
                            // The hours are turned into minutes and added to the minutes field.
                            // For example, "1" hour and "30" minutes gives 60 + 30 = 90, sent as
                            // "90". "2" hours with empty minutes gives 120.
                            int hrs = Integer.parseInt(hrsValue.toString()) * 60;
                            mins = hrs + mins;
                            // For example, "0" hours with empty minutes gives 0 and returns
                            // without a request.
                            if (mins <= 0) {
                                return;
                            }
                            chargerViewModel = fragment.chargerViewModel;
                            String strMin = String.valueOf(mins);
                            chargerViewModel.fetchEstimatedPricing(strMin);
                        }

                    } else if (fragment.getView().findViewById(R.id.tv_type_amount_frame).isSelected()) {
                        // The amount field is read as a plain EditText, and its text is sent
                        // exactly as typed.
                        String chargingValue = ((EditText) fragment.getView().findViewById(R.id.et_charging_mode_value)).getText().toString();
                        editTextEmpty = chargingValue == null || chargingValue.length() == 0;
                        if (editTextEmpty) {
                            return;
                        }
                        chargerViewModel = fragment.chargerViewModel;
                        chargerViewModel.fetchEstimatedPricing(chargingValue);
                    } else if (fragment.getView().findViewById(R.id.tv_type_unit_frame).isSelected()) {
                        // The units text is sent exactly as typed, once it is known to be
                        // non-empty.
                        String unitsValue = ((EditTextWithSuffix) fragment.getView().findViewById(R.id.et_units_mode_value)).getText().toString();
                        editTextEmpty = unitsValue == null || unitsValue.length() == 0;
                        if (editTextEmpty) {
                            return;
                        }

                        chargerViewModel = fragment.chargerViewModel;
                        chargerViewModel.fetchEstimatedPricing(unitsValue);
                    }
                } else {
                    Logger.d(("Check For negative balance " + fragment.chargerViewModel.couponCode));
                    // vehicleNumber is matched against each wallet's profile id, and couponCode
                    // against its wallet id.
                    String accountNumber = fragment.chargerViewModel.vehicleNumber;
                    // This is the shared static list that WalletsCallback fills after a successful
                    // fetch. When it is null, every wallet check is skipped and the estimate is
                    // requested.
                    List<Wallets> walletsEntityListTemp = WalletCache.wallets;
                    boolean businessWalletHasNegativeBalance = false;
                    if (walletsEntityListTemp != null) {
                        for (Wallets wallet : walletsEntityListTemp) {
                            // Both ids are compared ignoring case. Kotlin's equals treats two
                            // nulls as equal, so a wallet with a null id matches a null
                            // couponCode.
                            if (StringsKt.equals(wallet.getWalletId(), fragment.chargerViewModel.couponCode, true) && StringsKt.equals(wallet.getProfileId(), accountNumber, true)) {
                                Logger.d(("Check For negative balance : Wallet Balance " + wallet.getWalletBalance()));
                                String walletBalance = wallet.getWalletBalance();
                                // A null balance leaves value null, so the negative-balance test
                                // below is skipped. Non-numeric balance text makes parseDouble
                                // throw NumberFormatException.
                                Double value = null;
                                if (walletBalance != null) {
                                    value = Double.parseDouble(walletBalance);
                                }
                                // The monthly status is checked before the daily one. When both
                                // are breached, only the monthly message is shown. Both statuses
                                // are compared to the marker text ignoring case.
                                if (wallet.getClmStatusMonthly() != null && StringsKt.equals(wallet.getClmStatusMonthly(), "CREDIT LIMIT IS BREACHED", true)) {
                                    final String title = fragment.getString(R.string.error_upper);
                                    final String desc = fragment.getString(R.string.monthly_transaction_limit);
                                    final String btnText = fragment.getString(R.string.bottom_sheet_button_text_ok);
                                    EmptyClickCallbackA listener = new EmptyClickCallbackA();
                                    ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("TITLE_TEXT_STRING", title);
                                    bundle.putString("DESC_TEXT_STRING", desc);
                                    bundle.putString("OK_BTN_TEXT_STRING", btnText);
                                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                                    errorBottomSheet.setArguments(bundle);
                                    errorBottomSheet.listener = listener;
                                    // This sheet goes through the activity's support fragment
                                    // manager, while cases 1 and 3 use the fragment's child
                                    // fragment manager.
                                    errorBottomSheet.show(fragment.mActivity.getSupportFragmentManager(), null);
                                    // A breached limit ends the click, so no estimate is
                                    // requested.
                                    return;
                                } else if (wallet.getClmStatusDaily() != null && StringsKt.equals(wallet.getClmStatusDaily(), "CREDIT LIMIT IS BREACHED", true)) {
                                    final String title = fragment.getString(R.string.error_upper);
                                    final String desc = fragment.getString(R.string.daily_transcation_limit);
                                    final String btnText = fragment.getString(R.string.bottom_sheet_button_text_ok);
                                    EmptyClickCallbackB listener = new EmptyClickCallbackB();
                                    ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("TITLE_TEXT_STRING", title);
                                    bundle.putString("DESC_TEXT_STRING", desc);
                                    bundle.putString("OK_BTN_TEXT_STRING", btnText);
                                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                                    errorBottomSheet.setArguments(bundle);
                                    errorBottomSheet.listener = listener;
                                    errorBottomSheet.show(fragment.mActivity.getSupportFragmentManager(), null);
                                    return;
                                }

                                // This is reached only when neither limit is breached. A negative
                                // balance shows the payment-pending dialog with the wallet's
                                // organization name, or "" when that name is null or empty.
                                if (value != null && value < 0) {
                                    String organizationName = wallet.getOrganizationName();
                                    boolean businessWalletBlankCheck = organizationName == null || organizationName.length() == 0;
                                    if (businessWalletBlankCheck) {
                                        fragment.showPaymentPendingDialog("");
                                    } else {
                                        fragment.showPaymentPendingDialog(wallet.getOrganizationName());
                                    }
                                    businessWalletHasNegativeBalance = true;
                                    // Stops at the first matching wallet with a negative balance.
                                    // A matching wallet with zero or positive balance does not
                                    // stop the loop, so later wallets are still checked.
                                    break;
                                }
                            }
                        }
                    }

                    // Set only in the negative-balance path; it blocks the estimate request below.
                    if (businessWalletHasNegativeBalance) {
                        return;
                    }
                    // This mode handling is the same as in the isPendingFlag branch above: state
                    // of charge is sent as is, time becomes total minutes, and amount and units
                    // must be non-empty.
                    if (fragment.getView().findViewById(R.id.tv_type_soc_frame).isSelected()) {
                        String socModeValue = ((EditTextWithSuffix) fragment.getView().findViewById(R.id.et_soc_mode_value)).getText().toString();
                        fragment.chargerViewModel.fetchEstimatedPricing(socModeValue);

                        ((TextView) fragment.getView().findViewById(R.id.tv_gst)).setVisibility(View.GONE);

                    } else if (fragment.getView().findViewById(R.id.tv_type_time_frame).isSelected()) {
                        String hrsValue = ((EditTextWithSuffix) fragment.getView().findViewById(R.id.et_time_hrs_mode_value)).getText().toString();
                        editTextEmpty = hrsValue == null || hrsValue.length() == 0;
                        if (editTextEmpty) {
                            String minValue = ((EditTextWithSuffix) fragment.getView().findViewById(R.id.et_time_mins_mode_value)).getText().toString();
                            editTextEmpty = minValue == null || minValue.length() == 0;
                            int mins = 0;
                            if (!editTextEmpty) {
                                mins = Integer.parseInt(minValue);
                            }
                            if (mins <= 0) {
                                return;
                            }
                            chargerViewModel = fragment.chargerViewModel;
                            String strMin = String.valueOf(mins);
                            chargerViewModel.fetchEstimatedPricing(strMin);
                        } else {
                            String minValue = ((EditTextWithSuffix) fragment.getView().findViewById(R.id.et_time_mins_mode_value)).getText().toString();
                            editTextEmpty = minValue == null || minValue.length() == 0;
                            int mins = 0;
                            if (!editTextEmpty) {
                                mins = Integer.parseInt(minValue);
                            }
                            int hrs = Integer.parseInt(hrsValue.toString()) * 60;
                            mins = hrs + mins;
                            if (mins <= 0) {
                                return;
                            }
                            chargerViewModel = fragment.chargerViewModel;
                            String strMin = String.valueOf(mins);
                            chargerViewModel.fetchEstimatedPricing(strMin);
                        }

                    } else if (fragment.getView().findViewById(R.id.tv_type_amount_frame).isSelected()) {
                        String chargingValue = ((EditText) fragment.getView().findViewById(R.id.et_charging_mode_value)).getText().toString();
                        editTextEmpty = chargingValue == null || chargingValue.length() == 0;
                        if (editTextEmpty) {
                            return;
                        }
                        chargerViewModel = fragment.chargerViewModel;
                        chargerViewModel.fetchEstimatedPricing(chargingValue);
                    } else if (fragment.getView().findViewById(R.id.tv_type_unit_frame).isSelected()) {
                        String unitsValue = ((EditTextWithSuffix) fragment.getView().findViewById(R.id.et_units_mode_value)).getText().toString();
                        editTextEmpty = unitsValue == null || unitsValue.length() == 0;
                        if (editTextEmpty) {
                            return;
                        }

                        chargerViewModel = fragment.chargerViewModel;
                        chargerViewModel.fetchEstimatedPricing(unitsValue);
                    }
                }
                return;
            }
            case 1: {
                // Asks the user to confirm before going on with charging
                String title = fragment.getString(R.string.alert_charging_title);
                String desc = fragment.getString(R.string.alert_charging_desc);
                // These strings label the confirming and declining buttons of the HtmlBottomSheet.
                String positiveText = fragment.getResources().getString(R.string.yes);
                String negativeText = fragment.getResources().getString(R.string.no);
                ActivityFinishListener alertListener = new ActivityFinishListener(fragment);
                HtmlBottomSheet confirmationBottomSheet = new HtmlBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_TEXT_STRING", title);
                bundle.putString("DESC_TEXT_STRING", desc);
                bundle.putString("OK_BTN_TEXT_STRING", positiveText);
                bundle.putString("NEGATIVE_BTN_TEXT_STRING", negativeText);
                // The title is explicitly kept visible on this sheet.
                bundle.putBoolean("HIDE_TITLE", false);
                confirmationBottomSheet.setArguments(bundle);
                confirmationBottomSheet.listener = alertListener;
                confirmationBottomSheet.show(fragment.getChildFragmentManager(), null);
                return;
            }
            case 2: {
                // Sends the reservation booking request built from the current estimate
                Activity activity = fragment.getActivity();
                // Reads the device's ANDROID_ID through the activity's content resolver and hands
                // it to the booking call.
                String secureId = Settings.Secure.getString(activity == null ? null : activity.getContentResolver(),
                        "android_id");
                ChargingBookingViewModel viewModel = fragment.chargerViewModel;
                String connectorId = viewModel.connectorId;
                // Without a connector id the click does nothing; a null or empty id sends no
                // booking.
                if (connectorId != null && connectorId.length() != 0) {
                    // The view model builds the reservation request from the stored connector,
                    // charger, profile and estimate, sends it and handles the result.
                    viewModel.bookReservation(secureId);
                }
                return;
            }
            case 3: {
                // Tells the user that the charger is already booked
                ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                Bundle bundle = new Bundle();
                // The title is empty, and the message and button text are fixed English strings,
                // not string resources.
                bundle.putString("TITLE_TEXT_STRING", "");
                bundle.putString("DESC_TEXT_STRING", "This charger is pre-booked by someone.");
                bundle.putString("OK_BTN_TEXT_STRING", "OK");
                bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                errorBottomSheet.setArguments(bundle);
                // No listener is attached, so tapping the button triggers no extra action here.
                errorBottomSheet.listener = null;
                errorBottomSheet.show(fragment.getChildFragmentManager(), null);
                return;
            }
            default: {
                // Reached for any action code other than 0 to 3.
                fragment.openWalletSelection();
                return;
            }
        }
    }
}
