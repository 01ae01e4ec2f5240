/*
 * Handles a station usage request. It clears the progress flag, then publishes the usage list on
 * success or passes the error to the view model's handleErrors.
 */
package app.stationdetail;

import api.ApiCallback;
import api.ApiResult;
import com.melnoto.evapp.features.stationdetail.model.ChargingStationUsageResponseEntity;
import java.util.ArrayList;

public final class UsageCallback implements ApiCallback {
    public final StationDetailViewModel viewModel;

    public UsageCallback(StationDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object result) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        if (result instanceof ChargingStationUsageResponseEntity) {
            ChargingStationUsageResponseEntity response = (ChargingStationUsageResponseEntity) result;
            ArrayList statusResponseEntities = response.getStationWiseUsage();
            // Posts a copy, so later changes to the response's list don't reach observers. The
            // copy constructor needs a non-null list.
            viewModel.evseStatusLiveData.postValue(new ArrayList<>(statusResponseEntities));

        }

    }

    @Override
    public void onError(ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        viewModel.handleErrors(errors);
    }

}
