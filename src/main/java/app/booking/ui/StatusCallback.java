/*
 * Handles a status-returning API call for BookingViewModel2. Both paths set isBookingEnabled to
 * false, and errors go to handleErrors.
 */
package app.booking.ui;

import api.ApiCallback;
import api.ApiResult;
import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import com.melnoto.evapp.apimodule.entity.StatusEntity;

public final class StatusCallback implements ApiCallback {

    public final BookingViewModel2 presenter;

    public StatusCallback(BookingViewModel2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        presenter.isBookingEnabled.setValue(false);
        if (response instanceof ResponseEntity) {
            ResponseEntity responseEntity = (ResponseEntity) response;
            // The null-or-empty check keeps get(0) from throwing. Only the first entry counts, so
            // a list starting with "0001" never signals success even if a later entry is "0000".
            boolean statusListIsEmptyOrNull = responseEntity.getStatusList() == null || responseEntity.getStatusList().isEmpty();
            // No false is posted when the code differs, so observers simply see no change.
            if (!statusListIsEmptyOrNull && ((StatusEntity) responseEntity.getStatusList().get(0)).getStatusCode().equals("0000"))
                presenter.statusSuccessLiveData.setValue(true);
        }
    }

    @Override
    public void onError(ApiResult errors) {
        presenter.isBookingEnabled.setValue(false);
        presenter.handleErrors(errors);
    }

}
