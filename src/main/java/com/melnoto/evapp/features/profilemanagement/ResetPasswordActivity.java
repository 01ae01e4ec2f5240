/*
 * Runs the password reset screen: it obtains a ResetPasswordViewModel from the injected factory,
 * watches the old, new and confirm fields, and observes three error streams plus
 * passwordResetLiveData. Cancel, reset and info taps go to ResetPasswordClickListener, and focus
 * changes on the new-password field go to PasswordFocusListener. updateResetButtonState enables
 * the reset button only when all three fields hold text. While the error view is shown, the next
 * touch event hides it instead of reaching the screen.
 */
package com.melnoto.evapp.features.profilemanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.melnoto.evapp.R;


import app.profile.ConfirmPasswordWatcher;
import app.profile.NewPasswordWatcher;
import app.profile.OldPasswordWatcher;
import app.profile.PasswordFocusListener;
import app.profile.ResetPasswordClickListener;
import app.profile.ResetPasswordObserver;

import app.help.FaqUtils;


import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import resetpassword.ResetPasswordViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordActivity extends BaseActivity {
    public ViewModelFactory viewModelFactory;
    public ResetPasswordViewModel resetPasswordViewModel;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before viewModelFactory is read; if the factory is still null after it, onCreate
        // ends with Kotlin's uninitialized-property exception.
        FaqUtils.injectActivity(this);
        ViewModelProvider.Factory factory = viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
            throw null;
        }
        // Reuse the stored ViewModel or create one through the factory
        resetPasswordViewModel = new ViewModelProvider(this, factory).get(ResetPasswordViewModel.class);
        // The view model is assigned before super.onCreate, so getViewModel has a value if the
        // base class calls it there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ((EditText) findViewById(R.id.edit_text_old_password)).addTextChangedListener(new OldPasswordWatcher(this));
        ((EditText)findViewById(R.id.edit_text_new_password)).addTextChangedListener(new NewPasswordWatcher(this));
        ((EditText)findViewById(R.id.edit_text_confirm_password)).addTextChangedListener(new ConfirmPasswordWatcher(this));

        // The three error streams are read through the BaseViewModel type; passwordResetLiveData
        // below needs the concrete ResetPasswordViewModel.
        BaseViewModel baseViewModel = this.resetPasswordViewModel;
        if (baseViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Observer numbers are 1 unexpected error, 2 API error, 3 network error and 0 password
        // reset; click listener numbers are 0 cancel, 1 reset and 2 info. Each number must stay
        // with its stream or view.
        baseViewModel.getUnexpectedErrorSingleLiveEvent().observe(this, new ResetPasswordObserver(this, 1));
        baseViewModel = this.resetPasswordViewModel;
        if (baseViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        baseViewModel.getApiErrorSingleLiveEvent().observe(this, new ResetPasswordObserver(this, 2));
        baseViewModel = this.resetPasswordViewModel;
        if (baseViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        baseViewModel.getNetworkErrorSingleLiveEvent().observe(this, new ResetPasswordObserver(this, 3));
        ResetPasswordViewModel passwordViewModel = this.resetPasswordViewModel;
        if (passwordViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        passwordViewModel.passwordResetLiveData.observe(this, new ResetPasswordObserver(this, 0));

        ((ImageView) findViewById(R.id.img_cancel_reset_screen)).setOnClickListener(new ResetPasswordClickListener(this, 0));
        boolean userIdExists = false;
        Intent intent = this.getIntent();
        if (intent != null && intent.hasExtra("userId")) {
            userIdExists = true;
        }

        if (userIdExists) {
            Intent userIntent = this.getIntent();
            if (userIntent != null) {
                userIntent.getStringExtra("userId");
            }
        }

        ((Button) findViewById(R.id.reset_password_btn)).setOnClickListener(new ResetPasswordClickListener(this, 1));
        ((ImageView) findViewById(R.id.info_image)).setOnClickListener(new ResetPasswordClickListener(this, 2));
        ((EditText) findViewById(R.id.edit_text_new_password)).setOnFocusChangeListener(new PasswordFocusListener(this));
    }

    /**
     * Returns the reset view model for the base class, throwing rather than returning null before
     * onCreate assigns it.
     */
    @Override
    public BaseViewModel getViewModel() {
        ResetPasswordViewModel passwordViewModel = this.resetPasswordViewModel;
        if (passwordViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return passwordViewModel;
    }

    // Enables the reset button only when all three password fields are filled
    public static final void updateResetButtonState(ResetPasswordActivity activity) {
        CharSequence text = ((EditText)activity.findViewById(R.id.edit_text_new_password)).getText();

        // The first empty or null field, checked in the order new, confirm, old, breaks out of the
        // labeled block to the disable line; only when all three hold text is the button enabled
        // before returning. For example, new "abc", confirm "abc" and old "" disable the button.
        checkFields: {
            if (text == null || text.length() == 0) {
                break checkFields;
            }

            text = ((EditText)activity.findViewById(R.id.edit_text_confirm_password)).getText();
            if (text == null || text.length() == 0) {
                break checkFields;
            }

            text = ((EditText)activity.findViewById(R.id.edit_text_old_password)).getText();
            if (text == null || text.length() == 0) {
                break checkFields;
            }

            ((Button)activity.findViewById(R.id.reset_password_btn)).setEnabled(true);
            return;
        }

        ((Button)activity.findViewById(R.id.reset_password_btn)).setEnabled(false);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the error view is visible, the arriving event hides it and returns true, so that
        // event is consumed and never reaches the views below; later events pass through super as
        // usual.
        if (((LinearLayout) findViewById(R.id.error_view_signup_screen)).getVisibility() == View.VISIBLE) {
            hideErrorView();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Sets the info icon back to its unselected drawable and hides the error view, which lets
     * dispatchTouchEvent pass touches on normally again.
     */
    public final void hideErrorView() {
        ((ImageView) findViewById(R.id.info_image)).setImageDrawable(getResources().getDrawable(R.drawable.ic_info_button_unselected));
        ((LinearLayout) findViewById(R.id.error_view_signup_screen)).setVisibility(View.GONE);
    }

}
