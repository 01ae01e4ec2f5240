/*
 * Publishes the GST tax details from a successful fetch on PaymentViewModel's gstDetails, hiding
 * the progress bar first on both success and error. Errors go to handleErrors.
 */
package app.charger.ui;

import api.ApiCallback;
import api.ApiResult;
import com.melnoto.evapp.features.paymentmethods.entity.FetchGstDetailsResponseEntity;

// GstDetails Api Callback
public final class GstDetailsCallback implements ApiCallback {

        public final PaymentViewModel viewModel;

    public GstDetailsCallback(PaymentViewModel viewModel)
        {
            this.viewModel = viewModel;

        }

        @Override
        public void onSuccess(Object result)
        {
            viewModel.getProgressBarMutableLiveData().postValue(false);

            if (result instanceof FetchGstDetailsResponseEntity) {
                final FetchGstDetailsResponseEntity responseEntity = (FetchGstDetailsResponseEntity) result;

                // A reply without tax details, or of another type, posts nothing, so observers
                // keep any earlier value.
                if (responseEntity.getGstTaxDetails() != null) {
                    viewModel.gstDetails.postValue(responseEntity.getGstTaxDetails());
                }
            }
        }

        @Override
        public void onError(ApiResult errors) {
            viewModel.getProgressBarMutableLiveData().postValue(false);
            viewModel.handleErrors(errors);
        }
    }
