/*
 * Routes LiveData updates for one PaymentMethodsActivity, with the int kind fixed at construction
 * choosing which branch of onChanged handles every value. Boolean signals trigger a wallet refetch
 * keyed by the device's ANDROID_ID, hide the progress bar or show error sheets. ApiError values
 * are matched by errorType onto ErrorBottomSheet or GeneralErrorSheet dialogs with different
 * button listeners. A wallet list is reordered in place before the activity repopulates it, and
 * profile strings are stored on the activity for the OTP branch, which uses them to launch
 * PaymentStatusActivity. The activity's fields selectedProfile, mPaymentMethodsViewModel,
 * navigateTo and pendingText are the state these branches share, so a profile must be stored
 * before an OTP response arrives or that response is dropped.
 */
package app.paymentmethods;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import api.ApiResult;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;
import base.ui.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmDelinkResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmSendOTPResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;
import com.melnoto.evapp.features.paymentmethods.otplinkpaytm.PaymentStatusActivity;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Each instance serves one observed stream, and the cast of value in its case fixes the type that
 * stream must carry, so registering an instance with the wrong kind fails with ClassCastException
 * on the first update.
 */
public final class PaymentMethodsObserver implements Observer {
    /**
     * Activity that every branch reads from and writes to; each branch passes it to
     * checkNotNullParameter first, which throws NullPointerException if it is null.
     */
    public final PaymentMethodsActivity activity;
    /**
     * Branch selector for onChanged: 0 to 10 pick the matching case, and any other value, negative
     * ones included, falls to the OTP-response default branch.
     */
    public final int kind;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                PaymentMethodsActivity activity = this.activity;
                // Boolean signal: true requests a fresh wallet fetch, false does nothing.
                Boolean success = (Boolean) value;
                int i = PaymentMethodsActivity.zero;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null Boolean throws NullPointerException here instead of being treated as
                // false.
                Intrinsics.checkNotNullExpressionValue(success, "success");
                if (success.booleanValue()) {
                    // ANDROID_ID from Settings.Secure is the identifier passed to fetchWallets;
                    // kinds 2 and 10 repeat the same lookup.
                    String secureId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                    WalletsViewModel walletsViewModel = activity.mPaymentMethodsViewModel;
                    // If the view model is still null the branch throws
                    // UninitializedPropertyAccessException instead of skipping the fetch, so the
                    // activity must assign mPaymentMethodsViewModel before these observers receive
                    // values.
                    if (walletsViewModel != null) {
                        Intrinsics.checkNotNullExpressionValue(secureId, "secureId");
                        walletsViewModel.fetchWallets(secureId);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mPaymentMethodsViewModel");
                    // Never reached, because the call above always throws; it only lets the branch
                    // end in a statement the compiler accepts.
                    throw null;
                }
                return;
            }
            // Hides the progress bar for any emitted value; the Boolean is not read, so false
            // hides it as well.
            case 1: {
                BaseActivity activity = this.activity;
                Boolean it = (Boolean) value;
                int i = PaymentMethodsActivity.zero;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.hideProgressBar();
                return;
            }
            case 2: {
                PaymentMethodsActivity activity = this.activity;
                PaytmDelinkResponseEntity paytmDelinkResponseEntity = (PaytmDelinkResponseEntity) value;
                int i = PaymentMethodsActivity.zero;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Delink response: only the first status entry is read, so an empty status list
                // throws IndexOutOfBoundsException before anything is shown.
                String statusCode = paytmDelinkResponseEntity.getStatusList().get(0).getStatusCode();
                String secureId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                // A null status code counts as not equal. Only "0000" shows the confirmation
                // sheet, and both outcomes then refetch the wallet list, so the screen reloads
                // whether or not a sheet appears.
                if (statusCode == null ? false : statusCode.equals("0000")) {
                    String pendingTxnText = activity.pendingText;
                    String title = activity.getString(R.string.paytm_title);
                    String confirmation = activity.getString(R.string.paytm_cannot_delink_confirmation);
                    Intrinsics.checkNotNullExpressionValue(confirmation, "getString(R.string.paytm…nnot_delink_confirmation)");
                    // The confirmation string is used as a format pattern with one argument, the
                    // activity's pendingText; a pattern asking for more arguments than this
                    // one-element array would make String.format throw.
                    String message = String.format(confirmation, Arrays.copyOf(new Object[]{pendingTxnText}, 1));
                    Intrinsics.checkNotNullExpressionValue(message, "java.lang.String.format(format, *args)");
                    String okText = activity.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                    ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                    Bundle bundle = new Bundle();
                    // Argument keys passed to every ErrorBottomSheet built in this class: title,
                    // description, button text, and two colour resource ids.
                    bundle.putString("TITLE_TEXT_STRING", title);
                    bundle.putString("DESC_TEXT_STRING", message);
                    bundle.putString("OK_BTN_TEXT_STRING", okText);
                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet.setArguments(bundle);
                    // No listener is attached, so this sheet's button gets no callback from this
                    // class.
                    errorBottomSheet.listener = null;
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    // checkNotNull throws NullPointerException when the activity returns no
                    // fragment manager; this branch has no early return for that case.
                    Intrinsics.checkNotNull(supportFragmentManager);
                    // Each emission builds and shows a new sheet instance with a null tag.
                    errorBottomSheet.show(supportFragmentManager, (String) null);
                    WalletsViewModel walletsViewModel = activity.mPaymentMethodsViewModel;
                    if (walletsViewModel != null) {
                        Intrinsics.checkNotNullExpressionValue(secureId, "secureId");
                        walletsViewModel.fetchWallets(secureId);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mPaymentMethodsViewModel");
                    throw null;
                }
                // Any status other than "0000" only refetches, with no sheet.
                WalletsViewModel walletsViewModel = activity.mPaymentMethodsViewModel;
                if (walletsViewModel != null) {
                    Intrinsics.checkNotNullExpressionValue(secureId, "secureId");
                    walletsViewModel.fetchWallets(secureId);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mPaymentMethodsViewModel");
                throw null;
            }
            // ApiError dispatch: errorType is compared in a fixed order and the first match wins.
            // "1005", "530" and "404" redraw the list with no sheet, "431" shows its own sheet and
            // returns, and every other code builds one sheet that the shared show step at the end
            // of this block displays.
            case 3: {
                PaymentMethodsActivity activity = this.activity;
                ApiResult.ApiError apiError = (ApiResult.ApiError) value;
                int i = PaymentMethodsActivity.zero;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // These three codes only call populateWalletList; no dialog is shown and no
                // refetch is requested.
                if (apiError.errorType.equals("1005") || apiError.errorType.equals("530") || apiError.errorType.equals("404")) {
                    activity.populateWalletList();
                    return;
                } else if (apiError.errorType.equals("431")) {
                    // A missing fragment manager makes this branch return silently: nothing is
                    // shown and nothing is logged.
                    if (activity.getSupportFragmentManager() == null) {
                        return;
                    }
                    // "431" uses the paytm title with the invalid-mobile text, and it shows its
                    // sheet itself rather than going through the shared show step below.
                    String invalidMobileTitle = activity.getString(R.string.paytm_title);
                    String invalidMobileDesc = activity.getString(R.string.paytm_invalid_mobile);
                    Intrinsics.checkNotNullExpressionValue(invalidMobileDesc, "getString(R.string.paytm_invalid_mobile)");
                    String okText = activity.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                    ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", invalidMobileTitle);
                    bundle.putString("DESC_TEXT_STRING", invalidMobileDesc);
                    bundle.putString("OK_BTN_TEXT_STRING", okText);
                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet.setArguments(bundle);
                    errorBottomSheet.listener = null;
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNull(supportFragmentManager);
                    errorBottomSheet.show(supportFragmentManager, (String) null);
                    return;
                } else {
                    // Holds whichever sheet the chain below builds; both ErrorBottomSheet and
                    // GeneralErrorSheet are assigned to it, and it is shown once after the chain.
                    BottomSheetDialogFragment sheet;
                    // "1001" gets the same general error texts as the final fallback, but with an
                    // ActivityActionListener on the button instead of ActivityRetryClickListener.
                    if (apiError.errorType.equals("1001")) {
                        if (activity.getSupportFragmentManager() == null) {
                            return;
                        }
                        String title = activity.getString(R.string.general_error_title);
                        String desc = activity.getString(R.string.general_error_sub_title);
                        Intrinsics.checkNotNullExpressionValue(desc, "getString(R.string.general_error_sub_title)");
                        String okText = activity.getString(R.string.ok_uppercase);
                        Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok_uppercase)");
                        ActivityActionListener activityActionListener = new ActivityActionListener(activity);
                        GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE_TEXT_STRING", title);
                        bundle.putString("DESC_TEXT_STRING", desc);
                        bundle.putString("OK_BTN_TEXT_STRING", okText);
                        // Every GeneralErrorSheet in this class is given IS_CANCELLABLE false; no
                        // ErrorBottomSheet bundle here carries that key.
                        bundle.putBoolean("IS_CANCELLABLE", false);
                        generalErrorSheet.setArguments(bundle);
                        generalErrorSheet.listener = activityActionListener;
                        sheet = generalErrorSheet;
                    } else if (apiError.errorType.equals("1003")) {
                        if (activity.getSupportFragmentManager() == null) {
                            return;
                        }
                        String title = activity.getString(R.string.paytm_error_title);
                        String desc = activity.getString(R.string.timeout_occur_paytm);
                        Intrinsics.checkNotNullExpressionValue(desc, "getString(R.string.timeout_occur_paytm)");
                        String okText = activity.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                        // The listener is created only after the early null check, so nothing is
                        // allocated when the branch returns.
                        FinishActivityListener finishActivityListenerDialogue = new FinishActivityListener(activity);
                        ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE_TEXT_STRING", title);
                        bundle.putString("DESC_TEXT_STRING", desc);
                        bundle.putString("OK_BTN_TEXT_STRING", okText);
                        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        errorBottomSheet.setArguments(bundle);
                        errorBottomSheet.listener = finishActivityListenerDialogue;
                        sheet = errorBottomSheet;
                    } else if (apiError.errorType.equals("1007")) {
                        if (activity.getSupportFragmentManager() == null) {
                            return;
                        }
                        // "1007" stores null under the title key, unlike the later branches, which
                        // store an empty string.
                        String chargingProgressDesc = activity.getString(R.string.paytm_cannot_delink_charging_progress_message);
                        Intrinsics.checkNotNullExpressionValue(chargingProgressDesc, "getString(R.string.paytm…harging_progress_message)");
                        String okText = activity.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                        ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE_TEXT_STRING", null);
                        bundle.putString("DESC_TEXT_STRING", chargingProgressDesc);
                        bundle.putString("OK_BTN_TEXT_STRING", okText);
                        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        errorBottomSheet.setArguments(bundle);
                        errorBottomSheet.listener = null;
                        sheet = errorBottomSheet;
                    } else if (apiError.errorType.equals("1029")) {
                        if (activity.getSupportFragmentManager() == null) {
                            return;
                        }
                        // "1029" and "1010" differ only in their string resources; both build an
                        // ErrorBottomSheet with no listener.
                        String sameAccMultipleProfileTitle = activity.getString(R.string.paytm_cant_delink_another_user_pending_payment_title);
                        String sameAccMultipleProfileDesc = activity.getString(R.string.paytm_cant_delink_another_user_pending_payment_message);
                        Intrinsics.checkNotNullExpressionValue(sameAccMultipleProfileDesc, "getString(R.string.paytm…_pending_payment_message)");
                        String okText = activity.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                        ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE_TEXT_STRING", sameAccMultipleProfileTitle);
                        bundle.putString("DESC_TEXT_STRING", sameAccMultipleProfileDesc);
                        bundle.putString("OK_BTN_TEXT_STRING", okText);
                        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        errorBottomSheet.setArguments(bundle);
                        errorBottomSheet.listener = null;
                        sheet = errorBottomSheet;
                    } else if (apiError.errorType.equals("1010")) {
                        if (activity.getSupportFragmentManager() == null) {
                            return;
                        }
                        String multipleProfileTitle = activity.getString(R.string.paytm_cannot_delink_another_profile_title);
                        String multipleProfileDesc = activity.getString(R.string.paytm_cannot_delink_another_profile_message);
                        Intrinsics.checkNotNullExpressionValue(multipleProfileDesc, "getString(R.string.paytm…_another_profile_message)");
                        String okText = activity.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                        ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE_TEXT_STRING", multipleProfileTitle);
                        bundle.putString("DESC_TEXT_STRING", multipleProfileDesc);
                        bundle.putString("OK_BTN_TEXT_STRING", okText);
                        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        errorBottomSheet.setArguments(bundle);
                        errorBottomSheet.listener = null;
                        sheet = errorBottomSheet;
                    } else if (apiError.errorType.equals("1006")) {
                        // Fallback text for a null or empty server message. For example, an
                        // errorMsg of "" shows something_went_wrong, and any non-empty errorMsg is
                        // shown as it is.
                        String genericErrorMessage = activity.getString(R.string.something_went_wrong);
                        Intrinsics.checkNotNullExpressionValue(genericErrorMessage, "getString(R.string.something_went_wrong)");
                        String message = genericErrorMessage;
                        String errorMsg = apiError.errorMsg;
                        // Prefer the server's message when it has one
                        if (!(errorMsg == null || errorMsg.length() == 0)) {
                            message = apiError.errorMsg;
                        }
                        // Here the null check comes after the message is chosen, so an early
                        // return only wastes a string lookup.
                        if (activity.getSupportFragmentManager() == null) {
                            return;
                        }
                        String okText = activity.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                        // FinishActivityOnClickListener is attached to the button; what a tap does
                        // is defined by that class.
                        FinishActivityOnClickListener finishActivityListenerDialogue = new FinishActivityOnClickListener(activity);
                        Intrinsics.checkNotNullParameter(message, "errorMsg");
                        ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE_TEXT_STRING", "");
                        bundle.putString("DESC_TEXT_STRING", message);
                        bundle.putString("OK_BTN_TEXT_STRING", okText);
                        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        errorBottomSheet.setArguments(bundle);
                        errorBottomSheet.listener = finishActivityListenerDialogue;
                        sheet = errorBottomSheet;
                    } else if (Intrinsics.areEqual(apiError.errorType, "9950")) {
                        String errorMsg = apiError.errorMsg;
                        String okText = activity.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                        FinishActivityClickListener2 finishActivityListenerDialogue = new FinishActivityClickListener2(activity);
                        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                        ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE_TEXT_STRING", "");
                        bundle.putString("DESC_TEXT_STRING", errorMsg);
                        bundle.putString("OK_BTN_TEXT_STRING", okText);
                        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        errorBottomSheet.setArguments(bundle);
                        errorBottomSheet.listener = finishActivityListenerDialogue;
                        sheet = errorBottomSheet;
                    } else if (Intrinsics.areEqual(apiError.errorType, "401")) {
                        String errorMsg = apiError.errorMsg;
                        String okText = activity.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                        // Each of these three codes attaches a different listener class, so a
                        // button tap behaves as that class defines.
                        PaymentMethodsActivityFinisher instanceOfClassToUse = new PaymentMethodsActivityFinisher(activity);
                        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                        ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE_TEXT_STRING", "");
                        bundle.putString("DESC_TEXT_STRING", errorMsg);
                        bundle.putString("OK_BTN_TEXT_STRING", okText);
                        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        errorBottomSheet.setArguments(bundle);
                        errorBottomSheet.listener = instanceOfClassToUse;
                        sheet = errorBottomSheet;
                    } else if (Intrinsics.areEqual(apiError.errorType, "1000")) {
                        String errorMsg = apiError.errorMsg;
                        String okText = activity.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                        PaymentMethodsActivityCloser instanceOfClassToUse = new PaymentMethodsActivityCloser(activity);
                        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                        ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE_TEXT_STRING", "");
                        bundle.putString("DESC_TEXT_STRING", errorMsg);
                        bundle.putString("OK_BTN_TEXT_STRING", okText);
                        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        errorBottomSheet.setArguments(bundle);
                        errorBottomSheet.listener = instanceOfClassToUse;
                        sheet = errorBottomSheet;
                    } else {
                        // Fallback for every errorType not matched above, for example "500": the
                        // general error texts with ActivityRetryClickListener on the button.
                        if (activity.getSupportFragmentManager() == null) {
                            return;
                        }
                        String title = activity.getString(R.string.general_error_title);
                        String desc = activity.getString(R.string.general_error_sub_title);
                        Intrinsics.checkNotNullExpressionValue(desc, "getString(R.string.general_error_sub_title)");
                        String okText = activity.getString(R.string.ok_uppercase);
                        Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok_uppercase)");
                        ActivityRetryClickListener instanceOfClassToUse = new ActivityRetryClickListener(activity);
                        GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE_TEXT_STRING", title);
                        bundle.putString("DESC_TEXT_STRING", desc);
                        bundle.putString("OK_BTN_TEXT_STRING", okText);
                        bundle.putBoolean("IS_CANCELLABLE", false);
                        generalErrorSheet.setArguments(bundle);
                        generalErrorSheet.listener = instanceOfClassToUse;
                        sheet = generalErrorSheet;
                    }
                    // Single display point for every branch that assigned sheet; the branches with
                    // an early null check have already returned when the manager is missing.
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNull(supportFragmentManager);
                    sheet.show(supportFragmentManager, (String) null);
                    return;
                }
            }
            // Second ApiError stream with a smaller mapping. "1001", "1006" and "1007" show the
            // server message under an empty title with no listener, and anything else shows the
            // general error sheet, also without a listener. The same codes lead to different
            // sheets here than in kind 3, so the two kinds are not interchangeable when
            // registering.
            case 4: {
                PaymentMethodsActivity activity = this.activity;
                ApiResult.ApiError apiError = (ApiResult.ApiError) value;
                int i = PaymentMethodsActivity.zero;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (Intrinsics.areEqual(apiError.errorType, "1001")) {
                    String errorMsg = apiError.errorMsg;
                    String okText = activity.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                    // A null errorMsg throws NullPointerException here; there is no fallback to a
                    // resource string, unlike the "1006" branch of kind 3.
                    Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                    ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", "");
                    bundle.putString("DESC_TEXT_STRING", errorMsg);
                    bundle.putString("OK_BTN_TEXT_STRING", okText);
                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet.setArguments(bundle);
                    errorBottomSheet.listener = null;
                    // The fragment manager goes straight to show, with no null check first in any
                    // branch of kind 4.
                    errorBottomSheet.show(activity.getSupportFragmentManager(), (String) null);
                    return;
                } else if (Intrinsics.areEqual(apiError.errorType, "1006")) {
                    String errorMsg = apiError.errorMsg;
                    String okText = activity.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                    Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                    ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", "");
                    bundle.putString("DESC_TEXT_STRING", errorMsg);
                    bundle.putString("OK_BTN_TEXT_STRING", okText);
                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet.setArguments(bundle);
                    errorBottomSheet.listener = null;
                    errorBottomSheet.show(activity.getSupportFragmentManager(), (String) null);
                    return;
                } else if (Intrinsics.areEqual(apiError.errorType, "1007")) {
                    String errorMsg = apiError.errorMsg;
                    String okText = activity.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                    Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                    ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", "");
                    bundle.putString("DESC_TEXT_STRING", errorMsg);
                    bundle.putString("OK_BTN_TEXT_STRING", okText);
                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet.setArguments(bundle);
                    errorBottomSheet.listener = null;
                    errorBottomSheet.show(activity.getSupportFragmentManager(), (String) null);
                    return;
                } else {
                    // Unknown codes get the general error texts with uppercase OK and no listener.
                    String title = activity.getString(R.string.general_error_title);
                    String desc = activity.getString(R.string.general_error_sub_title);
                    Intrinsics.checkNotNullExpressionValue(desc, "getString(R.string.general_error_sub_title)");
                    String okText = activity.getString(R.string.ok_uppercase);
                    Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok_uppercase)");
                    GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                    Bundle args = new Bundle();
                    args.putString("TITLE_TEXT_STRING", title);
                    args.putString("DESC_TEXT_STRING", desc);
                    args.putString("OK_BTN_TEXT_STRING", okText);
                    args.putBoolean("IS_CANCELLABLE", false);
                    generalErrorSheet.setArguments(args);
                    generalErrorSheet.listener = null;
                    generalErrorSheet.show(activity.getSupportFragmentManager(), (String) null);
                    return;
                }
            }
            // Any emitted Boolean, true or false, shows the general error sheet; the value is not
            // read. ActivityCloseClickListener is attached to the button and IS_CANCELLABLE is
            // false.
            case 5: {
                PaymentMethodsActivity activity = this.activity;
                Boolean it = (Boolean) value;
                int i = PaymentMethodsActivity.zero;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (activity.getSupportFragmentManager() == null) {
                    return;
                }
                String title = activity.getString(R.string.general_error_title);
                String desc = activity.getString(R.string.general_error_sub_title);
                Intrinsics.checkNotNullExpressionValue(desc, "getString(R.string.general_error_sub_title)");
                String okText = activity.getString(R.string.ok_uppercase);
                Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok_uppercase)");
                ActivityCloseClickListener activityCloseListener = new ActivityCloseClickListener(activity);
                GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                Bundle args = new Bundle();
                args.putString("TITLE_TEXT_STRING", title);
                args.putString("DESC_TEXT_STRING", desc);
                args.putString("OK_BTN_TEXT_STRING", okText);
                args.putBoolean("IS_CANCELLABLE", false);
                generalErrorSheet.setArguments(args);
                generalErrorSheet.listener = activityCloseListener;
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNull(supportFragmentManager);
                generalErrorSheet.show(supportFragmentManager, (String) null);
                return;
            }
            // Connection-error sheet for any emitted Boolean. Its title, description and button
            // texts are literal strings rather than resources, and its title colour is
            // bottom_sheet_error_title_text_color, not black as in the other ErrorBottomSheets
            // here.
            case 6: {
                PaymentMethodsActivity activity = this.activity;
                Boolean it = (Boolean) value;
                int i = PaymentMethodsActivity.zero;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (activity.getSupportFragmentManager() == null) {
                    return;
                }
                // FinishActivityClickListener handles taps on the "Retry" button.
                FinishActivityClickListener finishActivityListenerDialogue = new FinishActivityClickListener(activity);
                ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                Bundle args = new Bundle();
                args.putString("TITLE_TEXT_STRING", "No Connection!");
                args.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
                args.putString("OK_BTN_TEXT_STRING", "Retry");
                args.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                args.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                errorBottomSheet.setArguments(args);
                errorBottomSheet.listener = finishActivityListenerDialogue;
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNull(supportFragmentManager);
                errorBottomSheet.show(supportFragmentManager, (String) null);
                return;
            }
            // Stores the emitted string, null included, as the activity's selectedProfile; the
            // default branch later sends it as the PHONE_NUMBER extra.
            case 7: {
                PaymentMethodsActivity activity = this.activity;
                String it = (String) value;
                int i = PaymentMethodsActivity.zero;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.selectedProfile = it;
                return;
            }
            // Writes the same field as kind 7, so whichever stream emits last decides the stored
            // profile.
            case 8: {
                PaymentMethodsActivity activity = this.activity;
                String profileNumber = (String) value;
                int i = PaymentMethodsActivity.zero;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.selectedProfile = profileNumber;
                return;
            }
            // Wallet list handler: it records default wallets, reorders the emitted list in place,
            // then asks the activity to repopulate.
            case 9: {
                PaymentMethodsActivity activity = this.activity;
                ArrayList<Wallets> walletsArrayList = (ArrayList) value;
                int i = PaymentMethodsActivity.zero;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null or empty list returns at once, so populateWalletList is not called for
                // it.
                if (walletsArrayList != null && !walletsArrayList.isEmpty() ? false : true) {
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(walletsArrayList, "it");
                // saveDefaultWallet is called once for each wallet whose isDefault is true, in
                // list order; a null flag counts as false.
                for (Wallets wallets : walletsArrayList) {
                    if (wallets.isDefault() != null) {
                        Boolean isDefault = wallets.isDefault();
                        Intrinsics.checkNotNull(isDefault);
                        if (isDefault.booleanValue()) {
                            activity.getSharedPreferenceRepository().saveDefaultWallet(wallets.getWalletId());
                        }
                    }
                }
                // Null preference values become empty strings, so the contentEquals calls below
                // never receive null.
                String wallet_type = activity.getSharedPreferenceRepository().getWalletType();
                if (wallet_type == null) {
                    wallet_type = "";
                }
                String profileid = activity.getSharedPreferenceRepository().getProfileId();
                if (profileid == null) {
                    profileid = "";
                }
                // Looks for any wallet flagged as default; null elements and null flags count as
                // not default.
                Iterator<Wallets> defaultIterator = walletsArrayList.iterator();
                boolean hasDefault;
                while (true) {
                    if (!defaultIterator.hasNext()) {
                        hasDefault = false;
                        break;
                    }
                    Wallets next = defaultIterator.next();
                    if ((next == null ? null : next.isDefault()) != null) {
                        Boolean isDefault = next.isDefault();
                        Intrinsics.checkNotNull(isDefault);
                        if (isDefault.booleanValue()) {
                            hasDefault = true;
                            break;
                        }
                    }
                }
                // Without a default wallet, move the current profile's wallet to the front
                if (!hasDefault && !wallet_type.contentEquals("PUBLIC")) {
                    // Picks the first wallet whose profileId equals the stored profile id; with no
                    // stored id the target is "", so only a wallet with an empty profileId can
                    // match. Example: stored "P2" and list [A(P1), B(P2), C(P2)] becomes [B, A,
                    // C]. The move is skipped when wallet_type is exactly "PUBLIC", since
                    // contentEquals is case-sensitive.
                    Iterator<Wallets> profileIterator = walletsArrayList.iterator();
                    Wallets candidate;
                    while (true) {
                        if (!profileIterator.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = profileIterator.next();
                        boolean matches;
                        if (candidate.getProfileId() != null) {
                            String profileId = candidate.getProfileId();
                            Intrinsics.checkNotNull(profileId);
                            matches = profileId.contentEquals(profileid);
                        } else {
                            matches = false;
                        }
                        if (matches) {
                            break;
                        }
                    }
                    // When nothing matches, the list keeps its order; removing and reinserting at
                    // index 0 leaves its size unchanged.
                    Wallets preferredWallet = candidate;
                    if (preferredWallet != null) {
                        walletsArrayList.remove(preferredWallet);
                        walletsArrayList.add(0, preferredWallet);
                    }
                }
                // getPaymentProvider must not return null, or checkNotNull throws
                // NullPointerException. The comparison is case-sensitive, so only the exact text
                // "Paytm" takes the first path.
                String selectedPaymentProvider = activity.getSharedPreferenceRepository().getPaymentProvider();
                Intrinsics.checkNotNull(selectedPaymentProvider);
                if (selectedPaymentProvider.contentEquals("Paytm")) {
                    // Single-element lists are left alone; DefaultWalletFirstComparator then
                    // decides the order, and only pairs it ranks equal keep the order set by the
                    // profile move, since Kotlin's sortWith is stable.
                    if (walletsArrayList.size() > 1) {
                        CollectionsKt.sortWith(walletsArrayList, new DefaultWalletFirstComparator());
                    }
                } else {
                    // Paytm is not the selected provider: move its wallet to the end
                    int size = walletsArrayList.size();
                    Iterator<Wallets> walletIterator = walletsArrayList.iterator();
                    // If several wallets have the id "Paytm", the loop keeps the last matching
                    // index, so only that wallet is moved.
                    int indexOfPaytm = -1;
                    int index = 0;
                    while (walletIterator.hasNext()) {
                        int nextIndex = index + 1;
                        Wallets wallet = walletIterator.next();
                        if (wallet.getWalletId() != null) {
                            String walletId = wallet.getWalletId();
                            if (walletId == null ? null : walletId.contentEquals("Paytm")) {
                                indexOfPaytm = index;
                            }
                        }
                        index = nextIndex;
                    }
                    // size was read before the removal, so once one element is gone the list holds
                    // size - 1 elements and add(size - 1) appends at the end. Example: 3 wallets
                    // with Paytm at index 0; the removal leaves 2, and add(2) places Paytm last.
                    if (indexOfPaytm >= 0) {
                        Object paytmEntry = walletsArrayList.get(indexOfPaytm);
                        Intrinsics.checkNotNullExpressionValue(paytmEntry, "walletsArrayList[indexOfPaytm]");
                        Wallets paytmWallet = (Wallets) paytmEntry;
                        walletsArrayList.remove(indexOfPaytm);
                        walletsArrayList.add(size - 1, paytmWallet);
                    }
                    // DefaultWalletSortComparator then reorders the whole list; where it ranks
                    // elements equal, the stable sort keeps Paytm's position from the move above.
                    if (walletsArrayList.size() > 1) {
                        CollectionsKt.sortWith(walletsArrayList, new DefaultWalletSortComparator());
                    }
                }
                // populateWalletList runs only after all reordering, and the final order is then
                // logged through Logger.d.
                activity.populateWalletList();
                Logger.d(Intrinsics.stringPlus(" Wallet List  :  ", walletsArrayList));
                return;
            }
            case 10: {
                PaymentMethodsActivity activity = this.activity;
                Boolean it = (Boolean) value;
                int i = PaymentMethodsActivity.zero;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                if (it.booleanValue()) {
                    String secureId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                    WalletsViewModel walletsViewModel = activity.mPaymentMethodsViewModel;
                    if (walletsViewModel != null) {
                        Intrinsics.checkNotNullExpressionValue(secureId, "secureId");
                        walletsViewModel.fetchWallets(secureId);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mPaymentMethodsViewModel");
                    throw null;
                }
                return;
            }
            // OTP response, handled for any kind outside 0 to 10.
            default: {
                PaymentMethodsActivity activity = this.activity;
                PaytmSendOTPResponseEntity paytmResponse = (PaytmSendOTPResponseEntity) value;
                int i = PaymentMethodsActivity.zero;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String selectedProfile = activity.selectedProfile;
                // Without a selectedProfile from kind 7 or 8, the response is dropped and nothing
                // is launched.
                if (selectedProfile != null) {
                    String state = paytmResponse.getState();
                    // setIntent replaces the activity's own intent with the PaymentStatusActivity
                    // intent, so later getIntent calls on this activity return that intent instead
                    // of the one that opened the screen.
                    activity.setIntent(new Intent(activity, PaymentStatusActivity.class));
                    // PHONE_NUMBER carries the stored profile, STATE comes from the OTP response,
                    // and NAVIGATE_TO passes navigateTo through unchanged.
                    activity.getIntent().putExtra("PHONE_NUMBER", selectedProfile);
                    activity.getIntent().putExtra("STATE", state);
                    activity.getIntent().putExtra("NAVIGATE_TO", activity.navigateTo);
                    // A case-sensitive substring test on navigateTo picks the request code: 117
                    // when it contains "CHARGINGMODEFRAGMENT", 104 otherwise; any result comes
                    // back to the activity under the code chosen here.
                    if (StringsKt.contains(activity.navigateTo, "CHARGINGMODEFRAGMENT", false)) {
                        activity.startActivityForResult(activity.getIntent(), 117);
                        return;
                    } else {
                        activity.startActivityForResult(activity.getIntent(), 104);
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Stores kind and activity; the switch has only a default label, so the activity is assigned
     * for every kind.
     */
    public PaymentMethodsObserver(PaymentMethodsActivity paymentMethodsActivity, int i) {
        this.kind = i;
        switch (i) {
            default:
                this.activity = paymentMethodsActivity;
                return;
        }
    }
}
