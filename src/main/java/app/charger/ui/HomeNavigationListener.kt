/*
 * On an error bottom sheet click, switches a HomeActivity host to ChargerListFragment; any other
 * host is ignored.
 */
package app.charger.ui

import app.bottomsheet.ErrorBottomSheet
import com.melnoto.evapp.features.home.HomeActivity

class HomeNavigationListener(private val fragment: HomeChargingFragment) : ErrorBottomSheet.ErrorListener {
    override fun onClick() {
        val temp = fragment.activity

        (temp as? HomeActivity)?.changeFragment(ChargerListFragment::class.java)
    }
}
