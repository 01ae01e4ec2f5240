/*
 * Handles each value an androidx.lifecycle Observer receives for an EstimationFragment, with the
 * kind fixed at construction deciding how the value is cast and handled. Balance results (kinds 0
 * and 2) are checked against a threshold and lead either to submitReservation with the device's
 * ANDROID_ID or to an insufficient-balance dialog. The threshold is the view model's incTaxAmount
 * plus 150, or a flat 350 when SOC mode is selected. Booking errors (kind 1) are mapped from their
 * errorType code to a bottom sheet whose text and listener depend on the code. Any other kind
 * treats the value as a Boolean and, when true, warns about an upcoming booking with its end time.
 * All working state lives in the fragment and its view model, which are read again at each use, so
 * this class keeps only its two final fields.
 */
package app.charger.ui;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.model.ChargerModeDetails;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmCheckBalanceResponseEntity;

import api.ApiResult;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import kotlin.text.StringsKt;

/**
 * One instance serves one kind, so a fragment observing several streams needs one observer per
 * stream with the matching kind. Because the raw Observer type hands onChanged an Object, each
 * branch casts it, and a value of the wrong type for the kind throws ClassCastException.
 */
public final class BookingResultObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0, 1 and 2 have their own cases, and every other value
     * reaches the time-limit code after the switch.
     */
    public final int kind;
    /**
     * The owning fragment, whose viewModel, strings, activity and dialog helpers every branch
     * uses; its viewModel may be null, and each branch treats that as missing data.
     */
    public final EstimationFragment fragment;

    /**
     * Stores both arguments without checks; a null fragment is only caught later, when the chosen
     * branch calls checkNotNullParameter on it.
     */
    public BookingResultObserver(EstimationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            // 0: Paytm balance result, 1: booking error, 2: wallet balance, other: upcoming booking time limit
            case 0: {
                EstimationFragment fragment = this.fragment;
                PaytmCheckBalanceResponseEntity balance = (PaytmCheckBalanceResponseEntity) obj;
                // Throws if the observer was built with a null fragment, before any field of it is
                // read.
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // The view model is read from the fragment field again at each use below rather
                // than held once for the whole case.
                final ChargingBookingViewModel viewModel = fragment.viewModel;

                // f is parsed from the view model's selectedPortNumber string and is null when the
                // view model or that string is null; a string Float.parseFloat cannot read throws
                // NumberFormatException here, since this parse has no try block.
                Float f = viewModel == null || viewModel.selectedPortNumber == null ? null : Float.parseFloat(viewModel.selectedPortNumber);

                final Activity hostActivity = fragment.getActivity();
                // ANDROID_ID is read up front in this case, even on paths that end in a dialog; it
                // later becomes the id passed to submitReservation.
                String android_id = Settings.Secure.getString(hostActivity == null ? null : hostActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

                // z stays false unless both the view model and its chargerModeDetails exist and
                // report SOC mode, so a missing view model takes the non-SOC path.
                boolean z = false;
                final ChargingBookingViewModel viewModel1 = fragment.viewModel;
                if (viewModel1 != null) {
                    final ChargerModeDetails chargerModeDetails = viewModel1.chargerModeDetails;
                    if (chargerModeDetails != null) {
                        z = chargerModeDetails.isSOCModeSelected();
                    }
                }

                // Non-SOC path: the required amount is incTaxAmount + 150, so incTaxAmount 200
                // needs f of at least 350, and f of 349.9 goes to the dialogs below.
                if (!z) {
                    final ChargingBookingViewModel viewModel2 = fragment.viewModel;
                    // True, meaning not enough, when incTaxAmount is null, f is null, or f is
                    // below incTaxAmount + 150; only when all three tests pass does control skip
                    // down to the reservation.
                    if ((viewModel2 != null ? viewModel2.incTaxAmount : null) == null || f == null || !(f.floatValue() >= viewModel2.incTaxAmount + 150.0f)) {
                        ChargingBookingViewModel viewModel3 = fragment.viewModel;
                        // With no tax amount, or when the balance result does not allow adding
                        // money, the fixed Paytm error sheet is shown instead of the amount
                        // dialog. The test is an exact, case-sensitive match on "true", so "TRUE"
                        // counts as not allowed. A null view model lands here too, since
                        // incTaxAmount is then null.
                        if ((viewModel3 != null ? viewModel3.incTaxAmount : null) == null || !balance.getAddMoneyAllowed().equals("true")) {
                            FragmentManager supportFragmentManager = null;
                            String string = fragment.getString(R.string.paytm_error_title);
                            String string2 = fragment.getString(R.string.paytm_error_msg);
                            String string4 = fragment.getString(R.string.ok);
                            Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.ok)");
                            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                            Bundle bundle = new Bundle();
                            bundle.putString("TITLE_TEXT_STRING", string);
                            bundle.putString("DESC_TEXT_STRING", string2);
                            bundle.putString("OK_BTN_TEXT_STRING", string4);
                            // The colour entries are resource ids passed as ints, not resolved
                            // colours; every ErrorBottomSheet in this class uses the same pair,
                            // while the GeneralErrorSheet sets no colours.
                            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                            errorBottomSheet.setArguments(bundle);
                            // No callback into the fragment is attached to this sheet.
                            errorBottomSheet.listener = null;
                            FragmentActivity activity = fragment.getActivity();
                            if (activity != null) {
                                supportFragmentManager = activity.getSupportFragmentManager();
                            }
                            // Fails with an exception when getActivity() returned null, before
                            // show is called.
                            Intrinsics.checkNotNull(supportFragmentManager);
                            errorBottomSheet.show(supportFragmentManager, null);
                            return;
                        }
                        // Money can be added, so the fragment's own insufficient-balance dialog
                        // gets the target amount as text: incTaxAmount 200 becomes "350.0",
                        // because String.valueOf on a float always prints a decimal part.
                        final ChargingBookingViewModel viewModel4 = fragment.viewModel;
                        Float f2 = viewModel4 == null ? null : viewModel4.incTaxAmount;
                        Intrinsics.checkNotNull(f2);
                        String string5 = String.valueOf(f2.floatValue() + 150.0f);
                        fragment.showInsufficientBalanceDialog(string5);
                        return;
                    }
                    // Balance covers incTaxAmount + 150, so the booking is logged and submitted;
                    // the view model is read again and a null one returns silently with no dialog.
                    String message="Reservation booking";
                    Logger.instance.log(message,new Object[0]);
                    final ChargingBookingViewModel viewModel5 = fragment.viewModel;
                    if (viewModel5 == null) {
                        return;
                    }
                    String secureId = android_id;
                    // Fails with an exception when ANDROID_ID came back null, so submitReservation
                    // is never called with null.
                    Intrinsics.checkNotNullExpressionValue(secureId, "secureId");
                    viewModel5.submitReservation(secureId);
                    return;
                }
                // The SOC path ignores incTaxAmount and uses a flat 350: f of 350.0 books, while
                // 349.99 or a null f shows the dialog with the literal "350", which has no decimal
                // part, unlike the "350.0" built on the other path.
                if (f == null || !(f.floatValue() >= 350.0f)) {
                    fragment.showInsufficientBalanceDialog("350");
                    return;
                }
                // Same log-and-submit sequence as the non-SOC path, using the ANDROID_ID read at
                // the top of this case.
                String message1="Reservation booking";
                Object[] args1 = new Object[0];
                Logger.instance.log(message1, args1);
                final ChargingBookingViewModel viewModel7 = fragment.viewModel;
                if (viewModel7 == null) {
                    return;
                }
                String secureId1 = android_id;
                Intrinsics.checkNotNullExpressionValue(secureId1, "secureId");
                viewModel7.submitReservation(secureId1);
                return;
            }
            case 1:
                final EstimationFragment fragment1 = this.fragment;
                // Kind 1 receives an ApiResult.ApiError; its errorType picks one branch below by
                // exact string match, and for the codes that have a resource default, a non-empty
                // errorMsg replaces it.
                final ApiResult.ApiError apiError = (ApiResult.ApiError) obj;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");

                // Intrinsics.areEqual handles null, so a null errorType matches none of the codes
                // and ends in the general error sheet at the bottom of this chain.
                final String errorType = apiError.errorType;
                // These locals carry the built sheet and its manager to a show call; each code
                // branch normally shows and returns on its own, and they only matter for the
                // fall-through after the chain.
                BottomSheetDialogFragment bottomSheetDialogFragment;
                BottomSheetDialogFragment bottomSheetDialogFragment2 = null;
                FragmentManager supportFragmentManager2;
                // Code 9900 defaults to booking_error_msg. The title is the empty string, as in
                // every code-specific sheet except the one for 0004.
                if (Intrinsics.areEqual(errorType, "9900")) {

                    String errorMsg = fragment1.getString(R.string.booking_error_msg);
                    Intrinsics.checkNotNullExpressionValue(errorMsg, "getString(R.string.booking_error_msg)");
                    // An empty server message keeps the resource text: errorMsg "" shows
                    // booking_error_msg, while "Slot taken" is shown as it is.
                    if (apiError.errorMsg.length() > 0) {
                        errorMsg = apiError.errorMsg;
                    }
                    String string15 = fragment1.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(string15, "getString(R.string.ok)");
                    Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                    ErrorBottomSheet errorBottomSheet8 = new ErrorBottomSheet();
                    Bundle bundle8 = new Bundle();
                    bundle8.putString("TITLE_TEXT_STRING", "");
                    bundle8.putString("DESC_TEXT_STRING", errorMsg);
                    bundle8.putString("OK_BTN_TEXT_STRING", string15);
                    bundle8.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle8.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet8.setArguments(bundle8);
                    errorBottomSheet8.listener = null;
                    bottomSheetDialogFragment = errorBottomSheet8;

                    FragmentActivity activity8 = fragment1.getActivity();
                    // Each code branch shows its sheet on the activity's support FragmentManager
                    // and returns; with no activity it shows nothing and falls through to the code
                    // after this chain.
                    if (activity8 != null) {
                        bottomSheetDialogFragment2 = bottomSheetDialogFragment;
                        FragmentManager supportFragmentManager16 = activity8.getSupportFragmentManager();
                        Intrinsics.checkNotNull(supportFragmentManager16);
                        supportFragmentManager2 = supportFragmentManager16;
                        ((BottomSheetDialogFragment) bottomSheetDialogFragment2).show(supportFragmentManager2, (String) null);
                        return;
                    }

                } else if (Intrinsics.areEqual(errorType, "7777")) {

                    // Code 7777 follows the same pattern, with error_no_stations_available as the
                    // default text.
                    String errorMsg2 = fragment1.getString(R.string.error_no_stations_available);
                    Intrinsics.checkNotNullExpressionValue(errorMsg2, "getString(R.string.error_no_stations_available)");
                    if (apiError.errorMsg.length() > 0) {
                        errorMsg2 = apiError.errorMsg;
                    }
                    String string16 = fragment1.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(string16, "getString(R.string.ok)");
                    Intrinsics.checkNotNullParameter(errorMsg2, "errorMsg");
                    ErrorBottomSheet errorBottomSheet9 = new ErrorBottomSheet();
                    Bundle bundle9 = new Bundle();
                    bundle9.putString("TITLE_TEXT_STRING", "");
                    bundle9.putString("DESC_TEXT_STRING", errorMsg2);
                    bundle9.putString("OK_BTN_TEXT_STRING", string16);
                    bundle9.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle9.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet9.setArguments(bundle9);
                    errorBottomSheet9.listener = null;
                    bottomSheetDialogFragment = errorBottomSheet9;
                    FragmentActivity activity9 = fragment1.getActivity();
                    if (activity9 != null) {
                        bottomSheetDialogFragment2 = bottomSheetDialogFragment;
                        FragmentManager supportFragmentManager17 = activity9.getSupportFragmentManager();
                        Intrinsics.checkNotNull(supportFragmentManager17);
                        supportFragmentManager2 = supportFragmentManager17;
                        ((BottomSheetDialogFragment) bottomSheetDialogFragment2).show(supportFragmentManager2, (String) null);
                        return;
                    }

                } else if (Intrinsics.areEqual(errorType, "9906")) {

                    // Code 9906 defaults to unable_to_access_connector.
                    String errorMsg3 = fragment1.getString(R.string.unable_to_access_connector);
                    Intrinsics.checkNotNullExpressionValue(errorMsg3, "getString(R.string.unable_to_access_connector)");
                    if (apiError.errorMsg.length() > 0) {
                        errorMsg3 = apiError.errorMsg;
                    }
                    String string17 = fragment1.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(string17, "getString(R.string.ok)");
                    Intrinsics.checkNotNullParameter(errorMsg3, "errorMsg");
                    ErrorBottomSheet errorBottomSheet10 = new ErrorBottomSheet();
                    Bundle bundle10 = new Bundle();
                    bundle10.putString("TITLE_TEXT_STRING", "");
                    bundle10.putString("DESC_TEXT_STRING", errorMsg3);
                    bundle10.putString("OK_BTN_TEXT_STRING", string17);
                    bundle10.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle10.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet10.setArguments(bundle10);
                    errorBottomSheet10.listener = null;
                    bottomSheetDialogFragment = errorBottomSheet10;
                    FragmentActivity activity10 = fragment1.getActivity();
                    if (activity10 != null) {
                        bottomSheetDialogFragment2 = bottomSheetDialogFragment;
                        FragmentManager supportFragmentManager18 = activity10.getSupportFragmentManager();
                        Intrinsics.checkNotNull(supportFragmentManager18);
                        supportFragmentManager2 = supportFragmentManager18;
                        ((BottomSheetDialogFragment) bottomSheetDialogFragment2).show(supportFragmentManager2, (String) null);
                        return;
                    }

                } else if (Intrinsics.areEqual(errorType, "9905")) {

                    // Code 9905 defaults to payment_failed.
                    String errorMsg4 = fragment1.getString(R.string.payment_failed);
                    Intrinsics.checkNotNullExpressionValue(errorMsg4, "getString(R.string.payment_failed)");
                    if (apiError.errorMsg.length() > 0) {
                        errorMsg4 = apiError.errorMsg;
                    }
                    String string18 = fragment1.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(string18, "getString(R.string.ok)");
                    Intrinsics.checkNotNullParameter(errorMsg4, "errorMsg");
                    ErrorBottomSheet errorBottomSheet11 = new ErrorBottomSheet();
                    Bundle bundle11 = new Bundle();
                    bundle11.putString("TITLE_TEXT_STRING", "");
                    bundle11.putString("DESC_TEXT_STRING", errorMsg4);
                    bundle11.putString("OK_BTN_TEXT_STRING", string18);
                    bundle11.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle11.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet11.setArguments(bundle11);
                    errorBottomSheet11.listener = null;
                    bottomSheetDialogFragment = errorBottomSheet11;
                    FragmentActivity activity11 = fragment1.getActivity();
                    if (activity11 != null) {
                        bottomSheetDialogFragment2 = bottomSheetDialogFragment;
                        FragmentManager supportFragmentManager19 = activity11.getSupportFragmentManager();
                        Intrinsics.checkNotNull(supportFragmentManager19);
                        supportFragmentManager2 = supportFragmentManager19;
                        ((BottomSheetDialogFragment) bottomSheetDialogFragment2).show(supportFragmentManager2, (String) null);
                        return;
                    }

                } else if (Intrinsics.areEqual(errorType, "9903")) {

                    // Code 9903 defaults to daily_transcation_limit.
                    String errorMsg5 = fragment1.getString(R.string.daily_transcation_limit);
                    Intrinsics.checkNotNullExpressionValue(errorMsg5, "getString(R.string.daily_transcation_limit)");
                    if (apiError.errorMsg.length() > 0) {
                        errorMsg5 = apiError.errorMsg;
                    }
                    String string19 = fragment1.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(string19, "getString(R.string.ok)");
                    Intrinsics.checkNotNullParameter(errorMsg5, "errorMsg");
                    ErrorBottomSheet errorBottomSheet12 = new ErrorBottomSheet();
                    Bundle bundle12 = new Bundle();
                    bundle12.putString("TITLE_TEXT_STRING", "");
                    bundle12.putString("DESC_TEXT_STRING", errorMsg5);
                    bundle12.putString("OK_BTN_TEXT_STRING", string19);
                    bundle12.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle12.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet12.setArguments(bundle12);
                    errorBottomSheet12.listener = null;
                    bottomSheetDialogFragment = errorBottomSheet12;
                    FragmentActivity activity12 = fragment1.getActivity();
                    if (activity12 != null) {
                        bottomSheetDialogFragment2 = bottomSheetDialogFragment;
                        FragmentManager supportFragmentManager20 = activity12.getSupportFragmentManager();
                        Intrinsics.checkNotNull(supportFragmentManager20);
                        supportFragmentManager2 = supportFragmentManager20;
                        ((BottomSheetDialogFragment) bottomSheetDialogFragment2).show(supportFragmentManager2, (String) null);
                        return;
                    }

                } else if (Intrinsics.areEqual(errorType, "9904")) {

                    // Code 9904 defaults to amount_is_not_sufficient_in_admin_wallet.
                    String errorMsg6 = fragment1.getString(R.string.amount_is_not_sufficient_in_admin_wallet);
                    Intrinsics.checkNotNullExpressionValue(errorMsg6, "getString(R.string.amoun…fficient_in_admin_wallet)");
                    if (apiError.errorMsg.length() > 0) {
                        errorMsg6 = apiError.errorMsg;
                    }
                    String string20 = fragment1.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(string20, "getString(R.string.ok)");
                    Intrinsics.checkNotNullParameter(errorMsg6, "errorMsg");
                    ErrorBottomSheet errorBottomSheet13 = new ErrorBottomSheet();
                    Bundle bundle13 = new Bundle();
                    bundle13.putString("TITLE_TEXT_STRING", "");
                    bundle13.putString("DESC_TEXT_STRING", errorMsg6);
                    bundle13.putString("OK_BTN_TEXT_STRING", string20);
                    bundle13.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle13.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet13.setArguments(bundle13);
                    errorBottomSheet13.listener = null;
                    bottomSheetDialogFragment = errorBottomSheet13;
                    FragmentActivity activity13 = fragment1.getActivity();
                    if (activity13 != null) {
                        bottomSheetDialogFragment2 = bottomSheetDialogFragment;
                        FragmentManager supportFragmentManager21 = activity13.getSupportFragmentManager();
                        Intrinsics.checkNotNull(supportFragmentManager21);
                        supportFragmentManager2 = supportFragmentManager21;
                        ((BottomSheetDialogFragment) bottomSheetDialogFragment2).show(supportFragmentManager2, (String) null);
                        return;
                    }

                } else if (Intrinsics.areEqual(errorType, "0002")) {

                    // Code 0002 defaults to dc_limit_error_msg.
                    String errorMsg7 = fragment1.getString(R.string.dc_limit_error_msg);
                    Intrinsics.checkNotNullExpressionValue(errorMsg7, "getString(R.string.dc_limit_error_msg)");
                    if (apiError.errorMsg.length() > 0) {
                        errorMsg7 = apiError.errorMsg;
                    }
                    String string21 = fragment1.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(string21, "getString(R.string.ok)");
                    Intrinsics.checkNotNullParameter(errorMsg7, "errorMsg");
                    ErrorBottomSheet errorBottomSheet14 = new ErrorBottomSheet();
                    Bundle bundle14 = new Bundle();
                    bundle14.putString("TITLE_TEXT_STRING", "");
                    bundle14.putString("DESC_TEXT_STRING", errorMsg7);
                    bundle14.putString("OK_BTN_TEXT_STRING", string21);
                    bundle14.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle14.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet14.setArguments(bundle14);
                    errorBottomSheet14.listener = null;
                    bottomSheetDialogFragment = errorBottomSheet14;
                    FragmentActivity activity14 = fragment1.getActivity();
                    if (activity14 != null) {
                        bottomSheetDialogFragment2 = bottomSheetDialogFragment;
                        FragmentManager supportFragmentManager22 = activity14.getSupportFragmentManager();
                        Intrinsics.checkNotNull(supportFragmentManager22);
                        supportFragmentManager2 = supportFragmentManager22;
                        ((BottomSheetDialogFragment) bottomSheetDialogFragment2).show(supportFragmentManager2, (String) null);
                        return;
                    }

                } else if (Intrinsics.areEqual(errorType, "0003")) {

                    // Code 0003 defaults to ac_limit_error_msg.
                    String errorMsg8 = fragment1.getString(R.string.ac_limit_error_msg);
                    Intrinsics.checkNotNullExpressionValue(errorMsg8, "getString(R.string.ac_limit_error_msg)");
                    if (apiError.errorMsg.length() > 0) {
                        errorMsg8 = apiError.errorMsg;
                    }
                    String string22 = fragment1.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(string22, "getString(R.string.ok)");
                    Intrinsics.checkNotNullParameter(errorMsg8, "errorMsg");
                    ErrorBottomSheet errorBottomSheet15 = new ErrorBottomSheet();
                    Bundle bundle15 = new Bundle();
                    bundle15.putString("TITLE_TEXT_STRING", "");
                    bundle15.putString("DESC_TEXT_STRING", errorMsg8);
                    bundle15.putString("OK_BTN_TEXT_STRING", string22);
                    bundle15.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle15.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet15.setArguments(bundle15);
                    errorBottomSheet15.listener = null;
                    bottomSheetDialogFragment = errorBottomSheet15;
                    FragmentActivity activity15 = fragment1.getActivity();
                    if (activity15 != null) {
                        bottomSheetDialogFragment2 = bottomSheetDialogFragment;
                        FragmentManager supportFragmentManager23 = activity15.getSupportFragmentManager();
                        Intrinsics.checkNotNull(supportFragmentManager23);
                        supportFragmentManager2 = supportFragmentManager23;
                        ((BottomSheetDialogFragment) bottomSheetDialogFragment2).show(supportFragmentManager2, (String) null);
                        return;
                    }

                } else if (Intrinsics.areEqual(errorType, "9902")) {

                    // Code 9902 defaults to credit_limit_breached.
                    String errorMsg9 = fragment1.getString(R.string.credit_limit_breached);
                    Intrinsics.checkNotNullExpressionValue(errorMsg9, "getString(R.string.credit_limit_breached)");
                    if (apiError.errorMsg.length() > 0) {
                        errorMsg9 = apiError.errorMsg;
                    }
                    String string23 = fragment1.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(string23, "getString(R.string.ok)");
                    Intrinsics.checkNotNullParameter(errorMsg9, "errorMsg");
                    ErrorBottomSheet errorBottomSheet16 = new ErrorBottomSheet();
                    Bundle bundle16 = new Bundle();
                    bundle16.putString("TITLE_TEXT_STRING", "");
                    bundle16.putString("DESC_TEXT_STRING", errorMsg9);
                    bundle16.putString("OK_BTN_TEXT_STRING", string23);
                    bundle16.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle16.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet16.setArguments(bundle16);
                    errorBottomSheet16.listener = null;
                    bottomSheetDialogFragment = errorBottomSheet16;
                    FragmentActivity activity16 = fragment1.getActivity();
                    if (activity16 != null) {
                        bottomSheetDialogFragment2 = bottomSheetDialogFragment;
                        FragmentManager supportFragmentManager24 = activity16.getSupportFragmentManager();
                        Intrinsics.checkNotNull(supportFragmentManager24);
                        supportFragmentManager2 = supportFragmentManager24;
                        ((BottomSheetDialogFragment) bottomSheetDialogFragment2).show(supportFragmentManager2, (String) null);
                        return;
                    }

                } else if (Intrinsics.areEqual(errorType, "9001")) {

                    // Code 9001 has no resource default: the server message is shown unchanged,
                    // and an empty one gives a sheet with both title and description empty.
                    String errorMsg10 = apiError.errorMsg;
                    String string24 = fragment1.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(string24, "getString(R.string.ok)");
                    Intrinsics.checkNotNullParameter(errorMsg10, "errorMsg");
                    ErrorBottomSheet errorBottomSheet17 = new ErrorBottomSheet();
                    Bundle bundle17 = new Bundle();
                    bundle17.putString("TITLE_TEXT_STRING", "");
                    bundle17.putString("DESC_TEXT_STRING", errorMsg10);
                    bundle17.putString("OK_BTN_TEXT_STRING", string24);
                    bundle17.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle17.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet17.setArguments(bundle17);
                    errorBottomSheet17.listener = null;
                    bottomSheetDialogFragment = errorBottomSheet17;
                    FragmentActivity activity17 = fragment1.getActivity();
                    if (activity17 != null) {
                        bottomSheetDialogFragment2 = bottomSheetDialogFragment;
                        FragmentManager supportFragmentManager25 = activity17.getSupportFragmentManager();
                        Intrinsics.checkNotNull(supportFragmentManager25);
                        supportFragmentManager2 = supportFragmentManager25;
                        ((BottomSheetDialogFragment) bottomSheetDialogFragment2).show(supportFragmentManager2, (String) null);
                        return;
                    }

                } else if ((Intrinsics.areEqual(errorType, "0001") ? true : Intrinsics.areEqual(errorType, "9901"))) {

                    // Codes 0001 and 9901 share this branch and, like 9001, use errorMsg with no
                    // resource fallback, so an empty message leaves the description blank.
                    String errorMsg11 = apiError.errorMsg;
                    String string25 = fragment1.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(string25, "getString(R.string.ok)");
                    // Of the ErrorBottomSheet codes, only 0001 and 9901 attach
                    // DialogFinishListenerThree, and only 9950 and 401 attach
                    // DialogFinishListenerFour; the others leave listener null.
                    DialogFinishListenerThree dialogListener = new DialogFinishListenerThree(fragment1);
                    Intrinsics.checkNotNullParameter(errorMsg11, "errorMsg");
                    ErrorBottomSheet errorBottomSheet18 = new ErrorBottomSheet();
                    Bundle bundle18 = new Bundle();
                    bundle18.putString("TITLE_TEXT_STRING", "");
                    bundle18.putString("DESC_TEXT_STRING", errorMsg11);
                    bundle18.putString("OK_BTN_TEXT_STRING", string25);
                    bundle18.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle18.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet18.setArguments(bundle18);
                    // Attaching this listener is the only difference from the 9001 sheet.
                    errorBottomSheet18.listener = dialogListener;
                    bottomSheetDialogFragment = errorBottomSheet18;
                    FragmentActivity activity18 = fragment1.getActivity();
                    if (activity18 != null) {
                        bottomSheetDialogFragment2 = bottomSheetDialogFragment;
                        FragmentManager supportFragmentManager26 = activity18.getSupportFragmentManager();
                        Intrinsics.checkNotNull(supportFragmentManager26);
                        supportFragmentManager2 = supportFragmentManager26;
                        ((BottomSheetDialogFragment) bottomSheetDialogFragment2).show(supportFragmentManager2, (String) null);
                        return;
                    }

                } else if (!(Intrinsics.areEqual(errorType, "9950") ? true : Intrinsics.areEqual(errorType, "401"))) {

                    if (Intrinsics.areEqual(errorType, "0004")) {
                        // Code 0004 does not use errorMsg at all; title and text both come from
                        // resources.
                        FragmentActivity activity19 = fragment1.getActivity();
                        // Without an activity, or with a null support FragmentManager, no sheet is
                        // shown and control reaches the return below.
                        if ((activity19 == null ? null : activity19.getSupportFragmentManager()) != null) {
                            final ChargingBookingViewModel viewModel8 = fragment1.viewModel;
                            // The coupon code is null when the view model is null, and null
                            // matches neither wallet name.
                            String str = viewModel8 == null ? null : viewModel8.couponCode;


                            // Here the two wallet coupon codes are matched with StringsKt.equals
                            // and true, while case 2 uses StringsKt.contains and false. The two
                            // tests are not the same check.
                            if (StringsKt.equals(str, "TATAEZWALLET", true) || StringsKt.equals(str, "Paytm", true)) {
                                // For example, a coupon code of "paytm" or "TataEzWallet" matches
                                // here because case is ignored, but "PaytmWallet" does not,
                                // because the whole code must equal the name.
                                String string26 = fragment1.getString(R.string.insufficient_balance);
                                String string27 = fragment1.getString(R.string.payment_amount_not_available);
                                Intrinsics.checkNotNullExpressionValue(string27, "getString(R.string.payment_amount_not_available)");
                                String string28 = fragment1.getString(R.string.ok);
                                Intrinsics.checkNotNullExpressionValue(string28, "getString(R.string.ok)");
                                // The listener is built from the fragment together with the coupon
                                // code that matched.
                                WalletSelectClickListener walletSelectClickListener = new WalletSelectClickListener(fragment1, str);
                                ErrorBottomSheet errorBottomSheet19 = new ErrorBottomSheet();
                                Bundle bundle19 = new Bundle();
                                bundle19.putString("TITLE_TEXT_STRING", string26);
                                bundle19.putString("DESC_TEXT_STRING", string27);
                                bundle19.putString("OK_BTN_TEXT_STRING", string28);
                                bundle19.putInt("TITLE_TEXT_COLOUR", R.color.black);
                                bundle19.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                                errorBottomSheet19.setArguments(bundle19);
                                errorBottomSheet19.listener = walletSelectClickListener;
                                FragmentActivity activity20 = fragment1.getActivity();
                                FragmentManager supportFragmentManager27 = null;
                                if (activity20 != null) {
                                    supportFragmentManager27 = activity20.getSupportFragmentManager();
                                }
                                Intrinsics.checkNotNull(supportFragmentManager27);
                                errorBottomSheet19.show(supportFragmentManager27, null);
                                return;
                            }
                            // Any other coupon code, or none, gets the same title and text with no
                            // listener attached.
                            String string29 = fragment1.getString(R.string.insufficient_balance);
                            String string30 = fragment1.getString(R.string.payment_amount_not_available);
                            Intrinsics.checkNotNullExpressionValue(string30, "getString(R.string.payment_amount_not_available)");
                            String string31 = fragment1.getString(R.string.ok);
                            Intrinsics.checkNotNullExpressionValue(string31, "getString(R.string.ok)");
                            ErrorBottomSheet errorBottomSheet20 = new ErrorBottomSheet();
                            Bundle bundle20 = new Bundle();
                            bundle20.putString("TITLE_TEXT_STRING", string29);
                            bundle20.putString("DESC_TEXT_STRING", string30);
                            bundle20.putString("OK_BTN_TEXT_STRING", string31);
                            bundle20.putInt("TITLE_TEXT_COLOUR", R.color.black);
                            bundle20.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                            errorBottomSheet20.setArguments(bundle20);
                            errorBottomSheet20.listener = null;
                            FragmentActivity activity21 = fragment1.getActivity();
                            FragmentManager supportFragmentManager28 = null;
                            if (activity21 != null) {
                                supportFragmentManager28 = activity21.getSupportFragmentManager();
                            }
                            Intrinsics.checkNotNull(supportFragmentManager28);
                            errorBottomSheet20.show(supportFragmentManager28, null);
                        }
                        // Reached after the non-wallet sheet or when there was no activity; code
                        // 0004 never reaches the shared show call after the chain.
                        return;
                    } else {
                        // Any code not listed above, a null errorType included, gets a
                        // GeneralErrorSheet with fixed resource text; errorMsg is ignored.
                        String string32 = fragment1.getString(R.string.general_error_title);
                        String string33 = fragment1.getString(R.string.general_error_sub_title);
                        Intrinsics.checkNotNullExpressionValue(string33, "getString(R.string.general_error_sub_title)");
                        // This sheet uses ok_uppercase for its button, where the ErrorBottomSheet
                        // branches use ok.
                        String string35 = fragment1.getString(R.string.ok_uppercase);
                        Intrinsics.checkNotNullExpressionValue(string35, "getString(R.string.ok_uppercase)");
                        GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                        Bundle bundle21 = new Bundle();
                        bundle21.putString("TITLE_TEXT_STRING", string32);
                        bundle21.putString("DESC_TEXT_STRING", string33);
                        bundle21.putString("OK_BTN_TEXT_STRING", string35);
                        // The general sheet cannot be cancelled, so EstimateCloseListener
                        // is the way out of it.
                        bundle21.putBoolean("IS_CANCELLABLE", false);
                        generalErrorSheet.setArguments(bundle21);
                        generalErrorSheet.listener = new EstimateCloseListener(fragment1);
                        bottomSheetDialogFragment = generalErrorSheet;
                        bottomSheetDialogFragment2 = bottomSheetDialogFragment;
                        // Shown on the fragment's child FragmentManager instead of the activity's,
                        // so this branch does not depend on getActivity() and does not fall
                        // through.
                        FragmentManager supportFragmentManager29 = fragment1.getChildFragmentManager();
                        supportFragmentManager2 = supportFragmentManager29;
                        ((BottomSheetDialogFragment) bottomSheetDialogFragment2).show(supportFragmentManager2, (String) null);
                        return;

                    }
                } else {

                    // Codes 9950 and 401 share this branch and, like 0001 and 9901, use errorMsg
                    // with no resource fallback.
                    String errorMsg12 = apiError.errorMsg;
                    String string36 = fragment1.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(string36, "getString(R.string.ok)");
                    DialogFinishListenerFour dialogFinishListenerFour = new DialogFinishListenerFour(fragment1);
                    Intrinsics.checkNotNullParameter(errorMsg12, "errorMsg");
                    ErrorBottomSheet errorBottomSheet21 = new ErrorBottomSheet();
                    Bundle bundle22 = new Bundle();
                    bundle22.putString("TITLE_TEXT_STRING", "");
                    bundle22.putString("DESC_TEXT_STRING", errorMsg12);
                    bundle22.putString("OK_BTN_TEXT_STRING", string36);
                    bundle22.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle22.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet21.setArguments(bundle22);
                    errorBottomSheet21.listener = dialogFinishListenerFour;
                    bottomSheetDialogFragment = errorBottomSheet21;

                    FragmentActivity activity22 = fragment1.getActivity();
                    if (activity22 != null) {
                        bottomSheetDialogFragment2 = bottomSheetDialogFragment;
                        FragmentManager supportFragmentManager30 = activity22.getSupportFragmentManager();
                        Intrinsics.checkNotNull(supportFragmentManager30);
                        supportFragmentManager2 = supportFragmentManager30;
                        ((BottomSheetDialogFragment) bottomSheetDialogFragment2).show(supportFragmentManager2, (String) null);
                        return;
                    }
                }
                // Reached only when a code branch built a sheet but getActivity() returned null;
                // the manager is null here, so checkNotNull throws and the show call below never
                // runs.
                supportFragmentManager2 = null;
                Intrinsics.checkNotNull(supportFragmentManager2);
                ((BottomSheetDialogFragment) bottomSheetDialogFragment2).show(supportFragmentManager2, (String) null);
                return;
            case 2: {
                final EstimationFragment fragment2 = this.fragment;
                // Kind 2 receives the wallet balance as a String, which may be null.
                final String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");

                // A null, empty or unparseable balance leaves f at 0; for example "abc" is caught
                // below, its stack trace printed, and then compared as 0.
                float f = 0.0f;
                // The null-or-empty test runs first, so those two inputs never reach the parser.
                if (!(str2 == null || str2.length() == 0)) {
                    try {
                        Intrinsics.checkNotNullExpressionValue(str2, "balance");
                        // Float.parseFloat trims surrounding whitespace, so " 420.5 " gives 420.5;
                        // "NaN" parses to NaN, which fails every >= comparison below.
                        f = Float.parseFloat(str2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Same SOC detection as in case 0: false unless the view model and its
                // chargerModeDetails both exist and report SOC mode.
                boolean z = false;
                final ChargingBookingViewModel viewModel9 = fragment2.viewModel;
                if (viewModel9 != null) {
                    final ChargerModeDetails chargerModeDetails = viewModel9.chargerModeDetails;
                    if (chargerModeDetails != null) {
                        z = chargerModeDetails.isSOCModeSelected();
                    }
                }
                if (!z) {
                    final ChargingBookingViewModel viewModel10 = fragment2.viewModel;
                    // Not enough when the view model is null or f is below incTaxAmount + 150; for
                    // example incTaxAmount 120.5 with balance "270.4" gives 270.4 < 270.5, so the
                    // dialogs below run.
                    if ((viewModel10 == null ? null : Float.valueOf(viewModel10.incTaxAmount)) == null || !(f >= viewModel10.incTaxAmount + 150.0f)) {
                        final ChargingBookingViewModel viewModel11 = fragment2.viewModel;
                        // With a tax amount present, a coupon code that contains either wallet
                        // name gets the shared insufficient-balance dialog. Any other code, or
                        // none, gets the local sheet carrying the amount and ChargerDialogClickListener.
                        if ((viewModel11 == null ? null : Float.valueOf(viewModel11.incTaxAmount)) == null || viewModel11.couponCode == null || !(StringsKt.contains(viewModel11.couponCode, "Paytm", false) || StringsKt.contains(viewModel11.couponCode, "TATAEZWALLET", false))) {
                            final ChargingBookingViewModel viewModel12 = fragment2.viewModel;
                            // A null view model ends here silently, with no dialog and no
                            // reservation.
                            if ((viewModel12 == null ? null : Float.valueOf(viewModel12.incTaxAmount)) == null) {
                                return;
                            }
                            final ChargingBookingViewModel viewModel13 = fragment2.viewModel;
                            Float f2 = viewModel13 == null ? null : viewModel13.incTaxAmount;
                            Intrinsics.checkNotNull(f2);
                            // The amount is built as in case 0, so 120.5 becomes "270.5", and it
                            // is inserted into the insufficient_balnce_non_public text.
                            String string47 = String.valueOf(f2.floatValue() + 150.0f);
                            String string48 = fragment2.getString(R.string.insufficient_balance);
                            Intrinsics.checkNotNullExpressionValue(string48, "getString(R.string.insufficient_balance)");
                            String string49 = fragment2.getString(R.string.insufficient_balnce_non_public, string47);
                            Intrinsics.checkNotNullExpressionValue(string49, "getString(R.string.insuf…alnce_non_public, amount)");
                            String string50 = fragment2.getString(R.string.ok);
                            Intrinsics.checkNotNullExpressionValue(string50, "getString(R.string.ok)");
                            // This sheet, unlike the Paytm sheet in case 0, carries a
                            // ChargerDialogClickListener built from the fragment.
                            ChargerDialogClickListener dialogClickListener2 = new ChargerDialogClickListener(fragment2);
                            ErrorBottomSheet errorBottomSheet4 = new ErrorBottomSheet();
                            Bundle bundle4 = new Bundle();
                            bundle4.putString("TITLE_TEXT_STRING", string48);
                            bundle4.putString("DESC_TEXT_STRING", string49);
                            bundle4.putString("OK_BTN_TEXT_STRING", string50);
                            bundle4.putInt("TITLE_TEXT_COLOUR", R.color.black);
                            bundle4.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                            errorBottomSheet4.setArguments(bundle4);
                            errorBottomSheet4.listener = dialogClickListener2;

                            FragmentActivity activity6 = fragment2.getActivity();
                            FragmentManager supportFragmentManager4 = null;
                            if (activity6 != null) {
                                supportFragmentManager4 = activity6.getSupportFragmentManager();
                            }
                            Intrinsics.checkNotNull(supportFragmentManager4);
                            errorBottomSheet4.show(supportFragmentManager4, null);
                            return;
                        }
                        // A wallet coupon code instead routes to the fragment's own
                        // showInsufficientBalanceDialog with the same amount string.
                        final ChargingBookingViewModel viewModel14 = fragment2.viewModel;
                        Float f3 = viewModel14 == null ? null : viewModel14.incTaxAmount;
                        Intrinsics.checkNotNull(f3);
                        String string51 = String.valueOf(f3.floatValue() + 150.0f);
                        fragment2.showInsufficientBalanceDialog(string51);
                        return;
                    }
                    // Enough balance: log, then read ANDROID_ID only now, whereas case 0 reads it
                    // before any check.
                    String message3="Reservation booking";
                    Object[] args3 = new Object[0];
                    Logger.instance.log(message3,args3);
                    final Activity activity3 = fragment2.getActivity();
                    String android_id3 = Settings.Secure.getString(activity3 == null ? null : activity3.getContentResolver(), Settings.Secure.ANDROID_ID);
                    final ChargingBookingViewModel viewModel15 = fragment2.viewModel;
                    if (viewModel15 == null) {
                        return;
                    }
                    String secureId3 = android_id3;
                    // As in case 0, a null ANDROID_ID fails here before submitReservation is
                    // called.
                    Intrinsics.checkNotNullExpressionValue(secureId3, "secureId");
                    viewModel15.submitReservation(secureId3);
                    return;
                }
                // SOC path with the same flat 350 threshold as case 0, but with f taken from the
                // parsed balance string.
                if (f >= 350.0f) {
                    String message4="Reservation booking";
                    Object[] args4 = new Object[0];
                    Logger.instance.log(message4,args4);
                    final Activity activity4 = fragment2.getActivity();
                    String android_id4 = Settings.Secure.getString(activity4 == null ? null : activity4.getContentResolver(), Settings.Secure.ANDROID_ID);
                    final ChargingBookingViewModel viewModel16 = fragment2.viewModel;
                    if (viewModel16 == null) {
                        return;
                    }
                    String secureId4 = android_id4;
                    Intrinsics.checkNotNullExpressionValue(secureId4, "secureId");
                    viewModel16.submitReservation(secureId4);
                    return;
                }
                // Below 350 the dialog receives the literal "350", without the decimal part the
                // non-SOC amounts carry.
                fragment2.showInsufficientBalanceDialog("350");
                return;
            }
        }
        // Kinds other than 0, 1 and 2 land here, and the value is a Boolean time-limit flag.
        final EstimationFragment fragment3 = this.fragment;
        Boolean it = (Boolean) obj;
        Intrinsics.checkNotNullParameter(fragment3, "this$0");
        // A null value fails here with an exception; false shows nothing.
        Intrinsics.checkNotNullExpressionValue(it, "timeLimit");
        if (it.booleanValue()) {
            final ChargingBookingViewModel viewModel17 = fragment3.viewModel;
            // Falls back to the current time when the view model or its endDate is null, so the
            // message still has a time to show.
            Date date2 = viewModel17 == null ? null : viewModel17.endDate;

            if (date2 == null) {
                date2 = new Date();
            }
            // Twelve-hour clock with an AM/PM marker in the default locale; an endDate at 14:05 is
            // formatted as "02:05 PM" in an English locale.
            String format = new SimpleDateFormat("hh:mm a").format(date2);
            Intrinsics.checkNotNullExpressionValue(format, "formatedDate");
            String string37 = fragment3.getString(R.string.booking_present);
            String string38 = fragment3.getString(R.string.upcoming_booking_dialog, format);
            Intrinsics.checkNotNullExpressionValue(string38, "getString(R.string.upcom…_dialog, nextBookingTime)");
            String string39 = fragment3.getString(R.string.ok);
            Intrinsics.checkNotNullExpressionValue(string39, "getString(R.string.ok)");
            // The only sheet in this kind, and it carries a DialogFinishListener built from the
            // fragment.
            DialogFinishListener dialogFinishListener2 = new DialogFinishListener(fragment3);
            ErrorBottomSheet errorBottomSheet3 = new ErrorBottomSheet();
            Bundle bundle3 = new Bundle();
            bundle3.putString("TITLE_TEXT_STRING", string37);
            bundle3.putString("DESC_TEXT_STRING", string38);
            bundle3.putString("OK_BTN_TEXT_STRING", string39);
            bundle3.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle3.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorBottomSheet3.setArguments(bundle3);
            errorBottomSheet3.listener = dialogFinishListener2;
            // Uses the child FragmentManager, as the general error sheet does, so this path does
            // not depend on getActivity().
            FragmentManager supportFragmentManager41 = fragment3.getChildFragmentManager();
            errorBottomSheet3.show(supportFragmentManager41, (String) null);
        }
    }
}
