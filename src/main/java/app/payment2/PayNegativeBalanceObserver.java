/*
 * Turns LiveData emissions into UI actions on PayNegativeBalanceActivity, with one class covering
 * eight reactions picked by an integer kind fixed at construction. Some branches store values on
 * the activity: the wallet amount and phone number kept there are later read by
 * ChargerNavigationCallback when the user chooses to add money. Other branches open fragments: the
 * charging summary, or TransactionSuccessFragment. Still others show error sheets: server-message
 * sheets, a generic non-cancellable sheet, or a no-connection sheet. Each branch casts the payload
 * to the type it expects, so wiring an observer to LiveData of another type throws
 * ClassCastException on the first emission.
 */
package app.payment2;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;
import app.charger.ui.ChargingSummaryFragment;

import api.ApiResult;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.negativebalance.PayNegativeBalanceActivity;

import kotlin.jvm.internal.Intrinsics;


import java.util.Arrays;
import kotlin.text.StringsKt;

/** Observes live data on behalf of {@link PayNegativeBalanceActivity}; {@code kind} selects the reaction. */
public final class PayNegativeBalanceObserver implements Observer {

    /**
     * Values 0 to 6 pick a dedicated branch, and any other value falls through to the money-added
     * branch.
     */
    public final int kind;
    public final PayNegativeBalanceActivity activity;



