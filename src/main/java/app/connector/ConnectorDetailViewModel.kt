/*
 * Loads the details of one connector for display and offers two number formatters for the screen's
 * values. fetchConnectorDetails builds a request from the passed ids and the stored user and
 * profile data, then sends it through chargerRepository. On success it posts a ConnectorDetail
 * built from the first returned entry to connectorDetail. The inherited progress flag is raised
 * before the call and lowered in both callbacks, and failures are passed to handleErrors.
 */
package app.connector

import androidx.lifecycle.MutableLiveData
import api.ApiCallback
import api.ApiResult
import app.api.EvApi
import app.network.api.ApiService
import app.prefs.SessionStore
import base.ui.BaseViewModel
import com.melnoto.evapp.features.charger.entity.getconnectordetails.GetConnectorDetailsRequestEntity
import com.melnoto.evapp.features.charger.entity.getconnectordetails.GetConnectorDetailsResponseEntity
import com.melnoto.evapp.features.charger.model.ConnectorDetail
import java.util.Locale

class ConnectorDetailViewModel(
    val sharedPreferenceRepository: SessionStore,
    val chargerRepository: EvApi,
    profileManagementRepository: ApiService
) : BaseViewModel() {

    @JvmField
    var connectorDetail: MutableLiveData<ConnectorDetail> = MutableLiveData()
    /**
     * Read once at construction; the !! makes creating this view model throw when no profile type
     * is stored.
     */
    var userRole: String = sharedPreferenceRepository.getProfileType()!!
    @JvmField
    var progressBarVisible: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Always gives two decimals with a dot, whatever the device locale, so 4.5 gives "4.50"; the
     * plain toString is the fallback if formatting throws.
     */
    fun formatTwoDecimals(value: Double): String {
        return try {
            String.format(Locale.ENGLISH, "%.2f", value)
        } catch (e: Exception) {
            value.toString()
        }
    }

    /**
     * Rounds to one decimal and drops a zero decimal: 3.04 formats to "3.0", the digit after the
     * dot is '0', so it becomes "3", while 3.46 stays "3.5".
     */
    fun formatOneDecimal(value: Double): String {
        return try {
            val formatted = String.format(Locale.ENGLISH, "%.1f", value)
            // Remove trailing .0 if present
            if (formatted[formatted.indexOf('.') + 1] == '0') {
                formatted.toDouble().toInt().toString()
            } else {
                formatted
            }
        } catch (e: Exception) {
            value.toString()
        }
    }

    fun fetchConnectorDetails(
        connectorId: String, chargerId: String, discount: String,
        userGroupList: ArrayList<String>
    ) {
        // Duplicate groups are dropped, keeping first-seen order, so ["A","B","A"] is sent as
        // ["A","B"].
        val userGroups = userGroupList.distinct().toTypedArray().toCollection(ArrayList())
        val connectorDetailRequestEntity = GetConnectorDetailsRequestEntity(
            connectorId = connectorId, evseId = chargerId,
            userid = sharedPreferenceRepository.getUserId() ?: "",
            profileid = sharedPreferenceRepository.getProfileId() ?: "",
            profileType = sharedPreferenceRepository.getProfileType(),
            userGroupList = userGroups
        )
        // Both onSuccess and onError below reset this flag, so the indicator is cleared however
        // the call ends.
        progressBarMutableLiveData.value = true
        chargerRepository.getConnectorDetails(
            connectorDetailRequestEntity,
            object : ApiCallback {
                override fun onSuccess(result: Any?) {
                    progressBarMutableLiveData.value = false
                    // The cast assumes the repository hands back this response type; any other
                    // type throws here.
                    val getConnectorDetailsResponseEntity =
                        result as GetConnectorDetailsResponseEntity
                    getConnectorDetailsResponseEntity.connectorDetails?.let { connectorDetails ->
                        if (connectorDetails.isNotEmpty()) {

                            // Only the first entry's location is used; an empty list or a null
                            // location leaves connectorDetail unchanged.
                            val connectorDetailsLocationList =
                                connectorDetails.get(0)?.location

                            connectorDetailsLocationList?.let { location ->

                                val connectorDetailsObj = ConnectorDetail(
                                    location)
                                // The reservation comes from the response root, not from the
                                // connector entry, and is set only when present.
                                getConnectorDetailsResponseEntity.reservation?.let { reservation ->
                                    connectorDetailsObj.reservation = reservation
                                }
                                connectorDetail.value = connectorDetailsObj
                            }



                        }

                    }


                }

                override fun onError(errors: ApiResult) {
                    progressBarMutableLiveData.value = false
                    handleErrors(errors)
                }
            })
    }
}
