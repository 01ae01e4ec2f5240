/*
 * Runs the RFID card OTP screen: onCreate injects the factory, builds the OtpViewModel, wires one
 * observer per view-model LiveData, reads the card and wallet ids from the intent, and starts the
 * countdown. Both verify and resend read the ids and the session values through the view model,
 * show the progress, and hand the repository's answer to a callback built on that view model, so
 * results reach the screen only through the observed LiveData. The pin watchers and
 * updateVerifyButtonState feed stateLiveData, and showError, setOtpPinTint and hideErrorText
 * switch the pins between their error and normal look.
 */
package com.melnoto.evapp.features.caldenor;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.caldenor.entity.RFIDotpGenerateRequestEntity;
import com.melnoto.evapp.features.caldenor.entity.VerifyRfidOtpRequestEntity;

import app.help.FaqUtils;
import app.rfid.ui.OtpPin2Watcher;
import app.rfid.ui.OtpPin3Watcher;
import app.rfid.ui.OtpPinTextWatcher;
import app.rfid.ui.OtpPinWatcher;
import app.rfid.ui.OtpResendCallback;
import app.rfid.ui.OtpVerifyCallback;
import app.rfid.ui.OtpViewModel;
import app.rfid.ui.RfidOtpObserver;
import app.rfid.ui.RfidOtpObserverKt;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import javax.inject.Inject;

/**
 * Activates an assigned RFID card with the OTP sent for it (CaldeNorFragment, request code 119).
 * The four pins make the code; verifying it returns result 118 with a "Success" extra. Extras:
 * RFID (the card number), RFID_OTP_NUMBER (what the OTP request answered, shown as where the code
 * went) and RFID_WALLET_ID (the wallet the card is to charge). The screen's values are handled by
 * RfidOtpObserver.
 */
