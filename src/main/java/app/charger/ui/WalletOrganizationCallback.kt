/*
 * Takes the user profile API result and copies each wallet's organization name from the profile
 * whose id matches the wallet's profileId, then passes the wallets to the WalletsCallback. Success
 * and error both hide the progress bar, and each response calls the callback once: with updated
 * wallets when the status is "0000" and the profile list maps, otherwise with the wallets
 * unchanged.
 */
package app.charger.ui

import api.ApiCallback
import api.ApiResult
import com.melnoto.evapp.features.home.entity.GetAllUserProfileResponseEntity
import util.ProfileMapper
import com.melnoto.evapp.features.paymentmethods.entity.Wallets

class WalletOrganizationCallback(
    private val viewModel: ChargingBookingViewModel,
    private val wallets: ArrayList<Wallets>,
    private val callback: ChargingBookingViewModel.WalletsCallback
) : ApiCallback {

    override fun onSuccess(data: Any?) {
        viewModel.progressBarMutableLiveData.postValue(false)
        // Guards the final call so onWalletsLoaded is not called a second time.
        var handled = false
        val entity = data as? GetAllUserProfileResponseEntity
        if (entity?.statusList != null && entity.statusList!!.size > 0) {
            val statusCode = entity.statusList!![0].statusCode
            entity.statusList!![0].statusDescription
            if (statusCode == "0000") {
                val profiles = entity.profileList?.let {
                    ProfileMapper.toProfileList(it)
                }
                profiles?.let {
                    handled = true
                    // Copy the organization name of the matching profile onto each wallet
                    for (wallet in wallets) {
                        // Only the first matching profile is used; a wallet with no match keeps
                        // its current organizationName.
                        val profile = it.find { profile ->
                             profile.profileId?.contentEquals(wallet?.profileId ?: "") == true
                        }
                        profile?.let {
                            wallet.organizationName = it.organizationName
                        }
                    }
                    callback.onWalletsLoaded(wallets)
                }
            } else {
                if (statusCode?.isNotEmpty() == true) {
                }
            }
        }
        if (!handled) {
            callback.onWalletsLoaded(wallets)
        }
    }

    override fun onError(errors: ApiResult) {
        viewModel.progressBarMutableLiveData.postValue(false)
        callback.onWalletsLoaded(wallets)
    }
}
