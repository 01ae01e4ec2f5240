/*
 * Turns LiveData emissions from the registration screen into UI changes on a RegistrationActivity.
 * One instance serves one stream, and the int selector fixed at construction picks the branch of
 * onChanged that reads the payload. Every branch casts the untyped payload to the type its stream
 * carries, then works through the activity's views, resources, fragment manager and view model.
 * The branches store login data and leave after a success, show error bottom sheets or dialogs,
 * mark input fields with errors, or fill in the city and state for a pin code. They share nothing
 * but the activity.
 */
package app.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.registration.RegistrationActivity;
import com.melnoto.evapp.features.registration.RegistrationSuccessActivity;
import com.melnoto.evapp.features.registration.entity.GetStateResponse;

import java.util.List;

import api.ApiResult;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;
import kotlin.jvm.internal.Intrinsics;

// Selector values handled by onChanged:
// 0 - registration result
// 1 - general error
// 2 - registration API error
// 3 - already-registered error code
// 4 - state lookup by pin code
// 5 - ignored
// 6 - invalid field index
// 7 - pin code API error
// other - no connection
public final class RegistrationObserver implements Observer {
    /**
     * Chooses the onChanged branch for this observer's stream. Values 0 to 7 have their own branch
     * and any other value falls to the no-connection sheet, so a wrong selector makes the wrong
     * cast and throws ClassCastException on the first emission.
     */
    public final int selector;
    /**
     * Screen whose views, strings, fragment manager and view model every branch uses; it is held
     * for the whole life of the observer.
     */
    public final RegistrationActivity activity;