    public PayNegativeBalanceObserver(PayNegativeBalanceActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object p) {
        switch (kind) {



            case 0: {
                PayNegativeBalanceActivity host = activity;
                // Unboxing means a null payload throws NullPointerException; false does nothing.
                boolean walletMissing = (Boolean) p;
                if (walletMissing) {
                    NegativeBalanceViewModel negativeBalanceViewModel = host.mViewModel;
                    if (negativeBalanceViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                        throw null;
                    }
                    // The value is checked case-insensitively against a specific wallet name. Only
                    // a non-empty match shows the disabled-wallet dialog, while null, empty or any
                    // other name shows the generic wallet error dialog.
                    String mobileNumber = negativeBalanceViewModel.getNegativeBalanceWallet();
                    // Both comparisons ignore case, so a value such as "PAYTM" also matches.
                    if ((mobileNumber != null && mobileNumber.length() != 0) && (
                            StringsKt.equals(mobileNumber, "Paytm", true) || StringsKt.equals(mobileNumber, "PayTM", true))) {
                        host.showDisabledWalletDialog();
                    } else {
                        host.showWalletErrorDialog();
                    }
                }
                break;
            }







            case 1: {
                PayNegativeBalanceActivity host = activity;
                String availableBalance = (String) p;
                // A null or empty balance shows "0" and stores "0", so walletAmount is never left
                // empty by this branch.
                if (availableBalance != null && availableBalance.length() != 0) {
                    // Float.parseFloat throws NumberFormatException for non-numeric text. For
                    // "12.5" the label shows "12.50" (or "12,50" under locales that use a decimal
                    // comma, because String.format uses the default locale).
                    String formattedAmount = String.format(
                            "%.2f", Arrays.copyOf(new Object[]{availableBalance == null ? null : Float.parseFloat(availableBalance)}, 1));
                    Intrinsics.checkNotNullExpressionValue(formattedAmount, "java.lang.String.format(format, *args)");
                    ((TextView) host.findViewById(R.id.available_balance_tp)).setText(
                            host.getString(R.string.payment_methods_available_balance_amount, formattedAmount));
                    Intrinsics.checkNotNullExpressionValue(availableBalance, "amount");
                    // The raw string is stored, not the two-decimal text, so "12.5" goes to the
                    // charger intent unchanged.
                    host.walletAmount = availableBalance;
                } else {
                    ((TextView) host.findViewById(R.id.available_balance_tp)).setText(
                            host.getString(R.string.payment_methods_available_balance_amount, "0"));
                    host.walletAmount = "0";
                }
                break;
            }




            case 2: {
                PayNegativeBalanceActivity host = activity;
                String phone = (String) p;
                // A null phone throws NullPointerException here, so phoneNumber only ever receives
                // non-null values from this branch.
                Intrinsics.checkNotNullExpressionValue(phone, "phone");
                host.phoneNumber = phone;
                break;
            }


            // When the flag is true, the charging summary is shown for the activity's current
            // bookingId, passed under the BOOKING_ID argument. False does nothing, and null
            // throws.
            case 3: {
                PayNegativeBalanceActivity host = activity;
                Boolean isWalletEnabled = (Boolean) p;
                Intrinsics.checkNotNullExpressionValue(isWalletEnabled, "it");
                if (isWalletEnabled) {
                    Bundle bundle = new Bundle();
                    bundle.putString("BOOKING_ID", host.bookingId);
                    host.showFragment(ChargingSummaryFragment.class, bundle, false);
                }
                break;
            }
            case 4: {
                PayNegativeBalanceActivity host = activity;
                ApiResult.ApiError it = (ApiResult.ApiError) p;
                // A switch on a null errorType throws NullPointerException. The listed codes show
                // the server's own message, and every other code shows fixed generic text.
                switch (it.errorType) {
                    // Codes 401 and 1000 show a sheet with no title, the server's errorMsg as its
                    // body, an OK button and no click listener.
                    case "401":
                    case "1000": {
                        String okText = host.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                        Intrinsics.checkNotNullParameter(it.errorMsg, "errorMsg");
                        ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE_TEXT_STRING", "");
                        bundle.putString("DESC_TEXT_STRING", it.errorMsg);
                        bundle.putString("OK_BTN_TEXT_STRING", okText);
                        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        errorBottomSheet.setArguments(bundle);
                        errorBottomSheet.listener = null;
                        errorBottomSheet.show(host.getSupportFragmentManager(), (String) null);
                        break;
                    }
                    // This group builds exactly the same sheet as the group above; the two are
                    // kept as separate cases.
                    case "1001":
                    case "1006":
                    case "1007":
                    case "9950": {
                        String okText = host.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                        Intrinsics.checkNotNullParameter(it.errorMsg, "errorMsg");
                        ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE_TEXT_STRING", "");
                        bundle.putString("DESC_TEXT_STRING", it.errorMsg);
                        bundle.putString("OK_BTN_TEXT_STRING", okText);
                        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        errorBottomSheet.setArguments(bundle);
                        errorBottomSheet.listener = null;
                        errorBottomSheet.show(host.getSupportFragmentManager(), (String) null);
                        break;
                    }
                    // Unlisted error types show the general-error title and subtitle.
                    // IS_CANCELLABLE is false, so the user must tap the OK button, whose listener
                    // takes no action.
                    default: {
                        String generalErrorTitle = host.getString(R.string.general_error_title);
                        String generalErrorSubTitle = host.getString(R.string.general_error_sub_title);
                        Intrinsics.checkNotNullExpressionValue(generalErrorSubTitle, "getString(R.string.general_error_sub_title)");
                        String okText = host.getString(R.string.ok_uppercase);
                        Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok_uppercase)");
                        NoOpErrorDialogListener noOpErrorDialogListener = new NoOpErrorDialogListener();
                        GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE_TEXT_STRING", generalErrorTitle);
                        bundle.putString("DESC_TEXT_STRING", generalErrorSubTitle);
                        bundle.putString("OK_BTN_TEXT_STRING", okText);
                        bundle.putBoolean("IS_CANCELLABLE", false);
                        generalErrorSheet.setArguments(bundle);
                        generalErrorSheet.listener = noOpErrorDialogListener;
                        generalErrorSheet.show(host.getSupportFragmentManager(), (String) null);
                        break;
                    }
                }
                break;
            }
            // Shows the same non-cancellable generic sheet as the default API-error case, built
            // with its own listener instance, whatever Boolean arrives.
            case 5: {
                PayNegativeBalanceActivity host = activity;
                Boolean generalError = (Boolean) p;
                // The sheet is only shown when getSupportFragmentManager returns non-null.
                if (host.getSupportFragmentManager() != null) {
                    String generalErrorTitle = host.getString(R.string.general_error_title);
                    String generalErrorSubTitle = host.getString(R.string.general_error_sub_title);
                    Intrinsics.checkNotNullExpressionValue(generalErrorSubTitle, "getString(R.string.general_error_sub_title)");
                    String okText = host.getString(R.string.ok_uppercase);
                    Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok_uppercase)");
                    NoOpGeneralErrorListener noOpGeneralErrorListener = new NoOpGeneralErrorListener();
                    GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", generalErrorTitle);
                    bundle.putString("DESC_TEXT_STRING", generalErrorSubTitle);
                    bundle.putString("OK_BTN_TEXT_STRING", okText);
                    bundle.putBoolean("IS_CANCELLABLE", false);
                    generalErrorSheet.setArguments(bundle);
                    generalErrorSheet.listener = noOpGeneralErrorListener;
                    FragmentManager supportFragmentManager = host.getSupportFragmentManager();
                    Intrinsics.checkNotNull(supportFragmentManager);
                    generalErrorSheet.show(supportFragmentManager, (String) null);
                }
                break;
            }
            // Shows a no-connection sheet with hard-coded English text, an error-coloured title
            // and a Retry button.
            case 6: {
                FragmentActivity host = activity;
                Boolean noInternet = (Boolean) p;
                if (host.getSupportFragmentManager() != null) {
                    RetryDialogListener retryDialogListener = new RetryDialogListener();
                    ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", "No Connection!");
                    bundle.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
                    bundle.putString("OK_BTN_TEXT_STRING", "Retry");
                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet.setArguments(bundle);
                    // The Retry button's listener has an empty onClick, so tapping it runs no
                    // action.
                    errorBottomSheet.listener = retryDialogListener;
                    FragmentManager supportFragmentManager = host.getSupportFragmentManager();
                    Intrinsics.checkNotNull(supportFragmentManager);
                    errorBottomSheet.show(supportFragmentManager, (String) null);
                }
                break;
            }

            default: {
                PayNegativeBalanceActivity host = activity;
                // Every kind outside 0 to 6 lands here. The payload is unboxed, so null throws,
                // and only true opens TransactionSuccessFragment with no arguments.
                boolean isMoneyAdded = (Boolean) p;
                Intrinsics.checkNotNullExpressionValue(isMoneyAdded, "result");
                if (isMoneyAdded) {
                    host.showFragment(TransactionSuccessFragment.class, (Bundle) null, false);
                }
                break;
            }
        }
    }
}
