/*
 * Handles every live-data event for FaqListFragment, with the constructor's kind choosing the
 * branch. Kind 0 treats the event as the FAQ list and either shows the empty-state text or builds
 * a new FaqExpandableListAdapter. Kind 1 shows a no-connection bottom sheet. Kind 2 chooses
 * between a server-message sheet and a general error sheet according to the API error's type, and
 * any other kind shows the general sheet. Every sheet is configured through string keys in an
 * arguments Bundle, with its listener set to null.
 */
package app.help

import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.melnoto.evapp.R
import api.ApiResult
import app.bottomsheet.ErrorBottomSheet
import app.bottomsheet.GeneralErrorSheet
import com.melnoto.evapp.features.help.entity.FaqEntity

/**
 * kind must match the number the fragment passes when it registers each stream; any value outside
 * 0 to 2 falls through to the general error branch.
 */
class FaqObserver(private val owner : FaqListFragment, private val kind : Int) : Observer<Any?> {

    override fun onChanged(event: Any?) {
        when(kind){
            0->{
                // The event must be a List<FaqEntity> or null; the later cast also requires an
                // ArrayList, otherwise a ClassCastException is thrown.
                val faqs = event  as List<FaqEntity>?
                if (owner.faqs !== faqs) owner.faqs.clear()
                if (faqs.isNullOrEmpty())
                    owner.requireView().findViewById<TextView>(R.id.txt_no_faq_available).visibility = View.VISIBLE
                else {
                        owner.requireView().findViewById<TextView>(R.id.txt_no_faq_available).visibility = View.GONE
                        owner.faqs = faqs as ArrayList<FaqEntity>
                        // The adapter is built only while the fragment has a context; otherwise
                        // the new list is stored in owner.faqs but nothing is displayed.
                        if (owner.context != null) {
                            val adapter = FaqExpandableListAdapter(owner.context!!, owner.faqs)
                            owner.requireView()
                                .findViewById<ExpandableListView>(R.id.faq_list)
                                .setAdapter(adapter)
                        }
                    }
            }
            1->{
                val error = event as Boolean?
                if (owner.fragmentManager != null){
                    val errorBottomSheet = ErrorBottomSheet()
                    val arguments = Bundle()
                    arguments.putString(
                        "TITLE_TEXT_STRING"
                        ,"No Connection!")
                    arguments.putString(
                        "DESC_TEXT_STRING"
                        , "Please check your internet connection and try again"
                    )
                    arguments.putString(
                        "OK_BTN_TEXT_STRING"
                        , "Retry"
                    )
                    arguments.putInt(
                        "TITLE_TEXT_COLOUR",
                        R.color.bottom_sheet_error_title_text_color
                    )
                    arguments.putInt(
                        "DESC_TEXT_COLOUR",
                        R.color.share_vehicle_details_text
                    )
                    errorBottomSheet.arguments = arguments
                    errorBottomSheet.listener = null
                    errorBottomSheet.show(owner.fragmentManager!!,null)
                }
            }
            2->{
                val error = event as ApiResult.ApiError
                // Types "0001" and "0002" show the error's own message under an empty title. Any
                // other type, including null, gets the generic title and subtitle from resources.
                when(error.errorType){
                    "0001","0002" ->{
                        val errorMsg = error.errorMsg
                        val okBtnText = owner.getString(R.string.ok)
                        val errorBottomSheet = ErrorBottomSheet()
                        val arguments = Bundle()
                        arguments.putString(
                            "TITLE_TEXT_STRING"
                            , ""
                        )
                        arguments.putString(
                            "DESC_TEXT_STRING"
                            , errorMsg
                        )
                        arguments.putString(
                            "OK_BTN_TEXT_STRING"
                            ,okBtnText
                        )
                        arguments.putInt(
                            "TITLE_TEXT_COLOUR",
                            R.color.black
                        )
                        arguments.putInt(
                            "DESC_TEXT_COLOUR",
                            R.color.share_vehicle_details_text
                        )
                        errorBottomSheet.arguments = arguments
                        errorBottomSheet.listener = null
                        errorBottomSheet.show(owner.childFragmentManager,null)
                    }
                    else ->{
                        val errorMsgTitle = owner.getString(R.string.general_error_title)
                        val errorMsgSubTitle = owner.getString(R.string.general_error_sub_title)
                        val okBtnText = owner.getString(R.string.ok_uppercase)
                        val errorBottomSheet = GeneralErrorSheet()
                        val arguments = Bundle()
                        arguments.putString(
                            "TITLE_TEXT_STRING"
                            ,
                            errorMsgTitle
                        )
                        arguments.putString(
                            "DESC_TEXT_STRING"
                            ,
                            errorMsgSubTitle
                        )
                        arguments.putString(
                            "OK_BTN_TEXT_STRING"
                            ,
                            okBtnText
                        )
                        // Only the GeneralErrorSheet variants pass IS_CANCELLABLE as false; the
                        // ErrorBottomSheet variants set no such key.
                        arguments.putBoolean(
                            "IS_CANCELLABLE", false
                        )
                        errorBottomSheet.arguments = arguments
                        errorBottomSheet.listener = null
                        errorBottomSheet.show(owner.childFragmentManager,null)
                    }
                }
            }
            else->{
                // Unexpected-error events get the same general sheet as unknown API errors. The
                // check is on fragmentManager, but the sheet is shown through
                // childFragmentManager.
                val error = event as Boolean?
                if (owner.fragmentManager != null){
                    val errorMsgTitle = owner.getString(R.string.general_error_title)
                    val errorMsgSubTitle = owner.getString(R.string.general_error_sub_title)
                    val okBtnText = owner.getString(R.string.ok_uppercase)
                    val errorBottomSheet = GeneralErrorSheet()
                    val arguments = Bundle()
                    arguments.putString(
                        "TITLE_TEXT_STRING"
                        ,
                        errorMsgTitle
                    )
                    arguments.putString(
                        "DESC_TEXT_STRING"
                        ,
                        errorMsgSubTitle
                    )
                    arguments.putString(
                        "OK_BTN_TEXT_STRING"
                        ,
                        okBtnText
                    )
                    arguments.putBoolean(
                        "IS_CANCELLABLE", false
                    )
                    errorBottomSheet.arguments = arguments
                    errorBottomSheet.listener = null
                    errorBottomSheet.show(owner.childFragmentManager,null)
                }
            }
        }

    }
}
