/*
 * Shows the first charging station from a station list load, with its connectors grouped in an
 * expandable list, inside a host activity that is either HomeActivity or ChargerActivity. Loading
 * is a chain: fetchAllstationList asks StationViewModel for stations, StationEventCallback picks
 * the first station and asks for its detail, and the detail fills the connector list. Both view
 * models are scoped to the host activity, so other fragments of the same activity share them.
 * Observers must be registered in onViewCreated, and the host activity must be set in onAttach,
 * before anything reads these fields.
 */
package app.charger.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bottomsheet.ViewClickHandler
import app.help.InjectionUtils
import app.home.observers.StationViewModel
import app.prefs.SessionStore
import app.stationdetail.StationDetailViewModel
import base.ui.BaseActivity
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.melnoto.evapp.R
import com.melnoto.evapp.features.charger.ChargerActivity
import com.melnoto.evapp.features.home.HomeActivity
import com.melnoto.evapp.features.home.entity.ChargingStationFilterEntity
import com.melnoto.evapp.features.stationdetail.model.ExceptionalClosing
import com.melnoto.evapp.features.stationdetail.model.Location
import com.melnoto.evapp.features.stationdetail.model.OpeningTimes
import com.melnoto.evapp.features.stationdetail.model.StatusScheduleitem
import javax.inject.Inject
import logging.Logger

/**
 * Shows the first charging station and its connectors. It uses StationViewModel and
 * StationDetailViewModel shared through the host activity.
 */
class HomeStationFragment : BaseFragment() {

    /**
     * Filled by InjectionUtils.injectFragment in onAttach, before either view model is built from
     * it.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelFactory
    /**
     * Set in onAttach only for the two supported host activities; it is read straight after to
     * scope both view models.
     */
    lateinit var mActivity: BaseActivity
    lateinit var mHomeViewModel: StationViewModel
    lateinit var stationDetailViewModel: StationDetailViewModel
    @Inject
    lateinit var sharedPreferenceRepository: SessionStore
    var refreshHandler: Handler? = null
    @JvmField
    var location: Location? = null
    @JvmField
    var openingTimes: ArrayList<OpeningTimes> = arrayListOf()
    @JvmField
    var exceptionalClosings: ArrayList<ExceptionalClosing> = arrayListOf()
    @JvmField
    var statusScheduleItems: ArrayList<StatusScheduleitem> = arrayListOf()


    /**
     * Reloads active bookings, then re-posts itself on refreshHandler after 120000 ms (two
     * minutes), repeating until onPause removes it; if refreshHandler is null it runs once and
     * does not reschedule.
     */
    val refreshTask = object : Runnable {
        override fun run() {
            mHomeViewModel.loadActiveBookings()
            refreshHandler?.let { handler ->
                handler.postDelayed(this, 120000)
            }
        }
    }

    /**
     * Starts the load chain with a default filter entity; runs on view creation and on every swipe
     * refresh.
     */
    fun fetchAllstationList() {
        Logger.log("lp fetchAllstationList")
        val chargingStationFilterEntity = ChargingStationFilterEntity()
        mHomeViewModel.loadChargingStations(chargingStationFilterEntity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_housing_profile_charger, container, false)
    }

    override fun onAttach(context: Context) {
        // Must come before the ViewModelProvider calls, since both view models are made by the
        // injected factory.
        InjectionUtils.injectFragment(this)
        if (activity is HomeActivity) {
            mActivity = activity as HomeActivity
        } else if (activity is ChargerActivity) {
            mActivity = activity as ChargerActivity
        }
        mHomeViewModel = ViewModelProvider(mActivity, mViewModelFactory).get(StationViewModel::class.java)
        stationDetailViewModel = ViewModelProvider(mActivity, mViewModelFactory).get(StationDetailViewModel::class.java)
        super.onAttach(context)
    }

    override fun getViewModel(): BaseViewModel {
        return stationDetailViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to the main looper, so refreshTask calls the view model on the UI thread.
        refreshHandler = Handler(Looper.getMainLooper())
        with(stationDetailViewModel) {
            fetchRepeatSession()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.log("lp observeAllChargingStationsAPI")
        // The number passed to each callback picks its branch in StationEventCallback: 6 station
        // list, 1 station detail, 4 and 5 error flags, 3 API error, 2 booking info and 0 swipe
        // refresh. viewLifecycleOwner stops the observers when the view is destroyed, so their
        // requireView calls only run while a view exists.
        mHomeViewModel.chargingStationsLiveData.observe(viewLifecycleOwner, StationEventCallback(this, 6))
        mHomeViewModel.locationLiveData.observe(viewLifecycleOwner, StationEventCallback(this, 1))
        mHomeViewModel.errorLiveData.observe(viewLifecycleOwner, StationEventCallback(this, 4))
        mHomeViewModel.chargingStationErrorLiveData.observe(viewLifecycleOwner,StationEventCallback(this,5))
        mHomeViewModel.apiErrorSingleLiveEvent.observe(viewLifecycleOwner, StationEventCallback(this, 3))
        fetchAllstationList()
        stationDetailViewModel.bookingInfoLiveData.observe(viewLifecycleOwner, StationEventCallback(this, 2))
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.id_swipe_to_refresh)
        swipeRefreshLayout.setOnRefreshListener(StationEventCallback<Any>(this, 0))
        // Searched from the activity's view hierarchy; if the view is absent, the safe call skips
        // the listener.
        activity?.findViewById<ConstraintLayout>(R.id.cl_scan_qr_code)?.setOnClickListener(ViewClickHandler(this))
    }

    override fun onPause() {
        super.onPause()
        // Stops the two-minute booking refresh while the fragment is paused.
        refreshHandler?.removeCallbacks(refreshTask)
    }

    override fun onResume() {

        super.onResume()

    }

    companion object {
        const val ZERO = 0
    }
}
