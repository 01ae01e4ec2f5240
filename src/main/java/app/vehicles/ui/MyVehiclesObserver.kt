/*
 * Turns LiveData emissions for the vehicles screen into UI on MyVehiclesActivity, with the
 * constructor's type fixing how each value is read. Type 0 ignores the value and shows the general
 * error sheet. Type 1 reads an ApiError and, by its code, shows a message sheet, the empty state
 * or the general error sheet. Type 2 reads a vehicle list, stores it on the activity and binds it
 * to the RecyclerView. Any other type shows a no-connection sheet, and types 0 and 1 share the
 * private helper that builds the general sheet.
 */
package app.vehicles.ui

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import app.bottomsheet.ErrorBottomSheet
import app.bottomsheet.GeneralErrorSheet
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.melnoto.evapp.R
import com.melnoto.evapp.features.myvehicles.MyVehiclesActivity
import com.melnoto.evapp.features.myvehicles.entity.VehicleEntity

class MyVehiclesObserver(val activity: MyVehiclesActivity, val type: Int) : Observer<Any?> {

    override fun onChanged(response: Any?) {
        when (type) {
            0 -> {
                showNoConnectivityAlert(activity, R.string.general_error_sub_title);
            }

            1 -> {
                // The cast is non-nullable, so a null or any value that is not an ApiError throws
                // here.
                val errorResponse = response as ApiResult.ApiError
                when (errorResponse.errorType) {
                    "401", "9950" -> {
                        val errorMsg = errorResponse.errorMsg
                        val okText = activity.getString(R.string.ok)
                        val errorBottomSheet = ErrorBottomSheet()
                        val bundle = Bundle()
                        bundle.putString("TITLE_TEXT_STRING", "")
                        bundle.putString("DESC_TEXT_STRING", errorMsg)
                        bundle.putString("OK_BTN_TEXT_STRING", okText)
                        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black)
                        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                        errorBottomSheet.arguments = bundle
                        errorBottomSheet.listener = null
                        errorBottomSheet.show(
                            activity.getSupportFragmentManager(),
                            null
                        )
                    }

                    "0001" -> activity.showEmptyState();
                    else -> {
                        // Any code that is not matched above falls back to the generic error text.
                        run {
                            showNoConnectivityAlert(
                                activity,
                                R.string.general_error_sub_title
                            );
                        }
                    }
                }
            }


            2 -> {
                // A null or empty list shows the empty state but still goes on to bind an empty
                // adapter below.
                val fetchVehicleResponse = response as List<VehicleEntity>?

                activity.vehicles.clear()
                if (fetchVehicleResponse != null && fetchVehicleResponse.size > 0) {
                    // When vehicles exist, the empty screen is hidden and the add button is shown.
                    activity.findViewById<ConstraintLayout>(R.id.empty_screen_preferred_location).visibility =
                        View.GONE
                    activity.findViewById<FloatingActionButton>(R.id.fab_add_vehicle).visibility = View.VISIBLE

                } else {
                    activity.showEmptyState()
                }
                // clear() above empties the old list object before it is replaced. A null list
                // becomes a fresh ArrayList, and a non-null list must be an ArrayList at runtime
                // for this cast to succeed.
                activity.vehicles = (fetchVehicleResponse ?: ArrayList<VehicleEntity>()) as ArrayList<VehicleEntity>
                val vehicleList: RecyclerView =
                    activity.findViewById(R.id.rv_vehicles_list) as RecyclerView
                // Every type 2 emission builds a new layout manager and a new adapter over the
                // activity's current list.
                vehicleList.layoutManager = LinearLayoutManager(
                    activity, LinearLayoutManager.VERTICAL, false
                )
                // call for adapter
                val adapter = VehicleListAdapter(
                    activity.vehicles, VehicleItemActionHandler(activity)
                )
                vehicleList.adapter = adapter
            }

            else -> {
                // This fallback for any other type uses hard-coded English text and a Retry label,
                // and attaches no listener.
                val noConnectionSheet = ErrorBottomSheet()
                val bundle = Bundle()
                bundle.putString("TITLE_TEXT_STRING", "No Connection!")
                bundle.putString("DESC_TEXT_STRING", "Please check your internet connection and try again")
                bundle.putString("OK_BTN_TEXT_STRING", "Retry")
                bundle.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color)
                bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                noConnectionSheet.arguments = bundle
                noConnectionSheet.listener = null
                noConnectionSheet.show(activity.supportFragmentManager, null)
            }
        }
    }

    /**
     * msg is a string resource id used as the description. The title and button text come from
     * fixed resources, and IS_CANCELLABLE is passed as false.
     */
    private fun showNoConnectivityAlert(
        activity: MyVehiclesActivity, msg: Int
    ) {
        val title = activity.getString(R.string.general_error_title)
        val description = activity.getString(msg)
        val okText = activity.getString(R.string.ok_uppercase)
        var sheet = GeneralErrorSheet();
        val bundle = Bundle()
        bundle.putString("TITLE_TEXT_STRING", title)
        bundle.putString("DESC_TEXT_STRING", description)
        bundle.putString("OK_BTN_TEXT_STRING", okText)
        bundle.putBoolean("IS_CANCELLABLE", false)
        sheet.arguments = bundle
        sheet.listener = null
        sheet.show(activity.supportFragmentManager, null);
    }
}
