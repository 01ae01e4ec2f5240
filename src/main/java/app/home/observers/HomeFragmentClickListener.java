/*
 * Handles two clicks in the terms flow, chosen by the action given at construction. Action 0 opens
 * TermsAndConditionsActivity; any other value records privacy policy acceptance and moves to the
 * home map. The acceptance request goes through the view model's profile repository, and the
 * fragment swap happens at once without waiting for that request's result.
 */
package app.home.observers;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.home.entity.UpdatePrivacyPolicyRequest;
import com.melnoto.evapp.features.registration.termsandconditions.TermsAndConditionsActivity;

// Click Listeners
public final class HomeFragmentClickListener implements View.OnClickListener {

    public final TermsAndConditionsFragment fragment;
    public final int action; // Selects which click action this listener performs

    public HomeFragmentClickListener(TermsAndConditionsFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                // Open Terms and Conditions
                Intent intent = new Intent(fragment.mActivity, TermsAndConditionsActivity.class);
                // The TITLE extra carries the TERMS_AND_CONDITIONS key for the opened activity to
                // read.
                intent.putExtra("TITLE", "TERMS_AND_CONDITIONS");
                fragment.startActivity(intent);
                break;
            }
            default: {
                // Send the privacy policy acceptance, then show the map
                StationViewModel viewModel = fragment.mHomeViewModel;
                String userId = viewModel.sharedPreferenceRepository.getUserId();
                // A missing user id is sent as an empty string rather than null.
                UpdatePrivacyPolicyRequest request = new UpdatePrivacyPolicyRequest(userId == null ? "" : userId);
                // Progress is switched on before the request starts, and ProgressOnlyCallback is
                // handed the same view model.
                viewModel.getProgressBarMutableLiveData().setValue(true);
                viewModel.profileRepository.updatePrivacyPolicy(request, new ProgressOnlyCallback(viewModel));

                HomeMapFragment mapiFragment = new HomeMapFragment();
                FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
                // Replacing the base container and adding to the back stack lets back navigation
                // return here; the "MapiFragment" tag allows a later lookup by tag.
                fragmentTransaction.replace(R.id.fl_base_container, mapiFragment, "MapiFragment");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                ((ConstraintLayout) fragment.mActivity.findViewById(R.id.cl_scan_qr_code)).setVisibility(View.VISIBLE);
                ((CoordinatorLayout) fragment.mActivity.findViewById(R.id.cl_home_toolbar)).setVisibility(View.VISIBLE);
                // commit only schedules the transaction, so the map fragment may not be attached
                // yet when the review flag is posted.
                fragment.mHomeViewModel.reviewLiveData.setValue(true);
                break;
            }
        }
    }
}
