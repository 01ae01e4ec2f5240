/*
 * Holds the sign-up form's logic: it validates a RegistrationEntity field by field and looks up
 * the state for a pincode through RegistrationApi, publishing everything through LiveData fields
 * that the screen observes. Validation reports each failed field as an integer code on errorCode
 * and returns one overall verdict. The pincode lookup toggles the progress bar, then posts the
 * state name and the full response, or routes errors to validationError or the base class's
 * handleErrors.
 */
package app.registration;

import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import api.ApiCallback;
import api.ApiResult;

import app.prefs.SessionStore;
import app.registration.api.RegistrationApi;
import app.ui.tooltip.ValidationPatterns;

import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;

import com.melnoto.evapp.features.registration.RegistrationEntity;
import com.melnoto.evapp.features.registration.entity.GetStateResponse;

import java.util.ArrayList;
import java.util.regex.Matcher;


import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RegistrationViewModel extends BaseViewModel {
    public RegistrationApi registrationRepository;
    public SessionStore preferences;
    /**
     * Holds the last pincode lookup result, while selectedState holds its first address's state
     * name; both are set together on success.
     */
    public MutableLiveData<GetStateResponse> statesResponse;
    /**
     * Filled by AllStatesCallback with the full state list.
     */
    public SingleLiveEvent<ArrayList<String>> states;

    public SingleLiveEvent<String> stateEvent;

    public MutableLiveData<String> selectedState;

    /**
     * Receives ApiError results of the pincode lookup, kept apart from the generic error handling.
     */
    public SingleLiveEvent<ApiResult.ApiError> validationError;
    public SingleLiveEvent<String> pincodeEvent;
    public MutableLiveData<Integer> errorCode;
    public SingleLiveEvent<Boolean> passwordEvent;

    /**
     * matches() requires the entire password to fit PASSWORD_PATTERN, not just a substring.
     */
    public final boolean isValidPassword(CharSequence password) {
        Intrinsics.checkNotNullParameter(password, "password");
        ValidationPatterns validationPatterns = ValidationPatterns.defaultInstance;
        Matcher matcher = ValidationPatterns.PASSWORD_PATTERN.matcher(password);
        Intrinsics.checkNotNullExpressionValue(matcher, "validationPatterns.PASSWORD.matcher(password)");
        return matcher.matches();
    }

    /**
     * setValue delivers at once and is only allowed on the main thread, so other threads use
     * postValue. Several posts before the main thread runs collapse into the last code.
     */
    private void emitErrorCode(int code) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.errorCode.setValue(code);
        } else {
            this.errorCode.postValue(code);
        }
    }

    /**
     * Every check runs even after one fails, so one call can emit several codes in the order name,
     * phone, email, pincode, location, GSTIN, password, confirmation. The return is true only when
     * all checks pass and the two passwords are equal.
     */
    public final boolean validateRegistration(RegistrationEntity  registration) {
        boolean valid;
        boolean result = false;
        String name = registration.getName();
        Intrinsics.checkNotNullParameter(name, "name");
        boolean nameValid = name.length() != 0 && ValidationPatterns.NAME_PATTERN.matcher(name).matches();
        if (!nameValid) {
            // 6 marks an empty field; otherwise each field has its own code, 0 for the name.
            emitErrorCode(registration.getName().length() == 0 ? 6 : 0);
            valid = false;
        } else {
            valid = true;
        }
        String phone = registration.getMobileNumber();
        Intrinsics.checkNotNullParameter(phone, "phone");
        // The phone must be exactly 10 characters and match PHONE_PATTERN; e.g. "98765" has length
        // 5, fails, and being non-empty emits 2.
        boolean phoneValid = phone.length() == 10 && ValidationPatterns.PHONE_PATTERN.matcher(phone).matches();
        if (!phoneValid) {
            emitErrorCode(registration.getMobileNumber().length() == 0 ? 6 : 2);
            valid = false;
        }
        String email = registration.getEmail();
        boolean emailValid = !TextUtils.isEmpty(email) && ValidationPatterns.EMAIL_PATTERN.matcher(email).matches();
        if (!emailValid) {
            emitErrorCode(registration.getEmail().length() == 0 ? 6 : 1);
            valid = false;
        }
        String pinCode = registration.getPinCode();
        boolean pinCodeValid = !TextUtils.isEmpty(pinCode) && ValidationPatterns.PINCODE_PATTERN.matcher(pinCode).matches();
        // An empty pincode fails without emitting any code; only a non-empty invalid one reports
        // 9.
        if (!pinCodeValid) {
            if (registration.getPinCode().length() != 0) {
                emitErrorCode(9);
            }
            valid = false;
        }
        // City and state are both required; a missing one is reported as a pincode error.
        String cityName = registration.getCityName();
        boolean locationValid = false;
        if (cityName != null && cityName.length() != 0) {
            String state = registration.getState();
            locationValid = state != null && state.length() != 0;
        }
        if (!locationValid) {
            // As with the pincode check, no code is emitted while the pincode field is empty.
            if (registration.getPinCode().length() != 0) {
                emitErrorCode(9);
            }
            valid = false;
        }

        String gstin = registration.getGstin();
        Intrinsics.checkNotNullParameter(gstin, "target");
        // A blank GSTIN (empty or only whitespace) counts as valid, so the field may be left out;
        // any other value must match ID_PATTERN.
        boolean gstinValid = StringsKt.isBlank(gstin) || (!TextUtils.isEmpty(gstin) && ValidationPatterns.ID_PATTERN.matcher(gstin).matches());
        if (!gstinValid) {
            String gstinValue = registration.getGstin();
            // A non-matching GSTIN of 1 to 14 characters emits 10 and then 11, and one of 15 or
            // more emits 8; e.g. "ABC" emits 10 then 11.
            if (gstinValue.length() > 0 && gstinValue.length() < 15) {
                if (registration.getGstin().length() != 0) {
                    emitErrorCode(10);
                }
                if (registration.getGstin().length() != 0) {
                    emitErrorCode(11);
                }
            } else if (registration.getGstin().length() != 0) {
                emitErrorCode(8);
            }
            valid = false;
        }
        if (!isValidPassword(registration.getPassword())) {
            emitErrorCode(registration.getPassword().length() == 0 ? 6 : 4);
            valid = false;
        }
        // The confirmation decides the result: on a mismatch the result stays false whatever valid
        // holds, and 6 or 5 is emitted; on a match the result is valid.
        if (!registration.getPassword().equals(registration.confirmPassword)) {
            emitErrorCode(registration.confirmPassword.length() == 0 ? 6 : 5);
        } else {
            result = valid;
        }
        return result;
    }

    /**
     * Shows the progress bar, then asks the repository for the city and state of the pincode; the
     * callback hides the bar on both outcomes before publishing.
     */
    public final void loadStateForPincode(String pincode) {
        Intrinsics.checkNotNullParameter(pincode, "pincode");
        this.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
        ApiCallback callback = new ApiCallback() {

            @Override
            public void onError(ApiResult errors) {
                Intrinsics.checkNotNullParameter(errors, "errors");
                RegistrationViewModel.this.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
                // API-level errors go to validationError for the screen to show; other failures go
                // to the base class's handleErrors.
                if (errors instanceof ApiResult.ApiError) {
                    RegistrationViewModel.this.validationError.postValue((ApiResult.ApiError) errors);
                } else {
                    RegistrationViewModel.this.handleErrors(errors);
                }
            }

            @Override
            public void onSuccess(Object s) {
                RegistrationViewModel.this.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
                if (s instanceof GetStateResponse) {
                    // Posts the derived state name first, then the full response.
                    String str=extractStateName((GetStateResponse) s);
                    RegistrationViewModel.this.selectedState.postValue(str);
                    RegistrationViewModel.this.statesResponse.postValue((GetStateResponse) s);
                }
            }
        };

        registrationRepository.fetchCityAndState(pincode, callback);
    }

    /**
     * Returns the state of the first address, or an empty string when the list is null or empty,
     * its first entry is null, or that entry has no state.
     */
    public final String extractStateName(GetStateResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        return response.getAddress() == null || response.getAddress().isEmpty() ? ("") : response.getAddress().get(0) == null ? ("") : response.getAddress().get(0).getState() != null ? response.getAddress().get(0).getState() : ("");
    }

    /**
     * Both dependencies must be non-null, or the checks throw. Every LiveData holder is created
     * here, so observers can subscribe right after construction.
     */
    public RegistrationViewModel(RegistrationApi registrationRepository,SessionStore sharedPreferenceRepository) {
        super();
        Intrinsics.checkNotNullParameter(registrationRepository, "registrationRepository");
        Intrinsics.checkNotNullParameter(sharedPreferenceRepository, "sharedPreferenceRepository");
        this.states = new SingleLiveEvent<>();
        this.preferences = sharedPreferenceRepository;
        this.selectedState = new MutableLiveData();
        this.validationError = new SingleLiveEvent<>();
        this.pincodeEvent = new SingleLiveEvent<>();
        this.statesResponse = new MutableLiveData();
        this.errorCode = new MutableLiveData();
        this.passwordEvent = new SingleLiveEvent<Boolean>();
        this.registrationRepository = registrationRepository;
        this.stateEvent = new SingleLiveEvent<>();

    }

}
