/*
 * Shows a summary of a charger booking and assembles the reservation request for it. onCreate
 * reads the time window, connector and EVSE ids and user groups from the arguments, then fills
 * bookingRequest with them, the user profile ids and the first connector-type entry held by the
 * activity-scoped BookingViewModel2. onViewCreated renders the times and duration, registers
 * LiveData observers and click listeners, and asks the charger repository for connector details.
 * requestEstimation sends a pricing estimate for the chosen window. Picking a wallet goes out
 * through openWalletPicker and returns in onActivityResult, which stores the choice on the view
 * model and request, updates the wallet display and requests a new estimate.
 */
package app.booking.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.melnoto.evapp.R
import com.melnoto.evapp.features.booking.entity.AdvanceReservationBookingRequest
import com.melnoto.evapp.features.charger.entity.getconnectordetails.GetConnectorDetailsRequestEntity
import com.melnoto.evapp.features.charger.entity.getestimation.GetEstimationPricingRequestEntity
import com.melnoto.evapp.features.charger.model.ConnectorDetail
import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import app.bottomsheet.ErrorBottomSheet
import app.help.InjectionUtils
import app.ui.tooltip.AmountFormatter
import app.ui.tooltip.DateUtils
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory

class BookingSummaryFragment : BaseFragment() {


    /**
     * Null until onAttach runs, so every use goes through a safe call; the instance is scoped to
     * the host activity and is shared with anything else that asks that activity's provider for
     * BookingViewModel2.
     */
    @JvmField
    var viewModel: BookingViewModel2? = null


    /**
     * Set by InjectionUtils.injectFragment in onAttach; reading it before that throws because it
     * is lateinit.
     */
    lateinit var viewModelFactory: ViewModelFactory
    var startDate: Date? = null
    var endDate: Date? = null
    var connectorId: String? = null
    var evseId: String? = null
    var userGroups:ArrayList<String>?=null
    @JvmField
    var slotCount=1.0
    @JvmField
    var connectorDetail: ConnectorDetail? = null
    var discount= ""
    /**
     * Starts filled with blank strings and fixed defaults so onCreate and onActivityResult can
     * assign fields one at a time through safe calls without building a new object.
     */
    @JvmField
    var bookingRequest: AdvanceReservationBookingRequest? = AdvanceReservationBookingRequest(
        "", "", "",
        AdvanceReservationBookingRequest.EstimatedPriceInfo(
            "", "", "", "", "", "", "", "", "", "", null,
            null, "", "", "", false, 0.0, false, 5
        ),
        "", false, false, "",
        "", "", "", "", emptyList(), "", "", "", "", "", "", ""
    )


