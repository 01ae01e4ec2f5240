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

import app.help.FaqUtils;

import injection.FragmentInjectorHolder;

import app.schedule.ViewScheduledSessionRequest;

import app.prileria.ui.ScheduleListCallback;
import scheduling.ScheduledSessionViewModel;

import sessionlist.ScheduledSessionsHelper;

/**
 * Lists the current profile's scheduled sessions. The request is sent in onCreate, so each
 * recreation of the activity sends it again.
 */
public final class PrileRiaActivity extends BaseActivity implements FragmentInjectorHolder {
    @Inject
    public DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;

    @Inject
    public ScheduledSessionsHelper prileRiaHelper;

    @Inject
    public ViewModelFactory mViewModelFactory;
    public ScheduledSessionViewModel scheduledSessionViewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come first because the view model is built from the injected factory.
        // Building the view model before super.onCreate means getViewModel() already returns it
        // while the base class runs.
        FaqUtils.injectActivity(this);
        scheduledSessionViewModel = new ViewModelProvider(
                this,
                mViewModelFactory
        ).get(ScheduledSessionViewModel.class);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheduled_sessions);

        // request the scheduled sessions of the current user profile
        ScheduledSessionViewModel viewModel = getScheduledSessionViewModel();
        ViewScheduledSessionRequest request = new ViewScheduledSessionRequest(
                viewModel.preferenceRepository.getUserId(),
                viewModel.preferenceRepository.getProfileId(),
                viewModel.preferenceRepository.getProfileType());
        // Progress is shown before the request is sent. Each of the two observers below hides it,
        // whichever one fires.
        viewModel.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
        viewModel.repository.viewPrileRia(request, new ScheduleListCallback(viewModel));

        getScheduledSessionViewModel().sessionsLiveData.observe(this, it -> {
            hideProgress();
            ContainerPrileRia containerPrileRia;
            // Any state that is not Error must be Loaded. Any other LoadingState subtype would
            // throw ClassCastException on this cast.
            if (it instanceof LoadingState.Error) {
                LoadingState.Error error = (LoadingState.Error) it;
                containerPrileRia = new ContainerPrileRia(
                        new ArrayList<>(),
                        null,
                        null,
                        null,
                        error.isExpired(),
                        error.getMessage());
            } else {
                containerPrileRia = new ContainerPrileRia(
                        ((LoadingState.Loaded) it).getData(),
                        null,
                        null,
                        null,
                        false,
                        null);
            }
            // The user id, profile id and profile type passed here are always null, because both
            // branches above leave them null.
            prileRiaHelper.setData(
                    new ContainerPrileRia(
                            containerPrileRia.getUpcomingSessions(),
                            containerPrileRia.getUserId(),
                            containerPrileRia.getProfileId(),
                            containerPrileRia.getProfileType(),
                            containerPrileRia.getError(),
                            containerPrileRia.getErrorMessage()),
                    this,
                    new ArrayList<>(),
                    new ArrayList<>(),
                    findViewById(R.id.prileRiaContainer),
                    false
            );
        });
        // A false value only hides the progress and leaves the container as it was.
        getScheduledSessionViewModel().noSessionsAvailable.observe(this, it -> {
            hideProgress();
            if (it) {
                // The final true marks the no-sessions case. A loaded or failed list passes false
                // instead.
                prileRiaHelper.setData(
                        new ContainerPrileRia(
                                new ArrayList<>(), null, null, null, false, null
                        ), this, new ArrayList<>(), new ArrayList<>(), findViewById(R.id.prileRiaContainer), true
                );
            }
        });
        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentDispatchingAndroidInjector;
    }

    @Override
    public BaseViewModel getViewModel() {
        return getScheduledSessionViewModel();
    }

    public final ScheduledSessionViewModel getScheduledSessionViewModel() {
        return scheduledSessionViewModel;
    }

}
