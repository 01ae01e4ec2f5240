package app.station;

import api.ApiCallback;

import com.melnoto.evapp.features.home.entity.ChargingStationRequestEntity;
import com.melnoto.evapp.features.stationdetail.model.StationDetailRequestEntity;

/**
 * API calls for charging stations.
 */
public interface StationRequestApi {
    /**
     * Initiates the API call for a charging station's detail.
     *
     * @param request - request for the station detail
     * @param callback - callback for api
     */
    void fetchStationDetail(boolean isGuest,
                            StationDetailRequestEntity request,
                            ApiCallback callback);

    /**
     * Initiates the API call for charging stations.
     *
     * @param request - criteria for the charging stations
     * @param callback - callback for api
     */
    void fetchChargingStations(ChargingStationRequestEntity request,
                               ApiCallback callback);
}
