/*
 * Declares the RFID card operations; each takes a request entity and reports its result only
 * through the given ApiCallback, never through a return value.
 */
package app.caldenor.service;

import api.ApiCallback;

import com.melnoto.evapp.features.caldenor.entity.BlockUnblockRfidRequestEntity;
import com.melnoto.evapp.features.caldenor.entity.GetAllPublicPaymentRequest;
import com.melnoto.evapp.features.caldenor.entity.GetRfidChargingEligibilityRequest;
import com.melnoto.evapp.features.caldenor.entity.GetRfidRequestEntity;
import com.melnoto.evapp.features.caldenor.entity.RFIDotpGenerateRequestEntity;
import com.melnoto.evapp.features.caldenor.entity.UpdateRFIDWalletRequest;

public interface RfidService {
    void checkChargingEligibility(GetRfidChargingEligibilityRequest request, ApiCallback  itemClickListener);
    void getRfidList(GetRfidRequestEntity requestEntity, ApiCallback  itemClickListener);
    void blockUnblockCaldeNor(BlockUnblockRfidRequestEntity request, ApiCallback  itemClickListener);
    /**
     * Takes the same request entity type as RfidOtpService.generateRfidOtp.
     */
    void generateRfidActivationOtp(RFIDotpGenerateRequestEntity request,ApiCallback itemClickListener);
    void getAllPublicPaymentMethods(GetAllPublicPaymentRequest request,ApiCallback itemClickListener);
    /**
     * Named for a wallet id update; the request entity carries the data.
     */
    void updateRfidWalletId( UpdateRFIDWalletRequest request,ApiCallback itemClickListener);
}
