/*
 * Shows the chargers of the station held by the activity's StationDetailViewModel as an expandable
 * list. onAttach obtains that shared view model. onViewCreated reads the current location from it
 * and groups its evses through the view model. It then passes the groups and the session flags
 * (guest, prepaid, role, logged-out, repeat-session details) to ConnectorListAdapter. Connector
 * actions go to a ConnectorActionHandler built from this fragment and the evses, and the first
 * group starts expanded.
 */
package app.stationdetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.lifecycle.ViewModelProvider
import app.di.injectFragment
import base.ui.BaseFragment
import base.ui.BaseViewModel
import app.prefs.SessionStore
import com.melnoto.evapp.R
import com.melnoto.evapp.features.stationdetail.model.ExceptionalClosing
import com.melnoto.evapp.features.stationdetail.model.Location
import com.melnoto.evapp.features.stationdetail.model.OpeningTimes
import com.melnoto.evapp.features.stationdetail.model.StatusScheduleitem

class ConnectorListFragment : BaseFragment() {
    lateinit var stationDetailViewModel: StationDetailViewModel
    lateinit var chargingStation: Location
    var isPrepaid: Boolean = false
    lateinit var sharedPreferenceRepository: SessionStore
    var statusSchedules = ArrayList<StatusScheduleitem>()
    var exceptionalClosings: ArrayList<ExceptionalClosing>? = ArrayList()
    var openingTimes: ArrayList<OpeningTimes>? = ArrayList()
    var userRole = ""
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, and the view model is scoped to the activity, so
        // this fragment reads the same location and session data as its host.
        injectFragment(this)
        activity?.let {
            stationDetailViewModel = ViewModelProvider(it)[StationDetailViewModel::class.java]
        }
        super.onAttach(context)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_connector_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The location must already be loaded into locationLiveData before the view is created; a
        // null value throws here.
        chargingStation = stationDetailViewModel.locationLiveData.value!!
        val evses = chargingStation.evses
        isPrepaid = stationDetailViewModel.sharedPreferenceRepository.isAnchorCustomer()
        // Like the view model's own role field, this throws when no profile type is stored.
        userRole = stationDetailViewModel.sharedPreferenceRepository.getProfileType()!!
        // Null evses or a null station type are replaced by an empty list and an empty string, so
        // grouping still runs.
        val connectorAdapter = ConnectorListAdapter(
            activity as Context,
            stationDetailViewModel.groupConnectors(evses ?: ArrayList(), chargingStation.type ?: ""),
            ConnectorActionHandler(this, evses),
            stationDetailViewModel.sharedPreferenceRepository.isGuestSession(),
            isPrepaid,
            userRole,
            stationDetailViewModel.isNotLoggedIn(),
            stationDetailViewModel.repeatSessionDetails
        )
        requireView().findViewById<ExpandableListView>(R.id.connectorList).setAdapter(
            connectorAdapter
        )

        // The first group is expanded only when the adapter has at least one group.
        if (connectorAdapter.groupCount > 0) requireView().findViewById<ExpandableListView>(R.id.connectorList)
            .expandGroup(0)
    }

    /**
     * Returns the shared activity-scoped model, so the base class works on the same instance as
     * the host.
     */
    override fun getViewModel(): BaseViewModel = stationDetailViewModel
}
