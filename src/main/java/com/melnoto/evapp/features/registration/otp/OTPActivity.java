/*
 * Runs a four-box screen for entering a one-time code tied to a phone number, in one of two flows.
 * When the intent carries an INTENT_NAVIGATION_FROM_KEY value, the screen works as a password
 * reset; otherwise it works as verification. onCreate builds the view model, reads the intent
 * extras and may request a code. It then registers observers on the view model's live data and
 * attaches text watchers to the pin boxes. Clicks lead to verify, which joins the boxes and calls
 * verifyOtp, to resend, which sends a new request and clears the boxes, or to closing the screen.
 */
package com.melnoto.evapp.features.registration.otp;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.messaging.FirebaseMessaging;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.login.entity.ForgotPasswordRequestEntity;

import dispatch.DispatchObservers;
import app.help.FaqUtils;
import app.otp.ForgotPasswordCallback;
import app.otp.OTPViewModel;
import app.otp.ObserverRegistrar;
import app.otp.OtpEventObserver;
import app.otp.OtpPin1Watcher;
import app.otp.OtpPin2Watcher;
import app.otp.OtpPin3Watcher;
import verification.OtpPin4Watcher;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;


import listeners.ErrorRetryListener;
import kotlin.jvm.internal.Intrinsics;


public final class OTPActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in onCreate and read by the click handler, updateVerifyButton and the observers
     * that are given this activity.
     */
    public OTPViewModel viewModel;
    /**
     * Nothing in this class assigns it, so it must already be set when onCreate reads it right
     * after FaqUtils.injectActivity.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Starts empty and is replaced by the PHONE_NUMBER extra when one exists; getStringExtra can
     * still leave it null, which the later uses guard against.
     */
    public String phoneNumber = "";
    /**
     * A non-null value marks the reset flow. It changes the heading, the visible icons, how resend
     * sends its request and the mode passed to verifyOtp.
     */
    public String navigationFrom;

    public static final int DEFAULT_CODE = 0;

    @Override
    public BaseViewModel getViewModel() {
        // Returns null until onCreate assigns the view model.
        return viewModel;
    }

    @Override
    public void onCreate(Bundle bundle) {
        FaqUtils.injectActivity(this);
        // look the view model up in the store, creating it through the factory when it is missing
        ViewModelProvider.Factory factory = viewModelFactory;
        // Assigned before super.onCreate, so getViewModel returns it from the start of the base
        // class's creation onward.
        viewModel = new ViewModelProvider(this, factory).get(OTPViewModel.class);
        super.onCreate(bundle);
        // The layout must be set before any of the findViewById calls below, or they find no
        // views.
        setContentView(R.layout.activity_otp);
        if (getIntent().hasExtra("PHONE_NUMBER")) {
            phoneNumber = getIntent().getStringExtra("PHONE_NUMBER");
        }
        navigationFrom = getIntent() == null ? null : getIntent().getStringExtra("INTENT_NAVIGATION_FROM_KEY");
        // In the reset flow the back icon is only made INVISIBLE, not GONE, so it still takes up
        // its space in the layout.
        if (navigationFrom != null) {
            ((TextView) findViewById(R.id.txt_otp_heading)).setText(getString(R.string.txt_reset_password));
            ((ImageView) findViewById(R.id.img_cancel)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.img_back)).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) findViewById(R.id.txt_otp_heading)).setText(getString(R.string.txt_verify_email_id));
            // A code is requested here only when intent_from_screen equals 105; for any other
            // intent, no request is made on creation.
            if (isOtherScreenIntent()) {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    // the result is not used
                    extras.containsKey("KEY_OTP");
                }
            } else {
                viewModel.requestOtp(phoneNumber);
            }
        }
        // The numbers 0 to 11 passed across these registrations, including 8 inside
        // observeViewModel, are each used exactly once.
        viewModel.showErrorEvent.observe(this, new OtpEventObserver(this, 10));
        viewModel.resendEvent.observe(this, new OtpEventObserver(this, 11));
        viewModel.verifyEnabled.observe(this, new OtpEventObserver(this, 6));
        observeViewModel();
        viewModel.pinState.observe(this, new OtpEventObserver(this, 9));
        ObserverRegistrar.observe(this, 3, viewModel.getApiErrorSingleLiveEvent(), this);
        ObserverRegistrar.observe(this, 7, viewModel.getUnexpectedErrorSingleLiveEvent(), this);
        ObserverRegistrar.observe(this, 1, viewModel.getNetworkErrorSingleLiveEvent(), this);
        viewModel.loadingState.observe(this, DispatchObservers.loadingObserver);
        ObserverRegistrar.observe(this, 5, viewModel.verificationEvent, this);
        ObserverRegistrar.observe(this, 0, viewModel.resetPasswordEvent, this);
        ObserverRegistrar.observe(this, 4, viewModel.messageEvent, this);
        ObserverRegistrar.observe(this, 2, viewModel.otpTimerEvent, this);
        // The number is treated as unusable when it is null, empty, or six characters or shorter.
        // A 10-character number passes, and the four characters from index 6 onward fill the
        // txt_otp_sent format.
        boolean empty = (phoneNumber == null || phoneNumber.isEmpty()) || phoneNumber.length() <= 6;
        if (!empty) {
            String s = phoneNumber;
            String suffix = s == null ? null : s.substring(6);
            TextView tv = (TextView) findViewById(R.id.tv_check_mobile);
            tv.setText(String.format(getString(R.string.txt_otp_sent), suffix));
        }

        // Fetches the messaging token asynchronously and hands the finished task to
        // ErrorRetryListener; nothing later in onCreate waits for it.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new ErrorRetryListener(this));
        // Gives the view model the same navigation extra that set navigationFrom above.
        viewModel.setNavigationFrom(getIntent() == null ? null : getIntent().getStringExtra("INTENT_NAVIGATION_FROM_KEY"));
        // Boxes 2 to 4 start disabled, and the first box keeps its layout state, so entry begins
        // in the first box.
        setPinsEnabled(null, false, false, false);
        ((EditText) findViewById(R.id.et_otp_pin1)).addTextChangedListener(new OtpPin1Watcher(this));
        // OtpPin3Watcher moves on from the second box to the third, OtpPin2Watcher from the third to the fourth.
        ((EditText) findViewById(R.id.et_otp_pin2)).addTextChangedListener(new OtpPin3Watcher(this));
        ((EditText) findViewById(R.id.et_otp_pin3)).addTextChangedListener(new OtpPin2Watcher(this));
        ((EditText) findViewById(R.id.et_otp_pin4)).addTextChangedListener(new OtpPin4Watcher(this));
        // Posts the initial verify-enabled value from the boxes' current text, now that the
        // watchers are attached.
        updateVerifyButton();

        ((Button) findViewById(R.id.btn_verify)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.img_cancel)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_resend_otp)).setOnClickListener(this);
        ((EditText) findViewById(R.id.et_otp_pin1)).setOnClickListener(this);
        ((EditText) findViewById(R.id.et_otp_pin2)).setOnClickListener(this);
        ((EditText) findViewById(R.id.et_otp_pin3)).setOnClickListener(this);
        ((EditText) findViewById(R.id.et_otp_pin4)).setOnClickListener(this);
    }

    /**
     * Returns true when there are no extras, no intent_from_screen key, or a value that is not the
     * Integer 105. Because areEqual compares against a boxed Integer, a Long or a String holding
     * 105 also counts as another screen.
     */
    public final boolean isOtherScreenIntent() {
        Bundle extras = getIntent().getExtras();
        return extras == null
                || !extras.containsKey("intent_from_screen")
                || !Intrinsics.areEqual(extras.get("intent_from_screen"), 105);
    }

    @Override
    public void onClick(View v) {
        // Boxed so that a null view becomes null; null matches no branch below, so the click does
        // nothing.
        Integer navigationNewId = v == null ? null : v.getId();
        // The checks go resend, then cancel or back, in the outer branch, and verify is handled in
        // the final else.
        if (navigationNewId == null || navigationNewId != R.id.btn_verify) {
            if (navigationNewId == null || navigationNewId != R.id.tv_resend_otp) {
                if ((navigationNewId != null && navigationNewId == R.id.img_cancel)
                        || (navigationNewId != null && navigationNewId == R.id.img_back)) {
                    finish();
                }
            } else {
                // Refreshed from the intent on every resend, using the same extra as in onCreate.
                viewModel.setNavigationFrom(getIntent() == null ? null : getIntent().getStringExtra("INTENT_NAVIGATION_FROM_KEY"));
                String navFrom = getIntent() == null ? null : getIntent().getStringExtra("INTENT_NAVIGATION_FROM_KEY");
                // In the reset flow, resend goes through forgot-password: the progress bar is
                // posted first, a null number becomes empty, and ForgotPasswordCallback receives
                // the view model for the reply.
                if (navFrom != null) {
                    OTPViewModel vm = viewModel;
                    String mobile = phoneNumber;
                    if (mobile == null) {
                        mobile = "";
                    }
                    vm.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
                    ForgotPasswordRequestEntity entity = new ForgotPasswordRequestEntity(mobile, "PUBLIC", "PUBLIC");
                    vm.repository.forgotPassword(entity, new ForgotPasswordCallback(vm));
                } else {
                    viewModel.requestOtp(phoneNumber);
                }
                ((EditText) findViewById(R.id.et_otp_pin4)).getText().clear();
                ((EditText) findViewById(R.id.et_otp_pin3)).getText().clear();
                ((EditText) findViewById(R.id.et_otp_pin2)).getText().clear();
                ((EditText) findViewById(R.id.et_otp_pin1)).getText().clear();
            }
        } else {
            // Joins the boxes in order, so 4, 7, 0 and 2 give "4702". An empty box adds nothing
            // and makes the string shorter.
            String builder = new StringBuilder()
                    .append(((EditText) findViewById(R.id.et_otp_pin1)).getText())
                    .append(((EditText) findViewById(R.id.et_otp_pin2)).getText())
                    .append(((EditText) findViewById(R.id.et_otp_pin3)).getText())
                    .append(((EditText) findViewById(R.id.et_otp_pin4)).getText())
                    .toString();
            String text = builder;
            // Passes mode 1 in the reset flow and 2 otherwise, together with the stored phone
            // number.
            if (navigationFrom != null) {
                OTPViewModel vm = viewModel;
                vm.verifyOtp(text, 1, phoneNumber);
            } else {
                OTPViewModel vm = viewModel;
                vm.verifyOtp(text, 2, phoneNumber);
            }
        }
    }

    /**
     * Shows the message and tints all four boxes with error_color. resetPinTint and hideErrorText
     * each undo one of these two effects on its own.
     */
    public final void showError(String text) {
        ((TextView) findViewById(R.id.otp_screen_error_text)).setText(text);
        ((TextView) findViewById(R.id.otp_screen_error_text)).setVisibility(View.VISIBLE);
        ((EditText) findViewById(R.id.et_otp_pin1)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.error_color)));
        ((EditText) findViewById(R.id.et_otp_pin2)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.error_color)));
        ((EditText) findViewById(R.id.et_otp_pin3)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.error_color)));
        ((EditText) findViewById(R.id.et_otp_pin4)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.error_color)));
    }

    /**
     * Restores the selector_otp_color state list on every box, undoing showError's tint but
     * leaving its message in place.
     */
    public static final void resetPinTint(OTPActivity activity) {
        ((EditText) activity.findViewById(R.id.et_otp_pin1)).setBackgroundTintList(activity.getResources().getColorStateList(R.color.selector_otp_color));
        ((EditText) activity.findViewById(R.id.et_otp_pin2)).setBackgroundTintList(activity.getResources().getColorStateList(R.color.selector_otp_color));
        ((EditText) activity.findViewById(R.id.et_otp_pin3)).setBackgroundTintList(activity.getResources().getColorStateList(R.color.selector_otp_color));
        ((EditText) activity.findViewById(R.id.et_otp_pin4)).setBackgroundTintList(activity.getResources().getColorStateList(R.color.selector_otp_color));
    }

    /**
     * GONE removes the error line from the layout, so it no longer takes up space.
     */
    public static final void hideErrorText(OTPActivity activity) {
        ((TextView) activity.findViewById(R.id.otp_screen_error_text)).setVisibility(View.GONE);
    }

    /**
     * A null argument leaves that box unchanged, and a Boolean enables or disables it. For
     * example, (null, false, false, false) disables only boxes 2 to 4.
     */
    public final void setPinsEnabled(Boolean newValue1, Boolean newValue2, Boolean newValue3, Boolean newValue4) {
        if (newValue1 != null) {
            ((EditText) findViewById(R.id.et_otp_pin1)).setEnabled(newValue1);
        }
        if (newValue2 != null) {
            ((EditText) findViewById(R.id.et_otp_pin2)).setEnabled(newValue2);
        }
        if (newValue3 != null) {
            ((EditText) findViewById(R.id.et_otp_pin3)).setEnabled(newValue3);
        }
        if (newValue4 != null) {
            ((EditText) findViewById(R.id.et_otp_pin4)).setEnabled(newValue4);
        }
    }

    /**
     * onCreate calls this between the verifyEnabled and pinState registrations, and it holds
     * registration number 8.
     */
    public final void observeViewModel() {
        ObserverRegistrar.observe(this, 8, viewModel.otpEvent, this);
    }

    /**
     * Throws if any box's Editable is null. Otherwise it posts whether all four boxes are
     * non-empty, so boxes holding 1, 2, 3 and nothing post false. Because postValue is used,
     * observers receive the value later on the main thread.
     */
    public final void updateVerifyButton() {
        OTPViewModel vm = viewModel;
        Editable text1 = ((EditText) findViewById(R.id.et_otp_pin1)).getText();
        Intrinsics.checkNotNullExpressionValue(text1, "et_otp_pin1.text");
        Editable text2 = ((EditText) findViewById(R.id.et_otp_pin2)).getText();
        Intrinsics.checkNotNullExpressionValue(text2, "et_otp_pin2.text");
        Editable text3 = ((EditText) findViewById(R.id.et_otp_pin3)).getText();
        Intrinsics.checkNotNullExpressionValue(text3, "et_otp_pin3.text");
        Editable text4 = ((EditText) findViewById(R.id.et_otp_pin4)).getText();
        Intrinsics.checkNotNullExpressionValue(text4, "et_otp_pin4.text");
        // verifying is possible only when every pin field holds a digit
        vm.verifyEnabled.postValue(text1.length() > 0 && text2.length() > 0
                && text3.length() > 0 && text4.length() > 0);
    }

    /**
     * Empty, because views here are looked up with findViewById every time and nothing is cached.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
