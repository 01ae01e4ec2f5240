/*
 * Turns the reset password flow's LiveData emissions into navigation or error sheets on the reset
 * password screen. The action code given to the constructor picks the branch and the value type
 * onChanged casts to. Success, general failure and no-connection expect a Boolean, while API
 * errors expect an ApiResult.ApiError. Success opens the all-done screen and finishes this one.
 * Failures show either a general error sheet or an error bottom sheet, each built from a Bundle of
 * text and colour arguments, and no sheet gets a listener.
 */
package app.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import api.ApiResult;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.profilemanagement.ResetPasswordActivity;
import com.melnoto.evapp.features.registration.RegistrationAllDoneActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordObserver implements Observer {
    // 0: reset success, 1: general failure, 2: API error, otherwise: no connection
    public final int action;
    /**
     * Used both as the launch context and for its fragment manager when sheets are shown.
     */
    public final ResetPasswordActivity activity;

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                Activity successActivity = this.activity;
                // The value must be a Boolean: any other type fails this cast, and null fails the
                // not-null check below.
                Boolean it = (Boolean) obj;
                int i = ResetPasswordActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(successActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Only true acts; a false emission is ignored and the user stays on the form.
                if (it.booleanValue()) {
                    Intent intent = new Intent(successActivity, RegistrationAllDoneActivity.class);
                    // Both extras are resource strings passed to RegistrationAllDoneActivity under
                    // these keys, so the keys must match what that screen reads.
                    intent.putExtra("RESET_PASSWORD", successActivity.getString(R.string.reset_password_intent));
                    intent.putExtra("RESET_NEW_PASSWORD_TEXT", successActivity.getString(R.string.password_change_successfully));
                    successActivity.startActivity(intent);
                    // Finishing takes this screen off the back stack, so pressing back from the
                    // all-done screen does not return to the filled-in form.
                    successActivity.finish();
                    return;
                }
                return;
            case 1:
                ResetPasswordActivity failureActivity = this.activity;
                // The emitted Boolean is not read, so any emission on this stream shows the sheet,
                // whether true or false.
                Boolean it2 = (Boolean) obj;
                int i2 = ResetPasswordActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(failureActivity, "this$0");
                String title = failureActivity.getString(R.string.general_error_title);
                String subTitle = failureActivity.getString(R.string.general_error_sub_title);
                Intrinsics.checkNotNullExpressionValue(subTitle, "getString(R.string.general_error_sub_title)");
                String okText = failureActivity.getString(R.string.ok_uppercase);
                Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok_uppercase)");
                GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                Bundle generalErrorArgs = new Bundle();
                generalErrorArgs.putString("TITLE_TEXT_STRING", title);
                generalErrorArgs.putString("DESC_TEXT_STRING", subTitle);
                generalErrorArgs.putString("OK_BTN_TEXT_STRING", okText);
                // Unlike the API-error sheets, this general sheet gets IS_CANCELLABLE false and
                // the uppercase OK text, and no colour arguments.
                generalErrorArgs.putBoolean("IS_CANCELLABLE", false);
                generalErrorSheet.setArguments(generalErrorArgs);
                generalErrorSheet.listener = null;
                // With a null tag, each emission adds a new sheet instance; earlier ones cannot be
                // found by tag.
                generalErrorSheet.show(failureActivity.getSupportFragmentManager(), null);
                return;
            case 2:
                ResetPasswordActivity errorActivity = this.activity;
                ApiResult.ApiError apiError = (ApiResult.ApiError) obj;
                int i3 = ResetPasswordActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(errorActivity, "this$0");
                // errorType chooses the sheet; the string switch throws NullPointerException if
                // errorType is null.
                String errorCode = apiError.errorType;
                switch (errorCode) {
                    // These four codes show the server's own errorMsg in an ErrorBottomSheet with
                    // an empty title, and all four branches build identical sheets.
                    case "401": {
                        String errorDescription = apiError.errorMsg;
                        String okBtnTextString = errorActivity.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(okBtnTextString, "getString(R.string.ok)");
                        // Fails if the server message is null, before any sheet is created.
                        Intrinsics.checkNotNullParameter(errorDescription, "errorMsg");
                        ErrorBottomSheet bottomsheet = new ErrorBottomSheet();
                        Bundle args = new Bundle();
                        args.putString("TITLE_TEXT_STRING", "");
                        args.putString("DESC_TEXT_STRING", errorDescription);
                        args.putString("OK_BTN_TEXT_STRING", okBtnTextString);
                        args.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        args.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        bottomsheet.setArguments(args);
                        bottomsheet.listener = null;
                        bottomsheet.show(errorActivity.getSupportFragmentManager(), null);
                        return;
                    }
                    case "9905": {
                        String errorDescription = apiError.errorMsg;
                        String okBtnTextString = errorActivity.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(okBtnTextString, "getString(R.string.ok)");
                        Intrinsics.checkNotNullParameter(errorDescription, "errorMsg");
                        ErrorBottomSheet bottomsheet = new ErrorBottomSheet();
                        Bundle args = new Bundle();
                        args.putString("TITLE_TEXT_STRING", "");
                        args.putString("DESC_TEXT_STRING", errorDescription);
                        args.putString("OK_BTN_TEXT_STRING", okBtnTextString);
                        args.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        args.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        bottomsheet.setArguments(args);
                        bottomsheet.listener = null;
                        bottomsheet.show(errorActivity.getSupportFragmentManager(), null);
                        return;
                    }
                    case "9906": {
                        String errorDescription = apiError.errorMsg;
                        String okBtnTextString = errorActivity.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(okBtnTextString, "getString(R.string.ok)");
                        Intrinsics.checkNotNullParameter(errorDescription, "errorMsg");
                        ErrorBottomSheet bottomsheet = new ErrorBottomSheet();
                        Bundle args = new Bundle();
                        args.putString("TITLE_TEXT_STRING", "");
                        args.putString("DESC_TEXT_STRING", errorDescription);
                        args.putString("OK_BTN_TEXT_STRING", okBtnTextString);
                        args.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        args.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        bottomsheet.setArguments(args);
                        bottomsheet.listener = null;
                        bottomsheet.show(errorActivity.getSupportFragmentManager(), null);
                        return;
                    }
                    // A new code that should show the server message needs another branch with
                    // this same body; otherwise it falls into the general sheet below.
                    case "9950": {
                        String errorDescription = apiError.errorMsg;
                        String okBtnTextString = errorActivity.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(okBtnTextString, "getString(R.string.ok)");
                        Intrinsics.checkNotNullParameter(errorDescription, "errorMsg");
                        ErrorBottomSheet bottomsheet = new ErrorBottomSheet();
                        Bundle args = new Bundle();
                        args.putString("TITLE_TEXT_STRING", "");
                        args.putString("DESC_TEXT_STRING", errorDescription);
                        args.putString("OK_BTN_TEXT_STRING", okBtnTextString);
                        args.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        args.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        bottomsheet.setArguments(args);
                        bottomsheet.listener = null;
                        bottomsheet.show(errorActivity.getSupportFragmentManager(), null);
                        return;
                    }
                    // Any other code gets the general error sheet with fixed resource texts, and
                    // the server message is discarded.
                    default: {
                        String errorTitle = errorActivity.getString(R.string.general_error_title);
                        String errorSubTitle = errorActivity.getString(R.string.general_error_sub_title);
                        Intrinsics.checkNotNullExpressionValue(errorSubTitle, "getString(R.string.general_error_sub_title)");
                        String errorOkText = errorActivity.getString(R.string.ok_uppercase);
                        Intrinsics.checkNotNullExpressionValue(errorOkText, "getString(R.string.ok_uppercase)");
                        GeneralErrorSheet fallbackSheet = new GeneralErrorSheet();
                        Bundle fallbackArgs = new Bundle();
                        fallbackArgs.putString("TITLE_TEXT_STRING", errorTitle);
                        fallbackArgs.putString("DESC_TEXT_STRING", errorSubTitle);
                        fallbackArgs.putString("OK_BTN_TEXT_STRING", errorOkText);
                        fallbackArgs.putBoolean("IS_CANCELLABLE", false);
                        fallbackSheet.setArguments(fallbackArgs);
                        fallbackSheet.listener = null;
                        fallbackSheet.show(errorActivity.getSupportFragmentManager(), null);
                        return;
                    }
                }
            // Every branch of the inner switch returns, so case 2 never falls through into the
            // no-connection handling here.
            default:
                ResetPasswordActivity noConnectionActivity = this.activity;
                // The Boolean is cast but otherwise unused, so any Boolean emission, true or
                // false, shows the no-connection sheet.
                Boolean it3 = (Boolean) obj;
                int i4 = ResetPasswordActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(noConnectionActivity, "this$0");
                ErrorBottomSheet bottomSheet = new ErrorBottomSheet();
                Bundle bundle = new Bundle();
                // These texts are string literals, not resources, so they are not translated along
                // with the rest of the screen.
                bundle.putString("TITLE_TEXT_STRING", "No Connection!");
                bundle.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
                // The button is labelled Retry, but no listener is attached, and nothing in this
                // observer sends the request again.
                bundle.putString("OK_BTN_TEXT_STRING", "Retry");
                bundle.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                bottomSheet.setArguments(bundle);
                bottomSheet.listener = null;
                bottomSheet.show(noConnectionActivity.getSupportFragmentManager(), null);
                return;
        }
    }

    /**
     * The code must match the value type of the LiveData this instance observes, or the cast in
     * onChanged fails with ClassCastException.
     */
    public ResetPasswordObserver(ResetPasswordActivity resetPasswordActivity, int i) {
        this.action = i;
        this.activity = resetPasswordActivity;
    }
}
