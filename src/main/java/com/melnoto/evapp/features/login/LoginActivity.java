/*
 * Runs the sign-in screen and its mobile-number sign-up panel, switching between two scroll areas
 * in one layout. onCreate connects the text watchers, click listeners and LiveData observers to
 * the LoginViewModel. If a user id and a name are stored, it greets that user and hides the user
 * id field. Sign-in is enabled by the text watcher once both credentials are filled, while the OTP
 * button follows isFormValid. Results from started activities are handled by result code before
 * the request code is checked, and the back key first leaves the sign-up panel for the login
 * panel.
 */
package com.melnoto.evapp.features.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.profilemanagement.entity.UserDetails;
import com.melnoto.evapp.features.registration.RegistrationActivity;
import com.melnoto.evapp.features.registration.RegistrationSuccessActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Inject;

import app.help.FaqUtils;

import listeners.ErrorRetryListener;

import app.home.observers.CheckedChangeListener;

import app.forgotpassword.LoginClickListener;
import app.forgotpassword.LoginResultObserver;
import app.forgotpassword.LoginViewModel;


import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import app.ui.tooltip.ValidationPatterns;
import app.prefs.SessionStore;
import injection.FragmentInjectorHolder;
import kotlin.text.StringsKt;

/**
 * Login screen: sign-in with user id and password, or sign-up with a mobile number and OTP.
 */
public final class LoginActivity extends BaseActivity implements FragmentInjectorHolder,TextWatcher {

    @Inject
    public ViewModelFactory mViewModelFactory;
    @Inject
    public DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;
    @Inject
    public SessionStore sessionHelper;

    /**
     * Mirrors the enabled state of the sign-in button and is recomputed on every edit of the user
     * id or password field.
     */
    public boolean isSignInEnabled;
    /**
     * Set only in onCreate when a stored user is found; it makes afterTextChanged read the user id
     * from previousUser instead of the hidden user id field.
     */
    public boolean isGuestUser;
    /**
     * Forwarded as PHONE_NUMBER to RegistrationActivity in onActivityResult; it starts empty and
     * no code in this class assigns it.
     */
    public String phoneNumber="";
    /**
     * Built from stored preferences in onCreate with only the user id and name filled; every other
     * field is an empty string.
     */
    public UserDetails previousUser;

