package com.melnoto.evapp.features.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.dispatch.CallbackDispatcher;
import app.help.FaqTypeSelectionFragment;
import app.help.FaqUtils;
import app.help.FaqViewModel;
import app.prefs.SessionStore;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import com.melnoto.evapp.R;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import injection.FragmentInjectorHolder;

import javax.inject.Inject;

/**
 * activity to show help and support screen
 */
public final class HelpAndSupportActivity extends BaseActivity implements View.OnClickListener, FragmentInjectorHolder {
    public FaqViewModel faqViewModel;
    public String defaultText = "";

    /**
     * Fragment injector for injecting dependencies in fragment
     */
    @Inject
    public DispatchingAndroidInjector<Fragment> fragmentInjector;

    /**
     * repository for session storage
     */
    @Inject
    public SessionStore sharedPreferenceRepository;

    /**
     * View model factory for injecting dependencies in view model
     */
    @Inject
    public ViewModelFactory viewModelFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection and view model creation come before super.onCreate, so fragments restored
        // there can find their injector and view model.
        FaqUtils.injectActivity(this);
        faqViewModel = new ViewModelProvider(this, viewModelFactory).get(FaqViewModel.class);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_support);

        Button sendMailToUsBtn = findViewById(R.id.send_mail_to_us_btn);
        sendMailToUsBtn.setOnClickListener(this);

        ImageView backIcon = findViewById(R.id.img_back);
        backIcon.setOnClickListener(this);

        Button callUsBtn = findViewById(R.id.call_us_btn);
        callUsBtn.setOnClickListener(this);

        //add FaqTypeSelectionFragment to this activity
        changeFragment(FaqTypeSelectionFragment.class);

        // The fragments post the FAQ type they show (or the screen's title) here; the shared
        // dispatcher sets the matching title and keeps the type in defaultText.
        faqViewModel.errorEvent.observe(this, new CallbackDispatcher(this));

    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    public BaseViewModel getViewModel() {
        return faqViewModel;
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, so no branch matches and the click is ignored.
        Integer id = view == null ? null : view.getId();

        if (id != null && id == R.id.send_mail_to_us_btn) {
            //start send email activity
            Intent sendMailActivity = new Intent(this, SendEmailActivity.class);
            startActivity(sendMailActivity);
        } else if (id != null && id == R.id.img_back) {
            //on back button clicked returning to the previous screen
            this.onBackPressed();
        } else if (id != null && id == (R.id.call_us_btn)) {
            //making call to customer care
            String mobileNumber = "tel:" + sharedPreferenceRepository.getCustomerCareNumber();
            // ACTION_DIAL only opens the dialer with the stored customer care number filled in.
            // The user still has to place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(mobileNumber));
            try {
                this.startActivity(intent);
            } catch (SecurityException e) {
                // Shows the exception message to the user instead of letting the click handler
                // throw.
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


}
