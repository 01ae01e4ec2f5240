package app.caldenor.service;

import api.ItemClickListener;

import com.melnoto.evapp.features.caldenor.entity.BlockUnblockRfidRequestEntity;
import com.melnoto.evapp.features.caldenor.entity.GetAllPublicPaymentRequest;
import com.melnoto.evapp.features.caldenor.entity.GetRfidChargingEligibilityRequest;
import com.melnoto.evapp.features.caldenor.entity.GetRfidRequestEntity;
import com.melnoto.evapp.features.caldenor.entity.RFIDotpGenerateRequestEntity;
import com.melnoto.evapp.features.caldenor.entity.UpdateRFIDWalletRequest;

/**
 * RFID card operations: charging eligibility, card list, block and unblock, activation OTP, public
 * payment methods and wallet id update.
 */
public interface RfidService {
    void checkChargingEligibility(GetRfidChargingEligibilityRequest request, ItemClickListener  itemClickListener);
    void getRfidList(GetRfidRequestEntity requestEntity, ItemClickListener  itemClickListener);
    void blockUnblockCaldeNor(BlockUnblockRfidRequestEntity request, ItemClickListener  itemClickListener);
    /**
     * Uses the same backend call and operation name as RfidOtpService.generateRfidOtp.
     */
    void generateRfidActivationOtp(RFIDotpGenerateRequestEntity request,ItemClickListener itemClickListener);
    void getAllPublicPaymentMethods(GetAllPublicPaymentRequest request,ItemClickListener itemClickListener);
    void updateRfidWalletId( UpdateRFIDWalletRequest request,ItemClickListener itemClickListener);
}
