/*
 * Reacts to SendEmailActivity's observed values for the email form: toggling the email field
 * error, showing no-connection and error sheets, sending the email once the name is valid, and
 * showing a success sheet whose button closes the activity. onChanged casts the value to the type
 * each case expects (Boolean, ApiResult.ApiError or StatusEntity) and hands it, with the activity,
 * to a static handler. Each sheet is set up through a Bundle of text and colour keys and shown on
 * the activity's support fragment manager.
 */
package app.help;

import android.os.Bundle;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.melnoto.evapp.R;
import com.melnoto.evapp.apimodule.entity.StatusEntity;
import com.melnoto.evapp.features.help.SendEmailActivity;

import api.ApiResult;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;
import app.sendemail.SendEmailViewModel;

import kotlin.jvm.internal.Intrinsics;

// The type index selects which of the activity's observed values this instance handles.
public final class SendEmailObserver implements Observer {

    public final SendEmailActivity activity;

    /**
     * type picks the handler in onChanged: 0 email error toggle, 1 no-connection sheet, 2 name
     * check then send, 3 general error sheet, 4 API error sheet, and any other value the success
     * sheet.
     */
    public SendEmailObserver(SendEmailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    public final int type;

    @Override
    public void onChanged(Object o) {
        // The casts are unchecked, so the source bound with a given type must emit that value type
        // or a ClassCastException is thrown.
        switch (type) {
            case 0:
                onChanged$lambda$0(activity, (Boolean) o);
                return;
            case 1:
                onChanged$lambda$1(activity, (Boolean) o);
                return;
            case 2:
                onChanged$lambda$2(activity, (Boolean) o);
                return;
            case 3:
                onChanged$lambda$3(activity, (ApiResult.ApiError) o);
                return;
            case 4:
                onChanged$lambda$4(activity, (ApiResult.ApiError) o);
                return;
            default:
                onChanged$lambda$5(activity, (StatusEntity) o);
        }
    }

    private static void onChanged$lambda$0(SendEmailActivity this$0, Boolean bool) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "isSuccess");
        // true marks the email as invalid and sets the error text; false turns the error off on
        // the layout, which hides any message shown before.
        if (bool.booleanValue()) {
            ((TextInputLayout) this$0.findViewById(R.id.email_inputlayout)).setError(
                    this$0.getString(R.string.error_message_invalid_email)
            );
        } else {
            ((TextInputLayout) this$0.findViewById(R.id.email_inputlayout)).setErrorEnabled(false);
        }
    }

    /**
     * The Boolean is ignored: every emission shows the no-connection sheet with a Retry button
     * label and no listener attached.
     */
    private static void onChanged$lambda$1(SendEmailActivity this$0, Boolean bool) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ErrorBottomSheet alertDialogFragment = new ErrorBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE_TEXT_STRING", "No Connection!");
        bundle.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
        bundle.putString("OK_BTN_TEXT_STRING", "Retry");
        bundle.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
        alertDialogFragment.setArguments(bundle);
        alertDialogFragment.listener = null;
        alertDialogFragment.show(this$0.getSupportFragmentManager(), (String) null);
    }

    private static void onChanged$lambda$2(SendEmailActivity this$0, Boolean bool) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // false marks the name as invalid: the name error is set and the method returns before
        // anything is sent.
        if (!bool.booleanValue()) {
            ((TextInputLayout) this$0.findViewById(R.id.user_name_text_input)).setError(
                    this$0.getString(R.string.error_message_invalid_name)
            );
            return;
        }
        SendEmailViewModel sendEmailViewModel = this$0.viewModel;
        if (sendEmailViewModel != null) {
            // A valid name sends whatever text is currently in mail_content through the view
            // model; the email field is not re-checked here.
            sendEmailViewModel.sendEmail(((EditText) this$0.findViewById(R.id.mail_content)).getText().toString());
            return;
        }
        // viewModel was never assigned, so Kotlin's uninitialized-property exception is thrown;
        // the following throw null is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    /**
     * The ApiError is not read; every emission shows the same general error sheet built from
     * string resources.
     */
    private static void onChanged$lambda$3(SendEmailActivity this$0, ApiResult.ApiError apiError) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String string = this$0.getString(R.string.general_error_title);
        String string2 = this$0.getString(R.string.general_error_sub_title);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.general_error_sub_title)");
        String string3 = this$0.getString(R.string.ok_uppercase);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.ok_uppercase)");
        GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE_TEXT_STRING", string);
        bundle.putString("DESC_TEXT_STRING", string2);
        bundle.putString("OK_BTN_TEXT_STRING", string3);
        bundle.putBoolean("IS_CANCELLABLE", false);
        generalErrorSheet.setArguments(bundle);
        generalErrorSheet.listener = null;
        generalErrorSheet.show(this$0.getSupportFragmentManager(), (String) null);
    }

    private static void onChanged$lambda$4(SendEmailActivity this$0, ApiResult.ApiError error) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String string;
        BottomSheetDialogFragment dialog;
        String errorType = error.errorType;
        // Error types "9950" and "401" show the server's errorMsg under an empty title with an OK
        // button; any other type, null included, gets the general sheet. For example errorType
        // "401" with errorMsg "Session expired" shows "Session expired" in an ErrorBottomSheet.
        boolean equals = Intrinsics.areEqual(errorType, "9950");
        if (!equals) {
            equals = Intrinsics.areEqual(errorType, "401");
        }
        if (equals) {
            String errorMsg = error.errorMsg;
            string = this$0.getString(R.string.ok);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.ok)");
            // Throws if errorMsg is null, before any sheet is built.
            Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
            ErrorBottomSheet alertDialogFragment = new ErrorBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", "");
            bundle.putString("DESC_TEXT_STRING", errorMsg);
            bundle.putString("OK_BTN_TEXT_STRING", string);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            alertDialogFragment.setArguments(bundle);
            alertDialogFragment.listener = null;
            dialog = alertDialogFragment;
        } else {
            String string3 = this$0.getString(R.string.general_error_title);
            String string4 = this$0.getString(R.string.general_error_sub_title);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.general_error_sub_title)");
            string = this$0.getString(R.string.ok_uppercase);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.ok_uppercase)");
            GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
            Bundle bundle2 = new Bundle();
            bundle2.putString("TITLE_TEXT_STRING", string3);
            bundle2.putString("DESC_TEXT_STRING", string4);
            bundle2.putString("OK_BTN_TEXT_STRING", string);
            bundle2.putBoolean("IS_CANCELLABLE", false);
            generalErrorSheet.setArguments(bundle2);
            generalErrorSheet.listener = null;
            dialog = generalErrorSheet;
        }
        // Both branches only build their sheet, so this single show call displays whichever one
        // was chosen.
        dialog.show(this$0.getSupportFragmentManager(), (String) null);
    }

    private static void onChanged$lambda$5(SendEmailActivity this$0, StatusEntity statusEntity) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String string = this$0.getString(R.string.bottom_sheet_success_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.bottom_sheet_success_title)");
        String string2 = this$0.getString(R.string.bottom_sheet_email_submission_success);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.botto\u2026email_submission_success)");
        String string3 = this$0.getString(R.string.ok);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.ok)");
        // This is the only handler here that attaches a listener; the dismiss listener finishes
        // the activity when the success sheet's button is clicked.
        SendEmailDismissListener sendEmailDismissListener = new SendEmailDismissListener(this$0);
        ErrorBottomSheet alertDialogFragment = new ErrorBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE_TEXT_STRING", string);
        bundle.putString("DESC_TEXT_STRING", string2);
        bundle.putString("OK_BTN_TEXT_STRING", string3);
        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
        alertDialogFragment.setArguments(bundle);
        alertDialogFragment.listener = sendEmailDismissListener;
        alertDialogFragment.show(this$0.getSupportFragmentManager(), (String) null);
    }
}
