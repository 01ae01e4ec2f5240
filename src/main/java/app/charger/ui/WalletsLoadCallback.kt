/*
 * Picks the wallet to preselect once wallets are loaded: the callback caches the wallets it is
 * given, then scans the list it was built with and posts each default, chargeable wallet to the
 * model's selectedWallet. When none qualifies in a non-empty list, it posts the wallet with the
 * fixed fallback id, or a placeholder built with that id.
 */
package app.charger.ui

import app.model.WalletCache
import com.melnoto.evapp.features.paymentmethods.entity.Wallets

class WalletsLoadCallback(
    private val walletList: ArrayList<Wallets>,
    private val viewModel: ChargingBookingViewModel
)  : ChargingBookingViewModel.WalletsCallback {
    override fun onWalletsLoaded(wallets: ArrayList<Wallets>) {
        WalletCache.wallets = wallets
        var wallet: Wallets = Wallets(
            "TATAEZWALLET",
            "0",
            true,
            "",
            "",
            "",
            true,
            "",
            "",
            "",
            ""
        )
        // The last wallet found with the fixed id replaces the placeholder; an empty list posts
        // nothing.
        var noWalletFound = true
        for (w in walletList) {
            if (w.walletId != null) {
                val walletId = w.walletId
                if (walletId!!.contentEquals("TATAEZWALLET")) {
                    wallet = w
                }
            }

            if (w.isDefault != null && (w.isDefault as Boolean)) {

                if (w.isChargeable != null && java.lang.Boolean.TRUE == w.isChargeable) {
                    viewModel.selectedWallet.postValue(w)
                    noWalletFound = false
                }
            }
        }

        if (noWalletFound && !walletList.isNullOrEmpty()) {
            viewModel.selectedWallet.postValue(wallet)
        }
    }

}