    /**
     * The switch has only a default arm, so the activity is stored the same way whatever the
     * selector; only selector changes how onChanged behaves.
     */
    public RegistrationObserver(RegistrationActivity activity, int selector) {
        this.selector = selector;
        switch (selector) {
            default:
                this.activity = activity;
                break;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // Each case returns on its own, so no branch falls through into the next one.
        switch (selector) {
            // Registration result: the payload is a Boolean, and only true leads to any action.
            case 0:
                RegistrationActivity this$0 =(RegistrationActivity) activity;
                // Unboxing means a null emission throws NullPointerException here before any check
                // runs.
                boolean isSuccess = ((Boolean) obj).booleanValue();
                int i = RegistrationActivity.NO_RESULT;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A false result does nothing in this observer; failures are reported through the
                // error streams handled by cases 2 and 3.
                if (isSuccess) {
                    String str = this$0.phoneNumber;
                    String str2 = this$0.authToken;
                    RegistrationViewModel registrationViewModel = (RegistrationViewModel) this$0.getViewModel();
                    // The view model must exist before the session is saved; when it is null the
                    // branch throws through the uninitialized-property path below instead of
                    // carrying on.
                    if (registrationViewModel != null) {
                        // Both the phone number and the auth token taken from the activity must be
                        // non-null, or checkNotNull throws before anything is written to
                        // preferences.
                        Intrinsics.checkNotNull(str);
                        Intrinsics.checkNotNull(str2);
                        // Phone, token and logged-in flag are written before navigation, so the
                        // success screen and whichever screen receives the result both find the
                        // session already stored.
                        registrationViewModel.preferences.setPhoneNumber(str);
                        registrationViewModel.preferences.setAuthToken(str2);
                        registrationViewModel.preferences.setLoggedIn(true);
                        // The result code depends on which screen opened registration: 102 for the
                        // landing screen and 101 for the login screen. Any other origin sets no
                        // result, so the caller gets its default.
                        if (this$0.fromActivity.equals("LANDING_SCREEN_ACTIVITY")) {
                            this$0.setResult(102, this$0.getIntent());
                        } else if (this$0.fromActivity.equals("LOGIN_ACTIVITY")) {
                            this$0.setResult(101, this$0.getIntent());
                        }
                        // The success screen is started before finish, so the activity stack is
                        // never left empty between the two screens.
                        this$0.startActivity(new Intent(this$0, RegistrationSuccessActivity.class));
                        this$0.finish();
                        return;
                    }
                    // Reached only when getViewModel returned null; the throw null after it only
                    // ends the branch for the compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                return;
            // General error: a sheet with fixed title, description and OK text. The Boolean
            // payload is not read, so any emission on this stream shows the sheet.
            case 1:
                RegistrationActivity this$03 = (RegistrationActivity) activity;
                Boolean showGeneralError = (Boolean) obj;
                int i3 = RegistrationActivity.NO_RESULT;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                String generalTitle = this$03.getString(R.string.general_error_title);
                String generalDescription = this$03.getString(R.string.general_error_sub_title);
                String okUppercase = this$03.getString(R.string.ok_uppercase);
                GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                Bundle generalBundle = new Bundle();
                generalBundle.putString("TITLE_TEXT_STRING", generalTitle);
                generalBundle.putString("DESC_TEXT_STRING", generalDescription);
                generalBundle.putString("OK_BTN_TEXT_STRING", okUppercase);
                // The sheet is told it cannot be cancelled, so the user has to leave it through
                // its button.
                generalBundle.putBoolean("IS_CANCELLABLE", false);
                generalErrorSheet.setArguments(generalBundle);
                // No listener is set, so pressing the button only closes the sheet and this
                // observer gets no callback.
                generalErrorSheet.listener = null;
                generalErrorSheet.show(this$03.getSupportFragmentManager(), (String) null);
                return;
            // Registration API error: the payload is an ApiError whose errorType string picks
            // either a bottom sheet plus a field error or a dialog.
            case 2:
                RegistrationActivity this$04 = (RegistrationActivity) activity;
                ApiResult.ApiError registrationApiError = (ApiResult.ApiError) obj;
                int i4 = RegistrationActivity.NO_RESULT;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // A null ApiError fails here, so only the errorType inside it may be null.
                Intrinsics.checkNotNullParameter(registrationApiError, "apiError");
                String errorCode = registrationApiError.errorType;
                String errorMessage;
                String errorTitle;
                // A missing error code goes to the else branch, which is the only path that gives
                // the dialog a title.
                if (errorCode != null) {
                    switch (errorCode) {
                        // Codes 1000, 1001 and 1002 show the same invalid-GST sheet and then mark
                        // the GST input; they differ only in the spacing of the field error text.
                        case "1000": {
                            String gstTitle = this$04.getString(R.string.error_message_not_valid_gst);
                            String gstDescription = this$04.getString(R.string.error_message_first_two);
                            String okText = this$04.getString(R.string.ok);
                            ErrorBottomSheet gstErrorSheet = new ErrorBottomSheet();
                            Bundle gstBundle = new Bundle();
                            gstBundle.putString("TITLE_TEXT_STRING", gstTitle);
                            gstBundle.putString("DESC_TEXT_STRING", gstDescription);
                            gstBundle.putString("OK_BTN_TEXT_STRING", okText);
                            // Colours are passed as resource ids, not resolved colour values, so
                            // the sheet must resolve them itself.
                            gstBundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                            gstBundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                            gstErrorSheet.setArguments(gstBundle);
                            gstErrorSheet.listener = null;
                            gstErrorSheet.show(this$04.getSupportFragmentManager(), (String) null);
                            // After the sheet, the GST field is marked in error and its error and
                            // hint text both get the error style, so the field stays highlighted
                            // after the sheet is closed.
                            TextInputLayout gstLayout = (TextInputLayout) this$04.findViewById(R.id.gst_inputlayout);
                            this$04.setFieldError(gstLayout, " Invalid GST Number");
                            ((TextInputLayout) this$04.findViewById(R.id.gst_inputlayout))
                                    .setErrorTextAppearance(R.style.error_appearance);
                            ((TextInputLayout) this$04.findViewById(R.id.gst_inputlayout))
                                    .setHintTextAppearance(R.style.error_appearance);
                            return;
                        }
                        case "1001": {
                            String gstTitle = this$04.getString(R.string.error_message_not_valid_gst);
                            String gstDescription = this$04.getString(R.string.error_message_first_two);
                            String okText = this$04.getString(R.string.ok);
                            ErrorBottomSheet gstErrorSheet = new ErrorBottomSheet();
                            Bundle gstBundle = new Bundle();
                            gstBundle.putString("TITLE_TEXT_STRING", gstTitle);
                            gstBundle.putString("DESC_TEXT_STRING", gstDescription);
                            gstBundle.putString("OK_BTN_TEXT_STRING", okText);
                            gstBundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                            gstBundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                            gstErrorSheet.setArguments(gstBundle);
                            gstErrorSheet.listener = null;
                            gstErrorSheet.show(this$04.getSupportFragmentManager(), (String) null);
                            TextInputLayout gstLayout = (TextInputLayout) this$04.findViewById(R.id.gst_inputlayout);
                            this$04.setFieldError(gstLayout, "Invalid GST Number");
                            ((TextInputLayout) this$04.findViewById(R.id.gst_inputlayout))
                                    .setErrorTextAppearance(R.style.error_appearance);
                            ((TextInputLayout) this$04.findViewById(R.id.gst_inputlayout))
                                    .setHintTextAppearance(R.style.error_appearance);
                            return;
                        }
                        case "1002": {
                            String gstTitle = this$04.getString(R.string.error_message_not_valid_gst);
                            String gstDescription = this$04.getString(R.string.error_message_first_two);
                            String okText = this$04.getString(R.string.ok);
                            ErrorBottomSheet gstErrorSheet = new ErrorBottomSheet();
                            Bundle gstBundle = new Bundle();
                            gstBundle.putString("TITLE_TEXT_STRING", gstTitle);
                            gstBundle.putString("DESC_TEXT_STRING", gstDescription);
                            gstBundle.putString("OK_BTN_TEXT_STRING", okText);
                            gstBundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                            gstBundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                            gstErrorSheet.setArguments(gstBundle);
                            gstErrorSheet.listener = null;
                            gstErrorSheet.show(this$04.getSupportFragmentManager(), (String) null);
                            TextInputLayout gstLayout = (TextInputLayout) this$04.findViewById(R.id.gst_inputlayout);
                            this$04.setFieldError(gstLayout, "Invalid GST Number ");
                            ((TextInputLayout) this$04.findViewById(R.id.gst_inputlayout))
                                    .setErrorTextAppearance(R.style.error_appearance);
                            ((TextInputLayout) this$04.findViewById(R.id.gst_inputlayout))
                                    .setHintTextAppearance(R.style.error_appearance);
                            return;
                        }
                        // Code 1003 shows the state-mismatch message with an empty title, yet
                        // still puts the GST error on the GST field, tying the mismatch to that
                        // input.
                        case "1003": {
                            String stateMismatch = this$04.getString(R.string.state_mismatch_error);
                            String okText = this$04.getString(R.string.ok);
                            ErrorBottomSheet stateErrorSheet = new ErrorBottomSheet();
                            Bundle stateBundle = new Bundle();
                            stateBundle.putString("TITLE_TEXT_STRING", "");
                            stateBundle.putString("DESC_TEXT_STRING", stateMismatch);
                            stateBundle.putString("OK_BTN_TEXT_STRING", okText);
                            stateBundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                            stateBundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                            stateErrorSheet.setArguments(stateBundle);
                            stateErrorSheet.listener = null;
                            stateErrorSheet.show(this$04.getSupportFragmentManager(), (String) null);
                            TextInputLayout gstLayout = (TextInputLayout) this$04.findViewById(R.id.gst_inputlayout);
                            this$04.setFieldError(gstLayout, "Invalid GST Number");
                            ((TextInputLayout) this$04.findViewById(R.id.gst_inputlayout))
                                    .setErrorTextAppearance(R.style.error_appearance);
                            ((TextInputLayout) this$04.findViewById(R.id.gst_inputlayout))
                                    .setHintTextAppearance(R.style.error_appearance);
                            return;
                        }
                        // The 99xx codes only choose a message for the shared dialog at the end;
                        // no input field is marked for them.
                        case "9901":
                            errorMessage = this$04.getString(R.string.error_message_invalid_userid);
                            break;
                        case "9902":
                            errorMessage = this$04.getString(R.string.error_message_invalid_email);
                            break;
                        case "9903":
                            errorMessage = this$04.getString(R.string.error_message_invalid_phone_no);
                            break;
                        case "9911":
                            errorMessage = this$04.getString(R.string.error_message_invalid_user_name);
                            break;
                        case "9912":
                            errorMessage = this$04.getString(R.string.error_message_weak_password);
                            break;
                        case "9950":
                            errorMessage = this$04.getString(R.string.error_message_mandatory_field_missing);
                            break;
                        // Any other non-null code falls back to the generic message, so an
                        // unlisted code still produces a dialog.
                        default:
                            errorMessage = this$04.getString(R.string.something_went_wrong);
                            break;
                    }
                    // For every non-null code that reaches the dialog the title is null, so
                    // showErrorDialog receives just the message.
                    errorTitle = null;
                } else {
                    // With no code at all, the generic message is shown together with an error
                    // title.
                    errorMessage = this$04.getString(R.string.something_went_wrong);
                    errorTitle = this$04.getString(R.string.error_upper);
                }
                // Reached only by the 99xx codes, the default and the null-code path; the GST and
                // state branches returned earlier.
                this$04.showErrorDialog(errorMessage, errorTitle);
                return;
            // Already-registered error: the payload is a plain String code, matched exactly, and a
            // null code or an unmatched code does nothing.
            case 3:
                RegistrationActivity this$05 = (RegistrationActivity) activity;
                String error = (String) obj;
                int i5 = RegistrationActivity.NO_RESULT;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                if (error != null) {
                    switch (error) {
                        // This code shows the combined email-and-mobile message in a dialog and
                        // then marks both the mobile and the email fields.
                        case "77727773":
                            String errorBody = this$05.getString(R.string.error_message_email_mobile_no_already_registered);
                            Intrinsics.checkNotNullExpressionValue(errorBody, "getString(R.string.error…le_no_already_registered)");
                            this$05.showErrorDialog(errorBody, this$05.getString(R.string.you_are_already_registered));
                            TextInputLayout mobile_inputLayout = (TextInputLayout) this$05.findViewById(R.id.mobile_number_inputlayout);
                            Intrinsics.checkNotNullExpressionValue(mobile_inputLayout, "mobile_number_inputlayout");
                            // A single space puts both fields into error state without printing a
                            // visible message below them; the dialog carries the explanation.
                            this$05.setFieldError(mobile_inputLayout, " ");
                            TextInputLayout email_inputLayout = (TextInputLayout) this$05.findViewById(R.id.email_inputlayout);
                            Intrinsics.checkNotNullExpressionValue(email_inputLayout, "email_inputlayout");
                            this$05.setFieldError(email_inputLayout, " ");
                            return;
                        // This code uses a bottom sheet rather than a dialog and writes a readable
                        // message on the email field only.
                        case "7772":
                            String title = this$05.getString(R.string.registration_failed);
                            String description = this$05.getString(R.string.error_message_email_already_registered);
                            Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.error…email_already_registered)");
                            String ok = this$05.getString(R.string.ok);
                            Intrinsics.checkNotNullExpressionValue(ok, "getString(R.string.ok)");
                            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                            Bundle bundle = new Bundle();
                            bundle.putString("TITLE_TEXT_STRING", title);
                            bundle.putString("DESC_TEXT_STRING", description);
                            bundle.putString("OK_BTN_TEXT_STRING", ok);
                            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                            errorBottomSheet.setArguments(bundle);
                            errorBottomSheet.listener = null;
                            // The fragment manager is checked non-null before show, so a missing
                            // manager throws here rather than inside the sheet.
                            FragmentManager supportFragmentManager = this$05.getSupportFragmentManager();
                            Intrinsics.checkNotNull(supportFragmentManager);
                            errorBottomSheet.show(supportFragmentManager, (String) null);
                            TextInputLayout email_inputLayout2 = (TextInputLayout) this$05.findViewById(R.id.email_inputlayout);
                            Intrinsics.checkNotNullExpressionValue(email_inputLayout2, "email_inputlayout");
                            // The field text comes from a different string resource than the sheet
                            // description, so the sheet and the field can show different wording.
                            String string = this$05.getResources().getString(R.string.email_id_already_registered);
                            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…il_id_already_registered)");
                            this$05.setFieldError(email_inputLayout2, string);
                            return;
                        // Phone-only case: dialog with the phone message and a blank-space error
                        // on the mobile field alone.
                        case "7773":
                            String errorBody2 = this$05.getString(R.string.error_message_phone_no_already_registered);
                            Intrinsics.checkNotNullExpressionValue(errorBody2, "getString(R.string.error…ne_no_already_registered)");
                            this$05.showErrorDialog(errorBody2, this$05.getString(R.string.you_are_already_registered));
                            TextInputLayout mobile_inputLayout2 = (TextInputLayout) this$05.findViewById(R.id.mobile_number_inputlayout);
                            Intrinsics.checkNotNullExpressionValue(mobile_inputLayout2, "mobile_number_inputlayout");
                            this$05.setFieldError(mobile_inputLayout2, " ");
                            return;
                        // Codes not listed here are dropped silently; no generic dialog follows.
                        default:
                            return;
                    }
                }
                return;
            // Pin code lookup succeeded: the payload is a GetStateResponse from which the state
            // and city are taken and shown.
            case 4:
                RegistrationActivity this$02 = (RegistrationActivity) activity;
                GetStateResponse getStateResponse = (GetStateResponse) obj;
                int i2 = RegistrationActivity.NO_RESULT;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                RegistrationViewModel registrationViewModel2 = (RegistrationViewModel) this$02.getViewModel();
                // The view model is needed to extract the state name, so a null one throws before
                // any field of the activity changes.
                if (registrationViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(getStateResponse, "response");
                // stateName is stored on the activity as well as shown, so later code on the
                // activity can read the looked-up state.
                this$02.stateName = registrationViewModel2.extractStateName(getStateResponse);
                // A second null check on the view model; it does not change what is displayed.
                if (this$02.getViewModel() == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // City of the first address, or empty when none is available
                List<GetStateResponse.Address> addresses = getStateResponse.getAddress();
                String cityName;
                // Only the first address is used. No list, an empty list, a null first entry and a
                // null city each give an empty city, so the city is not left null.
                if (addresses != null && !addresses.isEmpty()) {
                    GetStateResponse.Address firstAddress = addresses.get(0);
                    if (firstAddress != null) {
                        cityName = firstAddress.getCity();
                        if (cityName == null) {
                            cityName = "";
                        }
                    } else {
                        cityName = "";
                    }
                } else {
                    cityName = "";
                }
                // The city is stored on the activity before the label is built, in the same way as
                // stateName.
                this$02.city = cityName;
                // Label is "city, state": a city of Pune and a state of Maharashtra give "Pune,
                // Maharashtra", while an empty city gives ", Maharashtra".
                String l = Intrinsics.stringPlus(Intrinsics.stringPlus(cityName, ", "), this$02.stateName);
                ((TextView) this$02.findViewById(R.id.state_name_tv)).setText(l);
                ((TextView) this$02.findViewById(R.id.state_name_tv)).setVisibility(View.VISIBLE);
                TextInputLayout pincodeInputLayout = (TextInputLayout) this$02.findViewById(R.id.pincode_inputlayout);
                Intrinsics.checkNotNullExpressionValue(pincodeInputLayout, "pincode_inputlayout");
                // Any earlier pin code error is cleared once a lookup succeeds.
                pincodeInputLayout.setError(null);
                // The sign-up button is enabled or disabled again from all the fields, since a
                // valid pin code may complete or leave incomplete the form.
                if (this$02.areFieldsFilled()) {
                    this$02.enableSignUpButton();
                    return;
                } else {
                    this$02.disableSignUpButton();
                    return;
                }
            // The String payload on this stream is received and not acted on.
            case 5:
                RegistrationActivity this$06 = (RegistrationActivity) activity;
                String error1 = (String) obj;
                int i6 = RegistrationActivity.NO_RESULT;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                return;
            // Field validation failure: the payload is an Integer index naming the invalid input,
            // and the matching field gets its error message.
            case 6:
                RegistrationActivity this$07 = (RegistrationActivity) activity;
                int i7 = ((Integer) obj).intValue();
                int i8 = RegistrationActivity.NO_RESULT;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                // Index mapping: 0 name, 1 email, 2 mobile, 4 password, 5 confirm password, 8 GST,
                // 9 pin code, 10 GST length. Indexes 3, 6 and 7 and every other value return
                // without marking any field.
                if (i7 == 0) {
                    TextInputLayout name_inputLayout = (TextInputLayout) this$07.findViewById(R.id.name_inputlayout);
                    Intrinsics.checkNotNullExpressionValue(name_inputLayout, "name_inputlayout");
                    String string2 = this$07.getResources().getString(R.string.error_message_invalid_name);
                    Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(com.…ror_message_invalid_name)");
                    this$07.setFieldError(name_inputLayout, string2);
                    return;
                } else if (i7 == 1) {
                    TextInputLayout email_inputLayout3 = (TextInputLayout) this$07.findViewById(R.id.email_inputlayout);
                    Intrinsics.checkNotNullExpressionValue(email_inputLayout3, "email_inputlayout");
                    String string3 = this$07.getResources().getString(R.string.error_message_invalid_email);
                    Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.st…or_message_invalid_email)");
                    this$07.setFieldError(email_inputLayout3, string3);
                    return;
                } else if (i7 == 2) {
                    TextInputLayout mobile_inputLayout3 = (TextInputLayout) this$07.findViewById(R.id.mobile_number_inputlayout);
                    Intrinsics.checkNotNullExpressionValue(mobile_inputLayout3, "mobile_number_inputlayout");
                    String string4 = this$07.getResources().getString(R.string.error_message_invalid_phone);
                    Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(R.st…or_message_invalid_phone)");
                    this$07.setFieldError(mobile_inputLayout3, string4);
                    return;
                } else if (i7 == 4) {
                    TextInputLayout password_inputlayout = (TextInputLayout) this$07.findViewById(R.id.password_inputlayout);
                    Intrinsics.checkNotNullExpressionValue(password_inputlayout, "password_inputlayout");
                    // The password message points the user to the info tap rather than spelling
                    // out the rule in the field.
                    String string5 = this$07.getResources().getString(R.string.password_error_message_tap_info);
                    Intrinsics.checkNotNullExpressionValue(string5, "resources.getString(R.st…d_error_message_tap_info)");
                    this$07.setFieldError(password_inputlayout, string5);
                    return;
                } else if (i7 == 5) {
                    TextInputLayout confirm_password_inputlayout = (TextInputLayout) this$07.findViewById(R.id.confirm_password_inputlayout);
                    Intrinsics.checkNotNullExpressionValue(confirm_password_inputlayout, "confirm_password_inputlayout");
                    String string6 = this$07.getResources().getString(R.string.error_message_password_does_not_match);
                    Intrinsics.checkNotNullExpressionValue(string6, "resources.getString(R.st…_password_does_not_match)");
                    this$07.setFieldError(confirm_password_inputlayout, string6);
                    return;
                } else if (i7 == 8) {
                    TextInputLayout gst_inputlayout = (TextInputLayout) this$07.findViewById(R.id.gst_inputlayout);
                    Intrinsics.checkNotNullExpressionValue(gst_inputlayout, "gst_inputlayout");
                    String string7 = this$07.getString(R.string.error_message_invalid_gst_input);
                    Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.error…essage_invalid_gst_input)");
                    this$07.setFieldError(gst_inputlayout, string7);
                    return;
                } else if (i7 == 9) {
                    TextInputLayout pincode_inputlayout = (TextInputLayout) this$07.findViewById(R.id.pincode_inputlayout);
                    Intrinsics.checkNotNullExpressionValue(pincode_inputlayout, "pincode_inputlayout");
                    String string8 = this$07.getResources().getString(R.string.error_message_invalid_pin_code);
                    Intrinsics.checkNotNullExpressionValue(string8, "resources.getString(R.st…message_invalid_pin_code)");
                    this$07.setFieldError(pincode_inputlayout, string8);
                    return;
                } else if (i7 != 10) {
                    return;
                } else {
                    TextInputLayout gst_inputlayout2 = (TextInputLayout) this$07.findViewById(R.id.gst_inputlayout);
                    Intrinsics.checkNotNullExpressionValue(gst_inputlayout2, "gst_inputlayout");
                    String string9 = this$07.getString(R.string.gstin_15_char_validation);
                    Intrinsics.checkNotNullExpressionValue(string9, "getString(R.string.gstin_15_char_validation)");
                    this$07.setFieldError(gst_inputlayout2, string9);
                    return;
                }
            // Pin code API error: code 1000 marks the pin code field, and everything else shows a
            // generic dialog.
            case 7:
                RegistrationActivity this$08 = (RegistrationActivity) activity;
                ApiResult.ApiError apiError = (ApiResult.ApiError) obj;
                int i9 = RegistrationActivity.NO_RESULT;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                // areEqual compares without calling equals on errorType, so a null code falls
                // through to the dialog instead of throwing; a null ApiError still throws when
                // errorType is read.
                if (Intrinsics.areEqual(apiError.errorType, "1000")) {
                    TextInputLayout textInputLayout = (TextInputLayout) this$08.findViewById(R.id.pincode_inputlayout);
                    Intrinsics.checkNotNullExpressionValue(textInputLayout, "pincode_inputlayout");
                    String string10 = this$08.getResources().getString(R.string.error_message_invalid_pin_code);
                    Intrinsics.checkNotNullExpressionValue(string10, "resources.getString(R.st…message_invalid_pin_code)");
                    this$08.setFieldError(textInputLayout, string10);
                    return;
                }
                // The generic text is passed as the dialog message with a null title, as in case 2
                // for coded errors.
                String title2 = this$08.getString(R.string.something_went_wrong);
                Intrinsics.checkNotNullExpressionValue(title2, "getString(R.string.something_went_wrong)");
                this$08.showErrorDialog(title2, null);
                return;
            // No connection: the Boolean payload is not read, so every emission shows the sheet,
            // whether it carries true or false.
            default:
                // Only FragmentActivity members are needed here, so the activity is used through
                // that type.
                FragmentActivity this$09 = (FragmentActivity) activity;
                Boolean isOnline = (Boolean) obj;
                int i10 = RegistrationActivity.NO_RESULT;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                ErrorBottomSheet errorBottomSheet2 = new ErrorBottomSheet();
                Bundle bundle2 = new Bundle();
                // Title, description and button text are fixed English strings instead of
                // resources, so they are not translated with the rest of the screen.
                bundle2.putString("TITLE_TEXT_STRING", "No Connection!");
                bundle2.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
                bundle2.putString("OK_BTN_TEXT_STRING", "Retry");
                // This sheet alone takes its title colour from the bottom-sheet error colour; the
                // other sheets use black.
                bundle2.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                bundle2.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                errorBottomSheet2.setArguments(bundle2);
                // With no listener the Retry button only closes the sheet; nothing in this
                // observer repeats the failed request.
                errorBottomSheet2.listener = null;
                errorBottomSheet2.show(this$09.getSupportFragmentManager(), (String) null);
                return;
        }
    }
}
