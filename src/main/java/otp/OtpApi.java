/*
 * Contract for two asynchronous OTP operations, requesting a code and verifying a registration
 * code, each reporting through an ApiCallback.
 */
package otp;

import api.ApiCallback;

import com.melnoto.evapp.features.login.entity.RegistrationOtpVerificationRequest;
import com.melnoto.evapp.features.login.entity.requestOtpRequestEntity;

public interface OtpApi {
    void requestOtp(requestOtpRequestEntity request, ApiCallback callback);
    void verifyRegistrationOtp(RegistrationOtpVerificationRequest request, ApiCallback callback);
}
