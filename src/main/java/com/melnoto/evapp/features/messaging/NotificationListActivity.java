/*
 * Hosts the notification list. It runs FaqUtils.injectActivity before super.onCreate, inflates its
 * layout, then passes NotificationListFragment to the base class's changeFragment. It exposes the
 * injected DispatchingAndroidInjector so dagger.android can inject the fragments it hosts.
 */
package com.melnoto.evapp.features.messaging;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melnoto.evapp.R;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import eb.a_2;

import app.help.FaqUtils;

import javax.inject.Inject;

import app.notifications.NotificationListFragment;

public final class NotificationListActivity extends BaseActivity implements a_2 {

   @Inject
   public DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;

   @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentDispatchingAndroidInjector;
    }

    @Override
    public BaseViewModel getViewModel() {
        // No view model backs this screen, so the base class receives null.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
       FaqUtils.injectActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        changeFragment(NotificationListFragment.class);
    }
}
