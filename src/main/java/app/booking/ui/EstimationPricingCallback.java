/*
 * Handles the price-estimate response for BookingViewModel2: hides the progress bar, then posts
 * the whole response to the estimationPricing event and to estimationResult, and the amount
 * excluding tax to message. Errors go to handleErrors.
 */
package app.booking.ui;

import androidx.lifecycle.MutableLiveData;
import api.ApiCallback;
import api.ApiResult;
import base.ui.SingleLiveEvent;
import com.melnoto.evapp.features.charger.entity.getestimation.EstimatedPrice;
import com.melnoto.evapp.features.charger.entity.getestimation.EstimationPricingResponseEntity;
import com.melnoto.evapp.features.charger.entity.getestimation.ReservationEntity;

public final class EstimationPricingCallback implements ApiCallback {

    public final BookingViewModel2 viewModel;

    public EstimationPricingCallback(BookingViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object result) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        // Another result type posts nothing, and only the progress bar is hidden.
        if (result instanceof EstimationPricingResponseEntity) {
            ((SingleLiveEvent) viewModel.estimationPricing).postValue(result);
            ReservationEntity reservationEntity =
                    ((EstimationPricingResponseEntity) result).getReservation();
            // amountExclTax stays null when the response has no reservation or no estimated price,
            // and that null is still posted to message.
            String amountExclTax = null;
            if (reservationEntity != null) {
                EstimatedPrice estimatedPrice = reservationEntity.getEstimatedPrice();
                if (estimatedPrice != null) {
                    amountExclTax = estimatedPrice.getAmtExclTax();
                }
            }
            viewModel.message.postValue(amountExclTax);
            ((MutableLiveData) viewModel.estimationResult).postValue(result);
        }
    }

    @Override
    public void onError(ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        viewModel.handleErrors(errors);
    }
}
