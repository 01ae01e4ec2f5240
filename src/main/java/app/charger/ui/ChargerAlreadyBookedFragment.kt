/*
 * Shows why a charging connector can't be booked right now, filling a layout from the
 * ChargingBookingViewModel that ChargerActivity shares with its other fragments. onAttach injects
 * dependencies and fetches that view model, so it must run before onCreate registers the
 * advance-booking observer and before onViewCreated reads from it. onViewCreated takes one
 * snapshot of the connector binding and one of the current connector detail. It fills the station,
 * charger, price and status texts, and picks the button and description text from whether booking
 * is allowed. Both snapshots reach ClickAction, which handles the main button, through
 * Ref.ObjectRef holders.
 */
package app.charger.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.melnoto.evapp.R
import app.bottomsheet.ViewClickHandler
import app.dispatch.CallbackDispatcher
import app.help.InjectionUtils
import kotlin.jvm.internal.Ref
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.melnoto.evapp.features.charger.ChargerActivity
import com.melnoto.evapp.features.charger.model.ConnectorDetail
import com.melnoto.evapp.features.charger.model.ConnectorInfoForBinding
import javax.inject.Inject

class ChargerAlreadyBookedFragment: BaseFragment() {

    /**
     * Set by InjectionUtils.injectFragment in onAttach; because it is lateinit, reading it before
     * that throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var chargerViewModel: ChargingBookingViewModel
    /**
     * Assigned only when the host is ChargerActivity, and onAttach uses it right away, so this
     * fragment must be hosted by that activity.
     */
    private lateinit var activity: ChargerActivity
    @JvmField
    var connectorId: String? = ""
    @JvmField
    var chargerId: String? = ""
    @JvmField
    var userGroupList = arrayListOf<String>()

