/*
 * Lets the user set a new password for the userId passed in the intent. View-model events feed
 * ResetPasswordObserver instances told apart by integer codes, while text watchers and
 * SetPasswordClickListener codes drive the inputs and buttons. A static helper enables the reset
 * button only when both fields have text, and while the error panel is shown any touch only hides
 * it.
 */
package com.melnoto.evapp.features.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.melnoto.evapp.R;

import javax.inject.Inject;

import app.profile.PasswordFocusListener;

import app.registration.SetPasswordClickListener;
import app.registration.ResetPasswordObserver;
import app.registration.ConfirmPasswordWatcher;
import app.registration.PasswordRuleWatcher;

import app.password.SetNewPasswordViewModel;

import app.help.FaqUtils;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

public final class SetNewPasswordActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0x00;
    @Inject
    public ViewModelFactory mViewModelFactory;

    public SetNewPasswordViewModel viewModel;
    /**
     * Stays "" when the intent lacks the extra or carries null, so it is never null.
     */
    public String userId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Inject dependencies
        FaqUtils.injectActivity(this);

        // Must come after injection and before super.onCreate, since getViewModel returns this
        // field.
        viewModel =
                new ViewModelProvider(this, mViewModelFactory).get(SetNewPasswordViewModel.class);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_password);

        ((EditText) findViewById(R.id.idt_pass)).requestFocus();

        // Each event source gets its own code (0 to 5) so one observer class can tell them apart.
        viewModel.newPasswordData.observe(this, new ResetPasswordObserver(this, 5));
        ((EditText) findViewById(R.id.idt_pass)).addTextChangedListener(new PasswordRuleWatcher(this));
        ((TextInputEditText) findViewById(R.id.idt_confirm_pass)).addTextChangedListener(new ConfirmPasswordWatcher(this));
        viewModel.getUnexpectedErrorSingleLiveEvent().observe(this, new ResetPasswordObserver(this, 1));
        viewModel.getApiErrorSingleLiveEvent().observe(this, new ResetPasswordObserver(this, 3));
        viewModel.getNetworkErrorSingleLiveEvent().observe(this, new ResetPasswordObserver(this,  0));
        viewModel.errorEvent.observe(this, new ResetPasswordObserver(this, 2));
        viewModel.eventSet.observe(this, new ResetPasswordObserver(this, 4));

        final Intent intent = getIntent();
        // hasExtra plus the null fallback keeps the default when no usable value arrives.
        if (intent != null && intent.hasExtra("userId")) {
            final String extraUserId = intent.getStringExtra("userId");
            this.userId = extraUserId != null ? extraUserId : "";
        }

        // Codes 0, 1 and 2 select the reset, cancel and info actions inside the shared listener
        // class.
        findViewById(R.id.btn_reset_password).setOnClickListener(new SetPasswordClickListener(this, 0));
        findViewById(R.id.img_cancel).setOnClickListener(new SetPasswordClickListener(this, 1));
        ((EditText) findViewById(R.id.idt_pass)).setOnFocusChangeListener(new PasswordFocusListener(this));
        findViewById(R.id.info_image).setOnClickListener(new SetPasswordClickListener(this, 2));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the error panel is visible, a touch only hides it and is consumed, so tapping the
        // reset button then just closes the panel and needs a second tap.
        if (((LinearLayout) findViewById(R.id.error_view_signup_screen)).getVisibility() == View.VISIBLE) {
            hideErrorView();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Restores the unselected info icon and removes the panel from layout, which lets later
     * touches reach the views again.
     */
    public final void hideErrorView() {
        ((ImageView) findViewById(R.id.info_image))
                .setImageDrawable(getResources().getDrawable(R.drawable.ic_info_button_unselected));
        ((LinearLayout) findViewById(R.id.error_view_signup_screen)).setVisibility(View.GONE);
    }

    /**
     * Enables the reset button only when both fields have text; e.g. password "abc" with confirm
     * "" leaves confirmEmpty true and falls through to disable, and an empty password disables
     * without reading the confirm field.
     */
    public static final void updateResetButtonState(SetNewPasswordActivity setNewPasswordActivity) {
        CharSequence text = ((EditText) setNewPasswordActivity.findViewById(R.id.idt_pass)).getText();
        boolean confirmEmpty = true;
        boolean passwordEmpty = text == null || text.length() == 0;
        if (!passwordEmpty) {
            CharSequence confirmText = ((TextInputEditText) setNewPasswordActivity.findViewById(R.id.idt_confirm_pass)).getText();
            if (!(confirmText == null || confirmText.length() == 0)) {
                confirmEmpty = false;
            }
            if (!confirmEmpty) {
                ((Button) setNewPasswordActivity.findViewById(R.id.btn_reset_password)).setEnabled(true);
                return;
            }
        }
        ((Button) setNewPasswordActivity.findViewById(R.id.btn_reset_password)).setEnabled(false);
    }
}
