/*
 * Shows a waiting screen inside ChargerActivity while it starts the loads behind a booking flow.
 * onAttach gets the ChargingBookingViewModel shared through the activity, and onCreate wires five
 * of its live data streams to ResultDispatcher instances. onViewCreated reads the arguments,
 * stores connector and charger ids on the view model and sends two requests, one for a session to
 * repeat and one for connector details. Replies go to callbacks built around the view model, and
 * its streams reach the dispatchers registered earlier.
 */
package app.charger.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.melnoto.evapp.R
import app.bottomsheet.ViewClickHandler
import app.prefs.SessionStore
import app.help.InjectionUtils
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.melnoto.evapp.features.charger.ChargerActivity
import com.melnoto.evapp.features.charger.entity.getconnectordetails.GetConnectorDetailsRequestEntity
import com.melnoto.evapp.features.home.entity.RepeatSessionRequest
import javax.inject.Inject

class PleaseWaitFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var chargerViewModel: ChargingBookingViewModel
    lateinit var mActivity: ChargerActivity
    @JvmField
    var isFromScanQrCode = false
    @JvmField
    var isRepeatSession : Boolean = false
    @Inject
    lateinit var sharedPreferencesRepo: SessionStore

    override fun onAttach(context: Context) {
        // The cast is unconditional, so any host other than ChargerActivity throws here.
        mActivity = getActivity() as ChargerActivity
        // Must precede the ViewModelProvider call, which reads the injected viewModelFactory.
        InjectionUtils.injectFragment(this)
        chargerViewModel =
            ViewModelProvider(
                mActivity,
                viewModelFactory
            ).get(
                ChargingBookingViewModel::class.java
            )
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The second argument selects which result the dispatcher handles
        chargerViewModel.run {
            // Registered in onCreate with the fragment as owner, so each stream is observed once
            // per fragment instance.
            bookingErrorFlag.observe(this@PleaseWaitFragment, ResultDispatcher(this@PleaseWaitFragment, 4))
            unexpectedErrorSingleLiveEvent.observe(this@PleaseWaitFragment, ResultDispatcher(this@PleaseWaitFragment, 3))
            apiErrorSingleLiveEvent.observe(this@PleaseWaitFragment, ResultDispatcher(this@PleaseWaitFragment, 0))
            networkErrorSingleLiveEvent.observe(this@PleaseWaitFragment, ResultDispatcher(this@PleaseWaitFragment, 1))
            connectorDetailLiveData.observe(this@PleaseWaitFragment, ResultDispatcher(this@PleaseWaitFragment, 2))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.iv_cancel).setOnClickListener(
            ViewClickHandler(this)
        )

        // A missing key or missing arguments bundle both yield false.
        isRepeatSession = arguments?.let {
            if(it.containsKey("IS_REPEAT_SESSION"))
                it.getBoolean("IS_REPEAT_SESSION")
            else false
        } ?: false

        // A missing argument yields the text "null" from toString, not an empty string. The
        // CONNECTOR_ID value later becomes the view model's connectorId.
        val pendingBookingId = arguments?.getString("CONNECTOR_ID").toString()
        val pendingEstimateId = arguments?.getString("CHARGER_ID").toString()
        // Passed unchanged to ConnectorDetailsCallback as pendingFlowId.
        val pendingFlowId = arguments?.getString("DISCOUNT_SELECTED").toString()
        var pendingConnectorIds = arrayListOf<String>()
        arguments?.apply {
            if (containsKey("USER_GROUP"))
                // A missing key keeps the empty list, and a null list stored under the key also
                // falls back to empty.
                pendingConnectorIds = getStringArrayList("USER_GROUP") ?: arrayListOf()
        }

        arguments?.apply {
            // Changed only when the key is present; otherwise the field keeps its current value.
            if (containsKey("IS_FROM_SCAN_QR_CODE")) isFromScanQrCode = getBoolean("IS_FROM_SCAN_QR_CODE")
        }

        val isFromHomeCharger = arguments?.getBoolean("IS_FROM_HOME_CHARGER", false) ?: false
        if (isFromHomeCharger){
            // Only ever set to true here; a value already on the shared view model is otherwise
            // left as is.
            chargerViewModel.isPendingFlag = true
        }

        // Inside with, connectorId, chargerId and connectorIds refer to the view model's fields,
        // not this fragment's.
        with(chargerViewModel) {
            // Ask for a session to repeat, then load the connector details
            val repeatSessionRequest = RepeatSessionRequest(
                    preferenceManager.getUserId() ?: "",
                    preferenceManager.getProfileId() ?: ""
            )
            // postValue hands the update to the main thread, so the progress indicator appears
            // after this call returns.
            progressBarMutableLiveData.postValue(true)
            stationRepository.getRepeatSession(repeatSessionRequest, RepeatSessionCallback.Loaded(this))

            // The ids are stored on the view model before the request is built, so other observers
            // of the shared view model see them.
            connectorId = pendingBookingId
            chargerId = pendingEstimateId
            connectorIds = pendingConnectorIds.toMutableList()
            // Missing user or profile ids are sent as empty strings, and the connector id list is
            // copied into a new ArrayList.
            val requestEntity = GetConnectorDetailsRequestEntity(
                    pendingBookingId, pendingEstimateId,
                    preferenceManager.getUserId() ?: "",
                    preferenceManager.getProfileId() ?: "",
                    preferenceManager.getProfileType(),
                    connectorIds.toTypedArray().toCollection(ArrayList())
            )
            // The callback gets the same ids and flow id used for the request.
            chargerRepository.getConnectorDetails(
                    requestEntity,
                    ConnectorDetailsCallback(
                            this, pendingEstimateId, pendingBookingId,
                            pendingConnectorIds, pendingFlowId, false
                    )
            )
        }
    }

    /**
     * Returns null, so BaseFragment receives no view model from this fragment even though
     * chargerViewModel is in use.
     */
    override fun getViewModel(): BaseViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        return inflater.inflate(R.layout.fragment_please_wait, container, false)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
