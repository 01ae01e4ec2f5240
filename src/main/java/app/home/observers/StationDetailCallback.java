/*
 * Turns a station-detail response into StationViewModel state. A response with at least one
 * station detail sets charger status and admin booking details when present, then posts the first
 * entry's charging station to locationLiveData; a response without details raises errorLiveData
 * instead. Every success ends by clearing detailLoadingLiveData. A failure clears both loading
 * flags, raises the error flag and forwards ApiError results to apiErrorLiveData.
 */
package app.home.observers;

import com.melnoto.evapp.features.stationdetail.model.Response;
import com.melnoto.evapp.features.stationdetail.model.StationDetailResponseEntity;

import api.ApiCallback;
import api.ApiResult;
import base.ui.SingleLiveEvent;

import java.util.ArrayList;

public final class StationDetailCallback implements ApiCallback {

    public final StationViewModel viewModel;

    public StationDetailCallback(StationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof StationDetailResponseEntity) {
            StationDetailResponseEntity entity = (StationDetailResponseEntity) data;

            boolean isEmpty = entity.getStationDetails() == null
                    || entity.getStationDetails().isEmpty();

            if (!isEmpty) {
                if (entity.getChargerStatus() != null) {
                    viewModel.setChargerStatus(entity.getChargerStatus());
                }
                boolean isAdminListEmpty = entity.getAdminBookingDetails() == null
                        || entity.getAdminBookingDetails().isEmpty();
                if (!isAdminListEmpty) {
                    viewModel.setAdminBookingDetails((ArrayList) entity.getAdminBookingDetails());
                }
                // Only element 0 is used, and any further station details in the list are ignored;
                // the raw list element needs the Response cast.
                viewModel.locationLiveData.postValue(((Response) entity.getStationDetails().get(0)).getChargingStation());
            } else {
                viewModel.errorLiveData.postValue(true);
                viewModel.detailLoadingLiveData.postValue(false);
            }
        }
        viewModel.detailLoadingLiveData.postValue(false);
    }

    @Override
    public void onError(ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        viewModel.errorLiveData.postValue(true);
        viewModel.detailLoadingLiveData.postValue(false);
        // Other ApiResult kinds still set the error flag but are not forwarded to
        // apiErrorLiveData.
        if (errors instanceof ApiResult.ApiError) {
            ((SingleLiveEvent) viewModel.apiErrorLiveData).postValue(errors);
        }
    }
}