public final class RFIDOtpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by FaqUtils.injectActivity at the top of onCreate; ViewModelProvider reads it right
     * after, so it must be set by then.
     */
    @Inject
    public ViewModelFactory mViewModelFactory;
    /**
     * Also gives access to sharedPreferenceRepository and otpRepository, which verifyOtp and
     * resendOtp call through it.
     */
    public OtpViewModel viewModel;

    /**
     * The card number from the "RFID" extra, or "" when the extra is missing; verifyOtp sends it
     * with the code.
     */
    public String rfid = "";
    /**
     * From "RFID_WALLET_ID", or "" when missing; verifyOtp sends it as the wallet to charge.
     */
    public String walletId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come first because the next line needs mViewModelFactory.
        FaqUtils.injectActivity(this);
        viewModel = new ViewModelProvider(this, mViewModelFactory).get(OtpViewModel.class);
        // The view model already exists here, so getViewModel returns it even when called during
        // super.onCreate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfid_otp);

        // A missing extra becomes "" rather than null, so the request entities never receive null
        // for these two ids.
        String rfidExtra = getIntent().getStringExtra("RFID");
        rfid = rfidExtra == null ? "" : rfidExtra;
        String walletExtra = getIntent().getStringExtra("RFID_WALLET_ID");
        walletId = walletExtra == null ? "" : walletExtra;

        // Each LiveData gets its own observer instance, tagged with a distinct int; the Kt helper
        // registers the rest.
        viewModel.timerTextLiveData.observe(this, new RfidOtpObserver(this, 0));
        viewModel.timerFinishedLiveData.observe(this, new RfidOtpObserver(this, 1));
        RfidOtpObserverKt.observeOtp(this, 2, viewModel.getNetworkErrorSingleLiveEvent(), this);
        RfidOtpObserverKt.observeOtp(this, 3, viewModel.otpFailedLiveData, this);
        RfidOtpObserverKt.observeOtp(this, 4, viewModel.apiErrorLiveData, this);
        RfidOtpObserverKt.observeOtp(this, 5, viewModel.resendAllowedLiveData, this);
        viewModel.messageLiveData.observe(this, new RfidOtpObserver(this, 6));
        RfidOtpObserverKt.observeOtp(this, 7, viewModel.otpVerifiedLiveData, this);
        viewModel.stateLiveData.observe(this, new RfidOtpObserver(this, 8));
        RfidOtpObserverKt.observeOtp(this, 9, viewModel.getApiErrorSingleLiveEvent(), this);
        RfidOtpObserverKt.observeOtp(this, 11, viewModel.getUnexpectedErrorSingleLiveEvent(), this);

        // Set only after the observers are registered, so the messageLiveData observer receives
        // it; a missing extra sets null.
        viewModel.messageLiveData.setValue(getIntent().getStringExtra("RFID_OTP_NUMBER"));

        // null leaves pin 1 as the layout has it, while pins 2 to 4 start disabled.
        setPinsEnabled(null, false, false, false);
        ((EditText) findViewById(R.id.et_otp_pin1)).addTextChangedListener(new OtpPinTextWatcher(this));
        ((EditText) findViewById(R.id.et_otp_pin2)).addTextChangedListener(new OtpPin2Watcher(this));
        ((EditText) findViewById(R.id.et_otp_pin3)).addTextChangedListener(new OtpPin3Watcher(this));
        ((EditText) findViewById(R.id.et_otp_pin4)).addTextChangedListener(new OtpPinWatcher(this));
        // The pins are empty at this point, so this pushes false into stateLiveData before any
        // typing.
        updateVerifyButtonState();

        ((Button) findViewById(R.id.btn_verify)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_resend_otp)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(this);

        // The code has just been sent: the resend link waits for the countdown.
        viewModel.startCountdown();
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_verify) {
            verifyOtp();
        } else if (id == R.id.tv_resend_otp) {
            resendOtp();
        } else if (id == R.id.img_back) {
            finish();
        }
    }

    /**
     * Joins the four pins in order, so pins "1", "2", "3", "4" give "1234". It sends that code
     * with the card, wallet and session ids, and missing user or profile ids become "". The
     * outcome reaches the screen only through OtpVerifyCallback and the view model's LiveData.
     */
    private void verifyOtp() {
        String otp = new StringBuilder()
                .append(((EditText) findViewById(R.id.et_otp_pin1)).getText())
                .append(((EditText) findViewById(R.id.et_otp_pin2)).getText())
                .append(((EditText) findViewById(R.id.et_otp_pin3)).getText())
                .append(((EditText) findViewById(R.id.et_otp_pin4)).getText())
                .toString();
        String userId = viewModel.sharedPreferenceRepository.getUserId();
        String profileId = viewModel.sharedPreferenceRepository.getProfileId();
        VerifyRfidOtpRequestEntity request = new VerifyRfidOtpRequestEntity(otp, profileId == null ? "" : profileId, rfid,
                userId == null ? "" : userId, viewModel.sharedPreferenceRepository.getProfileType(), walletId, profileId);
        // The progress is shown here; this method never hides it again.
        viewModel.getProgressBarMutableLiveData().setValue(true);
        viewModel.otpRepository.verifyRfidOtp(request, new OtpVerifyCallback(viewModel));
    }

    /**
     * Asks for a new code, clears the pins from the fourth back to the first, and restarts the
     * countdown. The request is sent before the pins are cleared, and null session values are sent
     * as "".
     */
    private void resendOtp() {
        String userId = viewModel.sharedPreferenceRepository.getUserId();
        String profileId = viewModel.sharedPreferenceRepository.getProfileId();
        String profileType = viewModel.sharedPreferenceRepository.getProfileType();
        viewModel.getProgressBarMutableLiveData().setValue(true);
        viewModel.otpRepository.generateRfidOtp(new RFIDotpGenerateRequestEntity(userId == null ? "" : userId,
                profileId == null ? "" : profileId, profileType == null ? "" : profileType), new OtpResendCallback(viewModel));
        ((EditText) findViewById(R.id.et_otp_pin4)).getText().clear();
        ((EditText) findViewById(R.id.et_otp_pin3)).getText().clear();
        ((EditText) findViewById(R.id.et_otp_pin2)).getText().clear();
        ((EditText) findViewById(R.id.et_otp_pin1)).getText().clear();
        // The resend link waits again for a full countdown after each request.
        viewModel.startCountdown();
    }

    /** Shows the message and tints the four pins with error_color. */
    public final void showError(String text) {
        ((TextView) findViewById(R.id.otp_screen_error_text)).setText(text);
        ((TextView) findViewById(R.id.otp_screen_error_text)).setVisibility(View.VISIBLE);
        // One tint instance is built and shared by all four pins.
        ColorStateList errorTint = ColorStateList.valueOf(getResources().getColor(R.color.error_color));
        ((EditText) findViewById(R.id.et_otp_pin1)).setBackgroundTintList(errorTint);
        ((EditText) findViewById(R.id.et_otp_pin2)).setBackgroundTintList(errorTint);
        ((EditText) findViewById(R.id.et_otp_pin3)).setBackgroundTintList(errorTint);
        ((EditText) findViewById(R.id.et_otp_pin4)).setBackgroundTintList(errorTint);
    }

    /** Restores selector_otp_color on the four pins, undoing showError's tint. */
    public static final void setOtpPinTint(RFIDOtpActivity activity) {
        // A state list, so the pins follow the selector's states again rather than one fixed error
        // colour.
        ColorStateList tint = activity.getResources().getColorStateList(R.color.selector_otp_color);
        ((EditText) activity.findViewById(R.id.et_otp_pin1)).setBackgroundTintList(tint);
        ((EditText) activity.findViewById(R.id.et_otp_pin2)).setBackgroundTintList(tint);
        ((EditText) activity.findViewById(R.id.et_otp_pin3)).setBackgroundTintList(tint);
        ((EditText) activity.findViewById(R.id.et_otp_pin4)).setBackgroundTintList(tint);
    }

    /**
     * GONE, not INVISIBLE, so the hidden text takes no space in the layout.
     */
    public static final void hideErrorText(RFIDOtpActivity activity) {
        ((TextView) activity.findViewById(R.id.otp_screen_error_text)).setVisibility(View.GONE);
    }

    /** Each null argument leaves that pin's enabled state unchanged. */
    public final void setPinsEnabled(Boolean pin1, Boolean pin2, Boolean pin3, Boolean pin4) {
        // With Boolean objects, null can mean "leave alone"; for example (null, false, false,
        // false) disables pins 2 to 4 and leaves pin 1 untouched.
        if (pin1 != null) {
            ((EditText) findViewById(R.id.et_otp_pin1)).setEnabled(pin1);
        }
        if (pin2 != null) {
            ((EditText) findViewById(R.id.et_otp_pin2)).setEnabled(pin2);
        }
        if (pin3 != null) {
            ((EditText) findViewById(R.id.et_otp_pin3)).setEnabled(pin3);
        }
        if (pin4 != null) {
            ((EditText) findViewById(R.id.et_otp_pin4)).setEnabled(pin4);
        }
    }

    /** Verify is offered once each of the four pins holds a digit. */
    public final void updateVerifyButtonState() {
        // Each pin must hold exactly one character; "1", "2", "", "4" gives false.
        boolean complete = ((EditText) findViewById(R.id.et_otp_pin1)).length() == 1
                && ((EditText) findViewById(R.id.et_otp_pin2)).length() == 1
                && ((EditText) findViewById(R.id.et_otp_pin3)).length() == 1
                && ((EditText) findViewById(R.id.et_otp_pin4)).length() == 1;
        // Only publishes the flag; the Verify button itself changes in the stateLiveData observer
        // registered in onCreate.
        viewModel.stateLiveData.setValue(complete);
    }
}
