/*
 * Lets the user pick an amount and top up a wallet. The WALLET_NAME argument chooses the request
 * path, and for "TATAEZWALLET" so do the two payment indicators. onAttach and onViewCreated bind
 * view-model LiveData to PaymentObserver instances, onCreateView and onViewCreated send the first
 * payment-parameter and profile requests, and every tap goes through the single onClick
 * dispatcher. State is kept in fragment fields: btn_proceed stores the trimmed amount, the
 * indicator taps set two selection flags, and btn_proceed_to_payment reads both, so the proceed
 * step must run before the payment step. Request results come back through callbacks into the
 * shared view model, where the JSON builders and navigateToConfirmation read them.
 */
package app.charger.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import app.help.InjectionUtils
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.melnoto.evapp.R
import com.melnoto.evapp.features.paymentmethods.entity.BillDeskAddMoneyRequestEntity
import com.melnoto.evapp.features.paymentmethods.entity.FetchGstDetailsRequestEntity
import com.melnoto.evapp.features.paymentmethods.entity.OpelPaymentRequestEntity
import com.melnoto.evapp.features.paymentmethods.entity.OpelProcessRequestEntity
import com.melnoto.evapp.features.paymentmethods.entity.PaytmAddMoneyRequestEntity
import com.melnoto.evapp.features.profilemanagement.entity.GetProfileRequestEntity
import `in`.juspay.services.HyperServices
import java.util.UUID
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as its own click listener for every view registered in onViewCreated, so all UI actions
 * share the state fields below.
 */
class AddMoneyFragment : BaseFragment(), View.OnClickListener {
    /**
     * Cleared on each view creation and by button_back. While it is true, btn_proceed on the
     * "TATAEZWALLET" path only reveals choose_payment and sends no GST request.
     */
    var isChoosePaymentVisible = false
    /**
     * After any indicator tap, at most one of this flag and isTataPaySelected is true. Tapping the
     * active indicator again leaves both false, and then btn_proceed_to_payment does nothing.
     */
    var isBillDeskSelected = false

    /**
     * Set only by btn_proceed to the trimmed text of et_amount, and read later by
     * btn_proceed_to_payment and buildProcessJson. It stays null until proceed is pressed with a
     * non-blank amount.
     */
    var amount: String? = null
    var gstNumber = ""
    /**
     * Starts true, so pressing btn_proceed_to_payment without touching either indicator takes the
     * processOpelPayment path.
     */
    var isTataPaySelected = true

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: PaymentViewModel
    lateinit var hyperServices : HyperServices

    override fun onAttach(context: Context) {
        // Injection must run before viewModelFactory is read on the next statement, or the
        // lateinit access throws.
        InjectionUtils.injectFragment(this)

        viewModel =
            ViewModelProvider(this, viewModelFactory).get(PaymentViewModel::class.java)
        // The second argument selects which result the observer handles
        viewModel.paytmAddMoneyResult.observe(this, PaymentObserver(this, 0))
        // These observers use the fragment itself as lifecycle owner, so they stay registered
        // across view recreation. The statusMessage and gstDetails observers in onViewCreated are
        // instead bound to viewLifecycleOwner.
        viewModel.billDeskAddMoneyResult.observe(this, PaymentObserver(this, 1))
        viewModel.apiErrorSingleLiveEvent.observe(this, PaymentObserver(this, 7))
        viewModel.unexpectedErrorSingleLiveEvent.observe(this, PaymentObserver(this, 6))
        viewModel.networkErrorSingleLiveEvent.observe(this, PaymentObserver(this, 8))
        viewModel.opelPaymentResult.observe(this, PaymentObserver(this, 2))
        viewModel.opelProcessResult.observe(this, PaymentObserver(this, 5))


        super.onAttach(context)
    }


