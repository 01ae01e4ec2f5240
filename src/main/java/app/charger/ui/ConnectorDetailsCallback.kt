package app.charger.ui

import api.ApiCallback
import api.ApiResult
import com.melnoto.evapp.features.charger.entity.getconnectordetails.ConnectorForBulkEstimation
import com.melnoto.evapp.features.charger.entity.getconnectordetails.EvseForBulkEstimation
import com.melnoto.evapp.features.charger.entity.getconnectordetails.GetConnectorDetailsResponseEntity
import com.melnoto.evapp.features.charger.entity.getconnectordetails.ReservationEntityForBulkEstimation
import com.melnoto.evapp.features.charger.model.ConnectorInfoForBinding

/**
 * A callback that listens for the connector details retrieved from the Backend.
 */
class ConnectorDetailsCallback(val viewModel: ChargingBookingViewModel,
    val chargerId: String?,
    val connectorId: String?,
    val usergroupIds: ArrayList<String>,
    val stationId: String,
    val refreshRequired: Boolean): ApiCallback {

    /**
     * This method is invoked when the API to get the details of the Charger to which the
     * App wants to connect is successful.
     *
     * The connector details and reservation are stored in the corresponding ViewModel and
     * the EVSE and connector lists used for the bulk estimation are built.
     */
    override fun onSuccess(response: Any?) {
        // The cast throws if the response is null or of another type.
        val connectorDetails = response as GetConnectorDetailsResponseEntity
        viewModel.preferenceManager.setChargerId(chargerId)
        viewModel.preferenceManager.setConnectorId(connectorId)

        // Store the Reservation and Advance booking information
        viewModel.reservation = connectorDetails.reservation
        viewModel.advanceBookings = connectorDetails.advanceBookings
        // Store the Connector details to be used for booking
        viewModel.connectorBinding = ConnectorInfoForBinding(connectorDetails)
        // Store the Connector and Charger IDs
        viewModel.connectorBinding?.setConnectorIdForAPI(connectorId)
        viewModel.connectorBinding?.setChargerIdForAPI(chargerId)
        //Storing the UsergroupIds for Station Details API call
        viewModel.connectorBinding?.setUsergroupListForAPI(usergroupIds)
        val listUserGroupId = viewModel.reservation?.usergrouplist
        // Only the first user group is used; a null or empty list gives an empty string.
        val userGroupId: String = if (!listUserGroupId.isNullOrEmpty()) {
            viewModel.reservation?.usergrouplist?.get(0).orEmpty()
        } else {
            ""
        }

        val reservationForBulkEstimation = ReservationEntityForBulkEstimation(
            viewModel.reservation?.evseId,
            viewModel.reservation?.amount,
            viewModel.reservation?.connectorId,
            viewModel.reservation?.kwh,
            viewModel.reservation?.duration,
            viewModel.reservation?.profileId,
            viewModel.reservation?.ratePlanType,
            viewModel.reservation?.estimatedPrice,
            viewModel.reservation?.hybridPriceSplit,
            viewModel.reservation?.isTaxable,
            userGroupId,
            "",
            ""
        )

        // The bulk estimation reservation list always holds exactly one entry.
        viewModel.connectorBinding?.setReservationList(listOf(reservationForBulkEstimation))

        //set the location data to the LiveData variable
        viewModel.locationLiveData.postValue(connectorDetails.connectorDetails[0].location)
        // postValue delivers on the main thread later, and only the latest value is kept if
        // several are posted before delivery.
        viewModel.selectedPaymentLiveData.postValue(stationId)
        viewModel.storeSelectedProfile()
        //updating the bulk charging mode from the location type
        viewModel.bulkChargingMode = connectorDetails.connectorDetails[0].location.type
        viewModel.bulkCurrency = connectorDetails.reservation?.isTaxable ?: ""
        for ((index, item) in connectorDetails.connectorDetails[0].location.evses.withIndex()) {
            // Each EVSE and connector gets its own entry object, so list entries do not share one
            viewModel.selectedEvse = EvseForBulkEstimation("", ArrayList())
            viewModel.selectedEvse.evseCode = item.evseCode
            for ((indexConnector, itemConnector) in item.connectors.withIndex()) {
                viewModel.selectedConnector = ConnectorForBulkEstimation("", "", "", emptyList())
                viewModel.selectedConnector.connectorCode = itemConnector.connectorCode
                viewModel.selectedConnector.powerType = itemConnector.powerType
                viewModel.selectedConnector.maxElectricPower = itemConnector.maxElectricPower
                viewModel.selectedConnector.tariff = itemConnector.hybridTariffs?.tariffs
                viewModel.selectedEvse.connectors.add(indexConnector, viewModel.selectedConnector)
            }
            viewModel.evseList.add(index, viewModel.selectedEvse)
        }
        // The bulk estimation is requested only when refreshRequired is true.
        if (refreshRequired)
            viewModel.fetchBulkEstimation()
        // This flag is posted only after all booking state above has been stored.
        viewModel.bookingErrorFlag.postValue(true)

    }

    /**
     * This method is invoked when the API to get the details of the Charger to which the
     * App wants to connect fails.
     * The errors are passed on to the ViewModel to be handled.
     */
    override fun onError(errors: ApiResult) {
        // Errors are not handled here; the ViewModel decides what to show.
        viewModel.handleErrors(errors)
    }
}
