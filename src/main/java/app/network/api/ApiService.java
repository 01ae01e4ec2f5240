/*
 * Declares the app's backend calls. Each method takes a request (an entity object, or a bare
 * number string for getUserByMobile) and an ApiCallback. Every method returns void, so a caller
 * learns the outcome only through the callback it passed. An implementation must therefore invoke
 * that callback for the caller to proceed.
 */
package app.network.api;

import api.ApiCallback;
import com.melnoto.evapp.features.home.entity.GetAllActiveBookingsRequestEntity;
import com.melnoto.evapp.features.home.entity.GetAllPendingPaymentsRequestEntity;
import com.melnoto.evapp.features.home.entity.GetAllUserProfileRequestEntity;
import com.melnoto.evapp.features.home.entity.GetAppInfoRequest;
import com.melnoto.evapp.features.home.entity.LogoutRequestEntity;
import com.melnoto.evapp.features.home.entity.UpdatePrivacyPolicyRequest;
import com.melnoto.evapp.features.login.entity.ForgotPasswordRequestEntity;
import com.melnoto.evapp.features.login.entity.LoginRequestEntity;
import com.melnoto.evapp.features.login.entity.requestOtpRequestEntity;
import com.melnoto.evapp.features.myvehicles.entity.FetchVehicleRequestEntity;
import com.melnoto.evapp.features.profilemanagement.entity.GetProfileRequestEntity;
import com.melnoto.evapp.features.profilemanagement.entity.ResetPasswordRequestEntity;
import com.melnoto.evapp.features.profilemanagement.entity.UpdateProfileRequestEntity;
import com.melnoto.evapp.features.profilemanagement.entity.VerifyEmailRequestEntity;
import com.melnoto.evapp.features.registration.entity.UpdatePasswordRequestEntity;

public interface ApiService {
    /**
     * The shape shared by every method is request first and callback last; the callback is the
     * only channel back to the caller.
     */
    void getAllUserProfiles(GetAllUserProfileRequestEntity entity,
                            ApiCallback apiCallback);

    void requestOtp(requestOtpRequestEntity entity,
                    ApiCallback apiCallback);

    void verifyEmail(VerifyEmailRequestEntity entity,
                     ApiCallback apiCallback);

    void updatePassword(UpdatePasswordRequestEntity entity,
                        ApiCallback apiCallback);

    void updateProfile(UpdateProfileRequestEntity entity,
                       ApiCallback apiCallback);

    void updatePrivacyPolicy(UpdatePrivacyPolicyRequest entity,
                             ApiCallback apiCallback);

    void login(LoginRequestEntity entity, ApiCallback apiCallback);

    /**
     * Unlike the other methods, this one takes the msisdn as a plain string instead of a request
     * entity.
     */
    void getUserByMobile(String msisdn, ApiCallback apiCallback);

    void getProfile(GetProfileRequestEntity entity,
                    ApiCallback apiCallback);

    void getAppInfo(GetAppInfoRequest entity, ApiCallback apiCallback);

    void logout(LogoutRequestEntity entity,
                ApiCallback apiCallback);

    void getAllActiveBookings(GetAllActiveBookingsRequestEntity entity,
                              ApiCallback apiCallback);

    void getAllPendingPayments(GetAllPendingPaymentsRequestEntity entity,
                               ApiCallback apiCallback);

    void fetchVehicles(FetchVehicleRequestEntity entity,
                       ApiCallback apiCallback);

    /**
     * forgotPassword, resetPassword and updatePassword each take a separate entity type, so each
     * request is built on its own.
     */
    void forgotPassword(ForgotPasswordRequestEntity entity,
                        ApiCallback apiCallback);

    void resetPassword(ResetPasswordRequestEntity entity,
                       ApiCallback apiCallback);

    /**
     * Uses the same FetchVehicleRequestEntity type as fetchVehicles, so one request shape can
     * serve both calls.
     */
    void fetchVehicleStatus(FetchVehicleRequestEntity entity,
                            ApiCallback apiCallback);
}
