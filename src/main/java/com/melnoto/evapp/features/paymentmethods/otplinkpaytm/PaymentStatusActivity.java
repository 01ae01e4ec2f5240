/*
 * Hosts PaytmOtpFragment in fl_base_container and hands it a Bundle built from the launching
 * intent's PHONE_NUMBER, STATE and NAVIGATE_TO extras, plus an empty KEY_USERID. Each extra that
 * is missing becomes an empty string. Back presses while that fragment is showing close the whole
 * activity, and the activity acts as FragmentInjectorHolder by returning its injected fragment
 * injector.
 */
package com.melnoto.evapp.features.paymentmethods.otplinkpaytm;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.help.FaqUtils;

import app.otp2.PaytmOtpFragment;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;

import com.melnoto.evapp.R;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import injection.FragmentInjectorHolder;

public final class PaymentStatusActivity extends BaseActivity implements FragmentInjectorHolder {

    /**
     * Assigned from outside this class; supportFragmentInjector returns it as is, so it is null
     * until set.
     */
    public DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public BaseViewModel getViewModel() {
        // Returns no view model, so the base class gets null for this screen.
        return null;
    }

    @Override
    public void onBackPressed() {

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment findFragmentById = supportFragmentManager == null ? null : supportFragmentManager.findFragmentById(R.id.fl_base_container);
        // While the OTP fragment is on top, finish() closes the activity instead of popping the
        // back stack; any other fragment gets the default back handling.
        if (findFragmentById instanceof PaytmOtpFragment) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Called before super.onCreate, so anything it assigns is in place before the base class
        // and any restored fragments run.
        FaqUtils.injectActivity(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_payment_status);

        Bundle arguments = new Bundle();
        // The user id passed to the fragment is always the empty string.
        arguments.putString("KEY_USERID", new String());

        String phoneNumber = new String();

        Bundle phoneExtras = getIntent().getExtras();
        if (phoneExtras != null) {
            if (phoneExtras.containsKey("PHONE_NUMBER")) {

                // String.valueOf accepts any extra type; a key that is present but holds null
                // yields the text "null", not "".
                phoneNumber = String.valueOf(phoneExtras.get("PHONE_NUMBER"));

            }

        }

        arguments.putString("PHONE_NUMBER", phoneNumber);

        String state = new String();

        Bundle stateExtras = getIntent().getExtras();
        if (stateExtras != null) {
            if (stateExtras.containsKey("STATE")) {

                state = String.valueOf(stateExtras.get("STATE"));

            }
        }
        arguments.putString("STATE", state);

        String navigateTo = new String();

        Bundle navigateExtras = getIntent().getExtras();
        if (navigateExtras != null) {
            if (navigateExtras.containsKey("NAVIGATE_TO")) {

                navigateTo = String.valueOf(navigateExtras.get("NAVIGATE_TO"));

            }

        }
        arguments.putString("NAVIGATE_TO", navigateTo);

        changeFragment(PaytmOtpFragment.class, arguments, true);

    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {

        return fragmentDispatchingAndroidInjector;

    }
}
