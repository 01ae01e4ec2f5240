/*
 * Watches the pin code field on the invoice details screen. Each finished edit clears the field's
 * error. A text matching the pin code pattern starts a state lookup through the activity's view
 * model; anything else hides and empties the address line. Only afterTextChanged does any work.
 */
package app.profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.profilemanagement.InvoiceDetailsActivity;

import app.ui.tooltip.ValidationPatterns;
import logging.Logger;
import profile.ProfileViewModel;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class PincodeTextWatcher implements TextWatcher {
  public final InvoiceDetailsActivity activity;

  public PincodeTextWatcher(InvoiceDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    Logger.d(" After Text Changed " + editable);
    ((TextInputLayout) this.activity.findViewById(R.id.pincode_input_layout)).setError(null);
    // A null editable, or text that does not fully match PINCODE_PATTERN, falls through to hiding
    // the address; matches() requires the whole text to match, not a part of it.
    if (editable != null) {
        ValidationPatterns validationPatterns = ValidationPatterns.defaultInstance;
        if (ValidationPatterns.PINCODE_PATTERN.matcher(editable).matches()) {
            ProfileViewModel profileViewModel = this.activity.updateProfileViewModel;
            if (profileViewModel != null) {
                // Returning early means a valid pin leaves the address line's text and visibility
                // untouched here.
                profileViewModel.fetchStates(editable.toString());
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("updateProfileViewModel");
                throw null;
            }
        }
    }
    ((TextView) this.activity.findViewById(R.id.txt_address)).setVisibility(View.GONE);
    ((TextView) this.activity.findViewById(R.id.txt_address)).setText("");
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
  }

}
