/*
 * Handles the clickable controls of SetNewPasswordActivity with one listener class, where mode
 * picks the action: 0 submits the new password, 1 closes the screen, and any other value toggles
 * the password-rules panel. Submitting reads both password fields and checks the password against
 * the view model's pattern and then against the confirmation. Only when both pass does it call the
 * repository's updatePassword with an UpdatePasswordCallback; failures are reported as codes on
 * errorEvent.
 */
package app.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.registration.SetNewPasswordActivity;
import com.melnoto.evapp.features.registration.entity.UpdatePasswordRequestEntity;

import app.password.SetNewPasswordViewModel;
import app.password.UpdatePasswordCallback;
import kotlin.jvm.internal.Intrinsics;


/**
 * OnClickListener for SetNewPasswordActivity UI events.
 */
public final class SetPasswordClickListener implements View.OnClickListener {
    public final int mode;
    public final SetNewPasswordActivity activity;

    public SetPasswordClickListener(SetNewPasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                onSubmitClicked(activity);
                break;
            case 1:
                onBackClicked(activity);
                break;
            default:
                onInfoClicked(activity);
                break;
        }
    }

    private static void onSubmitClicked(SetNewPasswordActivity activity) {
        SetNewPasswordViewModel viewModel = activity.viewModel;
        String password = ((EditText) activity.findViewById(R.id.idt_pass)).getText().toString();
        String confirmPassword = String.valueOf
                (((TextInputEditText) activity.findViewById(R.id.idt_confirm_pass)).getText());

        String userId = activity.userId;
        Intrinsics.checkNotNullParameter(password, "password");

        // When the activity has no user id, the one saved in the session store is used; if that is
        // also null, the request carries an empty string.
        if (userId == null || userId.length() == 0) {
            userId = viewModel.sessionStore.getUserId();
        }

        // The pattern check comes first, so a password that fails it reports 4 even when the
        // confirmation differs; 5 is reported only for a valid password with a different
        // confirmation.
        if (!viewModel.isValidPassword(password)) {
            viewModel.errorEvent.postValue(4);
        } else if (password.equals(confirmPassword)) {
            // The progress bar is shown only when a request is actually sent;
            // UpdatePasswordCallback receives the view model to handle the outcome.
            viewModel.getProgressBarMutableLiveData().postValue(true);
            UpdatePasswordRequestEntity request = new UpdatePasswordRequestEntity(userId == null ? "" : userId, password);
            UpdatePasswordCallback apiCallback = new UpdatePasswordCallback(viewModel);
            viewModel.repository.updatePassword(request, apiCallback);
        } else {
            viewModel.errorEvent.postValue(5);
        }
    }

    private static void onBackClicked(SetNewPasswordActivity activity) {
        activity.finish();
    }

    private static void onInfoClicked(SetNewPasswordActivity activity) {
        // A visible panel is hidden through hideErrorView and a gone panel is shown; an INVISIBLE
        // panel matches neither branch, so nothing happens.
        if (((LinearLayout) activity.findViewById(R.id.error_view_signup_screen))
                .getVisibility() == View.VISIBLE) {
            activity.hideErrorView();
        } else if (((LinearLayout) activity.findViewById(R.id.error_view_signup_screen))
                .getVisibility() == View.GONE) {
            String pass = ((EditText) activity.findViewById(R.id.idt_pass)).getText().toString();
            ((LinearLayout) activity.findViewById(R.id.error_view_signup_screen))
                    .setVisibility(View.VISIBLE);

            // With text entered, the icon shows the error drawable when the password fails the
            // pattern and the plain info drawable when it passes; an empty field always gets the
            // plain info drawable.
            if (pass.length() > 0) {
                SetNewPasswordViewModel viewModel = activity.viewModel;
                if (!viewModel.isValidPassword(pass)) {
                    ((ImageView) activity.findViewById(R.id.info_image))
                            .setImageDrawable(activity.getResources()
                                    .getDrawable(R.drawable.ic_info_button_error));
                } else {
                    ((ImageView) activity.findViewById(R.id.info_image))
                            .setImageDrawable(activity.getResources()
                                    .getDrawable(in.juspay.hypersdk.R.drawable.ic_info));
                }

                return;
            }

            ((ImageView) activity.findViewById(R.id.info_image)).setImageDrawable(activity
                    .getResources()
                    .getDrawable(in.juspay.hypersdk.R.drawable.ic_info));
        }
    }
}
