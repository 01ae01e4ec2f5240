/*
 * Declares the remote calls the app makes through Retrofit: one shared backend handler, plus one
 * separate location lookup. Retrofit generates the implementation at runtime. Each method only
 * builds a Call, and nothing is sent until the caller runs execute() or enqueue() on it. Almost
 * every method passes a transaction id and a service name as query parameters and posts a request
 * object, which the configured converter serializes. The converter then reads the reply into the
 * declared response type. The interface holds no state, and the caller supplies both query values
 * and must choose the service name that fits the body it sends.
 */
package api;

import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import com.melnoto.evapp.features.booking.entity.AdvanceReservationBookingRequest;
import com.melnoto.evapp.features.booking.entity.BookingSuccessResponse;
import com.melnoto.evapp.features.booking.entity.CancelBookingRequest;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoRequest;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse;
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedCancelledBookingResponse;
import com.melnoto.evapp.features.booking.entity.GetAllBookingsRequestEntity;
import com.melnoto.evapp.features.booking.entity.GetAllCancelBookingsRequest;
import com.melnoto.evapp.features.booking.entity.UpdateCalendarIdRequest;
import com.melnoto.evapp.features.charger.entity.StopChargingRequestEntity;
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.ChargingSummaryResponseEntity;
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.GetChargingSummaryRequestEntity;
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.SendEmailInvoiceRequestEntity;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.BulkEstimationPriceRequestEntity;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.BulkEstimationPriceResponseEntity;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.GetConnectorDetailsRequestEntity;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.GetConnectorDetailsResponseEntity;
import com.melnoto.evapp.features.charger.entity.getestimation.EstimationPricingResponseEntity;
import com.melnoto.evapp.features.charger.entity.getestimation.GetEstimationPricingRequestEntity;
import com.melnoto.evapp.features.charger.entity.reservationbooking.ReservationBookingRequestEntity;
import com.melnoto.evapp.features.charger.entity.reservationbooking.ReservationBookingResponseEntity;
import com.melnoto.evapp.features.welvivia.entity.WelviViaRequestEntity;
import com.melnoto.evapp.features.welvivia.entity.WelviViaResponseEntity;
import com.melnoto.evapp.features.chargingstationfilter.model.GetDiscountEntity;
import com.melnoto.evapp.features.chargingstationfilter.model.GetFilterDiscountResponseEntity;
import com.melnoto.evapp.features.help.entity.FaqRequestEntity;
import com.melnoto.evapp.features.help.entity.FaqResponseEntity;
import com.melnoto.evapp.features.help.entity.SendEmailGuestUserRequestEntity;
import com.melnoto.evapp.features.help.entity.SendEmailRequestEntity;
import com.melnoto.evapp.features.home.entity.ChargingStationRequestEntity;
import com.melnoto.evapp.features.home.entity.ChargingStationResponseEntity;
import com.melnoto.evapp.features.home.entity.GetAllActiveBookingResponseEntity;
import com.melnoto.evapp.features.home.entity.GetAllActiveBookingsRequestEntity;
import com.melnoto.evapp.features.home.entity.GetAllPendingPaymentsRequestEntity;
import com.melnoto.evapp.features.home.entity.GetAllUserProfileRequestEntity;
import com.melnoto.evapp.features.home.entity.GetAllUserProfileResponseEntity;
import com.melnoto.evapp.features.home.entity.GetAppInfoRequest;
import com.melnoto.evapp.features.home.entity.GetAppInfoResponse;
import com.melnoto.evapp.features.home.entity.GetPendingPaymentsResponseEntity;
import com.melnoto.evapp.features.home.entity.LogoutRequestEntity;
import com.melnoto.evapp.features.home.entity.RepeatSessionRequest;
import com.melnoto.evapp.features.home.entity.RepeatSessionResponse;
import com.melnoto.evapp.features.home.entity.UpdatePrivacyPolicyRequest;
import com.melnoto.evapp.features.home.entity.UpdatePrivacyPolicyResponse;
import com.melnoto.evapp.features.login.entity.ForgotPasswordRequestEntity;
import com.melnoto.evapp.features.login.entity.ForgotPasswordResponseEntity;
import com.melnoto.evapp.features.login.entity.LoginRequestEntity;
import com.melnoto.evapp.features.login.entity.LoginResponseEntity;
import com.melnoto.evapp.features.login.entity.RegistrationOtpVerificationRequest;
import com.melnoto.evapp.features.login.entity.RegistrationOtpVerificationResponse;
import com.melnoto.evapp.features.login.entity.RequestOtpResponse;
import com.melnoto.evapp.features.login.entity.requestOtpRequestEntity;
import com.melnoto.evapp.features.messaging.entity.ClearAllNotificationRequestEntity;
import com.melnoto.evapp.features.messaging.entity.NotificationDetailsRequestEntity;
import com.melnoto.evapp.features.messaging.entity.NotificationDetailsResponseEntity;
import com.melnoto.evapp.features.myvehicles.entity.FetchVehicleRequestEntity;
import com.melnoto.evapp.features.myvehicles.entity.FetchVehicleResponseEntity;
import com.melnoto.evapp.features.myvehicles.model.DeleteVehicleRequestEntity;
import com.melnoto.evapp.features.negativebalance.entity.PayNegativeBalanceRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.AccountTransactionRequest;
import com.melnoto.evapp.features.paymentmethods.entity.BillDeskAddMoneyRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.BillDeskAddMoneyResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.BillDeskTransactionStatusRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.BillDeskTransactionStatusResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.FetchGstDetailsRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.FetchGstDetailsResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.GetAllWalletsRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.GetAllWalletsResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.OpelPaymentRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.OpelPaymentResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.OpelProcessRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.OpelProcessResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.OrderStatusRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.OrderStatusResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmAddMoneyRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmAddMoneyResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmCheckBalanceRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmCheckBalanceResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmDelinkRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmDelinkResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmSendOTPRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmSendOTPResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmTransactionStatusRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmTransactionStatusResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmValidOTPRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmValidOTPResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.SendTransactionFailureAlertRequest;
import com.melnoto.evapp.features.paymentmethods.entity.SetDefaultPaymentRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.SetDefaultPaymentResponse;
import com.melnoto.evapp.features.paymentmethods.entity.TransactionHistoryResponse;
import com.melnoto.evapp.features.paymentmethods.entity.WalletTransactionInvoiceRequest;
import com.melnoto.evapp.features.preferredlocationlist.entity.FetchPreferredLocationEntity;
import com.melnoto.evapp.features.preferredlocationlist.entity.RemovePreferredLocationEntity;
import com.melnoto.evapp.features.preferredlocationlist.model.PreferredLocationResponseEntity;
import com.melnoto.evapp.features.preferredlocationlist.model.RemovePreferredLocationResponseEntity;
import com.melnoto.evapp.features.profilemanagement.entity.GetProfileRequestEntity;
import com.melnoto.evapp.features.profilemanagement.entity.ResetPasswordRequestEntity;
import com.melnoto.evapp.features.profilemanagement.entity.UpdateProfileRequestEntity;
import com.melnoto.evapp.features.profilemanagement.entity.UserProfileResponseEntity;
import com.melnoto.evapp.features.profilemanagement.entity.VerifyEmailRequestEntity;
import com.melnoto.evapp.features.registration.RegistrationEntity;
import com.melnoto.evapp.features.registration.entity.GetAllStateResponseEntity;
import com.melnoto.evapp.features.registration.entity.GetStateRequest;
import com.melnoto.evapp.features.registration.entity.GetStateResponse;
import com.melnoto.evapp.features.registration.entity.UpdatePasswordRequestEntity;
import com.melnoto.evapp.features.registration.model.RegistrationResponse;
import com.melnoto.evapp.features.registration.vehicleinfo.entity.AddPreferredLocationRequestEntity;
import com.melnoto.evapp.features.registration.vehicleinfo.entity.AddVehicleRequestEntity;
import com.melnoto.evapp.features.registration.vehicleinfo.entity.EditPreferredLocationRequestEntity;
import com.melnoto.evapp.features.registration.vehicleinfo.entity.EditVehicleDetailRequestEntity;
import com.melnoto.evapp.features.registration.vehicleinfo.entity.EditVehicleDetailResponseEntity;
import com.melnoto.evapp.features.registration.vehicleinfo.entity.MakeModelRequestEntity;
import com.melnoto.evapp.features.registration.vehicleinfo.entity.MakeModelResponseEntity;
import com.melnoto.evapp.features.review.CheckRatingResponseEntity;
import com.melnoto.evapp.features.review.RatingCheckRequestEntity;
import com.melnoto.evapp.features.review.entity.GetAllFeedbackResponseEntity;
import com.melnoto.evapp.features.review.entity.GetFeedbackRequestEntity;
import com.melnoto.evapp.features.review.entity.SubmitFeedbackRequestEntity;
import com.melnoto.evapp.features.caldenor.entity.BlockUnblockRfidRequestEntity;
import com.melnoto.evapp.features.caldenor.entity.GenerateRFIDotpResponseEntity;
import com.melnoto.evapp.features.caldenor.entity.GetAllPublicPaymentRequest;
import com.melnoto.evapp.features.caldenor.entity.GetAllPublicPaymentResponse;
import com.melnoto.evapp.features.caldenor.entity.GetRFIDChargingEligibilityResponse;
import com.melnoto.evapp.features.caldenor.entity.GetRFIDResponseEntity;
import com.melnoto.evapp.features.caldenor.entity.GetRfidChargingEligibilityRequest;
import com.melnoto.evapp.features.caldenor.entity.GetRfidRequestEntity;
import com.melnoto.evapp.features.caldenor.entity.RFIDotpGenerateRequestEntity;
import com.melnoto.evapp.features.caldenor.entity.UpdateRFIDWalletRequest;
import com.melnoto.evapp.features.caldenor.entity.VerifyRfidOtpRequestEntity;
import com.melnoto.evapp.features.stationdetail.model.ChargingStationUsageRequestEntity;
import com.melnoto.evapp.features.stationdetail.model.ChargingStationUsageResponseEntity;
import com.melnoto.evapp.features.stationdetail.model.StationDetailImageResponseEntity;
import com.melnoto.evapp.features.stationdetail.model.StationDetailRequestEntity;
import com.melnoto.evapp.features.stationdetail.model.StationDetailResponseEntity;
import com.melnoto.evapp.features.stationdetail.model.StationOverviewDetailsResponse;
import com.melnoto.evapp.features.usage.entity.GetAllProfileUsageRequest;
import com.melnoto.evapp.features.usage.entity.GetAllProfileUsageResponse;
import com.melnoto.evapp.features.usage.entity.GetProfileBaseUsageResponse;
import com.melnoto.evapp.features.usage.entity.ProfileBaseUsageRequest;

