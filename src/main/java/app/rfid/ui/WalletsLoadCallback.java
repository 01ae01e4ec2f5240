/*
 * Handles the reply listing the public payment methods for CaldeNorViewModel. When the reply
 * carries the "0000" code, each method name becomes a Wallets entry stamped with the session's
 * profile type and id. The reply's profile id is stored on the view model, and then the list is
 * posted. Failures are routed to handleErrors.
 */
package app.rfid.ui;

import com.melnoto.evapp.apimodule.entity.StatusEntity;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;
import com.melnoto.evapp.features.caldenor.entity.GetAllPublicPaymentResponse;

import java.util.ArrayList;
import java.util.List;

import api.ApiCallback;
import api.ApiResult;

public final class WalletsLoadCallback implements ApiCallback {
    public final CaldeNorViewModel viewModel;

    public WalletsLoadCallback(CaldeNorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(ApiResult errors) {
        this.viewModel.getProgressBarMutableLiveData().setValue(false);
        this.viewModel.handleErrors(errors);
    }

    @Override
    public void onSuccess(Object e) {
        boolean statusListEmpty;
        this.viewModel.getProgressBarMutableLiveData().setValue(false);
        if (e instanceof GetAllPublicPaymentResponse) {
            if (((GetAllPublicPaymentResponse) e).getStatusList() == null || ((GetAllPublicPaymentResponse) e).getStatusList().isEmpty()) {
                statusListEmpty = true;
            } else {
                statusListEmpty = false;
            }
            // A null or empty status list, or a first code other than "0000", posts nothing and
            // raises no error.
            if (!statusListEmpty) {
                if (((StatusEntity) ((GetAllPublicPaymentResponse) e).getStatusList().get(0)).getStatusCode().equals("0000")) {
                    List<String> paymentMethods = ((GetAllPublicPaymentResponse) e).getPaymentMethods();
                    if (paymentMethods == null) {
                        // A missing method list is treated as empty, so an empty wallets list is
                        // still posted.
                        paymentMethods = new ArrayList<>();
                    }
                    ArrayList<Wallets> wallets = new ArrayList<>();
                    // Each name becomes one entry, so ["A", "B"] gives two Wallets. The profile
                    // type and id are read from the session for each entry.
                    for (String paymentMethod : paymentMethods) {
                        // The last three arguments (daily limit, eligibility type, end date) are their defaults ("")
                        wallets.add(new Wallets(paymentMethod, "", Boolean.FALSE, "", this.viewModel.sharedPreferenceRepository.getProfileType(), this.viewModel.sharedPreferenceRepository.getProfileId(), Boolean.TRUE, "", "", "", "", "", "", "", ""));
                    }
                    // profileId is assigned before walletsLiveData is set, so an observer reacting
                    // to the wallets already sees the new profile id.
                    this.viewModel.profileId = ((GetAllPublicPaymentResponse) e).getProfileId();
                    this.viewModel.walletsLiveData.setValue(wallets);
                }
            }
        }
    }
}
