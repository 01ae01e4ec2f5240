/*
 * Shows the current profile's scheduled sessions in tabs. onCreate injects dependencies and builds
 * SetScheduleViewModel through the injected factory. It then asks the scheduled-session repository
 * for the sessions of the user, profile and profile type stored in preferences. It observes the
 * view model so PrileRiaEmptyStateObserver can build the tabs or show the empty state. The
 * activity also hands its injected fragment injector to the fragments it hosts.
 */
package com.melnoto.evapp.features.prileria;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.melnoto.evapp.R;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import app.registration.ViewClickListener;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import di.ActivityInjector;

import injection.FragmentInjectorHolder;

import app.schedule.ViewScheduledSessionRequest;

import app.prileria.adapter.PrileRiaPagerAdapter;
import app.prileria.ui.PrileRiaEmptyStateObserver;
import app.prileria.ui.ScheduleListCallback;
import app.prileria.ui.SetScheduleViewModel;

public final class PrileRiaActivity extends BaseActivity implements FragmentInjectorHolder {
    @Inject
    public DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;

    /** The tabs, one per connector type; set by PrileRiaEmptyStateObserver. */
    public PrileRiaPagerAdapter pagerAdapter;

    @Inject
    public ViewModelFactory mViewModelFactory;
    /**
     * Assigned in onCreate before super.onCreate; read through getScheduledSessionViewModel and
     * getViewModel.
     */
    public SetScheduleViewModel scheduledSessionViewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must run first because mViewModelFactory stays null until then; creating the
        // view model before super.onCreate means getViewModel() is already non-null when the base
        // class's onCreate runs.
        ActivityInjector.inject(this);
        scheduledSessionViewModel = new ViewModelProvider(
                this,
                mViewModelFactory
        ).get(SetScheduleViewModel.class);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheduled_sessions);

        // request the scheduled sessions of the current user profile
        SetScheduleViewModel viewModel = getScheduledSessionViewModel();
        // The three values come from the same preference store the view model holds, so the
        // request always matches the profile currently saved there.
        ViewScheduledSessionRequest request = new ViewScheduledSessionRequest(
                viewModel.sharedPreferenceRepository.getUserId(),
                viewModel.sharedPreferenceRepository.getProfileId(),
                viewModel.sharedPreferenceRepository.getProfileType());
        // Progress is shown before the request is sent; ScheduleListCallback hides it again on
        // every outcome.
        viewModel.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
        // The answer comes back asynchronously through ScheduleListCallback, which is given this
        // same view model.
        viewModel.scheduledSessionRepository.viewSession(request, new ScheduleListCallback(viewModel));

        // The list builds one tab per connector type; no sessions show the empty screen.
        getScheduledSessionViewModel().sessionsLiveData.observe(this, new PrileRiaEmptyStateObserver(this, 0));
        // Both LiveData use the same observer class; the second argument selects which of the two
        // sources the instance handles.
        getScheduledSessionViewModel().noSessionsAvailable.observe(this, new PrileRiaEmptyStateObserver(this, 1));
        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(new ViewClickListener(this));

    }

    @Override
    public void onBackPressed() {
        // finish() closes the screen even when the default back handling only popped a fragment
        // from the back stack.
        super.onBackPressed();
        finish();
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // Fragments that ask their host through FragmentInjectorHolder receive this injected
        // dispatcher.
        return fragmentDispatchingAndroidInjector;
    }

    @Override
    public BaseViewModel getViewModel() {
        // The base class works with the same SetScheduleViewModel instance that onCreate created.
        return getScheduledSessionViewModel();
    }

    public final SetScheduleViewModel getScheduledSessionViewModel() {
        return scheduledSessionViewModel;
    }

}
