package com.melnoto.evapp.features.caldenor;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.melnoto.evapp.R;

import app.help.FaqUtils;
import app.rfid.ui.CaldeNorFragment;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import injection.FragmentInjectorHolder;

import javax.inject.Inject;

/**
 * The RFID cards screen (Home's drawer "RFID cards"): hosts CaldeNorFragment, which shows the
 * profile's card and its actions, and supplies the injector that fragment needs.
 */
public final class CaldeNorActivity extends BaseActivity implements FragmentInjectorHolder {

    @Inject
    public DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so a fragment restored there finds its injector.
        FaqUtils.injectActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfid_cards);
        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(view -> finish());
        if (savedInstanceState == null) {
            changeFragment(CaldeNorFragment.class);
        }
    }

    @Override
    public BaseViewModel getViewModel() {
        // The screen's view model belongs to CaldeNorFragment.
        return null;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentDispatchingAndroidInjector;
    }
}
