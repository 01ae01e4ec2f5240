/*
 * Forwards each edit of the phone number field in PaytmPhoneNumberSheet to the sheet's
 * PhoneInputViewModel, whose phoneValid value the sheet observes to enable or disable its submit
 * button.
 */
package app.bottomsheet;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.model.PhoneInputViewModel;
import com.melnoto.evapp.R;

public final class PaytmNumberWatcher implements TextWatcher {
    public final PaytmPhoneNumberSheet owner;

    public PaytmNumberWatcher(PaytmPhoneNumberSheet paytmPhoneNumberSheet) {
        this.owner = paytmPhoneNumberSheet;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only this after-change hook acts; the field's current Editable is looked up through the
     * sheet's root view rather than taken from s.
     */
    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        // The view model is created in the sheet's onAttach, and this watcher is added later in
        // onViewCreated, so the view model already exists whenever an edit arrives.
        PhoneInputViewModel viewModel = this.owner.getViewModel();
        View root = this.owner.getView();
        Editable text = ((EditText) (root == null ? null : root.findViewById(R.id.mobile_number_edittext))).getText();
        viewModel.onPhoneChanged(text);
    }
}