import app.schedule.AddScheduledSessionRequest;
import app.schedule.AddScheduledSessionResponse;
import app.schedule.DeleteScheduledSessionRequest;
import app.schedule.DeleteScheduledSessionResponse;
import app.schedule.UpdateScheduledSessionRequest;
import app.schedule.UpdateScheduledSessionResponse;
import app.schedule.ViewScheduledSessionRequest;
import app.schedule.ViewScheduledSessionResponse;

import app.charging.GetChargingStatusRequestEntity;
import app.charging.GetChargingStatusResponseEntity;

import app.model.PlacesResponse;

import app.version.AppVersionInfo;
import app.version.CheckVersionRequest;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

// Every call except getLocationDetails posts to the same handler; the "service" query parameter tells them apart.
public interface HobsSyncService {

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's own path, and that
     * base URL must end with a slash. The transid and service values are percent-encoded because
     * they are not marked encoded, and a null value for either is left out of the query string. A
     * null body makes the call fail with IllegalArgumentException when it is run. The reply is
     * parsed as the add-money response type for this payment gateway.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<BillDeskAddMoneyResponseEntity> addMoneyBillDesk(@Query("transid") String transactionId
            , @Query("service") String serviceName
            , @Body BillDeskAddMoneyRequestEntity requestData);

