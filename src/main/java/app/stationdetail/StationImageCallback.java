/*
 * Handles the result of a station image request for StationDetailViewModel. On success and on
 * error it clears the progress flag, and on success it publishes the image list of the first
 * response entry's location. It uses postValue, so it may be called off the main thread.
 */
package app.stationdetail;

import api.ApiCallback;
import api.ApiResult;
import com.melnoto.evapp.features.stationdetail.model.StationDetailImageResponseEntity;
import logging.Logger;

public final class StationImageCallback implements ApiCallback {
    public final StationDetailViewModel viewModel;

    public StationImageCallback(StationDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object result) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        if (result instanceof StationDetailImageResponseEntity) {
            StationDetailImageResponseEntity response = (StationDetailImageResponseEntity) result;
            // Nothing is posted unless the list is non-empty and its first entry, that entry's
            // location and the images are all present. Later entries are ignored, and in the other
            // cases observers keep the previous list.
            if (response.getResponse() != null && !response.getResponse().isEmpty() && response.getResponse().get(0) != null) {
                if (response.getResponse().get(0).getLocation() != null) {
                    if (response.getResponse().get(0).getLocation().getImages() != null) {
                        viewModel.imageListLiveData.postValue(response.getResponse().get(0).getLocation().getImages());
                    }
                }
            }
        }

    }

    @Override
    public void onError(ApiResult errors) {
        Logger.d("Errors " + errors);
        viewModel.getProgressBarMutableLiveData().postValue(false);
    }
}
