/*
 * Sets the view model's insufficientBalanceFlag LiveData to true when the error sheet's button is
 * tapped, so observers of that flag receive it. Nothing happens when the fragment's viewModel or
 * the flag is null.
 */
package app.charger.ui;

import androidx.lifecycle.MutableLiveData;
import app.bottomsheet.ErrorBottomSheet;

public final class ChargerDialogClickListener implements ErrorBottomSheet.ErrorListener {
    public final EstimationFragment dialogPresenter;

    public ChargerDialogClickListener(EstimationFragment dialogPresenter) {
        this.dialogPresenter = dialogPresenter;
    }

    @Override
    public void onClick() {
        ChargingBookingViewModel viewModel = dialogPresenter.viewModel;
        MutableLiveData<Boolean> discountFlagLiveData;
        if (viewModel == null) {
            discountFlagLiveData = null;
        } else {
            discountFlagLiveData = viewModel.insufficientBalanceFlag;
        }
        if (discountFlagLiveData != null) {
            discountFlagLiveData.setValue(Boolean.TRUE);
        }
    }
}
