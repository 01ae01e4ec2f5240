/*
 * Lets the user pick a state from a searchable list. Dependencies are injected, the view model's
 * states are observed through CallbackDispatcher, a progress flag is posted and the repository
 * fetch is started with an AllStatesCallback that reports into the same view model. The back image
 * leaves the screen and the close image only clears the search text.
 */
package com.melnoto.evapp.features.registration;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.melnoto.evapp.R;

import javax.inject.Inject;

import app.dispatch.CallbackDispatcher;

import app.help.FaqUtils;

import app.registration.AllStatesCallback;
import app.registration.RegistrationViewModel;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

public final class SearchStateActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_CODE = 0x00;

    @Inject
    public ViewModelFactory mViewModelFactory;
    public RegistrationViewModel registrationViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Inject dependencies
        FaqUtils.injectActivity(this);

        // Must follow injection, because mViewModelFactory is null until FaqUtils.injectActivity
        // fills it; using this activity as owner keeps the same view model across recreation.
        registrationViewModel =
                new ViewModelProvider(this, mViewModelFactory).get(RegistrationViewModel.class);

        super.onCreate(savedInstanceState);

        // Init view and Click Listener
        setContentView(R.layout.activity_state_search);

        registrationViewModel.states.observe(this, new CallbackDispatcher(this));
        // postValue may be called from any thread and delivers the value later on the main thread.
        registrationViewModel.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
        // The fetch starts on every onCreate, including after recreation, with results routed
        // through the view model to the observer above.
        registrationViewModel.registrationRepository.fetchAllStates(new AllStatesCallback(
                registrationViewModel));

        final ImageView backImageView = findViewById(R.id.img_back);
        final ImageView closeImageView = findViewById(R.id.img_close);

        backImageView.setOnClickListener(this);
        closeImageView.setOnClickListener(this);

    }

    @Override
    public void onClick(final View view) {
        // A null view gives a null id and the click is ignored.
        final Integer id = view == null ? null : view.getId();
        if (id == null) {
            return;
        }

        if (id == R.id.img_back) {
            this.onBackPressed();
        } else if (id == R.id.img_close) {
            final EditText editText = findViewById(R.id.edt_text_search);
            // Clearing only resets the search text; the activity stays open.
            editText.setText("");
        }
    }

    @Override
    public BaseViewModel getViewModel() {
        return null;
    }
}
