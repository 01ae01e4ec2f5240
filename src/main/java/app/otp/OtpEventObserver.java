/*
 * Reacts to each value a live event delivers by updating the OTP screen, and the action number
 * fixed at construction picks which reaction applies. Error events open bottom sheets configured
 * through a Bundle of text and colour keys. Other events toggle the verify button, the resend link
 * and the timer views, or show inline error text through the activity. Three outcomes show a
 * failure sheet whose button finishes the activity through one of the Finish listeners: a failure
 * flag, too many failed attempts, and the timer event posting false. A success value ends the
 * screen with a result chosen from how it was opened.
 */
package app.otp;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import api.ApiResult;

import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.registration.SetNewPasswordActivity;
import com.melnoto.evapp.features.registration.otp.OTPActivity;

import java.util.Objects;

/**
 * Observer for the OTP screen; switching_field selects which event it handles.
 */
public final class OtpEventObserver implements Observer {
    /**
     * Action number copied from the constructor. The values 0 through 10 each select a case in
     * onChanged, and any other value runs the default branch.
     */
    public final int switching_field;
    /**
     * Screen whose strings, views, fragment manager and view model every branch reads; each sheet
     * is shown on its support fragment manager.
     */
    public final OTPActivity activity;

    /**
     * How obj is cast depends on the action: Boolean for 2, 6 and 9, ApiResult.ApiError for 3 and
     * 5, and String for 8 and 10. Actions 0, 1, 4, 7 and the default ignore obj. A value of the
     * wrong type throws ClassCastException, and a null Boolean throws when unboxed.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (switching_field) {
            // Generic failure sheet built from string resources. It passes IS_CANCELLABLE as false
            // and sets no listener for its OK button.
            case 0: {
                OTPActivity otpActivity = this.activity;
                String title = otpActivity.getString(R.string.general_error_title);
                String message = otpActivity.getString(R.string.general_error_sub_title);
                String okText = otpActivity.getString(R.string.ok_uppercase);
                GeneralErrorSheet sheet = new GeneralErrorSheet();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_TEXT_STRING", title);
                bundle.putString("DESC_TEXT_STRING", message);
                bundle.putString("OK_BTN_TEXT_STRING", okText);
                bundle.putBoolean("IS_CANCELLABLE", false);
                sheet.setArguments(bundle);
                sheet.listener = null;
                sheet.show(otpActivity.getSupportFragmentManager(), (String) null);
                return;
            }
            // No-connection sheet that uses fixed English text instead of string resources, with
            // no listener attached to its Retry button.
            case 1: {
                OTPActivity otpActivity = this.activity;
                ErrorBottomSheet sheet = new ErrorBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_TEXT_STRING", "No Connection!");
                bundle.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
                bundle.putString("OK_BTN_TEXT_STRING", "Retry");
                bundle.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                sheet.setArguments(bundle);
                sheet.listener = null;
                sheet.show(otpActivity.getSupportFragmentManager(), (String) null);
                return;
            }
            // A true value opens the verification-failure sheet, whose OK button finishes the
            // activity through FinishOtpSecondListener. A false value returns without touching the
            // screen.
            case 2: {
                OTPActivity otpActivity = this.activity;
                Boolean failed = (Boolean) obj;
                if (failed.booleanValue()) {
                    String title = otpActivity.getString(R.string.otp_verification_fail_title);
                    String message = otpActivity.getString(R.string.otp_verification_failure_message);
                    String okText = otpActivity.getString(R.string.ok);
                    FinishOtpSecondListener listener = new FinishOtpSecondListener(otpActivity);
                    ErrorBottomSheet sheet = new ErrorBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", title);
                    bundle.putString("DESC_TEXT_STRING", message);
                    bundle.putString("OK_BTN_TEXT_STRING", okText);
                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    sheet.setArguments(bundle);
                    sheet.listener = listener;
                    sheet.show(otpActivity.getSupportFragmentManager(), (String) null);
                    return;
                }
                return;
            }
            case 3: {
                OTPActivity otpActivity = this.activity;
                ApiResult.ApiError apiError = (ApiResult.ApiError) obj;
                String errorText;
                // error 9901 shows the typed-OTP error, or after three failed attempts a sheet that closes the screen
                if (!Objects.equals(apiError.errorType, "9901")) {
                    // Any other error type shows the server's errorMsg inline. This includes a
                    // null errorType, because Objects.equals accepts null and it does not equal
                    // "9901".
                    errorText = apiError.errorMsg;
                } else if (otpActivity.viewModel.failedAttempts >= 3) {
                    String title = otpActivity.getString(R.string.otp_verification_fail_title);
                    String message = otpActivity.getString(R.string.otp_verification_failure_message);
                    String okText = otpActivity.getString(R.string.ok);
                    FinishOtpListener listener = new FinishOtpListener(otpActivity);
                    ErrorBottomSheet sheet = new ErrorBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", title);
                    bundle.putString("DESC_TEXT_STRING", message);
                    bundle.putString("OK_BTN_TEXT_STRING", okText);
                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    sheet.setArguments(bundle);
                    sheet.listener = listener;
                    sheet.show(otpActivity.getSupportFragmentManager(), (String) null);
                    return;
                } else {
                    errorText = otpActivity.getString(R.string.txt_type_otp_error);
                }
                // Only the two inline paths reach this call, since the sheet path has already
                // returned.
                otpActivity.showError(errorText);
                return;
            }
            // Builds the same no-connection sheet as action 1 independently, so a change to its
            // text or colours has to be made in both cases.
            case 4: {
                OTPActivity otpActivity = this.activity;
                ErrorBottomSheet sheet = new ErrorBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_TEXT_STRING", "No Connection!");
                bundle.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
                bundle.putString("OK_BTN_TEXT_STRING", "Retry");
                bundle.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                sheet.setArguments(bundle);
                sheet.listener = null;
                sheet.show(otpActivity.getSupportFragmentManager(), (String) null);
                return;
            }
            // Shows the server's errorMsg in a sheet under a generic error title, with no listener
            // attached.
            case 5: {
                OTPActivity otpActivity = this.activity;
                ApiResult.ApiError apiError = (ApiResult.ApiError) obj;
                String title = otpActivity.getString(R.string.error_title);
                String errorMsg = apiError.errorMsg;
                String okText = otpActivity.getString(R.string.ok);
                ErrorBottomSheet sheet = new ErrorBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_TEXT_STRING", title);
                bundle.putString("DESC_TEXT_STRING", errorMsg);
                bundle.putString("OK_BTN_TEXT_STRING", okText);
                bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                sheet.setArguments(bundle);
                sheet.listener = null;
                sheet.show(otpActivity.getSupportFragmentManager(), (String) null);
                return;
            }
            // One flag drives the verify button: true gives the active background and false the
            // disabled one. The enabled state is then set from the same flag, so the button's look
            // and its clickability stay in step.
            case 6: {
                OTPActivity otpActivity = this.activity;
                Boolean otpComplete = (Boolean) obj;
                if (otpComplete.booleanValue()) {
                    Button button = (Button) otpActivity.findViewById(R.id.btn_verify);
                    Resources resources = otpActivity.getResources();
                    button.setBackground(resources.getDrawable(R.drawable.button_background));
                } else {
                    Button button = (Button) otpActivity.findViewById(R.id.btn_verify);
                    Resources resources = otpActivity.getResources();
                    button.setBackground(resources.getDrawable(R.drawable.button_background_disabled));
                }
                ((Button) otpActivity.findViewById(R.id.btn_verify)).setEnabled(otpComplete.booleanValue());
                return;
            }
            // Shows the general error string inline rather than in a sheet.
            case 7: {
                OTPActivity otpActivity = this.activity;
                String errorText = otpActivity.getString(R.string.generalErrorMsg);
                otpActivity.showError(errorText);
                return;
            }
            case 8: {
                OTPActivity otpActivity = this.activity;
                // The value is passed back as an auth token; a null value becomes an empty string,
                // so the extra put below is never null.
                String result = (String) obj;
                if (result == null || result.length() == 0) {
                    result = "";
                }
                // The exits are checked in this order. A non-null navigationFrom starts
                // SetNewPasswordActivity and sets no result. Otherwise, a screen opened for
                // another screen returns -1 (Activity.RESULT_OK) with the token under "Auth
                // Token". Otherwise the user is marked logged in and result code 105 is returned.
                if (otpActivity.navigationFrom != null) {
                    otpActivity.startActivity(new Intent(otpActivity, SetNewPasswordActivity.class));
                } else if (otpActivity.isOtherScreenIntent()) {
                    Intent intent = new Intent();
                    intent.putExtra("Auth Token", result);
                    otpActivity.setResult(-1, intent);
                } else {
                    otpActivity.viewModel.preferences.setLoggedIn(true);
                    otpActivity.setResult(105, new Intent());
                }
                // Every path finishes the OTP screen, including the password-reset path right
                // after it starts the next activity.
                otpActivity.finish();
                return;
            }
            // True hides the resend link and shows the timer label, value and minutes text. False
            // opens the failure sheet, whose button finishes the activity through
            // FinishOtpAltListener.
            case 9: {
                OTPActivity otpActivity = this.activity;
                Boolean timerStarted = (Boolean) obj;
                if (timerStarted.booleanValue()) {
                    ((TextView) otpActivity.findViewById(R.id.tv_resend_otp)).setVisibility(View.GONE);
                    ((TextView) otpActivity.findViewById(R.id.tv_otp_timer_text)).setVisibility(View.VISIBLE);
                    ((TextView) otpActivity.findViewById(R.id.tv_otp_timer_value)).setVisibility(View.VISIBLE);
                    ((TextView) otpActivity.findViewById(R.id.mins_text)).setVisibility(View.VISIBLE);
                } else {
                    String title = otpActivity.getString(R.string.otp_verification_fail_title);
                    String message = otpActivity.getString(R.string.otp_verification_failure_message);
                    String okText = otpActivity.getString(R.string.ok);
                    FinishOtpAltListener listener = new FinishOtpAltListener(otpActivity);
                    ErrorBottomSheet sheet = new ErrorBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", title);
                    bundle.putString("DESC_TEXT_STRING", message);
                    bundle.putString("OK_BTN_TEXT_STRING", okText);
                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    sheet.setArguments(bundle);
                    sheet.listener = listener;
                    sheet.show(otpActivity.getSupportFragmentManager(), (String) null);
                    return;
                }
                return;
            }
            // Writes the posted String into the timer value view as it is, without any formatting.
            case 10: {
                OTPActivity otpActivity = this.activity;
                String timerText = (String) obj;
                ((TextView) otpActivity.findViewById(R.id.tv_otp_timer_value)).setText(timerText);
                return;
            }
            // Any action outside 0 to 10 reverses the true branch of action 9: the resend link
            // becomes visible and the three timer views are hidden.
            default: {
                OTPActivity otpActivity = this.activity;
                TextView textView = (TextView) otpActivity.findViewById(R.id.tv_resend_otp);
                textView.setVisibility(View.VISIBLE);
                textView = (TextView) otpActivity.findViewById(R.id.tv_otp_timer_text);
                textView.setVisibility(View.GONE);
                textView = (TextView) otpActivity.findViewById(R.id.tv_otp_timer_value);
                textView.setVisibility(View.GONE);
                TextView minsText = (TextView) otpActivity.findViewById(R.id.mins_text);
                minsText.setVisibility(View.GONE);
                return;
            }
        }
    }

    /**
     * Only stores the action and the screen. The switch has just a default label, so activity is
     * assigned for every action value.
     */
    public OtpEventObserver(OTPActivity activity, int action) {
        this.switching_field = action;
        switch (action) {
            default:
            this.activity = activity;
        }
    }
}
