/*
 * Routes the values emitted by the add-money screen's LiveData streams into navigation, payment
 * SDK calls, GST display updates and error sheets. There is one observer instance per stream, and
 * the constructor's kind picks the branch that onChanged runs. Each branch casts the emitted value
 * to the type its stream carries, then acts only through the owning AddMoneyFragment by reading
 * its arguments and helpers and writing its fields and views. Kinds 2 and 5 share
 * owner.hyperServices: kind 2 creates and initiates it and kind 5 calls process on it, so kind 5
 * relies on kind 2 having run first. Error branches build bottom sheets from argument bundles, and
 * kinds 6 and 7 show them only when the activity's fragment manager is available.
 */
package app.charger.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import api.ApiResult
import app.bottomsheet.ErrorBottomSheet
import app.bottomsheet.GeneralErrorSheet
import com.melnoto.evapp.R
import com.melnoto.evapp.features.paymentmethods.entity.BillDeskAddMoneyResponseEntity
import com.melnoto.evapp.features.paymentmethods.entity.FetchGstDetailsResponseEntity
import com.melnoto.evapp.features.paymentmethods.entity.OpelPaymentResponseEntity
import com.melnoto.evapp.features.paymentmethods.entity.OpelProcessResponseEntity
import com.melnoto.evapp.features.paymentmethods.entity.PaytmAddMoneyResponseEntity
import `in`.juspay.services.HyperServices
import java.util.UUID
import logging.Logger

/**
 * LiveData observer used by [AddMoneyFragment]; [kind] selects which
 * response or event this instance handles.
 */
