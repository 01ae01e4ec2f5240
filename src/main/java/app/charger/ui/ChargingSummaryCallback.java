/*
 * Turns a charging-summary response into view-model state. It hides the progress bar, then uses
 * only the first connector's location and the first booking entry. Any other response type is
 * ignored once the progress bar is hidden.
 */
package app.charger.ui;

import api.ApiCallback;
import api.ApiResult;
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.ChargingSummary;
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.ChargingSummaryResponseEntity;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.ConnectorDetails;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.Location;
import com.melnoto.evapp.features.charger.model.ChargerSummary;
import com.melnoto.evapp.features.charger.model.ConnectorDetail;
import logging.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class ChargingSummaryCallback implements ApiCallback {
    public final ChargingSummaryViewModel viewModel;

    public ChargingSummaryCallback(ChargingSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object response) {
        Logger.d("ProgressBar Reached onSuccess of getSummaryDetails VM");
        // The progress bar is hidden before the type check, so it is cleared even when the
        // response is not a summary entity.
        viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        if (response instanceof ChargingSummaryResponseEntity) {
            ChargingSummaryResponseEntity chargingSummaryResponseEntity =
                    (ChargingSummaryResponseEntity) response;
            if (chargingSummaryResponseEntity.getConnectorDetails() != null &&
                    chargingSummaryResponseEntity.getConnectorDetails().size() > 0) {
                Location location = ((ConnectorDetails) chargingSummaryResponseEntity.getConnectorDetails()
                        .get(0)).getLocation();
                // With no location, connectorDetailLiveData keeps whatever value it already had,
                // and that value is what the summary below is given.
                if (location != null) {
                    ConnectorDetail connectorDetail = new ConnectorDetail(location);
                    // setValue updates the value at once, unlike postValue, so the getValue call
                    // below already sees this detail. LiveData requires setValue to be called on
                    // the main thread.
                    viewModel.connectorDetailLiveData.setValue(connectorDetail);
                }
            }
            // This block must stay after the connector block, since the summary below is given
            // connectorDetailLiveData.getValue(). Only the first booking entry is used.
            if (chargingSummaryResponseEntity.getEvBookingMst() != null &&
                    chargingSummaryResponseEntity.getEvBookingMst().size() > 0) {
                ChargingSummary chargingSummary = (ChargingSummary) chargingSummaryResponseEntity.getEvBookingMst().get(0);
                if (chargingSummary != null) {
                    ChargerSummary chargerSummary = new ChargerSummary(chargingSummary);
                    // Gives the summary null when the LiveData field itself is null; otherwise it
                    // gets the current value, which may also be null.
                    chargerSummary.setConnectorDetailsForThisSummary(viewModel.connectorDetailLiveData == null ?
                            null : (ConnectorDetail) viewModel.connectorDetailLiveData.getValue());
                    viewModel.chargerSummaryLiveData.postValue(chargerSummary);
                }
            }
        }
    }

    @Override
    public void onError(ApiResult errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        viewModel.handleErrors(errors);
    }
}
