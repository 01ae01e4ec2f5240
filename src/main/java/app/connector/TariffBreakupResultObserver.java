/*
 * Turns values emitted to TariffBreakupActivity's observers into navigation or error sheets; the
 * type code given at construction picks the handling. Code 0 takes a Boolean navigation signal,
 * code 1 shows a fixed no-connection sheet, and code 2 maps an ApiResult.ApiError to a sheet by
 * its errorType. Any other code shows the general error sheet. Each sheet gets a Bundle with fixed
 * keys for its title, description and button text, plus colour or cancellable entries, and one of
 * the ActivityFinish listeners, so pressing its button finishes the activity. Sheets are shown
 * through the activity's support fragment manager.
 */
package app.connector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import api.ApiResult;

import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.ChargerActivity;
import com.melnoto.evapp.features.tariffbreakup.TariffBreakupActivity;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

/**
 * An observer class to react to different TariffBreakupActivity changes.
 * This observer is used in MVVM to observe the results which are being emitted
 * by the viewModel; the type selects which result is handled.
 */
public final class TariffBreakupResultObserver implements Observer {

    /**
     * Picks the branch in onChanged; codes other than 0, 1 and 2 all reach the general error
     * sheet.
     */
    public final int type;
    public final TariffBreakupActivity activity;

