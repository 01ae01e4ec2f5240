package app.caldenor.service;

import api.ItemClickListener;

import com.melnoto.evapp.features.caldenor.entity.RFIDotpGenerateRequestEntity;
import com.melnoto.evapp.features.caldenor.entity.VerifyRfidOtpRequestEntity;

/**
 * Issues and verifies RFID activation OTPs; every outcome is reported through the given listener.
 */
public interface RfidOtpService {
    void generateRfidOtp(RFIDotpGenerateRequestEntity request,ItemClickListener itemClickListener);
    void verifyRfidOtp(VerifyRfidOtpRequestEntity request, ItemClickListener  itemClickListener);
}
