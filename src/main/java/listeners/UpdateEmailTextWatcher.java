package listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.google.android.material.textfield.TextInputLayout;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.profilemanagement.UpdateEmailActivity;

/**
 * The e-mail field of UpdateEmailActivity: each edit clears the shown error, and saving is offered
 * only while the field holds some text (as UpdateProfileActivity does for UPDATE_EMAIL).
 */
public final class UpdateEmailTextWatcher implements TextWatcher {
    public final UpdateEmailActivity activity;

    public UpdateEmailTextWatcher(UpdateEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        ((TextInputLayout) this.activity.findViewById(R.id.user_name_text_input)).setError(null);
        ((Button) this.activity.findViewById(R.id.update)).setEnabled(s != null && s.length() != 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
