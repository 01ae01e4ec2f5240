/*
 * Reacts to view-model results on the invoice details screen, using one observer class for several
 * streams; caseId chooses how the emitted value is cast and handled. Case 0 handles an API error
 * from the pin code lookup, case 1 fills the address line from a state lookup, and cases 2 and 3
 * show the connection and general error sheets. Case 4 closes the screen and opens the
 * registration completion screen, and any higher id handles the GSTIN check by sending the profile
 * update. Case 1 writes stateName and cityName on the activity's updateProfileViewModel, case 0
 * clears them, and the GSTIN case reads them back into the update call.
 */
package app.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.profilemanagement.InvoiceDetailsActivity;
import com.melnoto.evapp.features.registration.RegistrationAllDoneActivity;
import com.melnoto.evapp.features.registration.entity.GetStateResponse;

import api.ApiResult;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;
import logging.Logger;
import profile.ProfileViewModel;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

/** Observer for the invoice details screen; {@code caseId} selects which value it handles. */
public final class InvoiceDetailsObserver implements Observer {
  /**
   * Fixed at construction. It must match the stream this observer is attached to, because
   * onChanged casts obj to that case's type, and a mismatch throws ClassCastException.
   */
  public final int caseId;
  public final InvoiceDetailsActivity activity;

  public InvoiceDetailsObserver(InvoiceDetailsActivity invoiceDetailsActivity, int i2) {
    this.caseId = i2;
    this.activity = invoiceDetailsActivity;
  }

