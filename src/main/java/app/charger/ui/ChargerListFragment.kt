/*
 * Shows the charging stations list and the home charger status inside HomeActivity or
 * ChargerActivity. onAttach injects dependencies, then gets a StationViewModel scoped to this
 * fragment and a ChargingBookingViewModel scoped to the host activity. onViewCreated observes the
 * station LiveData with HomeCallbacks, loads all stations and wires swipe-to-refresh and the
 * status view click. Active bookings load on each resume, and PollingRunnable repeats that load on
 * a main-thread handler until onPause cancels it.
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
import com.melnoto.evapp.R
import app.bottomsheet.ViewClickHandler
import app.help.InjectionUtils
import app.home.observers.StationViewModel
import app.prefs.SessionStore
import base.ui.BaseActivity
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.melnoto.evapp.features.charger.ChargerActivity
import com.melnoto.evapp.features.home.HomeActivity
import com.melnoto.evapp.features.home.entity.ChargingStationFilterEntity
import logging.Logger
import javax.inject.Inject

class ChargerListFragment : BaseFragment() {
    lateinit var mHomeViewModel: StationViewModel

    lateinit var mActivity: BaseActivity

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        // Must run first: mViewModelFactory is lateinit and read below, so reading it before
        // injection would throw.
        InjectionUtils.injectFragment(this)

        val temp = activity
        // The host must be one of these two activities; otherwise mActivity stays uninitialized
        // and the activity-scoped lookup below throws.
        if (temp is HomeActivity) {
            mActivity = temp
        } else if (temp is ChargerActivity) {
            mActivity = temp
        }

        mHomeViewModel = ViewModelProvider(this, mViewModelFactory).get(
            StationViewModel::class.java
        )

        // Scoped to the activity, so fragments of that activity asking with this factory get the
        // same ChargingBookingViewModel instance.
        mChargerViewModel = ViewModelProvider(mActivity, mViewModelFactory).get(
            ChargingBookingViewModel::class.java
        )

        super.onAttach(context)
    }

    override fun getViewModel(): BaseViewModel? {
        return mChargerViewModel
    }

    private lateinit var mChargerViewModel: ChargingBookingViewModel
    @JvmField
    var handler: Handler? = null

    @Inject
    lateinit var sharedPreferenceRepository: SessionStore

    /** The injected session store, as HomeCallbacks and StationCodeCallback read it. */
    fun getPreferenceRepository(): SessionStore = sharedPreferenceRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Main looper, so polling runs on the UI thread.
        handler = Handler(Looper.getMainLooper())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home_profile_chargers_list, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Cancels any pending poll; removeCallbacks matches by instance, which is why
        // pollingRunnable is one stored object.
        polling = false
        handler?.removeCallbacks(pollingRunnable)
    }

    override fun onResume() {
        super.onResume()
        // A single load per resume; the repeating load lives in PollingRunnable.
        mHomeViewModel.loadActiveBookings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logger.tree.log("lp observeAllChargingStationsAPI")

        mHomeViewModel.chargingStationsLiveData.observe(viewLifecycleOwner, HomeCallbacks(this, 3))
        mHomeViewModel.locationLiveData.observe(viewLifecycleOwner, HomeCallbacks(this, 5))
        mHomeViewModel.errorLiveData.observe(viewLifecycleOwner, HomeCallbacks(this, 1))
        mHomeViewModel.chargingStationErrorLiveData.observe(viewLifecycleOwner, HomeCallbacks(this, 6))
        mHomeViewModel.apiErrorSingleLiveEvent.observe(viewLifecycleOwner, HomeCallbacks(this, 4))

        fetchAllStations()

        mHomeViewModel.activeBookingsLiveData.observe(viewLifecycleOwner, HomeCallbacks(this, 2))

        (this.view?.findViewById<View>(R.id.id_swipe_to_refresh) as SwipeRefreshLayout)
            .setOnRefreshListener(HomeCallbacks(this, 0))
        (this.view?.findViewById<View>(R.id.view_status_of_home_charger) as ConstraintLayout).setOnClickListener(
            ViewClickHandler(this)
        )
    }


    /**
     * Requests every station by passing a filter entity with only its default values.
     */
    fun fetchAllStations() {
        Logger.tree.log("lp fetchAllstationList")

        val data = ChargingStationFilterEntity()

        mHomeViewModel.loadChargingStations(data)
    }

    @JvmField
    val state = Bundle()

    /**
     * Set true by each poll run and false in onPause.
     */
    @JvmField
    var polling = false
    @JvmField
    val pollingRunnable: Runnable = PollingRunnable()

    // Reloads the active bookings and reschedules itself every two minutes
    private inner class PollingRunnable : Runnable {
        override fun run() {
            mHomeViewModel.loadActiveBookings()
            polling = true
            // Each run schedules the next one, so the loop goes on until onPause removes it; with
            // a null handler nothing is scheduled.
            handler?.postDelayed(pollingRunnable, 120000)
        }
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
