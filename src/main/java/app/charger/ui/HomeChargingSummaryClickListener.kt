/*
 * Handles the confirm action of an ErrorBottomSheet for HomeChargingFragment, reading the
 * fragment's host activity and view model only when clicked, not when the listener is built.
 */
package app.charger.ui

import android.content.Intent
import app.bottomsheet.ErrorBottomSheet
import com.melnoto.evapp.features.charger.ChargerActivity
import com.melnoto.evapp.features.home.HomeActivity
import app.home.observers.HomeMapFragment

class HomeChargingSummaryClickListener(private val fragment: HomeChargingFragment) : ErrorBottomSheet.ErrorListener {
    /**
     * Acts only when hosted by HomeActivity. It opens ChargerActivity with the station code, then
     * switches home to HomeMapFragment.
     */
    override fun onClick() {
        if (fragment.activity is HomeActivity) {
            val intent = Intent(fragment.activity, ChargerActivity::class.java)
            // The station code travels as an extra, read from the fragment's view model at click
            // time.
            intent.putExtra(
                "HOME_CHARGING_FINISHED_SUMMARY",
                fragment.chargerViewModel.stationCode
            )
            // The charger screen is started first, and the home screen then switches to the map.
            fragment.startActivity(intent)
            if (fragment.activity is HomeActivity) {
                (fragment.activity as HomeActivity).changeFragment(HomeMapFragment::class.java)
            }
        }
    }
}
