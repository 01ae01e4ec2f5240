/*
 * Reacts to forgot-password LiveData changes for a ForgotPasswordSheet, with the constructor's
 * action code choosing which value type is expected and what the sheet does with it. Code 0 takes
 * an Integer step, 1 and 4 take a Boolean, 3 takes an ApiResult.ApiError, and 2 and the default
 * case ignore the value. Each error path builds a Bundle of display arguments and shows a bottom
 * sheet through the sheet's child fragment manager, so the sheet must be attached when a change
 * arrives.
 */
package app.forgotpassword;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.login.LoginActivity;
import com.melnoto.evapp.features.registration.otp.OTPActivity;

import api.ApiResult;

import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;

public final class ForgotPasswordObserver implements Observer {
    /**
     * Selects the branch in onChanged; any value outside 0 to 4 falls to the no-connection sheet.
     */
    public final int action;
    public final ForgotPasswordSheet owner;
    public ForgotPasswordObserver(final ForgotPasswordSheet forgotPasswordSheet, final int n) {
        this.action=n;
        this.owner=forgotPasswordSheet;
    }


    @Override
    public final void onChanged(Object o) {
        switch(this.action) {
            case 4: {
                final ForgotPasswordSheet sheet = this.owner;
                final Boolean flag = (Boolean)o;
                final boolean showProgress = flag.booleanValue();
                // The dialog belongs to the sheet and is reused across changes: true shows it, and
                // false, which ForgotPasswordCallback posts on both outcomes, dismisses it.
                final AlertDialog mProgressDialog = sheet.progressDialog;
                if (showProgress) {
                    mProgressDialog.show();
                    return;
                }
                else {
                    mProgressDialog.dismiss();
                    return;
                }
            }
            case 3: {
                final Fragment fragment = this.owner;
                final ApiResult.ApiError apiError = (ApiResult.ApiError)o;
                final String errorType = apiError.errorType;
                // Works the way Java compiles a switch on strings: the hash picks a candidate and
                // equals confirms it, e.g. "401" hashes to 51509, "9900" to 1754400 and "9950" to
                // 1754555; a hash match whose text differs breaks out to the generic sheet below.
                final int hashCode = errorType.hashCode();
                // Known error codes show the server message; anything else gets the generic error sheet
                if (hashCode != 51509) {
                    switch (hashCode) {
                        case 1754555: {
                            if (errorType.equals("9950")) {
                                final String errorMsg = apiError.errorMsg;
                                final String okText = fragment.getString(R.string.ok);
                                final ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                                final Bundle arguments = new Bundle();
                                // The title is left empty and the server's errorMsg becomes the
                                // description; the colours are passed as resource ids, not
                                // resolved colours.
                                arguments.putString("TITLE_TEXT_STRING", "");
                                arguments.putString("DESC_TEXT_STRING", errorMsg);
                                arguments.putString("OK_BTN_TEXT_STRING", okText);
                                arguments.putInt("TITLE_TEXT_COLOUR", R.color.black);
                                arguments.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                                errorBottomSheet.setArguments(arguments);
                                // No listener is attached, so this sheet only shows the message;
                                // the 9900 and 401 branches build the same sheet.
                                errorBottomSheet.listener = null;
                                errorBottomSheet.show(fragment.getChildFragmentManager(), (String)null);
                                return;
                            }
                            break;
                        }
                        case 1754400: {
                            if (errorType.equals("9900")) {
                                final String errorMsg = apiError.errorMsg;
                                final String okText = fragment.getString(R.string.ok);
                                final ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                                final Bundle arguments = new Bundle();
                                arguments.putString("TITLE_TEXT_STRING", "");
                                arguments.putString("DESC_TEXT_STRING", errorMsg);
                                arguments.putString("OK_BTN_TEXT_STRING", okText);
                                arguments.putInt("TITLE_TEXT_COLOUR", R.color.black);
                                arguments.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                                errorBottomSheet.setArguments(arguments);
                                errorBottomSheet.listener = null;
                                errorBottomSheet.show(fragment.getChildFragmentManager(), (String)null);
                                return;
                            }
                            break;
                        }
                    }
                }
                else if (errorType.equals("401")) {
                    final String errorMsg = apiError.errorMsg;
                    final String okText = fragment.getString(R.string.ok);
                    final ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                    final Bundle arguments = new Bundle();
                    arguments.putString("TITLE_TEXT_STRING", "");
                    arguments.putString("DESC_TEXT_STRING", errorMsg);
                    arguments.putString("OK_BTN_TEXT_STRING", okText);
                    arguments.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    arguments.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet.setArguments(arguments);
                    errorBottomSheet.listener = null;
                    errorBottomSheet.show(fragment.getChildFragmentManager(), (String)null);
                    return;
                }
                // Reached for any other code and for a hash match that fails equals; this sheet
                // also gets IS_CANCELLABLE false, a key the server-message sheets never receive.
                final String title = fragment.getString(R.string.general_error_title);
                final String description = fragment.getString(R.string.general_error_sub_title);
                final String okText = fragment.getString(R.string.ok_uppercase);
                final GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                final Bundle arguments = new Bundle();
                arguments.putString("TITLE_TEXT_STRING", title);
                arguments.putString("DESC_TEXT_STRING", description);
                arguments.putString("OK_BTN_TEXT_STRING", okText);
                arguments.putBoolean("IS_CANCELLABLE", false);
                generalErrorSheet.setArguments(arguments);
                generalErrorSheet.listener = null;
                generalErrorSheet.show(fragment.getChildFragmentManager(), (String)null);
                return;
            }
            case 2: {
                final Fragment fragment = this.owner;
                // The Boolean is cast but never inspected, so any change, true or false, shows the
                // generic error sheet.
                final Boolean flag = (Boolean)o;
                final String title = fragment.getString(R.string.general_error_title);
                final String description = fragment.getString(R.string.general_error_sub_title);
                final String okText = fragment.getString(R.string.ok_uppercase);
                final GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                final Bundle arguments = new Bundle();
                arguments.putString("TITLE_TEXT_STRING", title);
                arguments.putString("DESC_TEXT_STRING", description);
                arguments.putString("OK_BTN_TEXT_STRING", okText);
                arguments.putBoolean("IS_CANCELLABLE", false);
                generalErrorSheet.setArguments(arguments);
                generalErrorSheet.listener = null;
                generalErrorSheet.show(fragment.getChildFragmentManager(), (String)null);
                return;
            }
            case 1: {
                final ForgotPasswordSheet sheet = this.owner;
                final Boolean flag = (Boolean)o;
                if (flag.booleanValue()) {
                    final Integer dialogType = sheet.dialogType;
                    // A dialogType of 0 keeps the user on this sheet, shows the success state and
                    // moves dialogType to 2, so a later true on the same sheet takes the OTP path;
                    // null or any other value goes straight to the OTP screen, and false does
                    // nothing.
                    if (dialogType != null && dialogType == 0) {
                        sheet.showSuccessState();
                        sheet.dialogType = 2;
                        return;
                    }
                    final LoginActivity mActivity = sheet.loginActivity;
                    final Intent intent = new Intent(mActivity, OTPActivity.class);
                    // OTPActivity gets the flow marker and the phone number read back from the
                    // sheet's edit text at this moment, and the sheet is dismissed only after the
                    // activity is started.
                    intent.putExtra("INTENT_NAVIGATION_FROM_KEY", "INTENT_NAVIGATE_FROM_FORGOT_PASS_FLOW");
                    final View view = sheet.getView();
                    intent.putExtra("PHONE_NUMBER", ((EditText)(view == null ? null : view.findViewById(R.id.bottomsheet_edittext))).getText().toString());
                    sheet.startActivity(intent);
                    sheet.dismiss();
                    return;
                }
                return;
            }
            case 0: {
                final Fragment fragment = this.owner;
                // Unboxes the posted Integer; only step 2 sets the invalid-phone error on the
                // input layout and moves focus to the edit text, and every other step changes
                // nothing.
                final int intValue = (int)o;
                if (intValue == 2) {
                    final View inputView = fragment.getView();
                    ((TextInputLayout)(inputView == null ? null : inputView.findViewById(R.id.textInputLayout))).setError((CharSequence)fragment.getResources().getString(R.string.error_message_invalid_phone));
                    final View editView = fragment.getView();
                    ((EditText)(editView == null ? null : editView.findViewById(R.id.bottomsheet_edittext))).requestFocus();
                    return;
                }
                return;
            }
            default: {
                final Fragment fragment = this.owner;
                // The value is unused, and the no-connection texts are fixed English strings
                // rather than string resources.
                final Boolean flag = (Boolean)o;
                final ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                final Bundle arguments = new Bundle();
                arguments.putString("TITLE_TEXT_STRING", "No Connection!");
                arguments.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
                arguments.putString("OK_BTN_TEXT_STRING", "Retry");
                arguments.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                arguments.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                errorBottomSheet.setArguments(arguments);
                errorBottomSheet.listener = null;
                errorBottomSheet.show(fragment.getChildFragmentManager(), (String)null);
            }
        }
    }
}