  @Override
  public final void onChanged(Object obj) {
    // Every branch that touches updateProfileViewModel throws if it was never initialized, so the
    // activity must set it before any such value arrives.
    switch (this.caseId) {
      case 0:
        InvoiceDetailsActivity pincodeActivity = this.activity;
        ApiResult.ApiError failure = (ApiResult.ApiError) obj;
        int i1 = InvoiceDetailsActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(pincodeActivity, "this$0");
        // Compared by value, so only the exact string 1000 takes the field-error path; any other
        // type, including null, goes to the error sheet.
        if (Intrinsics.areEqual(failure.errorType, "1000")) {
            // Code 1000: the pin code was rejected
            ((TextInputLayout) pincodeActivity.findViewById(R.id.pincode_input_layout))
                    .setError(pincodeActivity.getString(R.string.error_message_invalid_pin_code));
            ProfileViewModel pincodeViewModel = pincodeActivity.updateProfileViewModel;
            if (pincodeViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("updateProfileViewModel");
                throw null;
            }
            // Clearing stateName and cityName stops a rejected pin from leaving an old state or
            // city to be sent with a later update. The address view is then hidden (8 is View.GONE).
            pincodeViewModel.stateName = "";
            pincodeViewModel.cityName = "";
            ((TextView) pincodeActivity.findViewById(R.id.txt_address)).setVisibility(View.GONE);
        } else {
            String errorTitle = pincodeActivity.getString(R.string.error_title);
            String errorMessage = failure.errorMsg;
            String okText = pincodeActivity.getString(R.string.ok);
            Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
            // Throws if errorMsg is null, so an error with any other type must carry a message to
            // be shown.
            Intrinsics.checkNotNullParameter(errorMessage, "errorMsg");
            ErrorBottomSheet errorSheet = new ErrorBottomSheet();
            Bundle errorArgs = new Bundle();
            errorArgs.putString("TITLE_TEXT_STRING", errorTitle);
            errorArgs.putString("DESC_TEXT_STRING", errorMessage);
            errorArgs.putString("OK_BTN_TEXT_STRING", okText);
            errorArgs.putInt("TITLE_TEXT_COLOUR", R.color.black);
            errorArgs.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorSheet.setArguments(errorArgs);
            errorSheet.listener = null;
            errorSheet.show(pincodeActivity.getSupportFragmentManager(), null);
        }
        return;
      case 1:
        InvoiceDetailsActivity invoiceDetailsActivity = this.activity;
        GetStateResponse getStateResponse = (GetStateResponse) obj;
        int i2 = InvoiceDetailsActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(invoiceDetailsActivity, "this$0");
        // A null response is ignored and leaves the address line as it was.
        if (getStateResponse != null) {
            ProfileViewModel profileViewModel = invoiceDetailsActivity.updateProfileViewModel;
            if (profileViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("updateProfileViewModel");
                throw null;
            }
            // Both names come from the view model's own reading of the response. They stay stored
            // there for the GSTIN update in the last case.
            profileViewModel.stateName = profileViewModel.getState(getStateResponse);
            ProfileViewModel profileViewModel2 = invoiceDetailsActivity.updateProfileViewModel;
            if (profileViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("updateProfileViewModel");
                throw null;
            }
            profileViewModel2.cityName = profileViewModel2.getCity(getStateResponse);
            StringBuilder sb = new StringBuilder();
            ProfileViewModel profileViewModel3 = invoiceDetailsActivity.updateProfileViewModel;
            if (profileViewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("updateProfileViewModel");
                throw null;
            }
            // A null name is appended as the text null, as StringBuilder.append(Object) does. With
            // city X and state Y the line reads X, Y.
            StringBuilder append = sb.append((Object) profileViewModel3.cityName).append(", ");
            ProfileViewModel profileViewModel4 = invoiceDetailsActivity.updateProfileViewModel;
            if (profileViewModel4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("updateProfileViewModel");
                throw null;
            }
            String sb2 = append.append((Object) profileViewModel4.stateName).toString();
            Logger.d("Address :  " + sb2);
            ((TextView) invoiceDetailsActivity.findViewById(R.id.txt_address)).setVisibility(View.VISIBLE);
            ((TextView) invoiceDetailsActivity.findViewById(R.id.txt_address)).setText(sb2);
        }
        return;
      // Shows a no-connection sheet with a Retry button, with its listener set to null.
      case 2:
        FragmentActivity hostActivity = this.activity;
        Boolean bool = (Boolean) obj;
        int i3 = InvoiceDetailsActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(hostActivity, "this$0");
        ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE_TEXT_STRING", "No Connection!");
        bundle.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
        bundle.putString("OK_BTN_TEXT_STRING", "Retry");
        bundle.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
        errorBottomSheet.setArguments(bundle);
        errorBottomSheet.listener = null;
        errorBottomSheet.show(hostActivity.getSupportFragmentManager(), null);
        return;
      // Same flow as case 2 but with string resources and a GeneralErrorSheet whose arguments set
      // IS_CANCELLABLE to false.
      case 3:
        InvoiceDetailsActivity invoiceDetailsActivity2 = this.activity;
        Boolean bool2 = (Boolean) obj;
        int i4 = InvoiceDetailsActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(invoiceDetailsActivity2, "this$0");
        String string = invoiceDetailsActivity2.getString(R.string.general_error_title);
        String string2 = invoiceDetailsActivity2.getString(R.string.general_error_sub_title);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.general_error_sub_title)");
        String string3 = invoiceDetailsActivity2.getString(R.string.ok_uppercase);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.ok_uppercase)");
        GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
        Bundle bundle2 = new Bundle();
        bundle2.putString("TITLE_TEXT_STRING", string);
        bundle2.putString("DESC_TEXT_STRING", string2);
        bundle2.putString("OK_BTN_TEXT_STRING", string3);
        bundle2.putBoolean("IS_CANCELLABLE", false);
        generalErrorSheet.setArguments(bundle2);
        generalErrorSheet.listener = null;
        generalErrorSheet.show(invoiceDetailsActivity2.getSupportFragmentManager(), null);
        return;
      // Finishing first removes the invoice screen, so Back from the next screen does not return
      // here. finish only schedules the close, so startActivity still runs.
      case 4:
        Activity activity = this.activity;
        Boolean bool3 = (Boolean) obj;
        int i5 = InvoiceDetailsActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
        Intent intent = new Intent(activity, RegistrationAllDoneActivity.class);
        activity.startActivity(intent);
        return;
      // Any caseId above 4 lands here. The value is unboxed, so a null Boolean would throw
      // NullPointerException.
      default:
        InvoiceDetailsActivity gstActivity = this.activity;
        Boolean isGstinValid = (Boolean) obj;
        int i6 = InvoiceDetailsActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(gstActivity, "this$0");
        // An invalid GSTIN only sets the field error; no update is sent.
        if (!isGstinValid) {
            ((TextInputLayout) gstActivity.findViewById(R.id.gstn_input_layout))
                    .setError(gstActivity.getString(R.string.gstin_15_char_validation));
        } else {
            ProfileViewModel updateViewModel = gstActivity.updateProfileViewModel;
            if (updateViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("updateProfileViewModel");
                throw null;
            }
            String gstin = ((EditText) gstActivity.findViewById(R.id.gstn_edittext)).getText().toString();
            ProfileViewModel addressViewModel = gstActivity.updateProfileViewModel;
            if (addressViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("updateProfileViewModel");
                throw null;
            }
            // Null state or city become empty strings. Before any lookup, or after a case 0 reset,
            // the update therefore carries empty values.
            String stateName = addressViewModel.stateName;
            String state = stateName == null ? "" : stateName;
            String cityName = addressViewModel.cityName;
            String city = cityName == null ? "" : cityName;
            String pincode = ((EditText) gstActivity.findViewById(R.id.pincode_edittext)).getText().toString();
            // The pin code is read from the field as it stands now, while state and city are
            // whatever the last lookup or reset stored.
            updateViewModel.updateProfile(gstin, "UPDATE_GST_AND_PINCODE", state, city, pincode == null ? "" : pincode);
        }
        return;
    }
  }

}
