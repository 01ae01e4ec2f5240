/*
 * Completes a profile request for PaymentHistoryViewModel. It hides the progress bar; then, if the
 * first status entry's code is "0000" and profiles are present, it copies each matching profile's
 * organization name onto the view model's wallets and republishes walletsList through
 * walletsLiveData. Errors are passed to handleErrors.
 */
package app.paymentmethods

import api.ApiCallback
import api.ApiResult
import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.melnoto.evapp.features.home.entity.GetAllUserProfileResponseEntity
import util.ProfileMapper

class ProfileWalletCallbackAlt(val viewModel: PaymentHistoryViewModel) : ApiCallback {


    override fun onSuccess(body: Any?) {
        // This runs before the type check, so any body hides the progress bar.
        viewModel.progressBarMutableLiveData.value = false

        if (body is GetAllUserProfileResponseEntity) {

            // A null or empty status list ends here without updating walletsLiveData.
            if (body.statusList != null && body!!.statusList.size > 0) {

                val statusCode: String? =
                    (body.statusList.get(0) as StatusEntity).statusCode

                if (statusCode == "0000" && body?.profileList != null) {

                    var profileList =ProfileMapper.toProfileList(body?.profileList)

                    // Copy the organization name of the profile matching each wallet's profile id
                    viewModel.walletsList?.forEach { wallet ->
                        val org = profileList?.find { it.profileId == (wallet?.profileId?:"") }
                        // Wallets without a matching profile keep their current organization name;
                        // a null profile id matches only an empty one.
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
