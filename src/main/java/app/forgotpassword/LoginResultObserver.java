/*
 * Handles LiveData values for LoginActivity; the constructor index picks the case and so the
 * payload type. Cases 0, 1, 2 and the default receive a Boolean, case 3 an OTP String and case 4
 * an ApiResult.ApiError, and a payload of another type fails with ClassCastException at the cast.
 * Case 0 saves the last active date through sessionHelper before opening HomeActivity. Case 2 and
 * case 4 show errors either in a bottom sheet or inline, depending on which panel is visible. Case
 * 3 and the default start OTPActivity with phoneNumber, with request codes 100 and 105.
 */
package app.forgotpassword;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.home.HomeActivity;
import com.melnoto.evapp.features.login.LoginActivity;
import com.melnoto.evapp.features.registration.otp.OTPActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;
import app.bottomsheet.HtmlBottomSheet;
import logging.Logger;
import app.prefs.SessionStore;
import api.ApiResult;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import android.view.View;

public final class LoginResultObserver implements Observer {
    /**
     * Picks the case in onChanged: 0 to 4 have their own branches, and any other value runs the
     * default, which starts OTPActivity using the user_id field.
     */
    public final int index;
    public final LoginActivity activity;

    public LoginResultObserver(LoginActivity loginActivity, int i2) {
        this.index = i2;
        this.activity = loginActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Set to true on every call. Cases 3 and 4 only ever clear it, so it stays true unless
        // their own emptiness checks fail.
        boolean z = true;
        switch (this.index) {
            case 0:
                LoginActivity loginActivity = this.activity;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // sessionHelper must be assigned before a value arrives here, or the check below
                // throws UninitializedPropertyAccessException.
                SessionStore sharedPreferenceRepository = loginActivity.sessionHelper;
                String str = "";
                if (sharedPreferenceRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferenceRepository");
                    throw null;
                }
                String currentDay = null;
                try {
                    // The GMT zone of the Calendar does not reach the text. getTime gives a
                    // zone-free Date, and SimpleDateFormat formats it in the device's default zone
                    // and locale as a two-digit day, a short month name and a four-digit year.
                    Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
                    String formatted = new SimpleDateFormat("dd MMM yyyy").format(instance.getTime());
                    Intrinsics.checkNotNullExpressionValue(formatted, "df.format(c)");
                    currentDay = formatted;
                } catch (Exception e2) {
                    // the date stays empty if it cannot be formatted
                }
                // If formatting threw, currentDay stays null and an empty string is saved as the
                // last active date.
                if (currentDay != null) {
                    Logger.d(Intrinsics.stringPlus("Days  Current day : ", currentDay));
                    str = currentDay;
                }
                sharedPreferenceRepository.setLastActiveDate(str);
                // Result 103 is set before finish so the caller receives it. Unlike the home exit
                // in LoginClickListener case 5, the saved user and token are kept here.
                loginActivity.setResult(103);
                loginActivity.startActivity(new Intent(loginActivity, HomeActivity.class));
                loginActivity.finish();
                return;
            case 1:
                FragmentActivity fragmentActivity = this.activity;
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragmentActivity, "this$0");
                // Shows a fixed English no-connection message with a Retry label. The Boolean
                // payload is not read, and the sheet's listener is set to null.
                ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_TEXT_STRING", "No Connection!");
                bundle.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
                bundle.putString("OK_BTN_TEXT_STRING", "Retry");
                bundle.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                errorBottomSheet.setArguments(bundle);
                errorBottomSheet.listener = null;
                errorBottomSheet.show(fragmentActivity.getSupportFragmentManager(), (String) null);
                return;
            case 2:
                LoginActivity loginActivity2 = this.activity;
                Boolean bool3 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(loginActivity2, "this$0");
                // While the sign-up panel is showing, the error goes into a sheet with
                // IS_CANCELLABLE false. When the login panel is visible (visibility 0), it is
                // written into tv_login_error_msg instead.
                if (((ScrollView) loginActivity2.findViewById(R.id.scroll_area_login)).getVisibility() != 0) {
                    String string = loginActivity2.getString(R.string.general_error_title);
                    String string2 = loginActivity2.getString(R.string.general_error_sub_title);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.general_error_sub_title)");
                    String string3 = loginActivity2.getString(R.string.ok_uppercase);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.ok_uppercase)");
                    GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("TITLE_TEXT_STRING", string);
                    bundle2.putString("DESC_TEXT_STRING", string2);
                    bundle2.putString("OK_BTN_TEXT_STRING", string3);
                    bundle2.putBoolean("IS_CANCELLABLE", false);
                    generalErrorSheet.setArguments(bundle2);
                    generalErrorSheet.listener = null;
                    FragmentManager supportFragmentManager = loginActivity2.getSupportFragmentManager();
                    // Throws if getSupportFragmentManager returned null.
                    Intrinsics.checkNotNull(supportFragmentManager);
                    generalErrorSheet.show(supportFragmentManager, (String) null);
                } else {
                    ((TextView) loginActivity2.findViewById(R.id.tv_login_error_msg)).setText(loginActivity2.getString(R.string.generalErrorMsg));
                    ((TextView) loginActivity2.findViewById(R.id.tv_login_error_msg)).setVisibility(View.VISIBLE);
                }
                return;
            case 3:
                LoginActivity loginActivity3 = this.activity;
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(loginActivity3, "this$0");
                Intrinsics.checkNotNullExpressionValue(str2, "otp");
                // An empty code is ignored. A null or empty phoneNumber also stops the launch;
                // LoginClickListener case 4 sets it before requesting the code.
                if (str2.length() == 0) {
                    z = false;
                }
                if (z) {
                    String str3 = loginActivity3.phoneNumber;
                    boolean z2 = str3 == null || str3.length() == 0;
                    if (!z2) {
                        // setIntent replaces the activity's own intent, so getIntent afterwards
                        // returns this OTPActivity intent. It carries the code and phone number
                        // and is started with request code 100.
                        loginActivity3.setIntent(new Intent(loginActivity3.getApplicationContext(), OTPActivity.class));
                        loginActivity3.getIntent().putExtra("KEY_OTP", str2);
                        loginActivity3.getIntent().putExtra("PHONE_NUMBER", loginActivity3.phoneNumber);
                        loginActivity3.startActivityForResult(loginActivity3.getIntent(), 100);
                    }
                }
                return;
            case 4:
                LoginActivity loginActivity4 = this.activity;
                ApiResult.ApiError apiError = (ApiResult.ApiError) obj;
                Intrinsics.checkNotNullParameter(loginActivity4, "this$0");
                // errorType is compared as a string. areEqual does not throw on null, so a null
                // errorType passes every code check and reaches the fallback at the end. Code
                // "449" writes the invalid user id or password text inline on the login form.
                if (Intrinsics.areEqual(apiError.errorType, "449")) {
                    ((TextView) loginActivity4.findViewById(R.id.tv_login_error_msg)).setText(loginActivity4.getString(R.string.error_message_invalid_userid_password));
                    ((TextView) loginActivity4.findViewById(R.id.tv_login_error_msg)).setVisibility(View.VISIBLE);
                } else if (Intrinsics.areEqual(apiError.errorType, "7773") || Intrinsics.areEqual(apiError.errorType, "7771")) {
                    // Codes "7773" and "7771" open an HtmlBottomSheet with OK and Cancel buttons;
                    // LoginDialogListener handles both.
                    String string4 = loginActivity4.getString(R.string.error_message_phone_no_already_registered);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.error…ne_no_already_registered)");
                    String string5 = loginActivity4.getString(R.string.you_are_already_registered);
                    // The sheet is kept in a Ref.ObjectRef so LoginDialogListener can reach this
                    // same instance from its negative-button callback.
                    Ref.ObjectRef valueHolder = new Ref.ObjectRef();
                    valueHolder.element = new HtmlBottomSheet();
                    // z is still true from the start of onChanged. It turns false only when the
                    // already-registered title is null or empty, and then the generic error_title
                    // is used instead.
                    if (string5 == null || string5.length() == 0) {
                        z = false;
                    }
                    if (!z) {
                        string5 = loginActivity4.getString(R.string.error_title);
                    }
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("TITLE_TEXT_STRING", string5.toString());
                    bundle3.putString("DESC_TEXT_STRING", string4);
                    bundle3.putString("OK_BTN_TEXT_STRING", loginActivity4.getResources().getString(R.string.ok));
                    bundle3.putString("NEGATIVE_BTN_TEXT_STRING", loginActivity4.getResources().getString(R.string.cancel));
                    ((HtmlBottomSheet) valueHolder.element).setArguments(bundle3);
                    HtmlBottomSheet htmlBottomSheet = (HtmlBottomSheet) valueHolder.element;
                    htmlBottomSheet.listener = new LoginDialogListener(loginActivity4, valueHolder);
                    ((HtmlBottomSheet) valueHolder.element).show(loginActivity4.getSupportFragmentManager(), "");
                } else if (Intrinsics.areEqual(apiError.errorType, "0019")) {
                    // Code "0019" shows a password-expired sheet whose button runs
                    // ResetPasswordListener, which opens the new-password screen with the typed
                    // user id.
                    ResetPasswordListener resetPasswordListener = new ResetPasswordListener(loginActivity4);
                    ErrorBottomSheet passwordExpiredSheet = new ErrorBottomSheet();
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("TITLE_TEXT_STRING", "Password Expired !");
                    bundle4.putString("DESC_TEXT_STRING", "Your password has been expired. Please reset it.");
                    bundle4.putString("OK_BTN_TEXT_STRING", "Ok");
                    bundle4.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle4.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    passwordExpiredSheet.setArguments(bundle4);
                    passwordExpiredSheet.listener = resetPasswordListener;
                    passwordExpiredSheet.show(loginActivity4.getSupportFragmentManager(), "");
                } else if (Intrinsics.areEqual(apiError.errorType, "9950") || Intrinsics.areEqual(apiError.errorType, "401")) {
                    // Codes "9950" and "401" show the server's errorMsg in a sheet with an empty
                    // title. A null errorMsg makes the check below throw.
                    String p2 = apiError.errorMsg;
                    Intrinsics.checkNotNullParameter(p2, "errorMsg");
                    ErrorBottomSheet messageSheet = new ErrorBottomSheet();
                    Bundle bundle5 = new Bundle();
                    bundle5.putString("TITLE_TEXT_STRING", "");
                    bundle5.putString("DESC_TEXT_STRING", p2);
                    bundle5.putString("OK_BTN_TEXT_STRING", "Ok");
                    bundle5.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle5.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    messageSheet.setArguments(bundle5);
                    messageSheet.listener = null;
                    messageSheet.show(loginActivity4.getSupportFragmentManager(), "");
                } else if (((ScrollView) loginActivity4.findViewById(R.id.scroll_area_login)).getVisibility() != 0) {
                    String string6 = loginActivity4.getString(R.string.error_title);
                    String str4 = apiError.errorMsg;
                    String string7 = loginActivity4.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.ok)");
                    Intrinsics.checkNotNullParameter(str4, "errorMsg");
                    ErrorBottomSheet errorSheet = new ErrorBottomSheet();
                    Bundle bundle6 = new Bundle();
                    bundle6.putString("TITLE_TEXT_STRING", string6);
                    bundle6.putString("DESC_TEXT_STRING", str4);
                    bundle6.putString("OK_BTN_TEXT_STRING", string7);
                    bundle6.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle6.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorSheet.setArguments(bundle6);
                    errorSheet.listener = null;
                    FragmentManager supportFragmentManager2 = loginActivity4.getSupportFragmentManager();
                    Intrinsics.checkNotNull(supportFragmentManager2);
                    errorSheet.show(supportFragmentManager2, (String) null);
                } else {
                    ((TextView) loginActivity4.findViewById(R.id.tv_login_error_msg)).setText(apiError.errorMsg);
                    ((TextView) loginActivity4.findViewById(R.id.tv_login_error_msg)).setVisibility(View.VISIBLE);
                }
                return;
            default:
                // Reads the number from the user_id field, not mobile_number, and stores it as
                // phoneNumber. It then replaces the activity's intent and starts OTPActivity with
                // request code 105 and intent_from_screen 105.
                final LoginActivity loginActivity5 = this.activity;
                Boolean bool4 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(loginActivity5, "this$0");
                loginActivity5.phoneNumber = ((EditText) loginActivity5.findViewById(R.id.user_id)).getText().toString();
                loginActivity5.setIntent(new Intent(loginActivity5.getApplicationContext(), OTPActivity.class));
                loginActivity5.getIntent().putExtra("intent_from_screen", 105);
                loginActivity5.getIntent().putExtra("PHONE_NUMBER", loginActivity5.phoneNumber);
                loginActivity5.startActivityForResult(loginActivity5.getIntent(), 105);
                return;
        }
    }
}
