/*
 * Declares RFID OTP generation and verification, each taking a request entity and reporting its
 * outcome through the supplied ApiCallback.
 */
package app.caldenor.service;

import api.ApiCallback;

import com.melnoto.evapp.features.caldenor.entity.RFIDotpGenerateRequestEntity;
import com.melnoto.evapp.features.caldenor.entity.VerifyRfidOtpRequestEntity;

public interface RfidOtpService {
    void generateRfidOtp(RFIDotpGenerateRequestEntity request,ApiCallback itemClickListener);
    void verifyRfidOtp(VerifyRfidOtpRequestEntity request, ApiCallback  itemClickListener);
}
