/*
 * Handles the station overview response. It clears the progress flag, then posts the first
 * response entry's charging station to the view model's locationLiveData. A null or empty response
 * list, or a different data type, posts nothing, and errors go to the view model's handleErrors.
 */
package app.stationdetail;

import com.melnoto.evapp.features.stationdetail.model.StationOverviewDetailsResponse;

import api.ApiCallback;
import api.ApiResult;

public final class StationOverviewObserver implements ApiCallback {
    public final StationDetailViewModel viewModel;

    public StationOverviewObserver(StationDetailViewModel stationDetailViewModel) {
        this.viewModel = stationDetailViewModel;
    }

    @Override
    public void onSuccess(Object data) {
        this.viewModel.getProgressBarMutableLiveData().postValue(false);
        if (data instanceof StationOverviewDetailsResponse) {
            StationOverviewDetailsResponse response = (StationOverviewDetailsResponse) data;
            // The double negation reads as "the list is null or empty", and then nothing is
            // posted.
            if (!(true ^ (response.getResponse() == null || response.getResponse().isEmpty()))) {
                return;
            }
            // Only the first entry is used; any later entries are ignored.
            this.viewModel.locationLiveData.postValue(response
                    .getResponse().get(0).getChargingStation());
        }
    }

    @Override
    public void onError(ApiResult errors) {
        this.viewModel.getProgressBarMutableLiveData().postValue(false);
        this.viewModel.handleErrors(errors);
    }
}
