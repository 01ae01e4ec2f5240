/*
 * Watches the confirm-password field so that each edit refreshes the reset button and hides the
 * activity's error view. It clears the field's layout error only when the text really changed.
 * beforeTextChanged stores the old text in previousText, and afterTextChanged compares against it,
 * which relies on the framework calling the two in that order.
 */
package app.registration;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.registration.SetNewPasswordActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ConfirmPasswordWatcher implements TextWatcher {
    public final SetNewPasswordActivity activity;
    /**
     * Set by beforeTextChanged and null until the first edit; StringsKt.equals treats null against
     * real text as different, so the first edit always clears the error.
     */
    public String previousText;

    public ConfirmPasswordWatcher(SetNewPasswordActivity setNewPasswordActivity) {
        this.activity = setNewPasswordActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
        SetNewPasswordActivity.updateResetButtonState(this.activity);
        this.activity.hideErrorView();
        // Clear the confirm-password error once the text differs from what it was before the edit
        if (!StringsKt.equals(this.previousText, editable.toString(), false)) {
            ((TextInputLayout) this.activity.findViewById(R.id.il_confirm_pass)).setError(null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
        this.previousText = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }
}
