/*
 * Collects a six-digit OTP in six single-character fields, sends it for validation through
 * PaytmOtpViewModel and reacts to the view model's live data. Each pin has its own text watcher.
 * The verify button's enabled state goes from updateVerifyButton through verifyEnabledLiveData to
 * an observer that sets the button. Verify joins the pins with the phone number from the
 * arguments, a state and the device's ANDROID_ID. Resend calls the repository directly with
 * OtpSendCallback, and the state it returns is kept in savedState for later verifies. The view
 * model must exist (onAttach) before onViewCreated registers observers, and the cancel icon ends
 * the activity with RESULT_CANCELED.
 */
package app.otp2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.help.InjectionUtils;
import base.ui.BaseFragment;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmSendOTPRequestEntity;

import java.util.Objects;

import javax.inject.Inject;

//==========================================
/**
 * PaytmOtpFragment, A screen for entering Otp for OTP  Link Paytm.
 */
//==========================================
public final class PaytmOtpFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created in onAttach from the injected factory and scoped to this fragment. It is null before
     * onAttach.
     */
    public PaytmOtpViewModel mViewModel;

    /**
     * Filled by InjectionUtils.injectFragment, which onAttach calls before it builds the view
     * model from this factory.
     */
    @Inject
    public ViewModelFactory mViewModelFactory;

    /**
     * State from the latest non-empty stateLiveData value, usually set after a resend. While it is
     * empty, verify falls back to the STATE argument.
     */
    public String savedState = "";

    /** Text handed over by OtpObserver kind 0 (not observed on this screen). */
    public String receivedText = "";

    /**
     * Hide the error message.
     *
     * @param fragment fragment whose error text is hidden
     */
    public static void hideErrorText(PaytmOtpFragment fragment) {
        ((TextView) fragment.getView().findViewById(R.id.otp_screen_error_text)).setVisibility(View.GONE);
    }

    /**
     * Reset Error Pin Tint.
     *
     * @param fragment fragment whose pins are reset
     */
    public static void resetPinTint(PaytmOtpFragment fragment) {
        ((EditText) fragment.getView().findViewById(R.id.et_otp_pin1)).setBackgroundTintList(ColorStateList.valueOf(fragment.getResources().getColor(R.color.selector_otp_color)));
        ((EditText) fragment.getView().findViewById(R.id.et_otp_pin2)).setBackgroundTintList(ColorStateList.valueOf(fragment.getResources().getColor(R.color.selector_otp_color)));
        ((EditText) fragment.getView().findViewById(R.id.et_otp_pin3)).setBackgroundTintList(ColorStateList.valueOf(fragment.getResources().getColor(R.color.selector_otp_color)));
        ((EditText) fragment.getView().findViewById(R.id.et_otp_pin4)).setBackgroundTintList(ColorStateList.valueOf(fragment.getResources().getColor(R.color.selector_otp_color)));
        ((EditText) fragment.getView().findViewById(R.id.et_otp_pin5)).setBackgroundTintList(ColorStateList.valueOf(fragment.getResources().getColor(R.color.selector_otp_color)));
        ((EditText) fragment.getView().findViewById(R.id.et_otp_pin6)).setBackgroundTintList(ColorStateList.valueOf(fragment.getResources().getColor(R.color.selector_otp_color)));
    }

    @NonNull
    @Override
    public BaseViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection has to run before the next line, because the ViewModelProvider reads
        // mViewModelFactory.
        InjectionUtils.injectFragment(this);
        mViewModel = new ViewModelProvider(this, mViewModelFactory).get(PaytmOtpViewModel.class);
        super.onAttach(context);
    }

    /**
     * {@link Fragment} callback.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_otp_link_paytm, container, false);
        // The root view takes focus so that the back key reaches OtpBackKeyListener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new OtpBackKeyListener(this));
        return view;
    }

    /**
     * {@link Fragment} callback.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModelObservers();
        mViewModel.resetState();
        setPinsEnabled(null, false, false, false, false, false); //first pin keeps its state, the others start disabled.
        ((EditText) getView().findViewById(R.id.et_otp_pin1)).addTextChangedListener(new OtpPin1Watcher(this));
        ((EditText) getView().findViewById(R.id.et_otp_pin2)).addTextChangedListener(new OtpPin2Watcher(this));
        ((EditText) getView().findViewById(R.id.et_otp_pin3)).addTextChangedListener(new OtpPin3Watcher(this));
        ((EditText) getView().findViewById(R.id.et_otp_pin4)).addTextChangedListener(new OtpPin4Watcher(this));
        ((EditText) getView().findViewById(R.id.et_otp_pin5)).addTextChangedListener(new OtpPin5Watcher(this));
        ((EditText) getView().findViewById(R.id.et_otp_pin6)).addTextChangedListener(new Pin6TextWatcher(this));
        // Posts the starting enabled state. With all six pins empty this posts false, so verify
        // starts disabled.
        updateVerifyButton();
        ((Button) getView().findViewById(R.id.btn_verify)).setOnClickListener(this);
        ((ImageView) getView().findViewById(R.id.img_cancel)).setOnClickListener(this);
        ((TextView) getView().findViewById(R.id.tv_resend_otp)).setOnClickListener(this);
        ((EditText) getView().findViewById(R.id.et_otp_pin1)).setOnClickListener(this);
        ((EditText) getView().findViewById(R.id.et_otp_pin2)).setOnClickListener(this);
        ((EditText) getView().findViewById(R.id.et_otp_pin3)).setOnClickListener(this);
        ((EditText) getView().findViewById(R.id.et_otp_pin4)).setOnClickListener(this);
        ((EditText) getView().findViewById(R.id.et_otp_pin5)).setOnClickListener(this);
        ((EditText) getView().findViewById(R.id.et_otp_pin6)).setOnClickListener(this);
        TextView phoneNumberTv = getView().findViewById(R.id.tv_enter_received_otp);
        String text = getResources().getString(R.string.otp_received);
        // Fills the otp_received format string with the PHONE_NUMBER argument from getPhoneNumber.
        phoneNumberTv.setText(String.format(text, getPhoneNumber()));
    }

    private void initViewModelObservers() {

        // A non-empty OTP error clears all six pins, shows the message under them and tints every
        // pin with the error color. The tint is reset first, then replaced. An empty string
        // changes nothing on screen.
        mViewModel.otpErrorLiveData.observe(this, s -> {
            if (!s.isEmpty()) {
                resetPinTint(this);
                ((EditText) getView().findViewById(R.id.et_otp_pin1)).getText().clear();
                ((EditText) getView().findViewById(R.id.et_otp_pin2)).getText().clear();
                ((EditText) getView().findViewById(R.id.et_otp_pin3)).getText().clear();
                ((EditText) getView().findViewById(R.id.et_otp_pin4)).getText().clear();
                ((EditText) getView().findViewById(R.id.et_otp_pin5)).getText().clear();
                ((EditText) getView().findViewById(R.id.et_otp_pin6)).getText().clear();
                ((TextView) getView().findViewById(R.id.otp_screen_error_text)).setText(s);
                ((TextView) getView().findViewById(R.id.otp_screen_error_text)).setVisibility(View.VISIBLE);
                ((EditText) getView().findViewById(R.id.et_otp_pin1)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.error_color)));
                ((EditText) getView().findViewById(R.id.et_otp_pin2)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.error_color)));
                ((EditText) getView().findViewById(R.id.et_otp_pin3)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.error_color)));
                ((EditText) getView().findViewById(R.id.et_otp_pin4)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.error_color)));
                ((EditText) getView().findViewById(R.id.et_otp_pin5)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.error_color)));
                ((EditText) getView().findViewById(R.id.et_otp_pin6)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.error_color)));
            }
        });

        // Verify errors are handled exactly like OTP errors: pins cleared, message shown, every
        // pin tinted with the error color. Empty values are ignored.
        mViewModel.verifyErrorLiveData.observe(this, s -> {
            if (!s.isEmpty()) {
                resetPinTint(this);
                ((EditText) getView().findViewById(R.id.et_otp_pin1)).getText().clear();
                ((EditText) getView().findViewById(R.id.et_otp_pin2)).getText().clear();
                ((EditText) getView().findViewById(R.id.et_otp_pin3)).getText().clear();
                ((EditText) getView().findViewById(R.id.et_otp_pin4)).getText().clear();
                ((EditText) getView().findViewById(R.id.et_otp_pin5)).getText().clear();
                ((EditText) getView().findViewById(R.id.et_otp_pin6)).getText().clear();
                ((TextView) getView().findViewById(R.id.otp_screen_error_text)).setText(s);
                ((TextView) getView().findViewById(R.id.otp_screen_error_text)).setVisibility(View.VISIBLE);
                ((EditText) getView().findViewById(R.id.et_otp_pin1)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.error_color)));
                ((EditText) getView().findViewById(R.id.et_otp_pin2)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.error_color)));
                ((EditText) getView().findViewById(R.id.et_otp_pin3)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.error_color)));
                ((EditText) getView().findViewById(R.id.et_otp_pin4)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.error_color)));
                ((EditText) getView().findViewById(R.id.et_otp_pin5)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.error_color)));
                ((EditText) getView().findViewById(R.id.et_otp_pin6)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.error_color)));
            }
        });

        // Copies each value posted by updateVerifyButton onto the verify button's enabled state.
        mViewModel.verifyEnabledLiveData.observe(this, aBoolean -> ((Button) getView().findViewById(R.id.btn_verify)).setEnabled(aBoolean));

        // First registration of the OTP-verified observer. The later call replaces it.
        observeStage();

        // An empty value leaves savedState unchanged, so the last non-empty state is kept for
        // verify.
        mViewModel.stateLiveData.observe(this, s -> {
            if (!s.isEmpty()) {
                savedState = s;
            }
        });

        // Each event source gets its own OtpObserver, built with this fragment and a kind number
        // that goes with that source.
        mViewModel.getResendRequested().observe(this, new OtpObserver(this, 2));

        // Because observeStage removes this fragment's earlier observers first, this second call
        // leaves one OTP-verified observer, not two.
        observeStage();

        mViewModel.getApiErrorSingleLiveEvent().observe(this, new OtpObserver(this, 1));
        mViewModel.getUnexpectedErrorSingleLiveEvent().observe(this, new OtpObserver(this, 8));
        mViewModel.getNetworkErrorSingleLiveEvent().observe(this, new OtpObserver(this, 3));
    }

    /**
     * LiveData.removeObservers(this) drops every observer that this fragment registered on
     * getOtpVerified before a new kind-7 OtpObserver is added. Repeated calls therefore never
     * stack observers: after the two calls in initViewModelObservers exactly one is active.
     */
    public final void observeStage() {
        mViewModel.getOtpVerified().removeObservers(this);
        mViewModel.getOtpVerified().observe(this, new OtpObserver(this, 7));
    }

    //==========================================
    /**
     * {@link View.OnClickListener} callback.
     */
    //==========================================
    @Override
    public void onClick(View v) {
        // A null view gives a null id and no branch runs. Taps on the six pin fields also arrive
        // here, but they match none of the three ids, so they do nothing.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id.equals(R.id.btn_verify)) {
            // The pin is the six field texts joined in order. For example, fields holding 4, 0, 9,
            // 1, 7, 3 give "409173". Empty fields add nothing, so a partial entry gives a shorter
            // string.
            String pin = String.valueOf(((EditText) getView().findViewById(R.id.et_otp_pin1)).getText()) +
                    String.valueOf(((EditText) getView().findViewById(R.id.et_otp_pin2)).getText()) +
                    String.valueOf(((EditText) getView().findViewById(R.id.et_otp_pin3)).getText()) +
                    String.valueOf(((EditText) getView().findViewById(R.id.et_otp_pin4)).getText()) +
                    String.valueOf(((EditText) getView().findViewById(R.id.et_otp_pin5)).getText()) +
                    String.valueOf(((EditText) getView().findViewById(R.id.et_otp_pin6)).getText());
            Activity activity = getActivity();
            // ANDROID_ID is read through the activity's content resolver. A fragment without an
            // activity passes a null resolver.
            String secureId = Settings.Secure.getString(activity == null ? null : activity.getContentResolver(), Settings.Secure.ANDROID_ID);

            // The state from the latest stateLiveData value is used first. The STATE argument
            // given when the screen opened is used only while savedState is null or empty.
            if (this.savedState == null || this.savedState.length() == 0) {
                // Stays empty when there are no arguments. When arguments exist but lack STATE,
                // Bundle.getString returns null and that null is passed on.
                String userState = new String();
                if (getArguments() != null)
                    userState = getArguments().getString("STATE");
                mViewModel.validateOtp(getPhoneNumber(), pin, userState, secureId); //using earlier intent state
            } else {
                mViewModel.validateOtp(getPhoneNumber(), pin, this.savedState, secureId);
            }

        } else if (id != null && id.equals(R.id.tv_resend_otp)) {
            Activity activity = getActivity();
            String secureId = Settings.Secure.getString(activity == null ? null : activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Resets the view model's state and shows the progress bar. OtpSendCallback hides the
            // bar again on success or on error.
            mViewModel.resetState();
            mViewModel.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
            String phoneNumber = getPhoneNumber();
            // A missing PHONE_NUMBER argument makes getPhoneNumber return null. requireNonNull
            // then throws NullPointerException before any request is sent.
            Objects.requireNonNull(phoneNumber);
            String number = mViewModel.storage.getUserId();
            // Likewise, a missing stored user id stops the resend here.
            Objects.requireNonNull(number);
            PaytmSendOTPRequestEntity paytmSendOTPRequestEntity = new PaytmSendOTPRequestEntity(phoneNumber, number, secureId);
            // The request goes straight from the fragment to the view model's repository with
            // OtpSendCallback. The state it returns comes back through stateLiveData and the
            // observer above, into savedState.
            mViewModel.paytmRepository.sendPaytmOtp(paytmSendOTPRequestEntity, new OtpSendCallback(mViewModel));

            ((EditText) getView().findViewById(R.id.et_otp_pin6)).getText().clear();
            ((EditText) getView().findViewById(R.id.et_otp_pin5)).getText().clear();

            ((EditText) getView().findViewById(R.id.et_otp_pin4)).getText().clear();
            ((EditText) getView().findViewById(R.id.et_otp_pin3)).getText().clear();
            ((EditText) getView().findViewById(R.id.et_otp_pin2)).getText().clear();
            ((EditText) getView().findViewById(R.id.et_otp_pin1)).getText().clear();

        } else if (id != null && id.equals(R.id.img_cancel)) {
            // Cancel ends the activity with RESULT_CANCELED and flag_data false.
            finishWithResult();
        }
    }

    //------------------------------------------
    // Setters.
    //------------------------------------------
    public final void updateVerifyButton() {
        // Each pin is checked only for being non-empty, so any character counts. For example, five
        // filled pins and an empty sixth post false, and six filled pins post true. The view must
        // exist when this runs.
        CharSequence pin1 = ((EditText) getView().findViewById(R.id.et_otp_pin1)).getText();
        CharSequence pin2 = ((EditText) getView().findViewById(R.id.et_otp_pin2)).getText();
        CharSequence pin3 = ((EditText) getView().findViewById(R.id.et_otp_pin3)).getText();
        CharSequence pin4 = ((EditText) getView().findViewById(R.id.et_otp_pin4)).getText();
        CharSequence pin5 = ((EditText) getView().findViewById(R.id.et_otp_pin5)).getText();
        CharSequence pin6 = ((EditText) getView().findViewById(R.id.et_otp_pin6)).getText();
        // verify is enabled only once every pin holds a digit
        mViewModel.verifyEnabledLiveData.postValue(pin1.length() > 0 && pin2.length() > 0 && pin3.length() > 0
                && pin4.length() > 0 && pin5.length() > 0 && pin6.length() > 0);
    }

    /**
     * Each argument sets one pin's enabled state by position, and null leaves that pin as it is.
     * For example, onViewCreated passes null and then five false values, which disables pins two
     * to six and leaves pin one untouched.
     */
    public final void setPinsEnabled(Boolean pin1, Boolean pin2, Boolean pin3, Boolean pin4, Boolean pin5, Boolean pin6) {
        if (pin1 != null)
            ((EditText) getView().findViewById(R.id.et_otp_pin1)).setEnabled(pin1);
        if (pin2 != null)
            ((EditText) getView().findViewById(R.id.et_otp_pin2)).setEnabled(pin2);
        if (pin3 != null)
            ((EditText) getView().findViewById(R.id.et_otp_pin3)).setEnabled(pin3);
        if (pin4 != null)
            ((EditText) getView().findViewById(R.id.et_otp_pin4)).setEnabled(pin4);
        if (pin5 != null)
            ((EditText) getView().findViewById(R.id.et_otp_pin5)).setEnabled(pin5);
        if (pin6 != null)
            ((EditText) getView().findViewById(R.id.et_otp_pin6)).setEnabled(pin6);
    }


    //------------------------------------------
    // Getters.
    //------------------------------------------
    public final String getPhoneNumber() {
        // Starts empty for the case with no arguments. If arguments exist but lack PHONE_NUMBER,
        // the result is null, which the resend branch rejects through requireNonNull.
        String phone = new String();
        if (getArguments() != null)
            phone = getArguments().getString("PHONE_NUMBER");
        return phone;
    }

    /**
     * Show error message.
     *
     * @param errorMessage message shown under the pins
     */
    public final void showError(final String errorMessage) {
        ((TextView) getView().findViewById(R.id.otp_screen_error_text)).setText(errorMessage);
        ((TextView) getView().findViewById(R.id.otp_screen_error_text)).setVisibility(View.VISIBLE);
        ((EditText) getView().findViewById(R.id.et_otp_pin1)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.error_color)));
        ((EditText) getView().findViewById(R.id.et_otp_pin2)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.error_color)));
        ((EditText) getView().findViewById(R.id.et_otp_pin3)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.error_color)));
        ((EditText) getView().findViewById(R.id.et_otp_pin4)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.error_color)));
        ((EditText) getView().findViewById(R.id.et_otp_pin5)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.error_color)));
        ((EditText) getView().findViewById(R.id.et_otp_pin6)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.error_color)));
    }


    /**
     * Finish with result.
     */
    public final void finishWithResult() {
        // flag_data false with RESULT_CANCELED is the cancel counterpart of the success screen's
        // flag_data true with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("flag_data", false);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_CANCELED, intent);
        }

        // The activity is finished even when no activity was there to take the result, because
        // each step checks getActivity separately.
        if (getActivity() != null)
            getActivity().finish();
    }
}
