package app.valroria;

import com.melnoto.evapp.features.chargingstationfilter.model.GetFilterDiscountResponseEntity;

import api.ApiCallback;
import api.ApiResult;

/**
 * Result of the discount (tariff) request of the filter screen: the tariffs go to the discount
 * list; a server error hides the discount section, any other failure is reported as usual.
 */
public final class DiscountFetchCallback implements ApiCallback {

    public final ValroRiaViewModel viewModel;

    public DiscountFetchCallback(ValroRiaViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object data) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        if (data instanceof GetFilterDiscountResponseEntity) {
            viewModel.tariffsLiveData.postValue(((GetFilterDiscountResponseEntity) data).getTariffDetails());
        }
    }

    @Override
    public void onError(ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        if (errors instanceof ApiResult.ApiError) {
            viewModel.filterStateLiveData.postValue((ApiResult.ApiError) errors);
        } else {
            viewModel.handleErrors(errors);
        }
    }
}
