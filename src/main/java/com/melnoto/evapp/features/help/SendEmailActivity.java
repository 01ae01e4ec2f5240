/*
 * Lets a user write and send a support mail in one of two modes, chosen by
 * viewModel.isLoggedOut(). A logged-in user types only the content, and viewModel.sendEmail sends
 * it. A guest must also give an email address, which is checked against
 * ValidationPatterns.EMAIL_PATTERN before the activity enqueues the guest request itself. The
 * activity then reacts to the view model's LiveData: success closes the screen, failure shows a
 * message, network errors show the no-internet dialog, and two server error types open an alert.
 * afterTextChanged keeps the send button enabled only while the required fields hold text.
 */
package com.melnoto.evapp.features.help;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import api.RequestIdGenerator;

import app.help.FaqUtils;
import app.ui.tooltip.ValidationPatterns;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import com.google.android.material.textfield.TextInputLayout;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.help.entity.SendEmailGuestUserRequestEntity;

import app.sendemail.SendEmailCallback;
import app.sendemail.SendEmailViewModel;

import app.bottomsheet.ErrorBottomSheet;
import app.email.EmailRepository;
import com.melnoto.evapp.repository.SendEmailRetrofitCallback;

import javax.inject.Inject;

/**
 * activity to send email
 */
public final class SendEmailActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    public SendEmailViewModel viewModel;

    /**
     * View model factory for injecting dependencies in view model
     */
    @Inject
    public ViewModelFactory viewModelFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection and view model creation happen before super.onCreate, so getViewModel already
        // returns a model while the base class's onCreate runs.
        FaqUtils.injectActivity(this);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SendEmailViewModel.class);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_email);

        EditText etDifferentProblem = findViewById(R.id.mail_content);
        // This watcher is attached in both modes. For a logged-in user it is the only one, so the
        // editable passed to afterTextChanged is this field's text.
        etDifferentProblem.addTextChangedListener(this);

        ImageView backIcon = findViewById(R.id.img_back);
        backIcon.setOnClickListener(this);

        Button sendMailToUsBtn = findViewById(R.id.send_mail_to_us_btn);
        sendMailToUsBtn.setOnClickListener(this);

        // Outcome of viewModel.sendEmail in the logged-in path: true closes the screen, false
        // keeps it open with a save-error snackbar.
        viewModel.getEmailSentLiveData().observe(this, isMailSent -> {
            if (isMailSent)
                finish();
            else
                showSnackBar(R.string.string_save_error_msg);
        });

        viewModel.getNetworkErrorSingleLiveEvent().observe(this, isNetworkError -> {
            if (isNetworkError)
                showNoInternetDialog();
        });

        // Outcome of the guest request, which arrives through SendEmailCallback: success shows a
        // toast and closes the screen, failure shows a toast and leaves the screen open.
        viewModel.getApiSuccessSingleLiveEvent().observe(this, isMailSent -> {
            if (isMailSent) {
                showToastMessage(R.string.mail_send_success_msg);
                finish();
            } else
                showToastMessage(R.string.mail_send_failed_msg);
        });

        // Posted from onClick in guest mode: true shows the invalid-address message under the
        // email field, false clears it.
        viewModel.getEmailErrorLiveData().observe(this, isEmailInvalid -> {
            TextInputLayout emailInputLayout = findViewById(R.id.email_inputlayout);
            if (isEmailInvalid) {
                String errorMessage = getString(R.string.invalid_email_address);
                emailInputLayout.setError(errorMessage);
            } else
                emailInputLayout.setError("");
        });

        // Both observers watch the same event, and each acts on one errorType string: "425" gets
        // the invalid-user title here and "426" the app-version title below. Any other type shows
        // nothing.
        viewModel.getApiErrorSingleLiveEvent().observe(this, errorModel -> {
            int userInfoErrorConstant = 425;
            if (String.valueOf(userInfoErrorConstant).equals(errorModel.errorType))
                showCustomAlertDialog(getString(R.string.invalid_user), errorModel.errorMsg);
        });

        viewModel.getApiErrorSingleLiveEvent().observe(this, errorModel -> {
            int versionErrorConstant = 426;
            if (String.valueOf(versionErrorConstant).equals(errorModel.errorType))
                showCustomAlertDialog(getString(R.string.app_version_error_title), errorModel.errorMsg);
        });

        // Guest mode hides the logged-in content field and shows the email and guest content
        // fields. It also watches both fields, so the send button follows them.
        if (viewModel.isLoggedOut()) {
            ((TextView) findViewById(R.id.txt_diff_problem)).setVisibility(View.GONE);
            ((EditText) findViewById(R.id.mail_content)).setVisibility(View.GONE);

            ((TextView) findViewById(R.id.txt_guest_user_different_problem)).setVisibility(View.VISIBLE);
            ((TextInputLayout) findViewById(R.id.email_inputlayout)).setVisibility(View.VISIBLE);
            ((EditText) findViewById(R.id.et_email_id)).setVisibility(View.VISIBLE);
            ((EditText) findViewById(R.id.et_guest_user_mail_content)).setVisibility(View.VISIBLE);

            ((EditText) findViewById(R.id.et_email_id)).addTextChangedListener(this);
            ((EditText) findViewById(R.id.et_guest_user_mail_content)).addTextChangedListener(this);
        }

    }

    @Override
    public void onClick(View view) {
        Integer id = view == null ? null : view.getId();
        if (id != null && id == R.id.img_back) {
            this.onBackPressed();
        } else if (id != null && id == R.id.send_mail_to_us_btn) {
            // The mode is read again at click time, and it decides which fields are read and which
            // request path is taken.
            if (viewModel.isLoggedOut()) {
                String guestEmailAddress = ((EditText) findViewById(R.id.et_email_id)).getText().toString();
                String emailContent = ((EditText) findViewById(R.id.et_guest_user_mail_content)).getText().toString();
                // An empty address fails before the pattern is tried. For example, "" gives false,
                // so only the error flag is posted and no request is made.
                boolean isValidEmail = !TextUtils.isEmpty(guestEmailAddress)
                        && ValidationPatterns.EMAIL_PATTERN.matcher(guestEmailAddress).matches();
                if (!isValidEmail) {
                    viewModel.getEmailErrorLiveData().postValue(Boolean.TRUE);
                } else {
                    viewModel.getEmailErrorLiveData().postValue(Boolean.FALSE);
                    // The entity takes the content first and the address second.
                    SendEmailGuestUserRequestEntity requestEntity = new SendEmailGuestUserRequestEntity(emailContent, guestEmailAddress);
                    // The progress flag is set before the call. SendEmailRetrofitCallback passes the
                    // result through the callback to the view model.
                    viewModel.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
                    // The repository's apiService is called directly with the operation name
                    // "SEND_MAIL_GUEST". The Retrofit callback passes the outcome to
                    // SendEmailCallback, which updates the view model's LiveData observed in
                    // onCreate.
                    EmailRepository repository = viewModel.sendEmailRepository;
                    SendEmailCallback callback = new SendEmailCallback(viewModel);
                    // request id is a random id followed by the current time
                    repository.apiService.sendGuestUserEmail(
                            RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()),
                            "SEND_MAIL_GUEST", requestEntity).enqueue(new SendEmailRetrofitCallback(repository, callback));
                }
            } else {
                String emailContent = ((EditText) findViewById(R.id.mail_content)).getText().toString();
                //in case of logged in user
                viewModel.sendEmail(emailContent);
            }
        }
    }

    /** An alert with the server's message under the given title; its button only closes it. */
    private void showCustomAlertDialog(String title, String message) {
        ErrorBottomSheet alert = new ErrorBottomSheet();
        Bundle arguments = new Bundle();
        arguments.putString("TITLE_TEXT_STRING", title);
        arguments.putString("DESC_TEXT_STRING", message);
        arguments.putString("OK_BTN_TEXT_STRING", getString(R.string.ok));
        arguments.putInt("TITLE_TEXT_COLOUR", R.color.black);
        arguments.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
        alert.setArguments(arguments);
        alert.listener = null;
        alert.show(getSupportFragmentManager(), null);
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        //intentionally left blank
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        //intentionally left blank
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // In guest mode any edit first clears the email error, and the button is then enabled only
        // when both guest fields are non-empty. For example, a typed address with empty content
        // leaves the button disabled. In logged-in mode the button follows the length of the
        // edited text, which is the content field's text.
        if (viewModel.isLoggedOut()) {
            ((TextInputLayout) findViewById(R.id.email_inputlayout)).setError(null);

            CharSequence emailText = ((EditText) findViewById(R.id.et_email_id)).getText();
            boolean isEmailEmpty = emailText == null || emailText.length() == 0;
            CharSequence mailContentText = ((EditText) findViewById(R.id.et_guest_user_mail_content)).getText();
            boolean isMailContentEmpty = mailContentText == null || mailContentText.length() == 0;

            ((Button) findViewById(R.id.send_mail_to_us_btn)).setEnabled(!isEmailEmpty && !isMailContentEmpty);
        } else
            ((Button) findViewById(R.id.send_mail_to_us_btn)).setEnabled(editable != null && editable.length() != 0);
    }
}
