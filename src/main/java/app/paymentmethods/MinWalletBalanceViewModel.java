package app.paymentmethods;

import androidx.lifecycle.MutableLiveData;

import base.ui.BaseViewModel;

/**
 * MinWalletBalanceViewModel is the view model of the minimum wallet balance screen.
 */
public final class MinWalletBalanceViewModel extends BaseViewModel {
    /**
     * Holds no state. The fragment reads all its values from its arguments.
     */
    public MinWalletBalanceViewModel() {
        new MutableLiveData<>();
    }
}