    public TariffBreakupResultObserver(TariffBreakupActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        // The value's runtime type must match the code: Boolean for 0 and ApiResult.ApiError for
        // 2, otherwise the cast throws ClassCastException. Code 1 and the fallback ignore the
        // value.
        switch (type) {
            case 0: {
                // Goes back to the flow that opened this screen.
                Boolean isGoBack = (Boolean) o;
                // A FALSE value leaves the screen as it is.
                if (!isGoBack) return;
                // When the screen was opened from the connector fragment, it returns RESULT_OK to
                // its caller and closes. Otherwise it opens ChargerActivity with the connector id,
                // charger id and user groups.
                if (activity.fromConnectorFragment) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("CONNECTOR_ID", activity.connectorId);
                    bundle.putString("CHARGER_ID", activity.chargerId);
                    Collection<String> collection = activity.userGroups;
                    // A null or empty userGroups becomes a new empty list, so ChargerActivity gets
                    // a non-null USER_GROUP; for example null gives [] and ["A"] is passed through
                    // as it is.
                    boolean isEmpty = (collection == null) || collection.isEmpty();
                    bundle.putStringArrayList("USER_GROUP", isEmpty ? new ArrayList<String>() : activity.userGroups);
                    Intent intent = new Intent(activity, ChargerActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    // The new activity is started before this one finishes, so ChargerActivity
                    // ends up on top and this screen leaves the back stack.
                    activity.finish();
                }
                return;
            }
            case 1: {
                // Display the no connection error sheet.
                String sheetTitle = "No Connection!";
                String sheetDescription = "Please check your internet connection and try again";
                String sheetBtnText = "Retry";
                // Pressing the sheet's button finishes the activity.
                ActivityFinishSheetListener listenerActivityFinishSheet = new ActivityFinishSheetListener(activity);
                ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_TEXT_STRING", sheetTitle);
                bundle.putString("DESC_TEXT_STRING", sheetDescription);
                bundle.putString("OK_BTN_TEXT_STRING", sheetBtnText);
                // R.color entries are int resource ids, so these keys carry ids and not resolved
                // ARGB colour values.
                bundle.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                errorBottomSheet.setArguments(bundle);
                // The listener is a plain field rather than an argument, so a sheet instance that
                // the system recreates does not get it back from the Bundle.
                errorBottomSheet.listener = listenerActivityFinishSheet;
                // A null tag means the sheet cannot be looked up by tag later.
                errorBottomSheet.show(activity.getSupportFragmentManager(), null);
                return;
            }
            case 2: {
                // Display of error alerts for the errors returned by the API.
                ApiResult.ApiError apiError = (ApiResult.ApiError) o;
                // Intrinsics.areEqual handles nulls, so a null errorType matches none of the four
                // codes and ends in the general sheet. For example, "401" gets the server-message
                // sheet and "500" gets the general one.
                if (Intrinsics.areEqual(apiError.errorType, "1099")) {
                    // Display error alert when error type is 1099.
                    String errorTitle = activity.getString(R.string.error_title);
                    // For 1099 the title and description come from app string resources, not from
                    // the server's errorMsg.
                    String errorMessage = activity.getString(R.string.rate_config_missing);
                    Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.rate_config_missing)");
                    String btnText = activity.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(btnText, "getString(R.string.ok)");
                    ActivityFinishClickListener clickListener = new ActivityFinishClickListener(activity);
                    ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", errorTitle);
                    bundle.putString("DESC_TEXT_STRING", errorMessage);
                    bundle.putString("OK_BTN_TEXT_STRING", btnText);
                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet.setArguments(bundle);
                    errorBottomSheet.listener = clickListener;
                    errorBottomSheet.show(activity.getSupportFragmentManager(), null);
                } else if (Intrinsics.areEqual(apiError.errorType, "9950")) {
                    // Display error alert when error type is 9950.
                    String str1 = apiError.errorMsg;
                    String str2 = activity.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(str2, "getString(R.string.ok)");
                    ActivityFinishRetryListener retryListener = new ActivityFinishRetryListener(activity);
                    ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                    Bundle bundle = new Bundle();
                    // The title is left empty, so the sheet's text comes from the server's
                    // errorMsg.
                    bundle.putString("TITLE_TEXT_STRING", "");
                    bundle.putString("DESC_TEXT_STRING", str1);
                    bundle.putString("OK_BTN_TEXT_STRING", str2);
                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet.setArguments(bundle);
                    errorBottomSheet.listener = retryListener;
                    errorBottomSheet.show(activity.getSupportFragmentManager(), null);
                } else if (Intrinsics.areEqual(apiError.errorType, "401")) {
                    // Display error alert when error type is 401.
                    String str1 = apiError.errorMsg;
                    String str2 = activity.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(str2, "getString(R.string.ok)");
                    // This is the same sheet layout as for 9950 and 1001; only the listener class
                    // differs, and each of those listeners finishes the activity.
                    ActivityFinishNoConnectionListener noConnectionListener = new ActivityFinishNoConnectionListener(activity);
                    ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", "");
                    bundle.putString("DESC_TEXT_STRING", str1);
                    bundle.putString("OK_BTN_TEXT_STRING", str2);
                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet.setArguments(bundle);
                    errorBottomSheet.listener = noConnectionListener;
                    errorBottomSheet.show(activity.getSupportFragmentManager(), null);
                } else if (Intrinsics.areEqual(apiError.errorType, "1001")) {
                    // Display error alert when error type is 1001.
                    String str1 = apiError.errorMsg;
                    String btnText = activity.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(btnText, "getString(R.string.ok)");
                    ActivityFinishCancelListener cancelListener = new ActivityFinishCancelListener(activity);
                    ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", "");
                    bundle.putString("DESC_TEXT_STRING", str1);
                    bundle.putString("OK_BTN_TEXT_STRING", btnText);
                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet.setArguments(bundle);
                    errorBottomSheet.listener = cancelListener;
                    errorBottomSheet.show(activity.getSupportFragmentManager(), null);
                } else {
                    // Display error alert when error type is neither of the above.
                    String title = activity.getString(R.string.general_error_title);
                    String description = activity.getString(R.string.general_error_sub_title);
                    Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.general_error_sub_title)");
                    String btnText = activity.getString(R.string.ok_uppercase);
                    Intrinsics.checkNotNullExpressionValue(btnText, "getString(R.string.ok_uppercase)");
                    ActivityFinishDialogListener listenerActivityFinishDialog = new ActivityFinishDialogListener(activity);
                    GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", title);
                    bundle.putString("DESC_TEXT_STRING", description);
                    bundle.putString("OK_BTN_TEXT_STRING", btnText);
                    // Unlike the ErrorBottomSheet branches, this sheet gets IS_CANCELLABLE set to
                    // false, an uppercase OK label and no colour keys.
                    bundle.putBoolean("IS_CANCELLABLE", false);
                    generalErrorSheet.setArguments(bundle);
                    generalErrorSheet.listener = listenerActivityFinishDialog;
                    generalErrorSheet.show(activity.getSupportFragmentManager(), null);
                }
                return;
            }
            default: {
                // Display the general error sheet.
                String title = activity.getString(R.string.general_error_title);
                String description = activity.getString(R.string.general_error_sub_title);
                Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.general_error_sub_title)");
                String btnText = activity.getString(R.string.ok_uppercase);
                Intrinsics.checkNotNullExpressionValue(btnText, "getString(R.string.ok_uppercase)");
                ActivityFinishBottomDialogListener listenerActivityFinishDialog = new ActivityFinishBottomDialogListener(activity);
                GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_TEXT_STRING", title);
                bundle.putString("DESC_TEXT_STRING", description);
                bundle.putString("OK_BTN_TEXT_STRING", btnText);
                bundle.putBoolean("IS_CANCELLABLE", false);
                generalErrorSheet.setArguments(bundle);
                generalErrorSheet.listener = listenerActivityFinishDialog;
                generalErrorSheet.show(activity.getSupportFragmentManager(), null);
                return;
            }
        }
    }
}
