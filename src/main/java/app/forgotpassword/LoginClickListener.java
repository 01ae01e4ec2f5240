/*
 * Handles clicks on the login screen with one listener class whose constructor index picks the
 * action, so each button gets its own instance. Each case works directly on LoginActivity's views
 * and fields. It can pass credentials or a mobile number to mLoginViewModel, swap the login and
 * sign-up scroll panels, open a sheet or another activity, or clear the saved session. isGuestUser
 * decides where case 0 gets the user id. Case 4 stores phoneNumber, which LoginResultObserver
 * later puts into the OTPActivity intent.
 */
package app.forgotpassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.home.HomeActivity;
import com.melnoto.evapp.features.login.LoginActivity;
import com.melnoto.evapp.features.login.entity.requestOtpRequestEntity;
import com.melnoto.evapp.features.profilemanagement.entity.UserDetails;
import com.melnoto.evapp.features.registration.termsandconditions.TermsAndConditionsActivity;

import app.network.api.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 6 have their own cases, and any other value runs the
     * default branch, which resets the guest login form.
     */
    public final int index;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int i2) {
        this.index = i2;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                LoginActivity loginActivity = this.activity;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                loginActivity.hideKeyboard();
                LoginViewModel viewModel;
                String userId;
                // In guest mode the id comes from the stored previousUser instead of the user_id
                // text box, so previousUser must be set by then. The default branch clears
                // isGuestUser so the typed id is used again.
                if (loginActivity.isGuestUser) {
                    viewModel = loginActivity.mLoginViewModel;
                    if (viewModel == null) {
                        // Throws UninitializedPropertyAccessException if mLoginViewModel has not
                        // been assigned, so clicks must only arrive after the activity sets it.
                        // The throw after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("mLoginViewModel");
                        throw null;
                    }
                    UserDetails previousUser = loginActivity.previousUser;
                    if (previousUser == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("previousUser");
                        throw null;
                    }
                    userId = previousUser.getUserId();
                } else {
                    viewModel = loginActivity.mLoginViewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLoginViewModel");
                        throw null;
                    }
                    userId = ((EditText) loginActivity.findViewById(R.id.user_id)).getText().toString();
                }
                // String.valueOf turns a null Editable into the text "null" instead of throwing,
                // so the password argument is never null.
                viewModel.login(userId, String.valueOf(((TextInputEditText) loginActivity.findViewById(R.id.password)).getText()));
                return;
            }
            case 1: {
                // Switches from the login panel to the sign-up panel and shows its close button.
                // The mobile number is emptied and the terms box unchecked so each visit to
                // sign-up starts blank.
                Activity activity1 = this.activity;
                Intrinsics.checkNotNullParameter(activity1, "this$0");
                ((ScrollView) activity1.findViewById(R.id.scroll_area_login)).setVisibility(View.GONE);
                ((ScrollView) activity1.findViewById(R.id.scroll_area_sign_up)).setVisibility(View.VISIBLE);
                ((ImageView) activity1.findViewById(R.id.btn_close_registration)).setVisibility(View.VISIBLE);
                ((EditText) activity1.findViewById(R.id.mobile_number)).setText("");
                ((CheckBox) activity1.findViewById(R.id.terms_and_conditions_checkbox)).setChecked(false);
                return;
            }
            case 2: {
                Activity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Visibility 0 is VISIBLE, so this acts only while the login panel is hidden; a
                // click while login is shown changes nothing. It undoes case 1 but leaves the
                // sign-up fields as they are.
                if (((ScrollView) activity2.findViewById(R.id.scroll_area_login)).getVisibility() != 0) {
                    ((ImageView) activity2.findViewById(R.id.btn_close_registration)).setVisibility(View.GONE);
                    ((ScrollView) activity2.findViewById(R.id.scroll_area_login)).setVisibility(View.VISIBLE);
                    ((ScrollView) activity2.findViewById(R.id.scroll_area_sign_up)).setVisibility(View.GONE);
                }
                return;
            }
            case 3: {
                FragmentActivity fragmentActivity = this.activity;
                Intrinsics.checkNotNullParameter(fragmentActivity, "this$0");
                // The arguments, holding dialog_type 1, are attached before show is called, so
                // they are already in place when the sheet is created.
                ForgotPasswordSheet dialog = new ForgotPasswordSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("dialog_type", 1);
                dialog.setArguments(bundle);
                dialog.show(fragmentActivity.getSupportFragmentManager(), dialog.getTag());
                return;
            }
            case 4: {
                LoginActivity loginActivity = this.activity;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // Nothing happens unless isFormValid passes. The number is saved on the activity
                // first, because the OTP observer later reads phoneNumber to start OTPActivity.
                if (loginActivity.isFormValid()) {
                    String mobileNumber = ((EditText) loginActivity.findViewById(R.id.mobile_number)).getText().toString();
                    loginActivity.phoneNumber = mobileNumber;
                    LoginViewModel viewModel = loginActivity.mLoginViewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLoginViewModel");
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(mobileNumber, "mobileNumber");
                    // Raises the view model's progress flag through postValue before the request
                    // is built. The server reply goes to OtpRequestCallback, which holds the same
                    // view model.
                    viewModel.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
                    requestOtpRequestEntity entity = new requestOtpRequestEntity(mobileNumber);
                    ApiService apiService = viewModel.getProfileManagementRepository();
                    // With no repository, no request is sent and the callback never runs.
                    if (apiService != null) {
                        apiService.requestOtp(entity, new OtpRequestCallback(viewModel));
                    }
                }
                return;
            }
            case 5: {
                LoginActivity loginActivity = this.activity;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // Result 103 is set before finish so it reaches the caller. The stored user
                // details and auth token are then cleared, so the home screen opens with no saved
                // session.
                loginActivity.setResult(103);
                loginActivity.startActivity(new Intent(loginActivity, HomeActivity.class));
                LoginViewModel viewModel = loginActivity.mLoginViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLoginViewModel");
                    throw null;
                }
                viewModel.getSharedPreferenceRepository().setUserDetails(null);
                viewModel.getSharedPreferenceRepository().setAuthToken(null);
                loginActivity.finish();
                return;
            }
            case 6: {
                Activity activity6 = this.activity;
                Intrinsics.checkNotNullParameter(activity6, "this$0");
                Intent intent = new Intent(activity6, TermsAndConditionsActivity.class);
                intent.putExtra("TITLE", "TERMS_AND_CONDITIONS");
                activity6.startActivity(intent);
                return;
            }
            default: {
                // Returns from guest mode to a full login. It clears the saved user and token,
                // restores the welcome text, shows the user id field and guest link, hides the
                // different-user link and empties the password. isGuestUser becomes false so case
                // 0 reads the typed id again.
                LoginActivity loginActivity = this.activity;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                LoginViewModel viewModel = loginActivity.mLoginViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLoginViewModel");
                    throw null;
                }
                viewModel.getSharedPreferenceRepository().setUserDetails(null);
                viewModel.getSharedPreferenceRepository().setAuthToken(null);
                ((TextView) loginActivity.findViewById(R.id.tv_welcome_label)).setText(loginActivity.getString(R.string.welcome));
                ((TextInputLayout) loginActivity.findViewById(R.id.user_id_text_input)).setVisibility(View.VISIBLE);
                ((TextView) loginActivity.findViewById(R.id.tv_login_different_user)).setVisibility(View.GONE);
                loginActivity.isGuestUser = false;
                ((TextInputEditText) loginActivity.findViewById(R.id.password)).setText("");
                ((TextView) loginActivity.findViewById(R.id.tv_guest_user_link)).setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
