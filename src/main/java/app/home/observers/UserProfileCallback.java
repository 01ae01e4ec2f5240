/*
 * Stores the logged-in user's profile after a profile request. On a UserProfileResponseEntity, the
 * user details go to the static UserDetailsHolder. Name, user id and email-verified state go to
 * shared preferences, along with the type, id and organization name of the Profile given at
 * construction. The details are then published, pending payments are fetched and a refresh is
 * signalled. Failures clear the progress bar and go to handleErrors.
 */
package app.home.observers;

import com.melnoto.evapp.features.home.entity.Profile;
import com.melnoto.evapp.features.profilemanagement.entity.UserProfileResponseEntity;

import api.ApiCallback;
import api.ApiResult;
import app.model.UserDetailsHolder;

public final class UserProfileCallback implements ApiCallback {

    public final StationViewModel viewModel;
    public final Profile profile;

    public UserProfileCallback(StationViewModel viewModel, Profile profileArg) {
        this.viewModel = viewModel;
        this.profile = profileArg;
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof UserProfileResponseEntity) {
            UserProfileResponseEntity entity = (UserProfileResponseEntity) data;
            UserDetailsHolder.userDetails = entity.getUserDetails();
            viewModel.sharedPreferenceRepository.setUserName(entity.getUserDetails().getName());
            viewModel.sharedPreferenceRepository.setUserId(entity.getUserDetails().getUserId());
            viewModel.sharedPreferenceRepository.setEmailVerified(entity.getUserDetails().isEmailVerified());
            // These profile fields come from the constructor argument, not from the response, so
            // the callback must be built with the profile the request was made for.
            viewModel.sharedPreferenceRepository.setProfileType(profile.getProfileType());
            viewModel.sharedPreferenceRepository.setProfileId(profile.getProfileId());
            viewModel.sharedPreferenceRepository.setCompanyName(profile.getOrganizationName());
            viewModel.profileDetailsLiveData.postValue(entity.getUserDetails());
            viewModel.fetchPendingPayments();
            viewModel.refreshFlagLiveData.postValue(true);
        }
        viewModel.getProgressBarMutableLiveData().postValue(false);
    }

    @Override
    public void onError(ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        viewModel.handleErrors(errors);
    }
}