    /**
     * The reply is parsed as the RFID one-time-code response. The request body is whatever the
     * converter produces from the given RFIDotpGenerateRequestEntity.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<GenerateRFIDotpResponseEntity> generateRfidOtp(@Query("transid") String transId
            , @Query("service") String service
            , @Body RFIDotpGenerateRequestEntity requestData);

    /**
     * Takes a GetStateRequest and returns GetStateResponse. getAllStates further down returns a
     * different type and posts no body, so the two are not interchangeable.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<GetStateResponse> getState(@Query("transid") String transId
            , @Query("service") String service
            , @Body GetStateRequest requestData);

    /**
     * The returned Call runs at most once, and running it a second time throws
     * IllegalStateException. Retrying the summary fetch therefore needs clone() or a fresh call
     * from this method.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ChargingSummaryResponseEntity> getChargingSummary(@Query("transid") String transId
            , @Query("service") String service
            , @Body GetChargingSummaryRequestEntity requestData);

    /**
     * execute() blocks the calling thread, and on Android that raises NetworkOnMainThreadException
     * on the main thread. This reservation call must therefore go through enqueue() or run on a
     * background thread.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ReservationBookingResponseEntity> reserveCharger(@Query("transid") String transId
            , @Query("service") String service
            , @Body ReservationBookingRequestEntity requestData);

    /**
     * A non-2xx reply does not throw. Response.isSuccessful() is false, body() is null and the raw
     * payload is in errorBody(), so the status has to be checked before any profile data is read.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<GetAllUserProfileResponseEntity> getAllUserProfiles(@Query("transid") String transId
            , @Query("service") String service
            , @Body GetAllUserProfileRequestEntity requestData);

/**
 * The reply is read only as the shared ResponseEntity envelope, so no fields specific to blocking
 * or unblocking are parsed. The same holds for every method typed Call<ResponseEntity>.
 */
@POST("HobsIntegration/syncRequestHandler")
Call<ResponseEntity> blockUnblockRfid(@Query("transid") String transId
        , @Query("service") String service
        , @Body BlockUnblockRfidRequestEntity requestData);