    public LoginViewModel mLoginViewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        FaqUtils.initialize(this);
        // The model is created before super.onCreate, so getViewModel returns it from then on;
        // this relies on mViewModelFactory already being set at this point.
        mLoginViewModel = new ViewModelProvider(this, mViewModelFactory).get(LoginViewModel.class);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((ScrollView) findViewById(R.id.scroll_area_login)).setVisibility(View.VISIBLE);
        ((ScrollView) findViewById(R.id.scroll_area_sign_up)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.btn_close_registration)).setVisibility(View.GONE);
        // Set up the login form.
        ((EditText) findViewById(R.id.user_id)).addTextChangedListener(this);
        ((TextInputEditText)findViewById(R.id.password)).addTextChangedListener(this);

        // Each outcome stream gets its own LoginResultObserver, told apart by the integer passed
        // with this activity, and observation stops with this activity's lifecycle.
        mLoginViewModel.getLoginSuccessLiveData().observe(this, new LoginResultObserver(this, 0));
        mLoginViewModel.getNetworkErrorSingleLiveEvent().observe(this, new LoginResultObserver(this, 1));
        mLoginViewModel.getApiErrorSingleLiveEvent().observe(this, new LoginResultObserver(this, 4));
        mLoginViewModel.getUnexpectedErrorSingleLiveEvent().observe(this, new LoginResultObserver(this, 2));
        mLoginViewModel.getInactiveUserLiveData().observe(this, new LoginResultObserver(this, 5));
        // Completion of the messaging token request is handed to ErrorRetryListener with this
        // activity.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new ErrorRetryListener(this));

        ((Button) findViewById(R.id.sign_in)).setOnClickListener(new LoginClickListener(this,0));
        ((TextView) findViewById(R.id.sign_up_link)).setOnClickListener(new LoginClickListener(this, 1));
        ((ImageView) findViewById(R.id.btn_close_registration)).setOnClickListener(new LoginClickListener(this, 2));
        ((TextView) findViewById(R.id.forgot_password)).setOnClickListener(new LoginClickListener(this, 3));
        ((Button) findViewById(R.id.request_otp_btn)).setOnClickListener(new LoginClickListener(this, 4));


        /*Already login flow*/
        String user_id = mLoginViewModel.getSharedPreferenceRepository().getUserId();
        // A stored user counts only when both the user id and the full name are non-empty; either
        // one missing keeps the normal user id form.
        boolean isUserDetailsAvaliable = false;
        if (user_id != null && user_id.length() != 0) {
            String savedName = mLoginViewModel.getSharedPreferenceRepository().getFullName();
            isUserDetailsAvaliable = savedName != null && savedName.length() != 0;
        }
        if(isUserDetailsAvaliable) {
            String userId = mLoginViewModel.getSharedPreferenceRepository().getUserId();
            if (userId == null) userId = "";
            String lastName = "";
            String fullName = mLoginViewModel.getSharedPreferenceRepository().getFullName();
            if (fullName == null) fullName = "";
            String firstName;
            // Keep only the first part of the name when it passes the check against the last part, else the full name
            try {
                // Splitting on spaces without a limit, "Ana Maria Lopez" gives lastName "Maria
                // Lopez" (after the first space) and firstName "Ana Maria" (before the last
                // space).
                if (StringsKt.split(fullName, new char[]{' '}, false, 0).size() > 1) {
                    lastName = fullName.substring(fullName.indexOf(" ") + 1);
                    firstName = fullName.substring(0, fullName.lastIndexOf(' '));
                } else {
                    firstName = fullName;
                }
                // firstName is kept only if it contains lastName. "Ana Lopez" fails, so the full
                // name is used. "Lee Lee" passes and gives "Lee". A one-word name passes because
                // lastName stays empty.
                if (!StringsKt.contains(StringsKt.trim(firstName).toString(), StringsKt.trim(lastName).toString(), false)) {
                    firstName = fullName;
                }
            } catch (Exception ignored) {
                firstName = fullName;
            }
            // firstName can be empty, for example for a name of a single space, which splits into
            // two empty parts; the stored full name is then used instead.
            previousUser = new UserDetails(userId,"","",(firstName.length() == 0)?fullName: firstName,"","","","","","","","");
            ((TextView)findViewById(R.id.tv_welcome_label)).setText(getString(R.string.welcome_msg,previousUser.getName()));
            ((TextInputLayout) findViewById(R.id.user_id_text_input)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_login_different_user)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_login_different_user)).setOnClickListener(new LoginClickListener(this,7));
            isGuestUser = true;
            ((TextView) findViewById(R.id.tv_guest_user_link)).setVisibility(View.GONE);
        }

        /*Guest User Flow*/
        ((TextView) findViewById(R.id.tv_guest_user_link)).setOnClickListener(new LoginClickListener(this,5));

        ((EditText) findViewById(R.id.mobile_number)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ((Button)findViewById(R.id.request_otp_btn)).setEnabled(LoginActivity.this.isFormValid());
            }
        });
        ((CheckBox) findViewById(R.id.terms_and_conditions_checkbox)).setOnCheckedChangeListener(new CheckedChangeListener(this));
        ((TextView) findViewById(R.id.terms_and_conditions_tv)).setOnClickListener(new LoginClickListener(this,6));
        // The OTP stream is observed only when the view model supplies one.
        LiveData otpLiveData = mLoginViewModel.getOtpLiveData();
        if (otpLiveData != null) {
            otpLiveData.observe(this, new LoginResultObserver(this, 3));
        }
        // Opening from the home screen with this extra goes straight to sign-up through the same
        // click listener the link uses.
        if(getIntent().getExtras() != null && getIntent().hasExtra("FROM_HOME_SCREEN_GUEST_USER")) {
            ((TextView) findViewById(R.id.sign_up_link)).performClick();
        }
    }

    @Override
    public BaseViewModel getViewModel() {
        return mLoginViewModel;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentDispatchingAndroidInjector;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit to the user id or password clears the shown login errors first, so stale
        // messages never stay next to new input.
        clearErrors();
        if(isGuestUser) {
            // A stored user needs only a password, since the user id comes from previousUser;
            // onCreate always sets previousUser together with isGuestUser.
            if(previousUser.getUserId().length() > 0 && ((TextInputEditText)findViewById(R.id.password)).length() > 0) {
                isSignInEnabled = true;
            }
            else {
                isSignInEnabled = false;
            }
        }
        else
        {
            if ((((EditText) findViewById(R.id.user_id)).getEditableText().length()) > 0 && ((TextInputEditText)findViewById(R.id.password)).length() > 0) {
                isSignInEnabled = true;
            }
            else {
                isSignInEnabled = false;
            }
        }
        // The background is swapped along with the enabled flag so the button looks disabled
        // whenever it cannot be pressed.
        if(isSignInEnabled) {
            ((Button)findViewById(R.id.sign_in)).setEnabled(true);
            ((Button)findViewById(R.id.sign_in)).setBackground(getResources().getDrawable(R.drawable.button_background));
        }
        else {
            ((Button)findViewById(R.id.sign_in)).setEnabled(false);
            ((Button)findViewById(R.id.sign_in)).setBackground(getResources().getDrawable(R.drawable.button_background_disabled));
        }
    }

    public final void clearErrors() {
        ((TextInputLayout) findViewById(R.id.user_id_text_input)).setError(null);
        ((TextInputLayout) findViewById(R.id.password_text_input)).setError(null);
        ((TextView) findViewById(R.id.tv_login_error_msg)).setText(null);
    }

    public final boolean isFormValid() {
        // toString never returns null here, so in practice only an empty field returns false at
        // this step.
        if (((EditText) findViewById(R.id.mobile_number)).getText().toString() == null ||
                (((EditText) findViewById(R.id.mobile_number)).getText().toString()).length() == 0) {
            return false;
         }
        String phone_number =((EditText) findViewById(R.id.mobile_number)).getText().toString();
        // The number must have exactly 10 characters and also match PHONE_PATTERN; the OTP button
        // further needs the terms box checked.
        boolean isPhoneNoValid = phone_number.length() == 10
                && ValidationPatterns.PHONE_PATTERN.matcher(phone_number).matches();
        if (!isPhoneNoValid) {
            return false;
        }
        if (!((CheckBox) findViewById(R.id.terms_and_conditions_checkbox)).isChecked()) {
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked before the request code, so any code matched here returns
        // early and never reaches the request 100 handling below.
        switch (resultCode) {
            case 101:
                setResult(103);
                finish();
                return;
            case 105:
                {
                // The starting intent is handed back with result 102 before this screen closes and
                // the registration success screen opens.
                setResult(102, getIntent());
                    Intent i = new Intent(this, RegistrationSuccessActivity.class);
                    startActivity(i);
                    finish();
                    return;
        }
            case 114:
                return;
            case Activity.RESULT_CANCELED:
                // Cancelling the registration started with request 129 below brings back the login
                // panel and hides the sign-up panel and close button.
                if ((requestCode == 129)) {
                    ((ScrollView) findViewById(R.id.scroll_area_login)).setVisibility(View.VISIBLE);
                    ((ScrollView) findViewById(R.id.scroll_area_sign_up)).setVisibility(View.GONE);
                    ((ImageView) findViewById(R.id.btn_close_registration)).setVisibility(View.GONE);
                }
                return;
        }
        // Only a RESULT_OK answer to request 100 that carries an Auth Token extra moves on to
        // registration; any other combination does nothing.
        if ((requestCode == 100)) {
           if( resultCode == RESULT_OK) {
               Intent intent = new Intent(this, RegistrationActivity.class);
               // The token and the current phoneNumber go to RegistrationActivity, whose cancel
               // result is handled by the request 129 case above.
               if (data != null && data.hasExtra("Auth Token")) {
                   intent.putExtra("Auth Token", data.getExtras()==null?null: data.getExtras().getString("Auth Token"));
                   intent.putExtra("PHONE_NUMBER",phoneNumber);
                   startActivityForResult(intent, 129);
               }
           }
        }
    }

    @Override
    public void onBackPressed() {
        // While the sign-up panel is shown, back restores the login panel instead of leaving the
        // screen.
        if (((ScrollView) findViewById(R.id.scroll_area_login)).getVisibility() != View.VISIBLE) {
            ((ScrollView) findViewById(R.id.scroll_area_login)).setVisibility(View.VISIBLE);
            ((ScrollView) findViewById(R.id.scroll_area_sign_up)).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.btn_close_registration)).setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
