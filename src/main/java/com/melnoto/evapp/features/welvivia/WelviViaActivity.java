package com.melnoto.evapp.features.welvivia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.paymentmethods.entity.GetAllWalletsRequestEntity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import injection.FragmentInjectorHolder;

import app.welvivia.ui.WelviViaViewModel;
import app.welvivia.ui.HistoryObserver;
import app.welvivia.ui.WalletsResponseCallback;

import app.help.FaqUtils;

import javax.inject.Inject;

/**
 * activity to show the charging history
 */
public final class WelviViaActivity extends BaseActivity implements  FragmentInjectorHolder{
    public WelviViaViewModel welviViaViewModel;

    /**
     * Fragment injector for injecting dependencies in fragment
     */
    @Inject
    public DispatchingAndroidInjector<Fragment> fragmentInjector;
    /**
     * View model factory for injecting dependencies in view model
     */
    @Inject
    public ViewModelFactory viewModelFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first so viewModelFactory is set before the ViewModelProvider uses it,
        // and both exist before super.onCreate, which restores fragments that may ask this
        // activity for their injector.
        FaqUtils.injectActivity(this);
        welviViaViewModel = new ViewModelProvider(this, viewModelFactory).get(WelviViaViewModel.class);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_history);

        // to obtain secure id
        @SuppressLint("HardwareIds")
        final String secureId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // request all wallets of the user
        welviViaViewModel.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
        // The request uses the user id, profile id and profile type stored in the session, plus
        // the device ANDROID_ID. WalletsResponseCallback reports the result back to the view model.
        GetAllWalletsRequestEntity requestEntity = new GetAllWalletsRequestEntity(
                welviViaViewModel.sharedPreferenceRepository.getUserId(),
                welviViaViewModel.sharedPreferenceRepository.getProfileId(),
                welviViaViewModel.sharedPreferenceRepository.getProfileType(),
                secureId);
        welviViaViewModel.paymentRepository.getAllWallets(requestEntity,
                new WalletsResponseCallback(welviViaViewModel));

        // Once the wallets are known (or could not be loaded), the history list is shown.
        welviViaViewModel.loadingLiveData.observe(this, new HistoryObserver(this, 0));

        // Any network error shows the no-connection sheet.
        welviViaViewModel.getNetworkErrorSingleLiveEvent().observe(this, new HistoryObserver(this, 1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result sent back by the payment wallet screen
        if(resultCode == 125){
            finish();
        }
    }

    @Override
    public BaseViewModel getViewModel() {
        return welviViaViewModel;
    }

    /**
     * Dagger uses this injector for fragments attached to this activity.
     */
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

}
