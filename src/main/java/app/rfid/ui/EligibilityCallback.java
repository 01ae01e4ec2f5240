/*
 * Handles the reply to an RFID charging-eligibility request for CaldeNorViewModel. It always turns
 * the progress indicator off. Failures go to the view model's handleErrors. A reply with the
 * "0000" code posts eligibilityLiveData.
 */
package app.rfid.ui;

import com.melnoto.evapp.apimodule.entity.StatusEntity;
import com.melnoto.evapp.features.caldenor.entity.GetRFIDChargingEligibilityResponse;

import api.ApiCallback;
import api.ApiResult;
import kotlin.text.StringsKt;

public final class EligibilityCallback implements ApiCallback {
    public final CaldeNorViewModel viewModel;

    public EligibilityCallback(CaldeNorViewModel viewModel) {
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
        if (e instanceof GetRFIDChargingEligibilityResponse) {
            if (((GetRFIDChargingEligibilityResponse) e).getStatusList() == null || ((GetRFIDChargingEligibilityResponse) e).getStatusList().isEmpty()) {
                statusListEmpty = true;
            } else {
                statusListEmpty = false;
            }
            // When the status list is null or empty, or the first code is not "0000", nothing is
            // posted and no error is raised.
            if (!statusListEmpty) {
                if (((StatusEntity) ((GetRFIDChargingEligibilityResponse) e).getStatusList().get(0)).getStatusCode().equals("0000")) {
                    // StringsKt.equals is case-sensitive here and null-safe: "Y" gives true, while
                    // "y" or a null public-usage value gives false.
                    this.viewModel.eligibilityLiveData.setValue(StringsKt.equals(((GetRFIDChargingEligibilityResponse) e).getPublicUsage(), "Y", false));
                }
            }
        }
    }
}
