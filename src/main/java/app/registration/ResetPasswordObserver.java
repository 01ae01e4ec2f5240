/*
 * A single Observer class serves six kinds of screen update for SetNewPasswordActivity, chosen by
 * the kind passed to the constructor. Kinds 0 and 1 show connection and general error sheets, and
 * 2 maps an integer validation code to field errors. Kind 3 maps an ApiError's errorType to a
 * message sheet, 4 moves on to RegistrationAllDoneActivity, and any other kind treats the value as
 * a Status that styles the confirm field and reset button. Each branch casts the emitted Object to
 * the type it expects, so an instance must only receive values of that type. All UI work goes
 * through the activity given at construction.
 */
package app.registration;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import api.ApiResult.ApiError;

import base.ui.BaseActivity;

import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.registration.RegistrationAllDoneActivity;
import com.melnoto.evapp.features.registration.SetNewPasswordActivity;
import com.melnoto.evapp.utilities.Status;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class ResetPasswordObserver implements Observer {
    // Selects which LiveData of the screen this observer handles
    public final int kind;
    /**
     * The host screen; every branch reads views, strings and the fragment manager from it.
     */
    public final SetNewPasswordActivity activity;

    /**
     * Dispatches on kind; a kind outside 0 to 4 falls into the default Status branch rather than
     * being ignored.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            // Kind 0: on every emission, whatever the Boolean value, shows a no-connection
            // ErrorBottomSheet with fixed English text, a Retry button and no listener.
            case 0:
                FragmentActivity fragmentActivity = this.activity;
                Boolean bool = (Boolean) obj;
                int defaultCode = SetNewPasswordActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(fragmentActivity, "this$0");
                ErrorBottomSheet errorBottomSheet3 = new ErrorBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_TEXT_STRING", "No Connection!");
                bundle.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
                bundle.putString("OK_BTN_TEXT_STRING", "Retry");
                // Colours are passed as R.color resource ids, not resolved colour values.
                bundle.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                errorBottomSheet3.setArguments(bundle);
                errorBottomSheet3.listener = null;
                errorBottomSheet3.show(fragmentActivity.getSupportFragmentManager(), null);
                return;
            // Kind 1: a general error sheet built from string resources and marked non-cancellable
            // through IS_CANCELLABLE set to false.
            case 1:
                SetNewPasswordActivity setNewPasswordActivity = this.activity;
                Boolean bool2 = (Boolean) obj;
                int defaultCode2 = SetNewPasswordActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(setNewPasswordActivity, "this$0");
                String string = setNewPasswordActivity.getString(R.string.general_error_title);
                String string2 = setNewPasswordActivity.getString(R.string.general_error_sub_title);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.general_error_sub_title)");
                String string3 = setNewPasswordActivity.getString(R.string.ok_uppercase);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.ok_uppercase)");
                GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                Bundle bundle2 = new Bundle();
                bundle2.putString("TITLE_TEXT_STRING", string);
                bundle2.putString("DESC_TEXT_STRING", string2);
                bundle2.putString("OK_BTN_TEXT_STRING", string3);
                bundle2.putBoolean("IS_CANCELLABLE", false);
                generalErrorSheet.setArguments(bundle2);
                generalErrorSheet.listener = null;
                generalErrorSheet.show(setNewPasswordActivity.getSupportFragmentManager(), null);
                return;
            case 2:
                BaseActivity baseActivity = this.activity;
                Integer num = (Integer) obj;
                int defaultCode3 = SetNewPasswordActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                // Kind 2: code 4 means the new password is not secure, so il_pass gets an error,
                // the info icon switches to its error drawable and the error panel is shown. Code
                // 5 puts a mismatch error on il_confirm_pass. Null and any other code change
                // nothing, and the null tests come first so unboxing cannot throw.
                if (num != null && num.intValue() == 4) {
                    ((TextInputLayout) baseActivity.findViewById(R.id.il_pass)).setError(baseActivity.getResources().getString(R.string.error_message_password_not_secure));
                    ((ImageView) baseActivity.findViewById(R.id.info_image)).setImageDrawable(baseActivity.getResources().getDrawable(R.drawable.ic_info_button_error));
                    ((LinearLayout) baseActivity.findViewById(R.id.error_view_signup_screen)).setVisibility(View.VISIBLE);
                } else if (num != null && num.intValue() == 5) {
                    ((TextInputLayout) baseActivity.findViewById(R.id.il_confirm_pass)).setError(baseActivity.getResources().getString(R.string.error_message_password_does_not_match));
                }
                return;
            // Kind 3: errorType is matched against three literal codes, 401, 9900 and 9950. Each
            // one shows the error's own errorMsg in an untitled ErrorBottomSheet with an OK
            // button.
            case 3:
                SetNewPasswordActivity setNewPasswordActivity2 = this.activity;
                ApiError apiError = (ApiError) obj;
                int defaultCode4 = SetNewPasswordActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(setNewPasswordActivity2, "this$0");
                // errorType must not be null, since hashCode is called on it before any branch is
                // chosen.
                String str = apiError.errorType;
                int hashCode = str.hashCode();
                // The hashCode comparisons only narrow the candidates and equals confirms them.
                // Example: errorType "9900" reaches the middle branch and passes its equals check,
                // while a string that shares one of these hashes but fails equals drops through to
                // the general sheet below.
                if (hashCode != 51509) {
                    if (hashCode != 1754400) {
                        if (hashCode == 1754555 && str.equals("9950")) {
                            String str2 = apiError.errorMsg;
                            String string4 = setNewPasswordActivity2.getString(R.string.ok);
                            Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.ok)");
                            Intrinsics.checkNotNullParameter(str2, "errorMsg");
                            ErrorBottomSheet errorBottomSheet4 = new ErrorBottomSheet();
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("TITLE_TEXT_STRING", "");
                            bundle3.putString("DESC_TEXT_STRING", str2);
                            bundle3.putString("OK_BTN_TEXT_STRING", string4);
                            bundle3.putInt("TITLE_TEXT_COLOUR", R.color.black);
                            bundle3.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                            errorBottomSheet4.setArguments(bundle3);
                            errorBottomSheet4.listener = null;
                            errorBottomSheet4.show(setNewPasswordActivity2.getSupportFragmentManager(), null);
                            return;
                        }
                    } else if (str.equals("9900")) {
                        String str3 = apiError.errorMsg;
                        String string5 = setNewPasswordActivity2.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.ok)");
                        Intrinsics.checkNotNullParameter(str3, "errorMsg");
                        ErrorBottomSheet errorBottomSheet5 = new ErrorBottomSheet();
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("TITLE_TEXT_STRING", "");
                        bundle4.putString("DESC_TEXT_STRING", str3);
                        bundle4.putString("OK_BTN_TEXT_STRING", string5);
                        bundle4.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle4.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        errorBottomSheet5.setArguments(bundle4);
                        errorBottomSheet5.listener = null;
                        errorBottomSheet5.show(setNewPasswordActivity2.getSupportFragmentManager(), null);
                        return;
                    }
                } else if (str.equals("401")) {
                    String str4 = apiError.errorMsg;
                    String string6 = setNewPasswordActivity2.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.ok)");
                    Intrinsics.checkNotNullParameter(str4, "errorMsg");
                    ErrorBottomSheet errorBottomSheet6 = new ErrorBottomSheet();
                    Bundle bundle5 = new Bundle();
                    bundle5.putString("TITLE_TEXT_STRING", "");
                    bundle5.putString("DESC_TEXT_STRING", str4);
                    bundle5.putString("OK_BTN_TEXT_STRING", string6);
                    bundle5.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle5.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet6.setArguments(bundle5);
                    errorBottomSheet6.listener = null;
                    errorBottomSheet6.show(setNewPasswordActivity2.getSupportFragmentManager(), null);
                    return;
                }
                // Fallback for any other errorType, and for a hash match whose equals failed: the
                // same non-cancellable general error sheet as kind 1.
                String string7 = setNewPasswordActivity2.getString(R.string.general_error_title);
                String string8 = setNewPasswordActivity2.getString(R.string.general_error_sub_title);
                Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.general_error_sub_title)");
                String string9 = setNewPasswordActivity2.getString(R.string.ok_uppercase);
                Intrinsics.checkNotNullExpressionValue(string9, "getString(R.string.ok_uppercase)");
                GeneralErrorSheet generalErrorSheet2 = new GeneralErrorSheet();
                Bundle bundle6 = new Bundle();
                bundle6.putString("TITLE_TEXT_STRING", string7);
                bundle6.putString("DESC_TEXT_STRING", string8);
                bundle6.putString("OK_BTN_TEXT_STRING", string9);
                bundle6.putBoolean("IS_CANCELLABLE", false);
                generalErrorSheet2.setArguments(bundle6);
                generalErrorSheet2.listener = null;
                generalErrorSheet2.show(setNewPasswordActivity2.getSupportFragmentManager(), null);
                return;
            // Kind 4: any emission opens RegistrationAllDoneActivity with a RESET_PASSWORD extra
            // taken from reset_password_intent. It then finishes this screen, so going back does
            // not return to it.
            case 4:
                Activity activity = this.activity;
                Boolean bool3 = (Boolean) obj;
                int defaultCode5 = SetNewPasswordActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, RegistrationAllDoneActivity.class);
                intent.putExtra("RESET_PASSWORD", activity.getString(R.string.reset_password_intent));
                activity.startActivity(intent);
                activity.finish();
                return;
            // Default kind: the value is a Status, and a null value fails
            // checkNotNullExpressionValue before the switch.
            default:
                BaseActivity baseActivity2 = this.activity;
                Status status = (Status) obj;
                int defaultCode6 = SetNewPasswordActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(baseActivity2, "this$0");
                Intrinsics.checkNotNullExpressionValue(status, "it");
                switch (status) {
                    // Match: the confirm field is tinted blue with black text, the error message
                    // is hidden, and the reset button gets its normal background and is enabled.
                    case PASSWORD_MATCH:
                        ((TextInputEditText) baseActivity2.findViewById(R.id.idt_confirm_pass)).setBackgroundTintList(ColorStateList.valueOf(baseActivity2.getResources().getColor(R.color.login_screen_blue)));
                        ((TextInputEditText) baseActivity2.findViewById(R.id.idt_confirm_pass)).setTextColor(baseActivity2.getResources().getColor(R.color.black));
                        ((Button) baseActivity2.findViewById(R.id.btn_reset_password)).setBackground(baseActivity2.getResources().getDrawable(R.drawable.button_background));
                        ((ConstraintLayout) baseActivity2.findViewById(R.id.ct_error_msg)).setVisibility(View.GONE);
                        ((Button) baseActivity2.findViewById(R.id.btn_reset_password)).setEnabled(true);
                        return;
                    // No match: the button is disabled and given the disabled background, the
                    // confirm field is tinted and coloured with the error colour, and the error
                    // message is shown. Enabled state and background change together in both
                    // cases, so the button's look follows whether it can be pressed.
                    case PASSWORD_NO_MATCH:
                        ((Button) baseActivity2.findViewById(R.id.btn_reset_password)).setBackground(baseActivity2.getResources().getDrawable(R.drawable.button_background_disabled));
                        ((Button) baseActivity2.findViewById(R.id.btn_reset_password)).setEnabled(false);
                        ((TextInputEditText) baseActivity2.findViewById(R.id.idt_confirm_pass)).setBackgroundTintList(ColorStateList.valueOf(baseActivity2.getResources().getColor(R.color.bottom_sheet_error_title_text_color)));
                        ((TextInputEditText) baseActivity2.findViewById(R.id.idt_confirm_pass)).setTextColor(baseActivity2.getResources().getColor(R.color.bottom_sheet_error_title_text_color));
                        ((ConstraintLayout) baseActivity2.findViewById(R.id.ct_error_msg)).setVisibility(View.VISIBLE);
                        return;
                    // Any other Status leaves the views unchanged.
                    default:
                        return;
                }
        }
    }

    /**
     * kind is fixed for the life of the instance and is not range-checked; any value outside 0 to
     * 4 selects the Status branch.
     */
    public ResetPasswordObserver(SetNewPasswordActivity setNewPasswordActivity, int i) {
        this.kind = i;
        this.activity = setNewPasswordActivity;
    }
}
