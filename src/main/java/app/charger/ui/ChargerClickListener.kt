/*
 * Handles a click on the home charging view by the isDefault value given at construction: 0 opens
 * ChargerActivity and then switches a HomeActivity host to ChargerListFragment, 1 switches first
 * and opens ChargerActivity with a stop-confirmation extra.
 */
package app.charger.ui

import android.content.Intent
import android.view.View
import com.melnoto.evapp.features.charger.ChargerActivity
import com.melnoto.evapp.features.home.HomeActivity

class ChargerClickListener(private val owner: HomeChargingFragment, private val isDefault: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (isDefault == 0) {
            owner.startActivity(Intent(owner.activity, ChargerActivity::class.java))

            val temp = owner.activity

            (temp as? HomeActivity)?.changeFragment(ChargerListFragment::class.java)

        } else if (isDefault == 1) {
            val temp = owner.activity

            (temp as? HomeActivity)?.changeFragment(ChargerListFragment::class.java)
            owner.startActivity(Intent(owner.context, ChargerActivity::class.java).apply {
                putExtra("SHOW_STOP_CONFIRMATION", true)
            })
        } else {
            // Any value other than 0 or 1 lands here; the stopped flag is cleared before polling
            // restarts.
            owner.chargerViewModel.isChargingStopped = false
            owner.chargerViewModel.pollChargingStatus()
        }
    }
}
