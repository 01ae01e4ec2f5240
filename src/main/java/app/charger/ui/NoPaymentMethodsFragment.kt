package app.charger.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.dispatch.CallbackDispatcher
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.melnoto.evapp.R
import com.melnoto.evapp.features.charger.ChargerActivity
import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity
import app.help.InjectionUtils

/**
 * Shown when no payment method is available; the OK button opens PaymentMethodsActivity and the
 * close button pops this fragment.
 */
class NoPaymentMethodsFragment : BaseFragment(), View.OnClickListener {

    lateinit var viewModel: ChargingBookingViewModel
    lateinit var chargerActivity: ChargerActivity

    lateinit var stationNameView: TextView
    lateinit var stationAddressView: TextView
    lateinit var chargerNameView: TextView
    lateinit var chargerTypeView: TextView
    lateinit var rateView: TextView
    lateinit var capacityView: TextView
    lateinit var chargerTypeIcon: ImageView
    lateinit var regulateRateView: TextView
    lateinit var viewModelFactory: ViewModelFactory
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * When the fragment gets attached we link it to its associated ViewModel,
     * with the help of ViewModel Factory.
     * */
    override fun onAttach(context: Context) {
        // The cast throws if this fragment is hosted by any activity other than ChargerActivity.
        chargerActivity = activity as ChargerActivity
        // Using the injection utility we inject the instance of ViewModelFactory into this fragment
        InjectionUtils.injectFragment(this)
        // Injection must run first, because reading viewModelFactory before it is set throws. The
        // ViewModel is scoped to the activity, so this fragment shares ChargingBookingViewModel
        // with the other fragments in ChargerActivity.
        viewModel = ViewModelProvider(chargerActivity, viewModelFactory)
            .get((ChargingBookingViewModel::class.java))
        super.onAttach(context)
    }

    /**
     * When the fragment is created, it starts observing the connector
     * details held by its ViewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment, not its view, is the lifecycle owner, so the observer is registered once
        // per fragment instance and survives view recreation.
        viewModel.connectorDetailLiveData.observe(this, CallbackDispatcher(this))

    }

    /**
     * Fragment Override method that is called after the view is created.
     * Here we will map all our view widgets before we start assigning data to them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        //Set up the widget/view fields
        stationNameView =
            view.findViewById<TextView>(R.id.tv_charging_station_name)
        stationAddressView =
            view.findViewById<TextView>(R.id.tv_charging_station_address)
        chargerNameView =
            view.findViewById<TextView>(R.id.tv_charger_name)
        chargerTypeIcon =
            view.findViewById<ImageView>(R.id.iv_charger_type)
        chargerTypeView =
            view.findViewById<TextView>(R.id.tv_charger_type)
        rateView =
            view.findViewById<TextView>(R.id.tv_charger_rate)
        capacityView =
            view.findViewById<TextView>(R.id.tv_charger_capacity)
        regulateRateView =
            view.findViewById<TextView>(R.id.tv_charger_regulate_rate)


        // requireView() is non-null here because onCreateView has already returned the inflated
        // layout.
        requireView().findViewById<ImageView>(R.id.close_button_connect_charger)
            .setOnClickListener(this)

        requireView().findViewById<Button>(R.id.btn_ok)
            .setOnClickListener(this)
    }

    /**
     * Inflates the layout of this fragment.
     * @param inflater Layout inflater instance.
     * @param container ViewGroup for that particular fragment.
     * @param savedInstanceState Instance state saved for the application before its killed.
     * @return The return value will be type of **View** which inflates the
     *          XML layout for this fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_no_payment_methods_added, container, false)
    }

    /**
     * @return The return object type is ViewModel that is linked with this fragment.
     */
    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.close_button_connect_charger -> {
                popCurrentFragment()
            }
            R.id.btn_ok -> {
              //navigate to payment method screen with NAVIGATE_TO Key
                val intent: Intent =
                    Intent(activity, PaymentMethodsActivity::class.java)
                intent.putExtra("NAVIGATE_TO","CHARGINGMODEFRAGMENT")
                // The result comes back to this fragment's onActivityResult with request code 117.
                startActivityForResult(
                    intent,
                    117
                )
            }
        }
    }

}
