/*
 * Declares the station-related calls the app can make; each one hands its outcome to an
 * ApiCallback instead of returning a value, so callers can act on results only inside that
 * callback.
 */
package app.api3;

import api.ApiCallback;

import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoRequest;
import com.melnoto.evapp.features.home.entity.RepeatSessionRequest;
import com.melnoto.evapp.features.stationdetail.model.ChargingStationUsageRequestEntity;
import com.melnoto.evapp.features.stationdetail.model.StationDetailRequestEntity;

public interface StationRequestService {
    void getStationDetail(boolean showProgress, StationDetailRequestEntity request, ApiCallback callback);

    /**
     * Takes charging station, evse and connector ids as three separate strings rather than as a
     * request object.
     */
    void getByIds(String chargingStationIds, String evseIds, String connectorIds, ApiCallback callback);

    void getAdvanceBookingInfo(GetAdvanceBookingInfoRequest advanceBookingInfoRequest, ApiCallback callback);

    void getRepeatSession(RepeatSessionRequest sessionRequest, ApiCallback callback);

    void getChargingStationUsage(ChargingStationUsageRequestEntity requestEntity, ApiCallback callback);
}
