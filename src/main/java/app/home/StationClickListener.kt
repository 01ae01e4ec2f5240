/*
 * Handles taps on the charging station bottom sheet, with the behaviour fixed by the mode given at
 * construction. Mode 0 starts navigation to the station. Any other mode leads to the QR scan or
 * charging status screen. For navigation, the coordinates come from the owner's stationLocation
 * and are built into a maps destination URI. That URI is tried first with the Google Maps app
 * package, then with any handler, and last through the owner's openGoogleMaps fallback. The QR
 * path first dismisses the sheet, then runs HomeActivity's guest check before it launches an
 * activity.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.melnoto.evapp.R
import com.melnoto.evapp.features.charger.ChargerActivity
import com.melnoto.evapp.features.home.HomeActivity
import com.melnoto.evapp.features.qrcode.QrCodeActivity
import java.util.Locale

class StationClickListener(val owner: ChargingStationBottomSheet, val mode : Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode){
            0 -> {
                // Latitude and longitude stay empty when the location, its address or its
                // coordinates are absent.
                var lat = ""
                var long = ""
                owner.stationLocation?.let {
                    it.address?.coordinates?.latitude.let {
                        if (it != null) {
                            lat=it
                        }
                    }
                    it.address?.coordinates?.longitude.let {
                        if (it != null) {
                            long=it
                        }
                    }
                }
                // The context comes from the navigate text view, and the non-null assertion throws
                // if the sheet has no view or that view is missing.
                val context: Context =
                    owner.view?.findViewById<TextView>(R.id.tv_navigate_station)!!.context
                // Locale.ENGLISH keeps the formatting the same whatever the device locale; for
                // example, lat "52.1" and long "4.3" give daddr=52.1,4.3.
                val uri: String =
                    java.lang.String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%s,%s", lat, long)
                val gmmIntentUri = Uri.parse(uri)

                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                mapIntent.setPackage("com.google.android.apps.maps")
                val packageManager: PackageManager? = context.packageManager
                // Without a package manager the intent cannot be resolved, so the owner's fallback
                // is used straight away.
                if (packageManager == null) {
                    owner.openGoogleMaps(context)
                } else if (mapIntent.resolveActivity(packageManager) != null) {
                    // The maps app resolved, so the intent limited to that package is launched.
                    context.startActivity(mapIntent)
                } else {
                    // Attempt to start an activity that can handle the Intent
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, gmmIntentUri))
                    } catch ( e : Exception) {
                        // Reached when no installed activity accepts the generic view intent.
                        owner.openGoogleMaps(context)
                    }
                }
            }
            else -> {
                // Every mode other than 0 is treated as the QR button.
                onScanQrButtonClick()
            }
        }
    }
    private fun onScanQrButtonClick() {
        owner.dismiss()
        // The sheet is closed even when the guest dialog stops the flow here.
        if ((owner.activity as HomeActivity).showGuestDialogIfNeeded()) {
            return
        }
        // The bottom button's label picks the target: if it equals the view-charging-status
        // string, ChargerActivity opens, and otherwise QrCodeActivity does.
        val intent = if (owner.view?.findViewById<TextView>(R.id.tv_scan_qr_code_bottom)!!
                .text == owner.getString(R.string.view_charging_status)
        ) {
            Intent(owner.homeActivity, ChargerActivity::class.java)
        } else {
            Intent(owner.homeActivity, QrCodeActivity::class.java)
        }
        owner.startActivity(intent)
    }
}