    /**
     * The reply is the envelope only. Because the path is shared, only the service value ties this
     * UpdateRFIDWalletRequest body to the backend operation that expects it.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ResponseEntity> updateRfidWallet(@Query("transid") String transId
            , @Query("service") String service
            , @Body UpdateRFIDWalletRequest requestData);

    /**
     * The request and reply types come from app.charging rather than the feature entity packages.
     * Retrofit only needs the converter to be able to write one and read the other.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<GetChargingStatusResponseEntity> getChargingStatus(@Query("transid") String transId
            , @Query("service") String service
            , @Body GetChargingStatusRequestEntity requestData);

    /**
     * One of four scheduled-session calls, with add, update and view near the end. Each of the
     * four returns its own response type rather than the shared envelope.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<DeleteScheduledSessionResponse> deleteScheduledSession(@Query("transid") String transId
            , @Query("service") String service
            , @Body DeleteScheduledSessionRequest requestData);

    @GET
    Call<PlacesResponse> getLocationDetails(@Url String baseUrl, @Query(value = "latlng", encoded = true)
            String latLng, @Query("key") String key);


    /**
     * A 204 or 205 reply gives a successful Response whose body() is null, so the AppVersionInfo
     * can be missing even when the call succeeds.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<AppVersionInfo> checkAppVersion(@Query("transid") String transid
            , @Query("service") String service
            , @Body CheckVersionRequest requestData);

    /**
     * The reply is read as this flow's payment response type. The process step and order-status
     * calls further down each use their own request and response types.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<OpelPaymentResponseEntity> opelPayment(@Query("transid") String transId
            , @Query("service") String service
            , @Body OpelPaymentRequestEntity requestData);

    /**
     * The reply is the envelope only. On a network failure, execute() throws IOException and
     * enqueue() reports it to onFailure, so an alert that was never sent is visible to the caller.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ResponseEntity> sendTransactionFailureAlert(@Query("transid") String transId
            , @Query("service") String service
            , @Body SendTransactionFailureAlertRequest requestData);

    /**
     * Retrofit binds parameters by annotation, not by Java name. transactionId and serviceName
     * therefore map to the same transid and service keys as the differently named parameters
     * above.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<SetDefaultPaymentResponse> setDefaultPayment(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body SetDefaultPaymentRequestEntity setDefaultPaymentRequestEntity);

    /**
     * Only the shared envelope type is parsed from the reply. fetchVehicle below has its own
     * response type for reading vehicle data.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ResponseEntity> addVehicle(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body AddVehicleRequestEntity addVehicleRequestEntity);

    /**
     * cancel() on the returned Call aborts the HTTP exchange, and an enqueued call then reports
     * failure through onFailure. Cancelling cannot undo a request that has already reached the
     * server.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ResponseEntity> payNegativeBalance(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body PayNegativeBalanceRequestEntity payNegativeBalanceRequestEntity);

    /**
     * The reply is parsed into RegistrationResponse from the registration.model package, while the
     * request type RegistrationEntity sits one package up. Both only need converter support.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<RegistrationResponse> register(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body RegistrationEntity registrationEntity);

    /**
     * The reply is the envelope only. The LogoutRequestEntity body comes from the home feature
     * package, like the booking and pending-payment types used below.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ResponseEntity> logout(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body LogoutRequestEntity logoutRequestEntity);

    /**
     * Retrofit ignores Java parameter names, so only the declared type
     * SendEmailGuestUserRequestEntity decides what the converter serializes as the body.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ResponseEntity> sendGuestUserEmail(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body SendEmailGuestUserRequestEntity forgotPasswordRequestEntity);

    /**
     * Same request type and envelope reply as clearAllNotifications, with an identical parameter
     * list. The two calls differ only in the service value the caller passes.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ResponseEntity> resetNotifications(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body ClearAllNotificationRequestEntity clearAllNotificationRequestEntity);


    /**
     * The Retrofit instance's converter factories must be able to handle
     * ForgotPasswordResponseEntity. Otherwise Retrofit throws IllegalArgumentException the first
     * time this method is called.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ForgotPasswordResponseEntity> forgotPassword(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body ForgotPasswordRequestEntity forgotPasswordRequestEntity);

    /**
     * The reply is the envelope only. A non-2xx status still arrives as a Response, not an
     * exception, so failure is detected through isSuccessful().
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ResponseEntity> updatePassword(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body UpdatePasswordRequestEntity updatePasswordRequestEntity);

    /**
     * The reply is parsed as GetConnectorDetailsResponseEntity. getBulkEstimationPrice below takes
     * its types from the same connector-details package.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<GetConnectorDetailsResponseEntity> getConnectorDetails(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body GetConnectorDetailsRequestEntity getConnectorDetailsResponseEntity);

    /**
     * The body type comes from the myvehicles.model package, unlike the
     * registration.vehicleinfo.entity types that addVehicle and editVehicleDetail take.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ResponseEntity> deleteVehicle(@Query("transid") String transactionId
            , @Query("service") String serviceName
            , @Body DeleteVehicleRequestEntity deleteVehicleRequestEntity);

    /**
     * Retrofit reads the Call's type argument from this signature at runtime. Changing
     * GetRFIDResponseEntity changes what the converter is asked to build.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<GetRFIDResponseEntity> getRfid(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body GetRfidRequestEntity getRfidRequestEntity);

    /**
     * The request type spells Rfid in mixed case, while the response type spells it RFID. Both
     * names must match their imports exactly, since Java is case-sensitive.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<GetRFIDChargingEligibilityResponse> getRfidChargingEligibility(@Query("transid") String transactionId
            , @Query("service") String serviceName
            , @Body GetRfidChargingEligibilityRequest getRfidChargingEligibilityRequest);

    /**
     * Returns only the envelope, whereas generateRfidOtp above has its own reply type.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ResponseEntity> verifyRfidOtp(@Query("transid") String transactionId
            , @Query("service") String serviceName
            , @Body VerifyRfidOtpRequestEntity verifyRfidOtpRequestEntity);

    /**
     * The request and reply types come from the same package as the RFID calls. The reply is
     * parsed as GetAllPublicPaymentResponse.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<GetAllPublicPaymentResponse> getAllPublicPayments(@Query("transid") String transactionId
            , @Query("service") String serviceName
            , @Body GetAllPublicPaymentRequest getAllPublicPaymentRequest);

    /**
     * The reply is parsed into UserProfileResponseEntity. updateProfile below sends changes but
     * gets back only the shared envelope type.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<UserProfileResponseEntity> getProfile(@Query("transid") String transactionId
            , @Query("service") String serviceName
            , @Body GetProfileRequestEntity getProfileRequestEntity);

    /**
     * Posts UpdateProfileRequestEntity and parses only the shared envelope from the reply.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ResponseEntity> updateProfile(@Query("transid") String transactionId
            , @Query("service") String serviceName
            , @Body UpdateProfileRequestEntity updateProfileRequestEntity);

    /**
     * The request and reply types come from the welvivia feature package. Otherwise the call
     * follows the shared transid, service and body pattern.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<WelviViaResponseEntity> getWelviVia(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body WelviViaRequestEntity welviViaRequestEntity);

    /**
     * Each Call object can run only once, so every repeated vehicle fetch needs a new Call from
     * this method or a clone().
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<FetchVehicleResponseEntity> fetchVehicle(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body FetchVehicleRequestEntity fetchVehicleRequestEntity);

    /**
     * Unlike addVehicle and deleteVehicle, this edit returns its own response type rather than the
     * envelope.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<EditVehicleDetailResponseEntity> editVehicleDetail(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body EditVehicleDetailRequestEntity editVehicleDetailRequestEntity);

    /**
     * The request and reply types come from the getestimation package. The bulk variant below uses
     * different types from the connector-details package.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<EstimationPricingResponseEntity> getEstimationPricing(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body GetEstimationPricingRequestEntity getEstimationPricingRequestEntity);


    /**
     * The body type is GetDiscountEntity from the station filter model package, and the reply is
     * GetFilterDiscountResponseEntity.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<GetFilterDiscountResponseEntity> getFilterDiscount(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body GetDiscountEntity getDiscountEntity);

    /**
     * The reply is the envelope only. A timeout surfaces as IOException, which does not show
     * whether the server acted on the request. getChargingStatus returns a typed status reply.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ResponseEntity> stopCharging(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body StopChargingRequestEntity stoppedCharging);

    /**
     * The reply is parsed as BulkEstimationPriceResponseEntity. Its request type is serialized
     * exactly like every other body here.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<BulkEstimationPriceResponseEntity> getBulkEstimationPrice(@Query("transid") String transactionId
            , @Query("service") String serviceName
            , @Body BulkEstimationPriceRequestEntity bulkEstimationPriceRequestEntity);

    /**
     * The body and the reply type both come from the registration vehicle-info package.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<MakeModelResponseEntity> getMakeModel(@Query("transid") String transactionId
            , @Query("service") String serviceName
            , @Body MakeModelRequestEntity makeModel);

    /**
     * The reply is the envelope only. getAllFeedback and checkRating further down return their own
     * typed replies.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ResponseEntity> submitFeedback(@Query("transid") String transactionId
            , @Query("service") String serviceName
            , @Body SubmitFeedbackRequestEntity submitFeedbackRequestEntity);

    /**
     * With enqueue() on Android, the callback carrying GetPendingPaymentsResponseEntity runs on
     * the main thread, so it can touch views directly.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<GetPendingPaymentsResponseEntity> getPendingPayments(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body GetAllPendingPaymentsRequestEntity getAllPendingPaymentsRequestEntity);

    /**
     * The reply is parsed as GetAllAdvancedBookingResponse. getCancelledBookings and
     * getActiveBookings each have their own request and response types.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<GetAllAdvancedBookingResponse> getAllBookings(@Query("transid") String transactionId
            , @Query("service") String serviceName
            , @Body GetAllBookingsRequestEntity getAllBookingsRequestEntity);

    /**
     * Separate request and reply types from getAllBookings, even though both posts go to the same
     * handler path.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<GetAllAdvancedCancelledBookingResponse> getCancelledBookings(@Query("transid") String transactionId
            , @Query("service") String serviceName
            , @Body GetAllCancelBookingsRequest getAllCancelledBookingRequest);


    /**
     * BookingSuccessResponse is parsed only for 2xx replies. A non-2xx reply leaves body() null,
     * so the type name alone does not show that the booking went through.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<BookingSuccessResponse> advanceBook(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body AdvanceReservationBookingRequest advanceReservationBookingRequest);

    /**
     * The reply is the envelope only. The body type CancelBookingRequest comes from the booking
     * feature package.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ResponseEntity> cancelBooking(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body CancelBookingRequest cancelBookingRequest);

    /**
     * The body type name starts with a lower-case letter, and the parameter reuses that name. Java
     * resolves the type from its position in the declaration, so this compiles.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<RequestOtpResponse> requestOtp(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body requestOtpRequestEntity requestOtpRequestEntity);

    /**
     * The reply is parsed as RegistrationOtpVerificationResponse from the login feature package.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<RegistrationOtpVerificationResponse> verifyRegistrationOtp(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body RegistrationOtpVerificationRequest registrationOtpVerificationRequestEntity);

    /**
     * The reply is parsed as GetAllActiveBookingResponseEntity, distinct from the advance-booking
     * list types above.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<GetAllActiveBookingResponseEntity> getActiveBookings(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body GetAllActiveBookingsRequestEntity getAllActiveBookingsRequestEntity);

    /**
     * The reply is parsed as GetAllWalletsResponseEntity. setDefaultPayment above takes a
     * different request type for the same payment-methods area.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<GetAllWalletsResponseEntity> getAllWallets(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body GetAllWalletsRequestEntity getAllWalletsRequestEntity);

    /**
     * The reply is the envelope only. The body type is UpdateCalendarIdRequest.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ResponseEntity> updateCalendarId(@Query("transid") String transactionId
            , @Query("service") String serviceName
            , @Body UpdateCalendarIdRequest calendarId);

    /**
     * The body type comes from profilemanagement, while updatePassword uses the registration
     * package's UpdatePasswordRequestEntity, so the two calls take different bodies.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ResponseEntity> resetPassword(@Query("transid") String transactionId
            , @Query("service") String serviceName
            , @Body ResetPasswordRequestEntity resetPasswordRequestEntity);

    /**
     * The reply is the envelope only. The body type is VerifyEmailRequestEntity.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ResponseEntity> verifyEmail(@Query("transid") String transactionId
            , @Query("service") String serviceName
            , @Body VerifyEmailRequestEntity verifyEmailResetPassword);


    /**
     * With execute(), this blocks until the server answers or the client's configured timeout
     * fires. A timeout throws IOException.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<LoginResponseEntity> login(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body LoginRequestEntity loginEntity);

    /**
     * The reply is parsed as the balance-check response type of the second payment gateway family,
     * which runs through the calls that follow.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<PaytmCheckBalanceResponseEntity> checkPaytmBalance(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body PaytmCheckBalanceRequestEntity paytmCheckBalanceRequestEntity);

    /**
     * The status lookup has its own request and response types. A null body argument fails the
     * call with IllegalArgumentException, and nothing is sent.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<PaytmTransactionStatusResponseEntity> getPaytmTransactionStatus(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body PaytmTransactionStatusRequestEntity paytmTransactionStatusRequestEntity);

    /**
     * Add-money request for the second gateway. Its transid and service are percent-encoded query
     * values, as on the first method.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<PaytmAddMoneyResponseEntity> addMoneyPaytm(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body PaytmAddMoneyRequestEntity paytmAddMoneyRequestEntity);

    @POST("HobsIntegration/syncRequestHandler")
    Call<PaytmDelinkResponseEntity> delinkPaytm(@Query("transid") String transid
            , @Query("service") String serviceName
            , @Body PaytmDelinkRequestEntity paytmDelinkRequestEntity);

    /**
     * The reply has its own OTP-send response type. The next method takes its code in a separate
     * request type.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<PaytmSendOTPResponseEntity> sendPaytmOtp(@Query("transid") String transid
            , @Query("service") String serviceName
            , @Body PaytmSendOTPRequestEntity paytmSendOTPRequestEntity);

    /**
     * The reply is parsed into the gateway's OTP validation response type, not the shared
     * envelope.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<PaytmValidOTPResponseEntity> validatePaytmOtp(@Query("transid") String transid
            , @Query("service") String serviceName
            , @Body PaytmValidOTPRequestEntity paytmValidOTPRequestEntity);

    /**
     * Status check whose request and reply types belong to the same gateway family as the
     * add-money call at the top of the interface.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<BillDeskTransactionStatusResponseEntity> getBillDeskTransactionStatus(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body BillDeskTransactionStatusRequestEntity billDeskTransactionStatusRequestEntity);

    /**
     * The reply is the envelope only, while fetchPreferredLocations and removePreferredLocation
     * return typed replies.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ResponseEntity> addPreferredLocation(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body AddPreferredLocationRequestEntity addPreferredLocationRequestEntity);

    /**
     * The reply type is PreferredLocationResponseEntity from the preferred-location model package.
     * The body is a FetchPreferredLocationEntity.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<PreferredLocationResponseEntity> fetchPreferredLocations(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body FetchPreferredLocationEntity fetchPreferredLocationResponseEntity);

    /**
     * Returns RemovePreferredLocationResponseEntity rather than the envelope, even though the add
     * and edit calls return the envelope.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<RemovePreferredLocationResponseEntity> removePreferredLocation(@Query("transid") String transId, @Query("service") String serviceName
            , @Body RemovePreferredLocationEntity removePreferredLocationRequestEntity);

    /**
     * The reply is the envelope only. The request type comes from registration.vehicleinfo, like
     * addPreferredLocation's.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ResponseEntity> editPreferredLocation(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body EditPreferredLocationRequestEntity editPreferredLocationRequestEntity);

    /**
     * Posts an AccountTransactionRequest and parses the reply as TransactionHistoryResponse from
     * the payment-methods package.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<TransactionHistoryResponse> getTransactionHistory(@Query("transid") String transId
            , @Query("service") String serviceName, @Body AccountTransactionRequest accountTransactionRequest);


    /**
     * The reply is parsed as NotificationDetailsResponseEntity from the messaging feature package.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<NotificationDetailsResponseEntity> getNotificationDetails(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body NotificationDetailsRequestEntity notificationDetailsRequestEntity);

    /**
     * Same signature as resetNotifications above, so the service value alone decides which backend
     * operation handles it.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ResponseEntity> clearAllNotifications(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body ClearAllNotificationRequestEntity clearAllNotificationRequestEntity);

    /**
     * One of three calls that post the same StationDetailRequestEntity body. getStationImages and
     * getStationOverview differ only in reply type and service value, so the declared return type
     * alone decides how the converter reads each reply.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<StationDetailResponseEntity> getStationDetail(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body StationDetailRequestEntity stationDetailRequestEntity);

    /**
     * The reply is parsed as ChargingStationUsageResponseEntity from the stationdetail model
     * package.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ChargingStationUsageResponseEntity> getChargingStationUsage(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body ChargingStationUsageRequestEntity chargingStationUsageRequestEntity);

    /**
     * The reply is parsed as ChargingStationResponseEntity from the home feature package.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ChargingStationResponseEntity> getChargingStations(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body ChargingStationRequestEntity chargingStationRequestEntity);

    /**
     * Posts GetAppInfoRequest and parses GetAppInfoResponse. checkAppVersion above uses separate
     * types from app.version.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<GetAppInfoResponse> getAppInfo(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body GetAppInfoRequest getAppInfoRequest);

    /**
     * The reply is parsed as RepeatSessionResponse. The body type RepeatSessionRequest comes from
     * the home feature package.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<RepeatSessionResponse> repeatSession(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body RepeatSessionRequest repeatSessionRequest);

    @POST("HobsIntegration/syncRequestHandler")
    Call<GetAllStateResponseEntity> getAllStates(
            @Query("transid") String transactionId,
            @Query("service") String serviceName);

    /**
     * Takes the same body type as getStationDetail but parses the reply as
     * StationDetailImageResponseEntity.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<StationDetailImageResponseEntity> getStationImages(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body StationDetailRequestEntity stationDetailImageResponseEntity);

    /**
     * Takes the same body type as getStationDetail but parses the reply as
     * StationOverviewDetailsResponse.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<StationOverviewDetailsResponse> getStationOverview(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body StationDetailRequestEntity stationDetailOverviewRequest);

    /**
     * Process step with its own request and response types, in the same payment family as the
     * payment call near the top.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<OpelProcessResponseEntity> opelProcess(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body OpelProcessRequestEntity opelProcessRequestEntity);

    /**
     * The reply is parsed as OrderStatusResponseEntity from the payment-methods package.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<OrderStatusResponseEntity> getOrderStatus(@Query("transid") String transactionId,
                                                      @Query("service") String serviceName,
                                                      @Body OrderStatusRequestEntity orderStatusRequestEntity);


    /**
     * The reply is parsed as GetAllProfileUsageResponse. getProfileBaseUsage below takes a
     * different request type.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<GetAllProfileUsageResponse> getAllProfileUsage(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body GetAllProfileUsageRequest getAllProfileUsageRequestEntity);

    /**
     * The reply is parsed as GetProfileBaseUsageResponse from the usage feature package.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<GetProfileBaseUsageResponse> getProfileBaseUsage(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body ProfileBaseUsageRequest profileBaseUsageRequestEntity);

    /**
     * The reply is parsed as GetAdvanceBookingInfoResponse, separate from the booking list types
     * above.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<GetAdvanceBookingInfoResponse> getAdvanceBookingInfo(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body GetAdvanceBookingInfoRequest getAdvanceBookingInfoRequestEntity);

    /**
     * The reply is parsed as CheckRatingResponseEntity. Its request type,
     * RatingCheckRequestEntity, lives directly in the review package.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<CheckRatingResponseEntity> checkRating(@Query("transid") String transactionId
            , @Query("service") String serviceName, @Body RatingCheckRequestEntity ratingCheckRequestEntity);

    /**
     * The reply is parsed as FaqResponseEntity from the help feature package.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<FaqResponseEntity> getFaq(@Query("transid") String transactionId
            , @Query("service") String serviceName, @Body FaqRequestEntity faqRequestEntity);

    /**
     * The reply is the envelope only. sendGuestUserEmail earlier takes a different body type from
     * the same help package.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ResponseEntity> sendEmail(@Query("transid") String transactionId
            , @Query("service") String serviceName, @Body SendEmailRequestEntity sendEmailRequestEntity);


    /**
     * The reply is parsed as GetAllFeedbackResponseEntity. submitFeedback above posts feedback and
     * gets back only the envelope.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<GetAllFeedbackResponseEntity> getAllFeedback(@Query("transid") String transid
            , @Query("service") String serviceName, @Body GetFeedbackRequestEntity getFeedbackRequestEntity);

    /**
     * The reply is parsed as FetchGstDetailsResponseEntity from the payment-methods package.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<FetchGstDetailsResponseEntity> fetchGstDetails(@Query("transid") String transid
            , @Query("service") String serviceName, @Body FetchGstDetailsRequestEntity fetchGstDetailsRequestEntity);

    /**
     * The reply is the envelope only. sendInvoiceEmail below uses SendEmailInvoiceRequestEntity
     * from the charging-summary package instead.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ResponseEntity> sendWalletInvoice(
            @Query("transid") String transactionId,
            @Query("service") String serviceName,
            @Body WalletTransactionInvoiceRequest walletTransactionInvoiceRequest);

    /**
     * Returns AddScheduledSessionResponse. Together with the next two calls and
     * deleteScheduledSession, it covers the schedule types from app.schedule.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<AddScheduledSessionResponse> addScheduledSession(
            @Query("transid") String transid,
            @Query("service") String serviceName,
            @Body AddScheduledSessionRequest addScheduledSessionRequest);

    /**
     * The reply is parsed as UpdateScheduledSessionResponse, with its own request type.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<UpdateScheduledSessionResponse> updateScheduledSession(
            @Query("transid") String transid,
            @Query("service") String serviceName,
            @Body UpdateScheduledSessionRequest updateScheduledSessionRequest);

    /**
     * The reply is parsed as ViewScheduledSessionResponse, with its own request type.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ViewScheduledSessionResponse> viewScheduledSession(
            @Query("transid") String transid,
            @Query("service") String serviceName,
            @Body ViewScheduledSessionRequest viewScheduledSessionRequest);

    /**
     * The reply is the envelope only. The body type comes from the charging-summary entity
     * package.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<ResponseEntity> sendInvoiceEmail(@Query("transid") String transId, @Query("service") String serviceName
            , @Body SendEmailInvoiceRequestEntity sendEmailInvoiceRequestEntity);

    /**
     * Returns a typed UpdatePrivacyPolicyResponse rather than the envelope. Its request type comes
     * from the home feature package.
     */
    @POST("HobsIntegration/syncRequestHandler")
    Call<UpdatePrivacyPolicyResponse> updatePrivacyPolicy(@Query("transid") String transId
            , @Query("service") String serviceName, @Body UpdatePrivacyPolicyRequest updatePrivacyPolicyRequest);

}
