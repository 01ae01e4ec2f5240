/*
 * Handles the user-profile API response for a list of wallets and hands those wallets back through
 * WalletsCallback exactly once per response. Both outcomes first clear the view model's progress
 * flag. Organization names are copied onto the wallets only when the first status code is "0000"
 * and a profile list is present. Any other success, and every error, returns the wallets
 * unchanged.
 */
package app.booking.ui

import api.ApiCallback
import api.ApiResult
import app.charger.ui.ChargingBookingViewModel
import com.melnoto.evapp.features.home.entity.GetAllUserProfileResponseEntity
import com.melnoto.evapp.features.home.entity.Profile
import com.melnoto.evapp.features.paymentmethods.entity.Wallets
import util.ProfileMapper

internal class WalletProfileCallback(
    val viewModel: BookingViewModel2,
    val wallets: ArrayList<Wallets>,
    val callback: ChargingBookingViewModel.WalletsCallback
) : ApiCallback {
    override fun onSuccess(result: Any?) {
        viewModel.progressBarMutableLiveData.value = false
        var success = false
        if (result is GetAllUserProfileResponseEntity) {
            if (result.statusList != null && result.statusList.size > 0) {
                val statusCode = result.statusList[0].statusCode
                val statusDesc = result.statusList[0].statusDescription
                if (statusCode == "0000") {
                    if (result.profileList != null) {
                        success = true
                        val profiles: List<Profile> =
                            ProfileMapper.toProfileList(result.profileList)
                        // Wallets are matched to profiles by equal profileId and updated in place;
                        // a wallet without a match keeps its current organization name.
                        for (wallet: Wallets? in wallets){
                            val compatibleProfile = profiles.find { p -> p.profileId != null && p.profileId.contentEquals(wallet?.profileId ?: "") };
                            if (compatibleProfile != null){
                                wallet!!.organizationName = compatibleProfile.organizationName
                            }
                        }
                        callback.onWalletsLoaded(wallets)
                    }
                }else if (statusCode != null && statusCode.isNotEmpty()){
                }
            }
        }
        if (!success){
            callback.onWalletsLoaded(wallets)
        }
    }

    override fun onError(errors: ApiResult) {
        viewModel.progressBarMutableLiveData.value = false
        callback.onWalletsLoaded(wallets);
    }

}
