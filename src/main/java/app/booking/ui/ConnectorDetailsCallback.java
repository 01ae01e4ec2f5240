/*
 * Turns a connector-details response into a ConnectorDetail built from the first connector's
 * location, attaches the response's reservation when there is one, and posts it to
 * BookingViewModel2.connectorDetail. Errors go to handleErrors, and neither path touches the
 * progress bar.
 */
package app.booking.ui;

import api.ApiCallback;
import api.ApiResult;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.ConnectorDetails;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.GetConnectorDetailsResponseEntity;
import com.melnoto.evapp.features.charger.model.ConnectorDetail;
import com.melnoto.evapp.features.stationdetail.model.Reservation;

import java.util.List;

public final class ConnectorDetailsCallback implements ApiCallback {

    public final BookingViewModel2 viewModel;

    public ConnectorDetailsCallback(BookingViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof GetConnectorDetailsResponseEntity) {
            GetConnectorDetailsResponseEntity response =
                    (GetConnectorDetailsResponseEntity) result;
            List<ConnectorDetails> details = response.getConnectorDetails();
            // A null or empty list, a null first entry or another result type posts nothing, so
            // observers keep the previous detail.
            if (details != null && !details.isEmpty()) {
                ConnectorDetails contractDetails = details.get(0);
                if (contractDetails != null) {
                    ConnectorDetail connectorDetail =
                            new ConnectorDetail(contractDetails.getLocation());
                    Reservation reservation = response.getReservation();
                    // The reservation comes from the response, not from the connector entry, and
                    // is set only when it is present.
                    if (reservation != null) {
                        connectorDetail.setReservation(reservation);
                    }
                    viewModel.connectorDetail.postValue(connectorDetail);
                }
            }
        }
    }

    @Override
    public void onError(ApiResult errors) {
        viewModel.handleErrors(errors);
    }
}
