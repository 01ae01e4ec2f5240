/*
 * Shows the charger OTP and runs a dot-animation timer, driven by a booking view model shared with
 * the hosting ChargerActivity. onAttach injects the factory and gets the activity-scoped view
 * model. onViewCreated fills in the OTP, builds the timer and registers five ChargerOtpObservers,
 * each tagged with an event code. onResume asks for the charging status. onPause cancels a running
 * timer and marks the view model as stopped. shouldRunTimer is shared with the observer, which
 * sets it before calling resetAndStartTimer.
 */
package app.payment.ui

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import app.bottomsheet.ViewClickHandler
import app.charger.ui.ChargingBookingViewModel
import com.melnoto.evapp.R
import com.melnoto.evapp.features.charger.ChargerActivity
import app.help.InjectionUtils
import javax.inject.Inject
import logging.Logger

class OtpFragment : BaseFragment() {

    companion object {
        const val initialValue = 0
    }

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var countDownTimer: CountDownTimer

    /**
     * Returns the field set in onAttach, so the base class must only call this after attach.
     */
    override fun getViewModel(): BaseViewModel {
        return mChargerViewModel
    }

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory
    lateinit var mActivity: ChargerActivity
    lateinit var mChargerViewModel: ChargingBookingViewModel
    @JvmField
    var shouldRunTimer = true


    override fun onAttach(context: Context) {
        // Injection must happen before mViewModelFactory is read a few lines below.
        InjectionUtils.injectFragment(this)
        /**
         * Shared View Model with other fragments, so the model is taken
         * from the activity, not only from this fragment
         * */
        mActivity = activity as ChargerActivity

        // Keying the provider to the activity returns the same instance to every fragment of that
        // activity.
        mChargerViewModel = androidx.lifecycle.ViewModelProvider(
                (activity as ChargerActivity), mViewModelFactory
        ).get(ChargingBookingViewModel::class.java)

        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_otp_charger, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The OTP is read once from the current value, not observed, and shows empty if that value
        // is null.
        view.findViewById<TextView>(R.id.otp_value_tv).text = mChargerViewModel.otpLiveData.value ?: ""
        countDownTimer = DotAnimationTimer(this@OtpFragment)
        view.findViewById<ImageView>(R.id.img_close).setOnClickListener(ViewClickHandler(this))
        mChargerViewModel.unexpectedErrorSingleLiveEvent.observe(viewLifecycleOwner, ChargerOtpObserver(this@OtpFragment, 2))
        mChargerViewModel.apiErrorSingleLiveEvent.observe(viewLifecycleOwner, ChargerOtpObserver(this@OtpFragment, 4))
        mChargerViewModel.networkErrorSingleLiveEvent.observe(viewLifecycleOwner, ChargerOtpObserver(this@OtpFragment, 0))

        mChargerViewModel.chargingStatusLiveData.observe(viewLifecycleOwner, ChargerOtpObserver(this@OtpFragment, 1))
        mChargerViewModel.statusLiveData.observe(viewLifecycleOwner, ChargerOtpObserver(this@OtpFragment, 3))
    }

    override fun onPause() {
        super.onPause()
        if (shouldRunTimer) {
            countDownTimer.cancel()
            shouldRunTimer = false
            Logger.d("Timer : cancel()  startDotAnimation  ${shouldRunTimer}")
        }
        // Set on every pause, whether or not a timer was running.
        mChargerViewModel.isStopRequested = true
    }

    override fun onResume() {
        super.onResume()
        mChargerViewModel.isStopRequested = false
        // Runs on every resume; its results come back through the statusLiveData and
        // chargingStatusLiveData observers.
        mChargerViewModel.checkChargingStatus()
    }

    fun resetAndStartTimer() {
        /** Start Dot amination **/
        requireView().findViewById<TextView>(R.id.tv_dot_animation).text = ""
        countDownTimer.start()
    }

}
