/*
 * Applies values from RFIDOtpActivity's observed events to the OTP screen: countdown text, resend
 * link visibility, the sent-to message, verify button state, inline errors, bottom sheets, and
 * finishing with a result on success. onChanged casts the value to String, Boolean or
 * ApiResult.ApiError according to type, then updates views found on the activity or shows a sheet
 * on its support fragment manager.
 */
package app.rfid.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.caldenor.RFIDOtpActivity;

import api.ApiResult;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

// The type index selects which of the activity's observed values this instance handles.
public final class RfidOtpObserver implements Observer<Object> {

    public final int type;
    public final RFIDOtpActivity activity;

    /**
     * type selects the case in onChanged: 0 timer text, 1 show resend and hide timer, 2 and 10
     * no-connection sheet, 3 generic inline error, 4 API error sheet, 5 show timer and hide
     * resend, 6 sent-to text, 7 finish with result, 8 verify button, 9 OTP error text, and any
     * other value the general error sheet.
     */
    public RfidOtpObserver(RFIDOtpActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // Casts are unchecked: the event bound to a type must emit the value type its case casts
        // to, or a ClassCastException is thrown.
        switch (type) {
            case 0: {
                String it = (String) value;
                ((TextView) activity.findViewById(R.id.tv_otp_timer_value)).setText(it);
                return;
            }
            // The value is not read; any emission swaps the timer views for the resend link, and a
            // true value in case 5 swaps them back.
            case 1: {
                ((TextView) activity.findViewById(R.id.tv_resend_otp)).setVisibility(View.VISIBLE);
                ((TextView) activity.findViewById(R.id.tv_otp_timer_text)).setVisibility(View.GONE);
                ((TextView) activity.findViewById(R.id.tv_otp_timer_value)).setVisibility(View.GONE);
                return;
            }
            // Builds the same no-connection sheet as case 10; the Boolean is ignored.
            case 2: {
                Boolean it = (Boolean) value;
                ErrorBottomSheet alertDialog = new ErrorBottomSheet();
                Bundle args = new Bundle();
                args.putString("TITLE_TEXT_STRING", "No Connection!");
                args.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
                args.putString("OK_BTN_TEXT_STRING", "Retry");
                args.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                args.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                alertDialog.setArguments(args);
                alertDialog.listener = null;
                alertDialog.show(activity.getSupportFragmentManager(), null);
                return;
            }
            // The Boolean is ignored; a generic message goes to the activity's inline error
            // instead of a sheet.
            case 3: {
                Boolean it = (Boolean) value;
                String message = activity.getString(R.string.generalErrorMsg);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.generalErrorMsg)");
                ((RFIDOtpActivity) activity).showError(message);
                return;
            }
            case 4: {
                ApiResult.ApiError error = (ApiResult.ApiError) value;
                String title = activity.getString(R.string.error_title);
                String errorMsg = error.errorMsg;
                String okText = activity.getString(R.string.ok);
                Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                // Throws if errorMsg is null, before any sheet is built.
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                ErrorBottomSheet alertDialog = new ErrorBottomSheet();
                Bundle args = new Bundle();
                args.putString("TITLE_TEXT_STRING", title);
                args.putString("DESC_TEXT_STRING", errorMsg);
                args.putString("OK_BTN_TEXT_STRING", okText);
                args.putInt("TITLE_TEXT_COLOUR", R.color.black);
                args.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                alertDialog.setArguments(args);
                alertDialog.listener = null;
                alertDialog.show(activity.getSupportFragmentManager(), null);
                return;
            }
            case 5: {
                Boolean isError = (Boolean) value;
                Intrinsics.checkNotNullExpressionValue(isError, "it");
                // Only true shows the timer views again and hides resend; false leaves the views
                // unchanged.
                if (isError) {
                    ((TextView) activity.findViewById(R.id.tv_resend_otp)).setVisibility(View.GONE);
                    ((TextView) activity.findViewById(R.id.tv_otp_timer_text)).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.tv_otp_timer_value)).setVisibility(View.VISIBLE);
                }
                return;
            }
            case 6: {
                String mobileValue = (String) value;
                TextView tvCheckMobile = activity.findViewById(R.id.tv_check_mobile);
                String format = activity.getString(R.string.txt_otp_sent);
                Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.txt_otp_sent)");
                // The mobile value is the only argument passed to the txt_otp_sent format, so the
                // resource's placeholder shows that value.
                String formatted = String.format(format, Arrays.copyOf(new Object[]{mobileValue}, 1));
                Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
                tvCheckMobile.setText(formatted);
                return;
            }
            case 7: {
                Boolean success = (Boolean) value;
                Intrinsics.checkNotNullExpressionValue(success, "it");
                // Only true finishes the activity, returning result code 118 with a Success extra
                // of true to the caller; false leaves the screen open.
                if (success) {
                    Intent data = new Intent();
                    data.putExtra("Success", true);
                    activity.setResult(118, data);
                    activity.finish();
                }
                return;
            }
            case 8: {
                Boolean enabled = (Boolean) value;
                // The same Boolean drives both the background drawable and the enabled flag of
                // btn_verify, so the button's look matches whether it can be clicked.
                Intrinsics.checkNotNullExpressionValue(enabled, "otpComplete");
                Button button = activity.findViewById(R.id.btn_verify);
                if (enabled) {
                    button.setBackground(activity.getResources().getDrawable(R.drawable.button_background));
                } else {
                    button.setBackground(activity.getResources().getDrawable(R.drawable.button_background_disabled));
                }
                activity.findViewById(R.id.btn_verify).setEnabled(enabled);
                return;
            }
            case 9: {
                ApiResult.ApiError apiError = (ApiResult.ApiError) value;
                // Error type "9901" replaces the server message with the not-registered text; any
                // other type, null included, shows errorMsg as sent.
                String message = Intrinsics.areEqual(apiError.errorType, "9901") ?
                        activity.getString(R.string.txt_type_otp_error_non_registration) :
                        apiError.errorMsg;
                activity.showError(message);
                return;
            }
            // Shows the same no-connection sheet as case 2 for a second event; the Boolean is
            // ignored.
            case 10: {
                Boolean it = (Boolean) value;
                ErrorBottomSheet alertDialog = new ErrorBottomSheet();
                Bundle args = new Bundle();
                args.putString("TITLE_TEXT_STRING", "No Connection!");
                args.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
                args.putString("OK_BTN_TEXT_STRING", "Retry");
                args.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                args.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                alertDialog.setArguments(args);
                alertDialog.listener = null;
                alertDialog.show(activity.getSupportFragmentManager(), null);
                return;
            }
            // Any type outside 0 to 10 lands here and shows the general error sheet; the Boolean
            // is ignored.
            default: {
                Boolean it = (Boolean) value;
                String title = activity.getString(R.string.general_error_title);
                String subtitle = activity.getString(R.string.general_error_sub_title);
                Intrinsics.checkNotNullExpressionValue(subtitle, "getString(R.string.general_error_sub_title)");
                String okText = activity.getString(R.string.ok_uppercase);
                Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok_uppercase)");
                GeneralErrorSheet sheet = new GeneralErrorSheet();
                Bundle args = new Bundle();
                args.putString("TITLE_TEXT_STRING", title);
                args.putString("DESC_TEXT_STRING", subtitle);
                args.putString("OK_BTN_TEXT_STRING", okText);
                args.putBoolean("IS_CANCELLABLE", false);
                sheet.setArguments(args);
                sheet.listener = null;
                sheet.show(activity.getSupportFragmentManager(), null);
            }
        }
    }
}