class PaymentObserver(val owner: AddMoneyFragment,
    val kind: Int): Observer<Any?> {

    /**
     * Any kind without its own branch, meaning any value outside 0 to 7, falls to the
     * connection-error sheet at the end. Each cast below throws if the value has another type, and
     * the non-null casts in kinds 0, 1 and 7 also throw on null.
     */
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // The three response fields are copied as they are, nulls included, into the
                // bundle that PaytmWebViewFragment receives through changeFragment. ADD forwards
                // the owner's own add argument unchanged.
                val paytmAddMoneyResponseEntity: PaytmAddMoneyResponseEntity = t as PaytmAddMoneyResponseEntity
                val html: String? = paytmAddMoneyResponseEntity.html
                val callBackUrl: String? = paytmAddMoneyResponseEntity.callBackUrl
                val orderId: String? = paytmAddMoneyResponseEntity.orderId
                val bundle: Bundle = Bundle()
                bundle.putString("ORDER_ID", orderId)
                bundle.putString("CALLBACK_URL", callBackUrl)
                bundle.putString("HTML", html)
                bundle.putString("ADD", owner.getAddArgument())
                owner.changeFragment(PaytmWebViewFragment::class.java, bundle)
            }
            1 -> {
                val billDeskAddMoneyResponseEntity: BillDeskAddMoneyResponseEntity = t as BillDeskAddMoneyResponseEntity
                // The callback address is fixed here rather than taken from the response, so only
                // checkoutUrl and orderId come from the server object.
                val addMoneyCallBackUrl: String = "https://payments.example/" + "billdeskintegration/add-money-callback"
                Logger.tree.debug("callback : $addMoneyCallBackUrl")
                val checkoutUrl: String? = billDeskAddMoneyResponseEntity.checkoutUrl
                val orderIdBilldesk: String? = billDeskAddMoneyResponseEntity.orderId
                val billdeskBundle: Bundle = Bundle()
                billdeskBundle.putString("ORDER_ID", orderIdBilldesk)
                billdeskBundle.putString("CALLBACK_URL", addMoneyCallBackUrl)
                // checkoutUrl goes under the HTML key, the key kind 0 uses for page markup, so
                // both web fragment bundles share the same four key names.
                billdeskBundle.putString("HTML", checkoutUrl)
                billdeskBundle.putString("ADD", owner.getAddArgument())
                owner.changeFragment(BillDeskWebFragment::class.java, billdeskBundle)
            }
            2 -> {
                // The SDK instance is bound to the activity and its content view and kept on the
                // owner, because kind 5 later calls process on that same instance. requireActivity
                // throws first if the fragment has no activity.
                val opelPaymentResponseEntity: OpelPaymentResponseEntity? = t as OpelPaymentResponseEntity?
                owner.hyperServices = HyperServices(owner.requireActivity(),
                    owner.getActivity()?.findViewById<View>(android.R.id.content) as ViewGroup)
                // Each request gets a fresh random requestId, and the inner payload comes from
                // owner.buildPaymentJson. A JSONException is only printed, and initiate still runs
                // with whatever keys were put before it.
                val payload: org.json.JSONObject = org.json.JSONObject()
                 try {
                    payload.put("requestId", UUID.randomUUID().toString())
                    payload.put("service", "in.juspay.hyperpay")
                    payload.put("betaAssets", false)
                    payload.put("payload", owner.buildPaymentJson())
                } catch (e: org.json.JSONException) {
                    e.printStackTrace()
                }
                // The adapter is built around the same fragment, so SDK callbacks for this session
                // are delivered to an object tied to the owner.
                owner.hyperServices.initiate(payload, PaymentEventAdapter(owner))
            }
            3 -> {
                // A null or empty string leaves the previous gstNumber in place; only a non-empty
                // value overwrites it.
                val s: String? = t as String?
                if (!s.isNullOrEmpty())
                owner.gstNumber = s
            }
            4 -> {
                // A null or empty list changes nothing on screen. Entries are handled in order, so
                // with several entries the later one's texts, visibilities and totals overwrite
                // the earlier one's.
                val gstTaxDetailsList: List<FetchGstDetailsResponseEntity.GstTaxDetails?>? = t as List<FetchGstDetailsResponseEntity.GstTaxDetails?>?
                if (!gstTaxDetailsList.isNullOrEmpty()) {
                    for (gstTaxDetails in gstTaxDetailsList) {
                        // A null entry, or one whose split list is null or empty, switches the
                        // screen back to amount selection in the else branch below.
                        if (!gstTaxDetails?.gstTaxSplitList.isNullOrEmpty()) {
                            for (gstTaxSplit in gstTaxDetails?.gstTaxSplitList ?: emptyList()) {
                                if (!gstTaxSplit.taxValue.isNullOrEmpty() && !gstTaxSplit.taxValue.isNullOrEmpty() && !gstTaxSplit.taxPerc.isNullOrEmpty()) {
                                    // Example: taxType CGST, taxValue "9.0" and taxPerc "9" fill
                                    // amount_gst from 9.0 and tv_gst from CGST and "9". A zero
                                    // value or zero percentage skips the text update for that
                                    // split.
                                    if (gstTaxSplit.taxType == "CGST" && gstTaxSplit.taxValue.toDouble() > 0.0 && gstTaxSplit.taxPerc.toDouble() > 0.0) {
                                        owner.getView()?.findViewById<TextView>(R.id.amount_gst)!!.setText(String.format(owner.getString(R.string.amount_deducted_format), gstTaxSplit.taxValue.toDouble()))
                                        owner.getView()?.findViewById<TextView>(R.id.tv_gst)!!.setText(String.format(owner.getString(R.string.gst_format), gstTaxSplit.taxType, gstTaxSplit.taxPerc))
                                    } else if (gstTaxSplit.taxType == "SGST" && gstTaxSplit.taxValue.toDouble() > 0.0 && gstTaxSplit.taxPerc.toDouble() > 0.0) {
                                        owner.getView()?.findViewById<TextView>(R.id.amount_sgst)!!.setText(String.format(owner.getString(R.string.amount_deducted_format), gstTaxSplit.taxValue.toDouble()))
                                        owner.getView()?.findViewById<TextView>(R.id.tv_sgst)!!.setText(String.format(owner.getString(R.string.gst_format), gstTaxSplit.taxType, gstTaxSplit.taxPerc))
                                        owner.getView()?.findViewById<TextView>(R.id.tv_sgst)!!.setVisibility(View.VISIBLE)
                                        owner.getView()?.findViewById<TextView>(R.id.amount_sgst)!!.setVisibility(View.VISIBLE)
                                    } else if (gstTaxSplit.taxType == "IGST" && gstTaxSplit.taxValue.toDouble() > 0.0 && gstTaxSplit.taxPerc.toDouble() > 0.0) {
                                        owner.getView()?.findViewById<TextView>(R.id.amount_gst)!!.setText(String.format(owner.getString(R.string.amount_deducted_format), gstTaxSplit.taxValue.toDouble()))
                                        owner.getView()?.findViewById<TextView>(R.id.tv_gst)!!.setText(String.format(owner.getString(R.string.gst_format), gstTaxSplit.taxType, gstTaxSplit.taxPerc))
                                        owner.getView()?.findViewById<TextView>(R.id.amount_sgst)!!.setVisibility(View.GONE)
                                        owner.getView()?.findViewById<TextView>(R.id.tv_sgst)!!.setVisibility(View.GONE)
                                    }
                                    // This switch to the GST breakdown runs for every split that
                                    // passed the non-empty check, including splits with an
                                    // unrecognised type or zero amounts. Every lookup here uses
                                    // !!, so the fragment's view must exist and contain these ids,
                                    // or the branch throws.
                                    owner.getView()?.findViewById<Group>(R.id.group_amount_selection)!!.setVisibility(View.GONE)
                                    owner.getView()?.findViewById<TextView>(R.id.tv_money_non_refundable)!!.setVisibility(View.GONE)
                                    owner.getView()?.findViewById<Group>(R.id.group_gst_calculation)!!.setVisibility(View.VISIBLE)
                                    owner.getView()?.findViewById<ImageView>(R.id.button_back)!!.setVisibility(View.VISIBLE)
                                    // The flag is set while the GST breakdown and back button are
                                    // shown. The empty-split branch resets it to false.
                                    owner.isChoosePaymentVisible = true
                                }
                            }
                        }else {
                            // Restores the amount-selection layout and hides every GST row and the
                            // back button, undoing what the split loop shows.
                            owner.getView()?.findViewById<Group>(R.id.group_amount_selection)!!.setVisibility(View.VISIBLE)
                            owner.getView()?.findViewById<Group>(R.id.group_gst_calculation)!!.setVisibility(View.GONE)
                            owner.getView()?.findViewById<TextView>(R.id.tv_sgst)!!.setVisibility(View.GONE)
                            owner.getView()?.findViewById<TextView>(R.id.amount_sgst)!!.setVisibility(View.GONE)
                            owner.getView()?.findViewById<ImageView>(R.id.button_back)!!.setVisibility(View.GONE)
                            owner.isChoosePaymentVisible = false
                        }
                        // Both totals are written for every entry, whichever branch ran.
                        // amount_recharge gets amtIncTax and amount_total gets amtExclTax. A null
                        // entry or amount passes null as the format argument.
                        owner.getView()?.findViewById<TextView>(R.id.amount_recharge)!!.setText(String.format(owner.getString(R.string.amount_format), gstTaxDetails?.amtIncTax?.toDouble()))
                        owner.getView()?.findViewById<TextView>(R.id.amount_total)!!.setText(String.format(owner.getString(R.string.amount_format), gstTaxDetails?.amtExclTax?.toDouble()))
                    }
                }
            }
            5 -> {
                // This builds the same request envelope as kind 2 but with owner.buildProcessJson,
                // and sends it to the instance that kind 2 stored on the owner. A JSONException is
                // only printed before process runs.
                val opelProcessResponseEntity: OpelProcessResponseEntity? = t as OpelProcessResponseEntity?
                val payload: org.json.JSONObject = org.json.JSONObject()
                try {
                    payload.put("requestId", UUID.randomUUID().toString())
                    payload.put("service", "in.juspay.hyperpay")
                    payload.put("betaAssets", false)
                    payload.put("payload", owner.buildProcessJson())
                } catch (e: org.json.JSONException) {
                    e.printStackTrace()
                }
                owner.hyperServices.process(payload)
            }
            6 -> {
                val isTcsEntity: Boolean? = t as Boolean?
                if (owner.getActivity()?.getSupportFragmentManager() != null) {
                    val generalErrorBottomSheet: GeneralErrorSheet = GeneralErrorSheet()
                    val generalBundle: Bundle = Bundle()
                    generalBundle.putString("TITLE_TEXT_STRING", owner.getString(R.string.general_error_title))
                    generalBundle.putString("DESC_TEXT_STRING", owner.getString(R.string.general_error_sub_title))
                    generalBundle.putString("OK_BTN_TEXT_STRING", owner.getString(R.string.ok_uppercase))
                    generalBundle.putBoolean("IS_CANCELLABLE", false)
                    generalErrorBottomSheet.setArguments(generalBundle)
                    // No listener is attached, so the sheet has no callback into this observer.
                    generalErrorBottomSheet.listener = null
                    generalErrorBottomSheet.show(owner.getActivity()?.getSupportFragmentManager()!!, null)
                }
            }
            7 -> {
                // errorType is compared as a string, in this order: 1004, 1001, 1003, then every
                // other value except 530, then 530. Each path fetches the activity's fragment
                // manager and returns without showing anything when it is null.
                val apiError: ApiResult.ApiError = t as ApiResult.ApiError
                if (apiError.errorType == "1004") {
                    val fragmentManager = owner.getActivity()?.getSupportFragmentManager()
                    if (fragmentManager == null) return
                    val fragmentManager1: FragmentManager = fragmentManager
                    val timeOutBottomSheet: ErrorBottomSheet = ErrorBottomSheet()
                    val timeBundle: Bundle = Bundle()
                    // The 1004 sheet uses the fixed invalid-amount text rather than the server's
                    // errorMsg.
                    timeBundle.putString("TITLE_TEXT_STRING", owner.getString(R.string.paytm_error_title))
                    timeBundle.putString("DESC_TEXT_STRING", owner.getString(R.string.invalid_transaction_amount))
                    timeBundle.putString("OK_BTN_TEXT_STRING", owner.getString(R.string.ok))
                    timeBundle.putInt("TITLE_TEXT_COLOUR", R.color.black)
                    timeBundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                    timeOutBottomSheet.setArguments(timeBundle)
                    timeOutBottomSheet.listener = null
                    timeOutBottomSheet.show(fragmentManager1, null)
                } else if (apiError.errorType == "1001") {
                    val fragmentManager = owner.getActivity()?.getSupportFragmentManager()
                    if (fragmentManager == null) return
                    val fragmentManager1: FragmentManager = fragmentManager
                    val generalErrorBottomSheet: GeneralErrorSheet = GeneralErrorSheet()
                    val generalBundle: Bundle = Bundle()
                    // 1001 gets the generic non-cancellable sheet with resource texts, the same
                    // one kind 6 shows.
                    generalBundle.putString("TITLE_TEXT_STRING", owner.getString(R.string.general_error_title))
                    generalBundle.putString("DESC_TEXT_STRING", owner.getString(R.string.general_error_sub_title))
                    generalBundle.putString("OK_BTN_TEXT_STRING", owner.getString(R.string.ok_uppercase))
                    generalBundle.putBoolean("IS_CANCELLABLE", false)
                    generalErrorBottomSheet.setArguments(generalBundle)
                    generalErrorBottomSheet.listener = null
                    generalErrorBottomSheet.show(fragmentManager1, null)
                    return
                } else if (apiError.errorType == "1003") {
                    val fragmentManager = owner.getActivity()?.getSupportFragmentManager()
                    if (fragmentManager == null) return
                    val fragmentManager1: FragmentManager = fragmentManager
                    val timeOutBottomSheet: ErrorBottomSheet = ErrorBottomSheet()
                    val timeOutBundle: Bundle = Bundle()
                    timeOutBundle.putString("TITLE_TEXT_STRING", owner.getString(R.string.paytm_error_title))
                    // The 1003 sheet differs from the 1004 sheet only in this description text.
                    timeOutBundle.putString("DESC_TEXT_STRING", owner.getString(R.string.timeout_occur_paytm))
                    timeOutBundle.putString("OK_BTN_TEXT_STRING", owner.getString(R.string.ok))
                    timeOutBundle.putInt("TITLE_TEXT_COLOUR", R.color.black)
                    timeOutBundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                    timeOutBottomSheet.setArguments(timeOutBundle)
                    timeOutBottomSheet.listener = null
                    timeOutBottomSheet.show(fragmentManager1, null)
                } else if (apiError.errorType != "530") {
                    if (apiError.errorType != "9950" && apiError.errorType != "401") run {
                        val fragmentManager = owner.getActivity()?.getSupportFragmentManager()
                        if (fragmentManager == null) return
                        val fragmentManager1: FragmentManager = fragmentManager
                        val generalErrorBottomSheet1: GeneralErrorSheet = GeneralErrorSheet()
                        val generalBundle1: Bundle = Bundle()
                        generalBundle1.putString("TITLE_TEXT_STRING", owner.getString(R.string.general_error_title))
                        generalBundle1.putString("DESC_TEXT_STRING", owner.getString(R.string.general_error_sub_title))
                        generalBundle1.putString("OK_BTN_TEXT_STRING", owner.getString(R.string.ok_uppercase))
                        generalBundle1.putBoolean("IS_CANCELLABLE", false)
                        generalErrorBottomSheet1.setArguments(generalBundle1)
                        generalErrorBottomSheet1.listener = null
                        generalErrorBottomSheet1.show(fragmentManager1, null)
                        return
                    }
                val fragmentManager = owner.getActivity()?.getSupportFragmentManager()
                    if (fragmentManager == null) return
                    val fragmentManager1: FragmentManager = fragmentManager
                    val timeErrorBottomSheet: ErrorBottomSheet = ErrorBottomSheet()
                    val timeErrorBundle: Bundle = Bundle()
                    // The title is left empty and the description is the server's errorMsg, so all
                    // the text the user reads here comes from the response.
                    timeErrorBundle.putString("TITLE_TEXT_STRING", "")
                    timeErrorBundle.putString("DESC_TEXT_STRING", apiError.errorMsg)
                    timeErrorBundle.putString("OK_BTN_TEXT_STRING", owner.getString(R.string.ok))
                    timeErrorBundle.putInt("TITLE_TEXT_COLOUR", R.color.black)
                    timeErrorBundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                    timeErrorBottomSheet.setArguments(timeErrorBundle)
                    timeErrorBottomSheet.listener = null
                    timeErrorBottomSheet.show(fragmentManager1, null)
                } else {
                    // Reached only for errorType 530. The general sheet is shown when a fragment
                    // manager exists; otherwise the method returns without showing any sheet.
                    var fragmentManager =owner.getActivity()?.getSupportFragmentManager()
                    if (fragmentManager != null) {
                        val fragmentManager1: FragmentManager = fragmentManager
                        val generalErrorBottomSheet: GeneralErrorSheet = GeneralErrorSheet()
                        val generalBundle: Bundle = Bundle()
                        generalBundle.putString("TITLE_TEXT_STRING", owner.getString(R.string.general_error_title))
                        generalBundle.putString("DESC_TEXT_STRING", owner.getString(R.string.general_error_sub_title))
                        generalBundle.putString("OK_BTN_TEXT_STRING", owner.getString(R.string.ok_uppercase))
                        generalBundle.putBoolean("IS_CANCELLABLE", false)
                        generalErrorBottomSheet.setArguments(generalBundle)
                        generalErrorBottomSheet.listener = null
                        generalErrorBottomSheet.show(fragmentManager1, null)
                        return
                    }
                    if (apiError.errorType != "1005") return
                    fragmentManager = owner.getActivity()?.getSupportFragmentManager()
                    if (fragmentManager == null) return
                    val fragmentManager1: FragmentManager = fragmentManager
                    val errorBottomSheet: ErrorBottomSheet = ErrorBottomSheet()
                    val errorBundle: Bundle = Bundle()
                    errorBundle.putString("TITLE_TEXT_STRING", owner.getString(R.string.error_title))
                    errorBundle.putString("DESC_TEXT_STRING", apiError.errorMsg)
                    errorBundle.putString("OK_BTN_TEXT_STRING", owner.getString(R.string.ok))
                    errorBundle.putInt("TITLE_TEXT_COLOUR", R.color.black)
                    errorBundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                    errorBottomSheet.setArguments(errorBundle)
                    errorBottomSheet.listener = null
                    errorBottomSheet.show(fragmentManager1, null)
                }
            }
            else -> {
                // Fallback for unmatched kinds. The cast throws for a non-null value that is not a
                // Boolean. Unlike the other branches, this one uses owner.getFragmentManager()
                // with !!, so a detached fragment makes it throw instead of skipping the sheet.
                val isTcsEntity: Boolean? = t as Boolean?
                val errorBottomSheet: ErrorBottomSheet = ErrorBottomSheet()
                val errorBundle: Bundle = Bundle()
                // These texts are hard-coded strings rather than resources, and the button is
                // labelled Retry while the sheet still has no listener attached.
                errorBundle.putString("TITLE_TEXT_STRING", "No Connection!")
                errorBundle.putString("DESC_TEXT_STRING", "Please check your internet connection and try again")
                errorBundle.putString("OK_BTN_TEXT_STRING", "Retry")
                errorBundle.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color)
                errorBundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                errorBottomSheet.setArguments(errorBundle)
                errorBottomSheet.listener = null
                errorBottomSheet.show(owner.getFragmentManager()!!, null)
            }
        }
    }
}