    /**
     * Needs startDate, endDate, connectorId, evseId and connectorDetail to be set, and userId,
     * profileType and profileId in shared preferences; each is read with !! and a missing one
     * throws.
     */
    fun requestEstimation() {
        val startDate = this.startDate!!
        val endDate = this.endDate!!

        // Seconds and milliseconds are zeroed on both ends so the duration counts whole minutes:
        // 10:00:45 to 11:30:10 becomes 10:00 to 11:30, giving 90 and the string "90".
        val calendar = Calendar.getInstance()
        calendar.time = startDate
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val endCalendar = Calendar.getInstance()
        endCalendar.time = endDate
        endCalendar[Calendar.SECOND] = 0
        endCalendar[Calendar.MILLISECOND] = 0
        val durationInMillis = endCalendar.timeInMillis - calendar.timeInMillis
        val durationInMinutes = durationInMillis / 1000 / 60
        viewModel?.let { bookingViewModel ->
            val selectedConnectorId = connectorId!!
            val estimatedTimeDuration = durationInMinutes.toString()
            val selectedEvseId = evseId!!
            val selectedConnectorDetail = connectorDetail!!
            val userGroupList = userGroups ?: arrayListOf<String>()

            // The progress flag is posted before the request goes out; the result is handed to
            // EstimationPricingCallback with this view model.
            bookingViewModel.progressBarMutableLiveData.postValue(true)
            bookingViewModel.sharedPreferenceRepository.profileType
            val powerType = selectedConnectorDetail.powerType ?: ""
            val entity = GetEstimationPricingRequestEntity(
                "", selectedConnectorId, powerType, estimatedTimeDuration, selectedEvseId, "",
                bookingViewModel.sharedPreferenceRepository.userId!!,
                bookingViewModel.sharedPreferenceRepository.profileType!!,
                userGroupList,
                bookingViewModel.sharedPreferenceRepository.profileId!!,
                "", "", "",
                bookingViewModel.walletTaxable.value
            )
            // The tax flag comes from walletTaxable at call time, so onActivityResult sets it
            // before calling this method.
            bookingViewModel.chargerRepository.getEstimationPricing(entity, EstimationPricingCallback(bookingViewModel))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The code 123 matches the one used in openWalletPicker; a result without data is ignored
        // entirely.
        if(requestCode == 123 && data != null){
            // Wallet extras are applied only when both name and balance keys are present, but
            // requestEstimation at the end still runs for any non-null data.
            if (data.hasExtra("WALLET_NAME") && data.hasExtra("WALLET_BALANCE")) {
                val walletName = data.getStringExtra("WALLET_NAME")
                val walletBalance = data.getStringExtra("WALLET_BALANCE")
                val walletPhone = data.getStringExtra("WALLET_PHONE")
                val walletCode = data.getStringExtra("WALLET_PROFILE_ID")
                val walletPaymentMethod = data.getStringExtra("WALLET_PAYMENT_METHOD_NAME")
                val walletImage = data.getStringExtra("WALLET_IMAGE")
                val daily_clm = data.getStringExtra("DAILY_CLM")
                val monthly_clm = data.getStringExtra("MONTHLY_CLM")
                val daily_limit = data.getStringExtra("DAILY_LIMIT")
                // Set first, so the estimate requested at the end of this method carries the new
                // wallet's tax flag.
                viewModel?.walletTaxable?.value = data.getStringExtra("WALLET_ISTAXABLE")

                walletName?.let {
                    // The wallet's payment method name and profile id are kept in selectedDuration
                    // and selectedStation, which openWalletPicker sends back to the picker next
                    // time; the limit extras go to promoCode, remarks and cancellationReason.
                    viewModel?.selectedDuration = walletPaymentMethod?:""
                    viewModel?.selectedStation = walletCode?:""
                    viewModel?.promoCode = monthly_clm?:""
                    viewModel?.remarks = daily_limit?:""
                    viewModel?.cancellationReason = daily_clm?:""
                    bookingRequest?.walletProfileId = walletCode
                    bookingRequest?.paymentMethod = walletPaymentMethod
                    requireView().findViewById<TextView>(R.id.wallet_account_name_tv).visibility = View.VISIBLE

                    // Two wallet names get fixed label and icon resources; any other name uses the
                    // Base64 image from the extras, or hides the image when none was sent.
                    when(walletName){
                        "Paytm" -> {
                            requireView().findViewById<TextView>(R.id.wallet_account_name_tv).text = this.getString(R.string.account_label)
                            requireView().findViewById<ImageView>(R.id.wallet_name_image).setImageResource(R.drawable.ic_paytm)
                            requireView().findViewById<ImageView>(R.id.wallet_name_image).visibility = View.VISIBLE
                        }
                        "TATAEZWALLET" -> {
                            requireView().findViewById<TextView>(R.id.wallet_account_name_tv).text = this.getString(R.string.ez_charge_account)
                            requireView().findViewById<ImageView>(R.id.wallet_name_image).setImageResource(R.drawable.ic_tp_wallet)
                            requireView().findViewById<ImageView>(R.id.wallet_name_image).visibility = View.VISIBLE
                        }
                        else -> {
                            if(!walletImage.isNullOrEmpty()){
                                try {
                                    val scaledBitmap = when {
                                        // Any failure here, from invalid Base64 or bytes that do
                                        // not decode to a bitmap, is caught and yields null, which
                                        // is then set on the ImageView.
                                        walletImage.isNotEmpty() -> try {
                                            val decodedString = Base64.decode(walletImage, Base64.DEFAULT)
                                            val options = BitmapFactory.Options().apply {
                                                inJustDecodeBounds = true
                                            }
                                            val bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)

                                            // Calculate the scaled bitmap dimensions to fit within 435x60
                                            val width = bitmap.width
                                            val height = bitmap.height
                                            val aspectRatio = width.toFloat() / height.toFloat()

                                            // Fits the image inside a 435x60 box while keeping its
                                            // aspect ratio: a 300x100 image (ratio 3.0, under
                                            // 7.25) becomes 180x60, while a 1000x50 image (ratio
                                            // 20.0) becomes 435x21 after truncation.
                                            var newWidth = 435
                                            var newHeight = 60

                                            if (newWidth.toFloat() / newHeight.toFloat() > aspectRatio) {
                                                newWidth = (newHeight * aspectRatio).toInt()
                                            } else {
                                                newHeight = (newWidth / aspectRatio).toInt()
                                            }

                                            Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
                                        } catch (e: Exception) {
                                            // In case of any exceptions, return null
                                            null
                                        }
                                        else -> null
                                    }
                                    requireView().findViewById<ImageView>(R.id.wallet_name_image).setImageBitmap(scaledBitmap)
                                    requireView().findViewById<ImageView>(R.id.wallet_name_image).visibility = View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.wallet_account_name_tv).text = this.getString(R.string.wallet_org_name_suffix, walletName)
                                }catch (_: Exception){
                                    requireView().findViewById<TextView>(R.id.wallet_account_name_tv).text = this.getString(R.string.wallet_org_name_suffix, walletName)
                                    requireView().findViewById<ImageView>(R.id.wallet_name_image).visibility = View.GONE
                                }
                            }
                            else {
                                requireView().findViewById<TextView>(R.id.wallet_account_name_tv).text = this.getString(R.string.wallet_org_name_suffix, walletName)
                                requireView().findViewById<ImageView>(R.id.wallet_name_image).visibility = View.GONE
                            }
                        }
                    }

                }

                walletBalance?.let {
                    // The balance string is inserted into the rupee amount format; a null balance
                    // value stores "0.0" on the view model and leaves the text unchanged.
                    requireView().findViewById<TextView>(R.id.balance_tv).text = getString(R.string.payment_methods_amount_rupees).format(walletBalance)
                    viewModel?.walletBalance = walletBalance
                }?:run{
                    viewModel?.walletBalance = "0.0"
                }
                requireView().findViewById<TextView>(R.id.balance_tv).visibility = View.VISIBLE
            }
            requestEstimation()
        }
    }

    /**
     * Injection must come first because the ViewModelProvider call reads viewModelFactory; with no
     * activity attached the view model stays null.
     */
    override fun onAttach(context: Context) {
        InjectionUtils.injectFragment(this)
        activity?.let {
            viewModel = ViewModelProvider(it, viewModelFactory).get(BookingViewModel2::class.java)
        }
        super.onAttach(context)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null arguments bundle still enters the block and the Date cast then throws; that
        // exception and any later one are caught, leaving bookingRequest only partly filled.
        try {
            if(arguments?.isEmpty != true) {
                startDate  = arguments?.get("START_DATE") as Date
                endDate  = arguments?.get("END_DATE") as Date
                connectorId = arguments?.getString("CONNECTOR_ID")
                evseId = arguments?.getString("EVSE_ID")
                userGroups = (arguments?.get("USER_GROUP") as ArrayList<String>?) ?: arrayListOf()
                bookingRequest?.connectorId = connectorId
                bookingRequest?.evseId = evseId

                // Stores the platform ANDROID_ID as the request's device id.
                bookingRequest?.deviceId = Settings.Secure.getString(activity?.contentResolver, Settings.Secure.ANDROID_ID)
                // Only the first connector-type entry of the booking info is used, here and for
                // the timings below.
                if(!viewModel?.bookingInfoResponse?.connectorTypeDetails.isNullOrEmpty()) {
                    bookingRequest?.bookingFeeProduct =
                        viewModel?.bookingInfoResponse?.connectorTypeDetails?.get(0)?.bookingFeeProduct

                    bookingRequest?.estimatedPriceInfo?.bookingFeeProduct =
                        viewModel?.bookingInfoResponse?.connectorTypeDetails?.get(0)?.bookingFeeProduct
                }

                // The start time always has its seconds written as 01.000, while the end keeps its
                // real seconds; the five-Z pattern writes the zone offset in colon form.
                val outputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
                val startTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:01.000ZZZZZ").format(startDate)
                val endTimeFormatted = outputFormatter.format(endDate)
                bookingRequest?.startTime = startTime
                bookingRequest?.endTime = endTimeFormatted


                // A null cancellation or booking-fee timing fails its !! and jumps to the catch,
                // skipping preAuthDuration and slotCount, so slotCount keeps 1.0.
                try {
                    val currentTime = Date()
                    val endTime = DateUtils.parseDate(endTimeFormatted, "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
                    val cancellationWindow = viewModel?.bookingInfoResponse?.connectorTypeDetails?.get(0)?.startTiming
                    val bookingFeeTime = viewModel?.bookingInfoResponse?.connectorTypeDetails?.get(0)?.endTiming
                    val cancellationTime =  DateUtils.parseDate(cancellationWindow!!, "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
                    val bookingFeeDeductionTime = DateUtils.parseDate(bookingFeeTime!!, "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")

                    // Minutes from now until the end become hours: 90 minutes left gives 1.5,
                    // formatted through AmountFormatter; an end already past gives 0.0.
                    val minutesLeft = DateUtils.minutesBetween(currentTime, endTime).toDouble()
                    var duration = 0.0
                    if(minutesLeft > 0){
                        duration = minutesLeft / 60 // Converting minutes to hours
                    }
                    bookingRequest?.preAuthDuration = AmountFormatter.formatAmount(duration.toString())
                    // Counts 15-minute slots without rounding: a 10:00 to 11:30 window gives 6.0,
                    // while a 20-minute window gives about 1.33.
                    slotCount = (DateUtils.minutesBetween(this.startDate!!, this.endDate!!).toDouble()) / 15 // Total number of 15-minute slots
                    val cancelationAmount = viewModel?.bookingInfoResponse?.connectorTypeDetails?.get(0)?.cancellationPrices?.let {
                        viewModel?.bookingInfoResponse?.connectorTypeDetails?.get(0)?.cancellationPrices!!.toDouble()
                    }
                }catch (e: Exception){
                    // Date parsing failures are ignored
                }

                // Each value is null when there is no view model and an empty string when the
                // preference is missing.
                val userId = viewModel?.let { it.sharedPreferenceRepository?.userId ?: "" }
                val profileId = viewModel?.let { it.sharedPreferenceRepository?.profileId ?: "" }
                val profileType = viewModel?.let { it.sharedPreferenceRepository?.profileType ?: "" }
                bookingRequest?.userid = userId
                bookingRequest?.profileid = profileId
                bookingRequest?.profileType = profileType
                bookingRequest?.userGroupList = userGroups
            }
        }catch (e: Exception){
            // Missing or invalid arguments are ignored
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_booking_summary, container, false)
    }

    /**
     * The numeric argument is the only thing that differs between the BookingSummaryObserver
     * instances attached to each LiveData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use the view lifecycle owner, so they follow the view's lifecycle
        // rather than the fragment's.
        viewModel?.connectorDetail?.observe(viewLifecycleOwner, BookingSummaryObserver(this, 3))

        viewModel?.estimationResult?.observe(viewLifecycleOwner, BookingSummaryObserver(this, 0))

        viewModel?.estimationPricing?.observe(viewLifecycleOwner, BookingSummaryObserver(this, 1))

        viewModel?.apiErrorSingleLiveEvent?.observe(viewLifecycleOwner, BookingSummaryObserver(this, 5))

        viewModel?.wallets?.observe(viewLifecycleOwner, BookingSummaryObserver(this, 4))

        if (startDate != null && endDate != null) {
            // Both formatters use the device's default locale and time zone.
            val timeFormat = SimpleDateFormat("h:mm a")
            val dateFormat = SimpleDateFormat("dd MMM yyyy")
            val startTime = timeFormat.format(startDate)
            val endTime = timeFormat.format(endDate)
            val startDay = dateFormat.format(startDate)
            val endDay = dateFormat.format(endDate)
            requireView().findViewById<TextView>(R.id.startTimeTv).text = startTime
            requireView().findViewById<TextView>(R.id.endTimeTv).text = endTime
            requireView().findViewById<TextView>(R.id.startDateTv).text = startDay
            requireView().findViewById<TextView>(R.id.endDateTv).text = endDay

            val calendar = Calendar.getInstance()
            calendar.time = startDate!!
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            val endCalendar = Calendar.getInstance()
            endCalendar.time = endDate!!
            endCalendar[Calendar.SECOND] = 0
            endCalendar[Calendar.MILLISECOND] = 0
            // Uses the same second-zeroing as requestEstimation: 90 minutes shows "1 Hrs 30 Mins",
            // 45 shows "45 Mins", 120 shows "2 Hrs 0 Mins".
            val durationInSeconds = (endCalendar.timeInMillis - calendar.timeInMillis) / 1000
            val totalMinutes = durationInSeconds / 60
            val hours = totalMinutes / 60
            val minutes = totalMinutes % 60
            val hoursText = if (hours > 0L) "$hours Hrs " else ""
            val durationText = if (minutes >= 0L) "$hoursText$minutes Mins" else hoursText
            requireView().findViewById<TextView>(R.id.durationTv).text = durationText
        }

        // The cancellation and booking-fee notes are shown only when booking info has at least one
        // connector-type entry; otherwise they keep the layout's visibility.
        viewModel?.bookingInfoResponse?.let {
            if (!viewModel?.bookingInfoResponse?.connectorTypeDetails.isNullOrEmpty()) {
                viewModel?.bookingInfoResponse?.connectorTypeDetails?.get(0)?.cancellationPrices?.toDouble()
                requireView().findViewById<TextView>(R.id.cancellation_charge_tv).setText(highlightLearnMore(resources.getString(R.string.cancellation_charge_info)))
                requireView().findViewById<TextView>(R.id.cancellation_charge_tv).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.bookingfee_tv).setText(highlightLearnMore(resources.getString(R.string.booking_fee_adjusted)))
                requireView().findViewById<TextView>(R.id.bookingfee_tv).visibility = View.VISIBLE
            }
        }


        // Requests connector details each time the view is created; connectorId and evseId must be
        // set or the !! throws. Duplicate groups are dropped, so ["A", "B", "A"] is sent as ["A",
        // "B"].
        viewModel?.let {
            val selectedConnectorId = connectorId!!
            val chargerId = evseId!!
            val userGroupList = userGroups ?: arrayListOf<String>()
            val distinctUserGroups = userGroupList.distinct().toTypedArray().toCollection(ArrayList())
            // Unlike requestEstimation, missing user or profile ids are sent as empty strings
            // here.
            it.chargerRepository.getConnectorDetails(
                GetConnectorDetailsRequestEntity(
                    selectedConnectorId,
                    chargerId,
                    it.sharedPreferenceRepository.userId ?: "",
                    it.sharedPreferenceRepository.profileId ?: "",
                    it.sharedPreferenceRepository.profileType,
                    distinctUserGroups
                ),
                ConnectorDetailsCallback(it)
            )
        }

        viewModel?.isBookingEnabled?.observe(viewLifecycleOwner, BookingSummaryObserver(this, 2))

        // Each control gets its own BookingActionClickListener with a different number.
        requireView().findViewById<Button>(R.id.txt_apply).setOnClickListener(BookingActionClickListener(this, 0))
        requireView().findViewById<TextView>(R.id.subtext_remianingfee).setOnClickListener(BookingActionClickListener(this, 1))
        requireView().findViewById<TextView>(R.id.cancellation_charge_tv).setOnClickListener(BookingActionClickListener(this, 2))
        requireView().findViewById<TextView>(R.id.bookingfee_tv).setOnClickListener(BookingActionClickListener(this, 3))
        requireView().findViewById<View>(R.id.wallet_layout).setOnClickListener(BookingActionClickListener(this, 4))
        requireView().findViewById<ImageView>(R.id.edit_booking_btn).setOnClickListener(BookingActionClickListener(this, 5))
        requireView().findViewById<ImageView>(R.id.session_charge_drop_arrow).setOnClickListener(BookingActionClickListener(this, 6))
        requireView().findViewById<ImageView>(R.id.close_button_connect_charger).setOnClickListener(BookingActionClickListener(this, 7))

    }
    /**
     * The bundle keys are the ones this sheet is shown with; the colours are passed as resource
     * ids, not resolved colour values.
     */
    fun showLimitDialog() {
        val des = this.getString(R.string.daily_transcation_limit)
        val title = this.getString(R.string.error_title)
        val ok_btn = this.getString(R.string.ok)
        val errorBottomSheet = ErrorBottomSheet()
        val bundle = Bundle().apply {
            putString("TITLE_TEXT_STRING", title)
            putString("DESC_TEXT_STRING", des)
            putString("OK_BTN_TEXT_STRING", ok_btn)
            putInt("TITLE_TEXT_COLOUR", R.color.black)
            putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)

        }
        errorBottomSheet.arguments = bundle
        // No listener is set, so closing the sheet reports nothing back here; it is shown on the
        // child fragment manager, tied to this fragment.
        errorBottomSheet.listener = null
        errorBottomSheet.show(childFragmentManager, null)

    }

    /**
     * Starts the payment-method screen in wallet-selection mode with request code 123, which
     * onActivityResult checks; it sends the stored method name and profile id of the current
     * wallet.
     */
    fun openWalletPicker() {
        val intent = Intent(activity, PaymentMethodsActivity::class.java)
        intent.putExtra("WALLET_SELECTION",true)
        intent.putExtra("SELECTED_WALLET",viewModel?.selectedDuration)
        intent.putExtra("WALLET_PROFILE_ID",viewModel?.selectedStation)
        startActivityForResult(intent,123)
    }

    /**
     * Returns null until onAttach has created the view model.
     */
    override fun getViewModel(): BaseViewModel? = viewModel

    // Colours the text from "Learn" to the end
    fun highlightLearnMore(str:String):CharSequence{
        // The search is case-sensitive, so only "Learn" with a capital L matches: in "Fee applies.
        // Learn more" the colour covers "Learn more". The inclusive end means text added after the
        // string also gets the colour.
        val ss = SpannableStringBuilder(str)
        val startIndex = str.indexOf("Learn", 0, false )
        ss.setSpan(ForegroundColorSpan(resources.getColor(R.color.colorAccent)), startIndex, str.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return ss
    }


}
