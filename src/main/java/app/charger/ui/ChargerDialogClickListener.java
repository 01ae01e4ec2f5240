package app.charger.ui;

import base.ui.SingleLiveEvent;
import app.bottomsheet.ErrorBottomSheet;

/**
 * Sets the discount flag to TRUE when the error sheet's button is pressed.
 */
public final class ChargerDialogClickListener implements ErrorBottomSheet.ErrorListener {
    public final ChargingEstimateFragment dialogPresenter;

    public ChargerDialogClickListener(ChargingEstimateFragment dialogPresenter) {
        this.dialogPresenter = dialogPresenter;
    }

    @Override
    public void onClick() {
        ChargingBookingViewModel viewModel = dialogPresenter.viewModel;
        SingleLiveEvent<Boolean> discountFlagLiveData;
        // A missing view model or flag means the click does nothing.
        if (viewModel == null) {
            discountFlagLiveData = null;
        } else {
            discountFlagLiveData = viewModel.discountFlagLiveData;
        }
        if (discountFlagLiveData != null) {
            discountFlagLiveData.setValue(Boolean.TRUE);
        }
    }
}
