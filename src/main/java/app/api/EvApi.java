/*
 * Declares the charging app's network operations as one interface. They cover wallet balance and
 * wallet listing, single and bulk price estimates, connector details, the charging summary and
 * stopping a charge, advance booking info, charger reservation, invoice email and user details.
 * Every method is void and takes a request entity plus an ApiCallback, so results reach the caller
 * only through that callback, never as a return value. The implementation decides when the
 * callback fires and on which thread.
 */
package app.api;

import api.ApiCallback;

import app.charging.GetChargingStatusRequestEntity;

import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoRequest;
import com.melnoto.evapp.features.charger.entity.StopChargingRequestEntity;
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.GetChargingSummaryRequestEntity;
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.SendEmailInvoiceRequestEntity;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.BulkEstimationPriceRequestEntity;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.GetConnectorDetailsRequestEntity;
import com.melnoto.evapp.features.charger.entity.getestimation.GetEstimationPricingRequestEntity;
import com.melnoto.evapp.features.charger.entity.reservationbooking.ReservationBookingRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.GetAllWalletsRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmCheckBalanceRequestEntity;

public interface EvApi {

    void checkPaytmBalance(PaytmCheckBalanceRequestEntity entity, ApiCallback callback);

    void getEstimationPricing(GetEstimationPricingRequestEntity entity, ApiCallback callback);

    void getConnectorDetails(GetConnectorDetailsRequestEntity entity, ApiCallback callback);

    void getChargingSummary(GetChargingSummaryRequestEntity entity, ApiCallback callback);

    void getAllWallets(GetAllWalletsRequestEntity entity, ApiCallback callback);

    void getAdvanceBookingInfo(GetAdvanceBookingInfoRequest entity, ApiCallback callback);

    /**
     * The request type here is the charging-status entity, so callers of fetchUserDetails build a
     * GetChargingStatusRequestEntity.
     */
    void fetchUserDetails(GetChargingStatusRequestEntity entity, ApiCallback callback);

    void reserveCharger(ReservationBookingRequestEntity entity, ApiCallback callback);

    void sendInvoiceEmail(SendEmailInvoiceRequestEntity entity, ApiCallback callback);

    void stopCharging(StopChargingRequestEntity entity, ApiCallback callback);

    void getBulkEstimationPrice(BulkEstimationPriceRequestEntity entity, ApiCallback callback);
}
