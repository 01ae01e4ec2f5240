/*
 * Hosts the notification settings screen. onCreate injects the activity's dependencies, shows
 * NotificationSettingsFragment through the base class's changeFragment and sets the layout.
 * supportFragmentInjector then hands out the injected fragmentInjector so that fragments can be
 * injected.
 */
package com.melnoto.evapp.features.notificationsettings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melnoto.evapp.R;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;


import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import di.FragmentInjectorHolder;

import injection.InjectionHelper;

import javax.inject.Inject;

import notificationsettings.NotificationSettingsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationSettingsActivity extends BaseActivity implements FragmentInjectorHolder {

    @Inject
    public DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Override
    public void _$_clearFindViewByIdCache() {}

    @Override
    public BaseViewModel getViewModel() {
        // Returns no view model, because this screen supplies none to the base activity.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that fragmentInjector is already set when
        // fragments created during base creation ask for it.
        InjectionHelper.inject(this);
        super.onCreate(savedInstanceState);
        changeFragment(NotificationSettingsFragment.class);
        setContentView(R.layout.activity_notification_settings);
    }


    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector = fragmentInjector;
        if (dispatchingAndroidInjector != null) {
            return dispatchingAndroidInjector;
        }
        // Reached only if injection never ran; the call throws, so the throw after it is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("fragmentDispatchingAndroidInjector");
        throw null;
    }

}
