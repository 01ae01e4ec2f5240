/*
 * Completes a profile request for WalletsViewModel. It hides the progress bar; then, if the first
 * status entry's code is "0000" and profiles are present, it copies each matching profile's
 * organization name onto the view model's wallets and republishes walletsList through
 * walletsLiveData. Errors are passed to handleErrors.
 */
package app.paymentmethods

import api.ApiCallback
import api.ApiResult
import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.melnoto.evapp.features.home.entity.GetAllUserProfileResponseEntity
import util.ProfileMapper

class ProfileWalletCallback(val viewModel: WalletsViewModel) : ApiCallback {


    override fun onSuccess(body: Any?) {
        // This runs before the type check, so any body, even one of an unexpected type, hides the
        // progress bar.
        viewModel.progressBarMutableLiveData.value = false

        if (body is GetAllUserProfileResponseEntity) {

            // A null or empty status list ends here silently, and walletsLiveData keeps its
            // previous value.
            if (body.statusList != null && body!!.statusList.size > 0) {

                val statusCode: String? =
                    (body.statusList.get(0) as StatusEntity).statusCode
                val statusMsg: String? =
                    (body.statusList.get(0) as StatusEntity).statusDescription

                if (statusCode == "0000" && body?.profileList != null) {

                    var profileList =ProfileMapper.toProfileList(body?.profileList)

                    // Copy the organization name of the profile matching each wallet's profile id
                    viewModel.walletsList?.forEach { wallet ->
                        val org = profileList?.find { it.profileId == (wallet?.profileId?:"") }
                        // A wallet with no matching profile keeps its current organization name; a
                        // null wallet profile id is compared as an empty string.
                        org?.let {
                            wallet.organizationName = it.organizationName
                        }
                    }

                    viewModel.walletsLiveData.value = viewModel.walletsList
                }
            }

        }

    }

    override fun onError(errors: ApiResult) {
        viewModel.progressBarMutableLiveData.value = false
        viewModel.handleErrors(errors)
    }

}
