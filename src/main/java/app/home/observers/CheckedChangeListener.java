/*
 * Enables a button when a checkbox is toggled. The constructor used sets the action: 0 for a
 * TermsAndConditionsFragment owner and 1 for a LoginActivity owner. onCheckedChanged casts owner
 * back to the matching type.
 */
package app.home.observers;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.login.LoginActivity;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final Object owner;
    public final int action;

    public CheckedChangeListener(LoginActivity owner) {
        this.owner = owner;
        this.action = 1;
    }

    public CheckedChangeListener(TermsAndConditionsFragment owner) {
        this.owner = owner;
        this.action = 0;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (action) {
            case 0:
                TermsAndConditionsFragment terms = (TermsAndConditionsFragment) owner;
                View view = terms.getView();
                ((Button) (view == null ? null : view.findViewById(R.id.continue_button))).setEnabled(isChecked);
                break;
            default:
                LoginActivity login = (LoginActivity) owner;
                ((Button) login.findViewById(R.id.request_otp_btn)).setEnabled(login.isFormValid());
                break;
        }
    }

}
