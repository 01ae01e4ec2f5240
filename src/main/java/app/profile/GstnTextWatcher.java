package app.profile;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.profilemanagement.InvoiceDetailsActivity;

/**
 * Each edit of the GSTIN clears its error, as PincodeTextWatcher does for the pincode; the GSTIN is
 * checked when it is saved.
 */
public final class GstnTextWatcher implements TextWatcher {
    public final InvoiceDetailsActivity activity;

    public GstnTextWatcher(InvoiceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        ((TextInputLayout) this.activity.findViewById(R.id.gstn_input_layout)).setError(null);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