    @SuppressLint("HardwareIds")
    override fun onClick(view: View?) {
        when (view?.id) {
            // The quick-amount buttons copy their own label into et_amount without the "₹ "
            // prefix, so a label "₹ 500" becomes "500". The tapped view's id is used to look the
            // button up again.
            R.id.btn_500, R.id.btn_750, R.id.btn_1000 -> {
                val editText = requireView().findViewById<EditText>(R.id.et_amount)
                val button = requireView().findViewById<Button>(view!!.id)
                editText.setText(button.text.toString().replace("₹ ", "").trim())
            }
            R.id.iv_cancel -> {
                // getAddArgument yields "" when there are no arguments and null when the ADD key
                // is absent. The null-safe equals treats both as a mismatch, so only an exact
                // "ADD_MONEY" finishes the host activity; every other case pops this fragment off
                // the back stack.
                if (getAddArgument().equals("ADD_MONEY")) {
                    activity!!.finish()
                } else {
                    activity?.supportFragmentManager?.let {
                        it.popBackStack()
                    }

                }
            }
            R.id.btn_proceed -> {

                val amount = requireView().findViewById<EditText>(R.id.et_amount).text.toString()
                // A blank or whitespace-only amount leaves all state fields unchanged and sends
                // nothing.
                if (amount.trim().isEmpty()) {

                } else {
                    this.amount =
                        requireView().findViewById<EditText>(R.id.et_amount).text.toString()
                            .trim()
                    // Only the "Paytm" and "TATAEZWALLET" names start a request. "FLEET",
                    // "CORPORATE" and any other or missing name do nothing once the amount is
                    // stored.
                    when (getWalletName()) {
                        "Paytm" -> {
                            // ANDROID_ID is read from secure settings as the request's device
                            // identifier, which is why onClick carries the HardwareIds lint
                            // suppression.
                            val deviceId: String = Settings.Secure.getString(
                                activity?.contentResolver, Settings.Secure.ANDROID_ID
                            )
                            addMoneyViaPaytm(this.amount, deviceId = deviceId)
                        }
                        "TATAEZWALLET" -> {
                            if(isChoosePaymentVisible) {
                                requireView().findViewById<View>(R.id.choose_payment).visibility =
                                    View.VISIBLE
                            }else{
                              var gstDetails = gstNumber
                                // The GST lookup is sent with gstNumber as its state field, and
                                // GstDetailsCallback receives the response.
                                addMoneyTataEz(this.amount, gstDetails)
                            }


                        }
                        "FLEET" -> {

                        }
                        "CORPORATE" -> {

                        }
                    }
                }

            }

            // Uses the amount stored by btn_proceed instead of re-reading et_amount, so edits made
            // after proceeding are not sent. isTataPaySelected is checked first, then
            // isBillDeskSelected.
            R.id.btn_proceed_to_payment -> {
                if (isTataPaySelected) {

                    val mAmount: String? = amount
                    processOpelPayment(mAmount)
                } else if (isBillDeskSelected) {
                    val mAmount: String? = amount
                    val tempRequestId = Ref.ObjectRef<String>()
                    // The order id is a random UUID followed directly by the epoch milliseconds.
                    // For example, a 36-character UUID plus a 13-digit time gives a 49-character
                    // id. The holder carrying it goes both into the request and to
                    // BillDeskAddMoneyCallback, so both see the same id.
                    tempRequestId.element = "${UUID.randomUUID()}${System.currentTimeMillis()}"
                    val phone : String  =   viewModel.sharedPreferenceRepository.getUserId() ?: ""

                    viewModel.progressBarMutableLiveData.value = true
                    // mAmount!! requires btn_proceed to have stored an amount first. Missing user
                    // or profile ids fall back to empty strings, and a missing profile type falls
                    // back to "PUBLIC".
                    viewModel.addRepository.addMoneyBillDesk(
                        BillDeskAddMoneyRequestEntity(
                            orderId =tempRequestId.element,
                            transactionAmount = mAmount!!,
                            userid = phone,
                            profileid = viewModel.sharedPreferenceRepository.getProfileId() ?: "",
                            profileType = viewModel.sharedPreferenceRepository.getProfileType() ?: "PUBLIC",
                            walletType = "TATAEZWALLET"
                        ),
                        BillDeskAddMoneyCallback(viewModel, tempRequestId)
                    )


                }
            }

            // Tapping the active indicator only deselects it. Tapping the inactive one selects it
            // and clears the other flag and greys the other icon.
            R.id.iv_default_tata_payment_indicator -> {
                if (isTataPaySelected) {
                    isTataPaySelected = false
                    requireView().findViewById<ImageView>(R.id.iv_default_tata_payment_indicator).setImageResource(R.drawable.circle_grey)
                } else {
                    isTataPaySelected = true
                    isBillDeskSelected = false
                    requireView().findViewById<ImageView>(R.id.iv_default_tata_payment_indicator)
                        .setImageResource(R.drawable.ic_select_active)
                    requireView().findViewById<ImageView>(R.id.iv_default_billdesk_payment_indicator1)
                        .setImageResource(R.drawable.circle_grey)
                }
            }

            // Mirrors the branch above: selecting this indicator clears isTataPaySelected and
            // greys the other icon. Tapping it again deselects it without reselecting anything,
            // leaving both flags false.
            R.id.iv_default_billdesk_payment_indicator1 -> {
                if (!isBillDeskSelected) {
                    isBillDeskSelected = true
                    isTataPaySelected = false
                    requireView().findViewById<ImageView>(R.id.iv_default_billdesk_payment_indicator1)
                        .setImageResource(R.drawable.ic_select_active)
                    requireView().findViewById<ImageView>(R.id.iv_default_tata_payment_indicator)
                        .setImageResource(R.drawable.circle_grey)
                }
                else{
                    isBillDeskSelected = false
                    requireView().findViewById<ImageView>(R.id.iv_default_billdesk_payment_indicator1)
                        .setImageResource(R.drawable.circle_grey)
                }

            }
            // Restores the amount-selection layout set up in onViewCreated and clears
            // isChoosePaymentVisible. The next btn_proceed on the "TATAEZWALLET" path then
            // requests GST details again.
            R.id.button_back->{
                requireView().findViewById<androidx.constraintlayout.widget.Group>(R.id.group_amount_selection).visibility = View.VISIBLE
                requireView().findViewById<androidx.constraintlayout.widget.Group>(R.id.group_gst_calculation).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_sgst).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.amount_sgst).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.button_back).visibility = View.GONE
                isChoosePaymentVisible = false

            }
        }
    }




    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Starts the payment-parameter request before the layout is inflated, with PaymentCallback
        // receiving the response. buildPaymentJson later reads viewModel.opelPaymentResult, which
        // the selector-2 observer from onAttach also watches. The stored user id must be non-null
        // here because of the !!.
        viewModel.progressBarMutableLiveData.value = true
        val request = OpelPaymentRequestEntity(userid = viewModel.sharedPreferenceRepository.getUserId()!!, platformType = "Android", profileid = viewModel.sharedPreferenceRepository.getProfileId() ?: "")
        viewModel.addOpelRepository.getOpelPaymentParams(request, PaymentCallback(viewModel))
        return inflater.inflate(R.layout.fragment_add_money, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.btn_500).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_750).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_1000).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_proceed).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_cancel).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.button_back).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_proceed_to_payment).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.tatapay_img).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_default_tata_payment_indicator).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_default_billdesk_payment_indicator1).setOnClickListener(
            this
        )

        // Picks the phone shown in the balance label: the PHONE_NUMBER argument if it is
        // non-empty, else the stored user id. If both are empty, the label uses the no-phone
        // string instead.
        var mobile: String? = if (arguments == null) {
            ""
        } else {
            arguments!!.getString("PHONE_NUMBER")
        }
        if (mobile.isNullOrEmpty()) {
            mobile = viewModel.sharedPreferenceRepository.getUserId() ?: ""
        }
        if (!mobile.isNullOrEmpty() ) {
            requireView().findViewById<TextView>(R.id.txt_mobile_num).text =
                String.format(getString(R.string.wallet_bal), mobile)
        } else {


            requireView().findViewById<TextView>(R.id.txt_mobile_num).text = getString(R.string.wallet_bal_no_phone)}
        viewModel.progressBarMutableLiveData.value = true
        // Unlike the other requests, this one passes getProfileType through as is, with no
        // "PUBLIC" default. The response goes to UserProfileCallback.
        val request = GetProfileRequestEntity(
            userid = viewModel.sharedPreferenceRepository.getUserId() ?: "",
            app_version = "4.4.5",
            profileid = viewModel.sharedPreferenceRepository.getProfileId() ?: "",
            profileType = viewModel.sharedPreferenceRepository.getProfileType()

            )
        viewModel.profileRepository.getProfile(request, UserProfileCallback(viewModel))
        // These two observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again on the next onViewCreated.
        viewModel.statusMessage.observe(viewLifecycleOwner, PaymentObserver(this, 3))
        viewModel.gstDetails.observe(viewLifecycleOwner, PaymentObserver(this, 4))
        // Resets the screen to amount selection on every view creation, hiding the GST breakdown,
        // both sgst views and the back button.
        isChoosePaymentVisible = false
        requireView().findViewById<androidx.constraintlayout.widget.Group>(R.id.group_amount_selection).visibility = View.VISIBLE
        requireView().findViewById<androidx.constraintlayout.widget.Group>(R.id.group_gst_calculation).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_sgst).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.amount_sgst).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.button_back).visibility = View.GONE

        // Switches between the two wallet groups. Both the "Paytm" and "TATAEZWALLET" branches
        // format the WALLET_AMOUNT argument with payment_methods_amount_rupees. When there are no
        // arguments, getWalletAmount yields "" rather than null, so the null check passes and an
        // empty amount is formatted.
        when (getWalletName()) {
            "Paytm" -> {
                requireView().findViewById<Group>(R.id.tp_wallet_group).visibility= View.GONE
                requireView().findViewById<Group>(R.id.paytm_wallet_group).visibility= View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_amount).visibility =
                    View.VISIBLE
                val bundle = getWalletAmount()
                if (getWalletAmount() != null) {
                    requireView().findViewById<TextView>(R.id.txt_amount).text =
                        String.format(
                            getString(R.string.payment_methods_amount_rupees),
                            bundle
                        )

                }

            }
            "TATAEZWALLET" -> {
                requireView().findViewById<Group>(R.id.tp_wallet_group).visibility= View.VISIBLE
                requireView().findViewById<Group>(R.id.paytm_wallet_group).visibility= View.GONE
                requireView().findViewById<TextView>(R.id.tv_money_non_refundable).visibility =
                    View.VISIBLE
                if (getWalletAmount() != null) {
                    val bundle = getWalletAmount()
                    requireView().findViewById<TextView>(R.id.tp_bal_amount).text =
                        String.format(
                            getString(R.string.payment_methods_amount_rupees),
                            bundle
                        )

                }
            }
            "FLEET" -> {

            }
            "CORPORATE" -> {

            }
        }

    }



    /**
     * Copies six fields from the current opelPaymentResult payload into a new object. In org.json,
     * putting a null value removes the key, so if the result or its payload is absent the returned
     * object lacks those keys rather than holding nulls. Any JSONException is printed, and the
     * partly built object is still returned.
     */
    fun buildPaymentJson(): JSONObject {
        val payload = JSONObject()
        try {
            payload.put("action", viewModel.opelPaymentResult.value?.payload?.action)
            payload.put("merchantKeyId", viewModel.opelPaymentResult.value?.payload?.merchantKeyId)
            payload.put("signaturePayload", viewModel.opelPaymentResult.value?.payload?.signaturePayload)
            payload.put("signature", viewModel.opelPaymentResult.value?.payload?.signature)
            payload.put("environment", viewModel.opelPaymentResult.value?.payload?.environment)
            payload.put("clientId", viewModel.opelPaymentResult.value?.payload?.clientId)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return payload
    }

    /**
     * Builds the process payload mostly from opelProcessResult. However, amount comes from the
     * fragment's stored amount and environment from opelPaymentResult, so both earlier requests
     * must have answered for a complete object. Null values are dropped the same way as in
     * buildPaymentJson.
     */
    fun buildProcessJson(): JSONObject {
        val payload = JSONObject()
        try {
            payload.put("action", viewModel.opelProcessResult.value?.payload?.action)
            payload.put("merchantId", viewModel.opelProcessResult.value?.payload?.merchantId)
            payload.put("clientId", viewModel.opelProcessResult.value?.payload?.clientId)
            payload.put("orderId", viewModel.opelProcessResult.value?.payload?.orderId)
            payload.put("amount", amount)
            payload.put("customerId", viewModel.opelProcessResult.value?.payload?.customerId)
            payload.put("customerEmail", viewModel.opelProcessResult.value?.payload?.customerEmail)
            payload.put("customerMobile", viewModel.opelProcessResult.value?.payload?.customerMobile)
            val couponCodeArray = ArrayList<Any>()
            payload.put("orderDetails", viewModel.opelProcessResult.value?.payload?.orderDetails)
            payload.put("signature", viewModel.opelProcessResult.value?.payload?.signature)
            payload.put("merchantKeyId", viewModel.opelProcessResult.value?.payload?.merchantKeyId)
            payload.put("language", viewModel.opelProcessResult.value?.payload?.language)
            payload.put("environment", viewModel.opelPaymentResult.value?.payload?.environment)


        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return payload
    }

    /**
     * Requests the process parameters for the given amount, with ProcessCallback receiving the
     * response. A null amount sends no request. The stored user id must be non-null because of the
     * !!.
     */
    private fun processOpelPayment(mAmount: String?) {
        viewModel.progressBarMutableLiveData.value = true
        if(mAmount!=null) {

            viewModel.addOpelRepository.getOpelProcessParams(
                OpelProcessRequestEntity(
                    userid = viewModel.sharedPreferenceRepository.getUserId()!!,
                    profileid = viewModel.sharedPreferenceRepository.getProfileId() ?: "",
                    amount =mAmount,
                    platformType = "ANDROID"
                ),
                ProcessCallback(viewModel)
            )
        }
    }



    /**
     * Tags the request with an order id built the same way as on the btn_proceed_to_payment path:
     * a random UUID plus epoch milliseconds. The amount must be non-null because of the !!, which
     * holds when called from btn_proceed after the blank check.
     */
    private fun addMoneyViaPaytm(amount: String?, deviceId: String) {
        viewModel.progressBarMutableLiveData.value = true
        val unixTime = System.currentTimeMillis()
        val id = "${UUID.randomUUID()}${unixTime}"
        val request: PaytmAddMoneyRequestEntity = PaytmAddMoneyRequestEntity(
            userid = viewModel.sharedPreferenceRepository.getUserId()!!,
            orderId = id,
            transAmount = amount!!,
            deviceId = deviceId
        )

        viewModel.addRepository.addMoneyPaytm(request, PaytmAddMoneyCallback(viewModel))
    }

    /**
     * Sends the amount and gstDetails to the GST details lookup. Missing user and profile ids
     * default to empty strings and the profile type to "PUBLIC". The nullable amount is passed
     * through unchanged.
     */
    private fun addMoneyTataEz(amount: String?, gstDetails: String) {
        viewModel.progressBarMutableLiveData.value = true
        val request: FetchGstDetailsRequestEntity = FetchGstDetailsRequestEntity(
            userId = viewModel.sharedPreferenceRepository.getUserId() ?: "",
            profileId = viewModel.sharedPreferenceRepository.getProfileId() ?: "",
            profileType = viewModel.sharedPreferenceRepository.getProfileType() ?: "PUBLIC",
            transactionAmount = amount,
            state = gstDetails
        )

        viewModel.addRepository.fetchGstDetails(request, GstDetailsCallback(viewModel))
    }



    /**
     * Returns the view model created in onAttach, so it must not be called before attachment.
     */
    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    companion object {
        /**
         * Replaces whatever is in fl_base_container with BillDeskTransactionStatusFragment. It
         * passes the order id from opelProcessResult and forwards the ADD argument. The
         * transaction is added to the back stack, so back navigation returns here. The passed
         * fragment must still be attached, since its activity is dereferenced with !!.
         */
        @JvmStatic
        fun navigateToConfirmation(context: AddMoneyFragment) {

            val bundle = Bundle()
            bundle.putString("ORDER_ID", context.viewModel.opelProcessResult.value?.payload?.orderId)
            bundle.putString("ADD", if (context.arguments != null) context.arguments!!.getString("ADD") else "")

            val fragment = BillDeskTransactionStatusFragment()
            fragment.arguments = bundle
            context.activity!!.supportFragmentManager
                .beginTransaction()
                .replace(R.id.fl_base_container, fragment, null)
                .addToBackStack(null)
                .setPrimaryNavigationFragment(context)
                .commit()
        }
    }

    override fun onDestroyView() {
        // hyperServices is lateinit and may not have been assigned, so it is terminated only when
        // set.
        if (::hyperServices.isInitialized) hyperServices.terminate()
        super.onDestroyView()
    }

    /**
     * These three getters share three outcomes: "" when there are no arguments, null when the key
     * is absent, and otherwise the stored string.
     */
    fun getAddArgument():String?{
        return if(arguments!=null) arguments?.getString("ADD")else ""
    }

    fun getWalletAmount():String?{
        return if(arguments != null) arguments?.getString("WALLET_AMOUNT") else ""
    }

    fun getWalletName():String?{
        return if(arguments != null) arguments?.getString("WALLET_NAME") else ""
    }

}