    override fun onAttach(context: Context) {
        if(getActivity() is ChargerActivity){
            activity = getActivity() as ChargerActivity
        }

        // Injection has to come before the ViewModelProvider call, which reads viewModelFactory.
        InjectionUtils.injectFragment(this)
        // Scoped to the activity, not the fragment, so fragments that ask through the same
        // ChargerActivity, such as PleaseWaitFragment, get the same instance.
        chargerViewModel =
            ViewModelProvider(
                activity,
                viewModelFactory
            ).get(
                ChargingBookingViewModel::class.java
            )
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment itself is the lifecycle owner, so this observer is registered once per
        // fragment instance rather than once per view.
        chargerViewModel.advanceBookingInfoLiveData.observe(this, CallbackDispatcher(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The holders let ClickAction see the objects this method fills. Both are set below,
        // before the click listener is attached.
        val connectorDetailHolder = Ref.ObjectRef<ConnectorDetail?>()
        val connectorInfoForBindingHolder = Ref.ObjectRef<ConnectorInfoForBinding?>()

        connectorInfoForBindingHolder.element = chargerViewModel.connectorBinding
        connectorId = connectorInfoForBindingHolder.element?.connectorIdForAPI
        chargerId = connectorInfoForBindingHolder.element?.chargerIdForAPI
        // A null binding or a null list leaves an empty list, never null.
        userGroupList = connectorInfoForBindingHolder.element?.usergroupListForAPI ?: arrayListOf()

        connectorInfoForBindingHolder.element?.let {
            requireView().findViewById<TextView>(R.id.tv_charging_station_name).text = it.chargingStation
            requireView().findViewById<TextView>(R.id.tv_charging_station_address).text = it.chargingStationAddress
            requireView().findViewById<TextView>(R.id.tv_charger_name).text =
                "${it.chargerName}${getString(R.string.charging_point)}${it.connectorTypeChargingPoint}"
            // The image is set only when an id exists; otherwise the layout's own image stays.
            it.connectorTypeImageId?.let { input->
                requireView().findViewById<ImageView>(R.id.iv_charger_type).setImageResource(
                    input ?: R.drawable.img_white_solid_circle
                )
            }

            requireView().findViewById<TextView>(R.id.tv_charger_type).text = it.connectorType
            // Capacity is shown only when non-empty; for null or empty text the view keeps its
            // layout visibility.
            if(!it.connectorCapacity.isNullOrEmpty()){
                requireView().findViewById<TextView>(R.id.tv_charger_capacity).text =
                    "${getString(
                        R.string.capacity_label,
                        it.connectorCapacity
                    )}"
                requireView().findViewById<TextView>(R.id.tv_charger_capacity).visibility = View.VISIBLE
            }

            if (it.isFreeCharger == true) {
                requireView().findViewById<TextView>(R.id.tv_charger_rate).visibility =
                    View.VISIBLE

                requireView().findViewById<TextView>(R.id.tv_charger_rate).text =
                    getString(R.string.free_charger_price)
            } else {
                requireView().findViewById<TextView>(R.id.tv_charger_rate).visibility =
                    View.VISIBLE

                // A reservation price takes precedence over the lowest rate. The first value is
                // printed with two decimals, so 12.5 becomes 12.50, and the second value fills the
                // second argument of R.string.Rs, followed by the estimated label.
                if(it.lowestReservationPair != null) {
                   requireView().findViewById<TextView>(R.id.tv_charger_rate).text =
                            "${requireContext().getString(R.string.Rs, String.format(
                                "%.2f",
                                it.lowestReservationPair?.first?.toFloat()
                            ),"${it.lowestReservationPair?.second}")} ${
                                getString(
                                    R.string.estimated_label
                                )
                            }"
                } else if(it.lowestRatePair != null) {
                    requireView().findViewById<TextView>(R.id.tv_charger_rate).text =
                        "${requireContext().getString(R.string.Rs, String.format(
                            "%.2f",
                            it.lowestRatePair?.first?.toFloat()
                        ),"${it.lowestRatePair?.second}")} ${
                            getString(
                                R.string.estimated_label
                            )
                        }"
                } else {
                    // With neither price known, the rate line is hidden even though it was made
                    // visible just above.
                    requireView().findViewById<TextView>(R.id.tv_charger_rate).visibility =
                            View.GONE
                }
            }
        }

        requireView().findViewById<ImageView>(R.id.close_button_connect_charger)
            .setOnClickListener(
                ViewClickHandler(this)
            )

        // Read once here, so later changes to connectorDetailLiveData don't update this screen.
        connectorDetailHolder.element =
            chargerViewModel.connectorDetailLiveData.value


        // CHARGING and INUSE show the busy message, INACTIVE and OUTOFORDER show maintenance, and
        // any other status, including a null detail, shows the already-booked title.
        requireView().findViewById<TextView>(R.id.charger_already_booked_tv)
            .text = getString(
                when (connectorDetailHolder.element?.status) {
                    "CHARGING",
                    "INUSE" -> {
                        R.string.charging_point_busy_msg
                    }
                    "INACTIVE", "OUTOFORDER" -> {
                        R.string.connector_under_maintenance
                    }
                    else -> {
                        R.string.charger_is_already_booked_title
                    }
                }
            )

        // Only an explicit true offers the availability check; false or a missing detail falls
        // back to the OK text.
        if (connectorDetailHolder.element?.isBookingAllowed == true) {
            requireView().findViewById<Button>(R.id.btn_next).text =
                getString(R.string.check_availability_and)
            requireView().findViewById<TextView>(R.id.textView_desc).text =
                getString(R.string.please_refer_the_booking)
        } else {
            requireView().findViewById<Button>(R.id.btn_next).text =
                getString(R.string.ok)
            requireView().findViewById<TextView>(R.id.textView_desc).text =
                getString(R.string.please_refer_after_sometime)
        }

        // ClickAction receives the holders, not their values, so it reads whatever they hold when
        // the button is pressed.
        requireView().findViewById<Button>(R.id.btn_next).setOnClickListener(
            ClickAction(
                connectorDetailHolder,
                this,
                connectorInfoForBindingHolder
            )
        )
    }

    /**
     * Hands the shared activity-scoped view model to BaseFragment.
     */
    override fun getViewModel(): BaseViewModel = chargerViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        return inflater.inflate(R.layout.fragment_charger_already_booked, container, false)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
