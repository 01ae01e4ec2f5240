/*
 * Runs one shared edit screen for several profile fields: name, email, mobile number, email
 * verification, GSTIN and PIN code. The ACTION_TYPE intent extra, stored in actionType, selects
 * the field, and the same string is compared again in onCreate, afterTextChanged and onClick.
 * onCreate configures the layout for that field and registers observers on many ProfileViewModel
 * streams. afterTextChanged turns the update button on or off for each keystroke. onClick
 * validates the input through the view model or sends an update, and the edit-email icon opens
 * UpdateEmailActivity, whose result is read back in onActivityResult.
 */
package com.melnoto.evapp.features.profilemanagement;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.profilemanagement.entity.VerifyEmailRequestEntity;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;
import injection.Injector;
import app.profile.HideKeyboardOnDoneListener;
import app.profile.ObserverRegistrar;
import app.profile.UpdateProfileClickListener;
import app.profile.UpdateProfileObserver;
import app.prefs.SessionStore;
import profile.ProfileUpdateListener;
import profile.ProfileViewModel;
import app.ui.tooltip.ValidationPatterns;

import kotlin.jvm.internal.Intrinsics;

/**
 * The activity serves as the update button's click listener and the text field's watcher, so
 * onClick and afterTextChanged run directly on its own state.
 */
public final class UpdateProfileActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    /**
     * Matches none of the known action types while empty, so the field-specific setup, button
     * rules and click handling are all skipped.
     */
    public String actionType = "";
   public ViewModelFactory mViewModelFactory;
   public ProfileViewModel viewModel;
   /**
    * Filled by Injector.inject; onCreate reads the profile type from it and throws if it is still
    * null.
    */
   public SessionStore sharedPreferenceRepository;
   /**
    * Kept from the launching intent so each branch can read the prefill values for its own field.
    */
   private Bundle extras;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Has to run before the factory is read, since a null factory throws right after.
      Injector.inject(this);
      ViewModelFactory factory = this.mViewModelFactory;
      if (factory == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
         throw null;
      }
      ViewModel var10000 = (new ViewModelProvider(this, factory)).get(ProfileViewModel.class);
      Intrinsics.checkNotNullExpressionValue(var10000, "ViewModelProvider(this, …ileViewModel::class.java)");
      // Set before super.onCreate so that getViewModel does not throw if it is reached during the
      // base class's creation.
      this.viewModel = (ProfileViewModel)var10000;
      super.onCreate(savedInstanceState);
      // The update and close listeners are attached before any branch runs, so every action type
      // gets them.
      this.setContentView(R.layout.activity_update_user_name);
      ((Button)this.findViewById(R.id.update)).setOnClickListener((View.OnClickListener)this);
      ((EditText)this.findViewById(R.id.editable_text_field)).addTextChangedListener((TextWatcher)this);
      ((EditText)this.findViewById(R.id.editable_text_field)).setOnEditorActionListener(new HideKeyboardOnDoneListener(this));
      ((ImageView)this.findViewById(R.id.img_close)).setOnClickListener(new UpdateProfileClickListener(this, 0));
      this.extras = this.getIntent().getExtras();
       Boolean intentExtras;
       if(extras == null)
           intentExtras = null;
       else
      intentExtras = this.extras.containsKey("ACTION_TYPE");

      // Throws when the intent had no extras at all, so the code below always works with a bundle.
      Intrinsics.checkNotNull(intentExtras);
      if (intentExtras) {
         this.actionType = String.valueOf(extras.get("ACTION_TYPE"));
      }
      if (this.extras !=null) {
         // Each branch prefills the field only when its key exists and is non-null, then sets the
         // hint, title and visible extras for that field.
         if (this.actionType.equals("UPDATE_USERNAME")) {
            if (this.extras.containsKey("USER_NAME") && this.extras.get("USER_NAME") != null) {
               ((EditText)this.findViewById(R.id.editable_text_field)).setText((CharSequence)String.valueOf(extras.get("USER_NAME")));
            }

            ((TextInputLayout)this.findViewById(R.id.user_name_text_input)).setHint((CharSequence)this.getString(R.string.name));
            ((TextView)this.findViewById(R.id.title_help)).setText((CharSequence)this.getString(R.string.update_name));
             ((TextView)this.findViewById(R.id.txt_email_verification_benefit_text)).setVisibility(View.GONE);
         } else if (this.actionType.equals("UPDATE_EMAIL")) {
            // Reached only for the exact string UPDATE_EMAIL; UPDATE_EMAIL_VERIFIED_EMAIL_ID
            // matches no branch here.
            if (this.extras.containsKey("EMAIL_ID") && this.extras.get("EMAIL_ID") != null) {
               ((EditText)this.findViewById(R.id.editable_text_field)).setText((CharSequence)String.valueOf(extras.get("EMAIL_ID")));
            }
             ((TextView)this.findViewById(R.id.txt_email_verification_benefit_text)).setVisibility(View.VISIBLE);
            ((TextInputLayout)this.findViewById(R.id.user_name_text_input)).setHint((CharSequence)this.getString(R.string.email_id));
            ((TextView)this.findViewById(R.id.title_help)).setText((CharSequence)this.getString(R.string.update_email_id));
            ((Button)this.findViewById(R.id.update)).setText((CharSequence)this.getString(R.string.save_changes));
         } else if (this.actionType.equals("UPDATE_USERID")) {
            if (this.extras.containsKey("PHONE_NUMBER") && this.extras.get("PHONE_NUMBER") != null) {
               ((EditText)this.findViewById(R.id.editable_text_field)).setText((CharSequence)String.valueOf(extras.get("PHONE_NUMBER")));
            }

            ((TextInputLayout)this.findViewById(R.id.user_name_text_input)).setHint((CharSequence)this.getString(R.string.mobile_number));
            ((TextView)this.findViewById(R.id.title_help)).setText((CharSequence)this.getString(R.string.update_mobile_number));
         } else if (this.actionType.equals("VERIFY_EMAIL")) {
            // The address is first written to the editable field and then copied into
            // tv_email_id_text. Reversing that order would show an empty label, because the field
            // is hidden and only its text is reused.
            if (this.extras.containsKey("EMAIL_ID") && this.extras.get("EMAIL_ID") != null) {
               ((EditText)this.findViewById(R.id.editable_text_field)).setText((CharSequence)String.valueOf(extras.get("EMAIL_ID")));
            }

            ((TextView)this.findViewById(R.id.title_help)).setText((CharSequence)this.getString(R.string.verify_email_id));
            ((Button)this.findViewById(R.id.update)).setText((CharSequence)this.getString(R.string.verify_email));
             ((TextInputLayout)this.findViewById(R.id.user_name_text_input)).setEnabled(false);
             ((EditText)this.findViewById(R.id.editable_text_field)).setVisibility(View.GONE);
              ((TextView)this.findViewById(R.id.tv_email_id_text)).setVisibility(View.VISIBLE);
             ((TextView)this.findViewById(R.id.tv_email_id_text)).setText(((EditText)this.findViewById(R.id.editable_text_field)).getText().toString());
            ((Button)this.findViewById(R.id.update)).setEnabled(true);
             ((TextView)this.findViewById(R.id.txt_email_verification_benefit_text)).setVisibility(View.VISIBLE);
              ((TextView)this.findViewById(R.id.tv_email_name)).setVisibility(View.VISIBLE);
             ((ImageView)this.findViewById(R.id.iv_error_email_not_verified_icon)).setVisibility(View.VISIBLE);
              ((TextView)this.findViewById(R.id.tv_email_not_verified)).setVisibility(View.VISIBLE);
              ((ImageView)this.findViewById(R.id.edit_emailicon)).setVisibility(View.VISIBLE);
         } else if (this.actionType.equals("UPDATE_GST")) {
            // Setting the filters replaces any existing ones and caps the field at 15 characters;
            // the PIN branch caps it at 6 instead.
            if (this.extras.containsKey("GST") && this.extras.get("GST") != null) {
               ((EditText)this.findViewById(R.id.editable_text_field)).setText((CharSequence)String.valueOf(extras.get("GST")));
            }

             ((TextInputLayout)this.findViewById(R.id.user_name_text_input)).setHint((CharSequence)this.getString(R.string.gst));
             ((Button)this.findViewById(R.id.update)).setText((CharSequence)this.getString(R.string.save_changes));
            ((TextView)this.findViewById(R.id.title_help)).setText((CharSequence)this.getString(R.string.update_gstin));
            ((TextView)this.findViewById(R.id.txt_email_verification_benefit_text)).setVisibility(View.GONE);
            ((TextView)this.findViewById(R.id.helper_gst_text)).setVisibility(View.VISIBLE);
            ((ImageView)this.findViewById(R.id.info_gst_update)).setVisibility(View.VISIBLE);
            ((EditText)this.findViewById(R.id.editable_text_field)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
         } else if (this.actionType.equals("UPDATE_PIN")) {
            if (this.extras.containsKey("PINCODE") && this.extras.get("PINCODE") != null) {
               ((EditText)this.findViewById(R.id.editable_text_field)).setText((CharSequence)String.valueOf(extras.get("PINCODE")));
            }
            // The state label and update button are shown and enabled only when state and city
            // keys are present and the state is non-null.
            if (this.extras.containsKey("USER_STATE") && this.extras.containsKey("USER_CITY") && this.extras.get("USER_STATE") != null) {

               String state = String.valueOf(this.extras.get("USER_STATE"));
               // For example, USER_STATE Kerala and USER_CITY Kochi give the label "Kochi,
               // Kerala".
               state = String.valueOf(this.extras.get("USER_CITY")) + ", " + state;
                ((TextView)this.findViewById(R.id.state_name_tv)).setVisibility(View.VISIBLE);
               ((TextView)this.findViewById(R.id.state_name_tv)).setText((CharSequence)state);
               ((Button)this.findViewById(R.id.update)).setEnabled(true);
            }
            ((EditText)this.findViewById(R.id.editable_text_field)).setInputType(InputType.TYPE_CLASS_NUMBER);
            ((TextInputLayout)this.findViewById(R.id.user_name_text_input)).setHint((CharSequence)this.getString(R.string.pin_code));
            ((Button)this.findViewById(R.id.update)).setText((CharSequence)this.getString(R.string.save_changes));
            ((TextView)this.findViewById(R.id.title_help)).setText((CharSequence)this.getString(R.string.update_pin_code_text));
            ((TextView)this.findViewById(R.id.txt_email_verification_benefit_text)).setVisibility(View.GONE);
            ((EditText)this.findViewById(R.id.editable_text_field)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
         }
      }
      SessionStore var11 = this.sharedPreferenceRepository;
      if (var11 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sharedPreferenceRepository");
         throw null;
      } else {
         String var7 = var11.getProfileType();
         // The edit-email icon is clickable only for the exact profile type PUBLIC; a null or any
         // other type hides it.
         if (var7 == null || !"PUBLIC".equals(var7)) {
            ((ImageView)this.findViewById(R.id.edit_emailicon)).setVisibility(View.GONE);
         }else {
         ((ImageView)this.findViewById(R.id.edit_emailicon)).setOnClickListener((View.OnClickListener)this);
      }
      // Every stream is registered through ObserverRegistrar with this activity and a separate
      // integer. The view model is re-read before each step, and a null value at any step falls
      // through to the throw at the end.
      BaseViewModel var1 = this.getViewModel();
      ObserverRegistrar.register(this,8, var1.getUnexpectedErrorSingleLiveEvent(), (LifecycleOwner)this);
      var1 = this.getViewModel();
      ObserverRegistrar.register(this,9, var1.getApiErrorSingleLiveEvent(), (LifecycleOwner)this);
      ProfileViewModel var10 = this.viewModel;
      if (var10 != null) {
         ObserverRegistrar.register(this,10, var10.getErrorLiveData(), (LifecycleOwner)this);
         var10 = this.viewModel;
         if (var10 != null) {
            ProfileViewModel var3 = var10;
            LifecycleOwner var4 = (LifecycleOwner)this;
            int var5 = 4;
            ObserverRegistrar.register(this,var5, var3.getNetworkErrorSingleLiveEvent(), var4);
            var10 = this.viewModel;
            if (var10 != null) {
               var3 = var10;
               var5 = 12;
               ObserverRegistrar.register(this,var5, var3.getEmailValid(), var4);
               var10 = this.viewModel;
               if (var10 != null) {
                  var3 = var10;
                  var5 = 3;
                  ObserverRegistrar.register(this,var5, var3.getNameValid(), var4);
                  var10 = this.viewModel;
                  if (var10 != null) {
                     var3 = var10;
                     var5 = 5;
                     ObserverRegistrar.register(this,var5, var3.getGstinPartial(), var4);
                     var10 = this.viewModel;
                     if (var10 != null) {
                        var3 = var10;
                        var5 = 6;
                        ObserverRegistrar.register(this,var5, var3.getGstinIncomplete(), var4);
                        var10 = this.viewModel;
                        if (var10 != null) {
                           var3 = var10;
                           var5 = 11;
                           ObserverRegistrar.register(this,var5, var3.getGstinValid(), var4);
                           var10 = this.viewModel;
                           if (var10 != null) {
                              var3 = var10;
                              var5 = 2;
                              ObserverRegistrar.register(this,var5, var3.getUserDetailsLiveData(), var4);
                              var10 = this.viewModel;
                              if (var10 != null) {
                                 // The state stream and the profile-updated stream use
                                 // UpdateProfileObserver directly instead of the registrar.
                                 var10.getStateLiveData().observe(this, new UpdateProfileObserver(this, 7));
                                 var10 = this.viewModel;
                                 if (var10 != null) {
                                    var3 = var10;
                                    var5 = 0;
                                    // getUserDetailsLiveData is registered a second time with code
                                    // 0, so a single emission reaches both the code 2 and code 0
                                    // registrations.
                                    ObserverRegistrar.register(this,var5, var3.getUserDetailsLiveData(), var4);
                                    var10 = this.viewModel;
                                    if (var10 != null) {
                                       var10.getProfileUpdated().observe(this, new UpdateProfileObserver(this, 1));
                                       ((ImageView)this.findViewById(R.id.info_gst_update)).setOnClickListener(new UpdateProfileClickListener(this, 1));
                                       // Normal exit; the throw below is reached only if the view
                                       // model was null during registration.
                                       return;
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
     }
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      throw null;
   }

   /**
    * Returns the field set in onCreate, or throws through the uninitialized-property check if it
    * was never set.
    */
   @Override
   public BaseViewModel getViewModel() {
      ProfileViewModel var10000 = this.viewModel;
      if (var10000 != null) {
         return var10000;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      }
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   /**
    * Clears any error shown on the input first, so a message from the last validation disappears
    * once the user types.
    */
   @Override
   public void afterTextChanged(Editable s) {
      ((TextInputLayout)this.findViewById(R.id.user_name_text_input)).setError((CharSequence)null);
      boolean enabled;
      // The name and email types enable the button for any non-empty text; the full checks run
      // only on click.
      if (this.actionType.equals("UPDATE_USERNAME")) {
          Button var10 = (Button)this.findViewById(R.id.update);
         enabled = s != null && s.length() != 0;
         var10.setEnabled(enabled);
      } else {

            if (this.actionType.equals("UPDATE_EMAIL")) {
                Button var101 = (Button) this.findViewById(R.id.update);
                enabled = s != null && s.length() != 0;
                var101.setEnabled(enabled);
            } else {
               // A mobile number enables the button only when the whole text matches
               // PHONE_PATTERN.
               if (this.actionType.equals("UPDATE_USERID")) {
                  ((Button)this.findViewById(R.id.update)).setEnabled(ValidationPatterns.PHONE_PATTERN.matcher((CharSequence)s).matches());
               } else {
                  // GSTIN input always enables the button and shows the helper text; its format is
                  // checked on click through validateGstin.
                  if (this.actionType.equals("UPDATE_GST")) {
                      ((TextView)this.findViewById(R.id.helper_gst_text)).setVisibility(View.VISIBLE);
                      ((Button)this.findViewById(R.id.update)).setEnabled(true);
                  } else {
                     // A PIN matching PINCODE_PATTERN triggers a state lookup for it. Any other
                     // text hides and clears the state label and disables the button, so a stale
                     // location is never shown with a changed PIN.
                     if (this.actionType.equals("UPDATE_PIN")) {
                        if (s != null && ValidationPatterns.PINCODE_PATTERN.matcher((CharSequence)s).matches()) {
                           ProfileViewModel var10000 = this.viewModel;
                           if (var10000 != null) {
                              var10000.fetchStates(s.toString());
                           } else {
                              Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                              throw null;
                           }
                        } else {
                            ((TextView)this.findViewById(R.id.state_name_tv)).setVisibility(View.GONE);
                            ((TextView)this.findViewById(R.id.state_name_tv)).setText("");
                           ((Button)this.findViewById(R.id.update)).setEnabled(false);
                        }
                     }
                  }
               }
            }
         }
      }

   @Override
   public void onClick(View v) {
      // A null view gives a null id, and then none of the branches run.
      Integer var2 = v == null ? null : v.getId();
      if (var2 != null && var2 == R.id.img_close) {
         this.onBackPressed();
      } else if (var2 != null && var2 == R.id.update) {

         ProfileViewModel var10000;
         String var3;
         String var4;
         String var5;
         String var6;
         String var7;
         int var8;
         if (this.actionType.equals("UPDATE_USERNAME")) {
             var10000 = this.viewModel;
            if (var10000 != null) {
               var3 = ((EditText)this.findViewById(R.id.editable_text_field)).getText().toString();
               // a name is valid when it is not empty and matches the name pattern
               boolean valid = true;
               // Empty text is invalid, and non-empty text must fully match NAME_PATTERN. For
               // example, "" gives false without consulting the pattern.
               if (var3.length() != 0) {
                  if (!ValidationPatterns.NAME_PATTERN.matcher(var3).matches()) {
                     valid = false;
                  }
               } else {
                  valid = false;
               }
               // Only the result is published to nameValid; the observer registered on that stream
               // reacts to it.
               var10000.getNameValid().setValue(valid);
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }
         } else if (this.actionType.equals("UPDATE_EMAIL")) {
            var10000 = this.viewModel;
            if (var10000 != null) {
               var3 = ((EditText)this.findViewById(R.id.editable_text_field)).getText().toString();
               var10000.validateEmail(var3);
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }
         } else if (this.actionType.equals("UPDATE_USERID")) {
            var10000 = this.viewModel;
            if (var10000 != null) {
               var3 = ((EditText)this.findViewById(R.id.editable_text_field)).getText().toString();
               var4 = "UPDATE_USERID";
               var5 = null;
               var6 = null;
               var7 = null;
               // The flag 28 is 4+8+16, marking the third to fifth value arguments to take their
               // Kotlin defaults, so the nulls passed for them are not used.
               var8 = 28;
               ProfileViewModel.updateProfile$default(var10000, var3, var4, var5, var6, var7, var8);
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }
         } else if (this.actionType.equals("UPDATE_PIN")) {
            var10000 = this.viewModel;
            if (var10000 != null) {

               var3 = ((EditText)this.findViewById(R.id.editable_text_field)).getText().toString();
               ProfileViewModel var10 = this.viewModel;
               if (var10 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                  throw null;
               }

               String var9 = var10.getStateName();
               // A missing state or city name from the last lookup becomes an empty string instead
               // of null.
               var5 = var9 == null ? "" : var9;
               var10 = this.viewModel;
               if (var10 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                  throw null;
               }

               String var11 = var10.getCityName();
               var6 = var11 == null ? "" : var11;
               var7 = null;
               // The flag 16 marks only the fifth value argument as defaulted, so the state and
               // city passed here are used.
               var8 = 16;
               ProfileViewModel.updateProfile$default(var10000, var3, "UPDATE_PIN", var5, var6, var7, var8);
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }
         } else if (this.actionType.equals("UPDATE_GST")) {
            var10000 = this.viewModel;
            if (var10000 != null) {
               var3 = ((EditText)this.findViewById(R.id.editable_text_field)).getText().toString();
               var10000.validateGstin(var3);
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }
         } else if (this.actionType.equals("VERIFY_EMAIL")) {
            var10000 = this.viewModel;
            if (var10000 != null) {
               // The progress bar is shown before the request starts; ProfileUpdateListener
               // receives the repository's reply.
               var10000.getProgressBarMutableLiveData().setValue(true);
               SessionStore preferences = var10000.getSharedPreferences();
               // The user id is null when the view model has no preferences object.
               VerifyEmailRequestEntity var12 = new VerifyEmailRequestEntity(preferences != null ? preferences.getUserId() : null, "PUBLIC", var10000.getSharedPreferences().getProfileType());
               var10000.getProfileRepository().verifyEmail(var12, new ProfileUpdateListener(var10000));
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }
         }
      } else if (var2 != null && var2 == R.id.edit_emailicon) {
         // The edited address goes back to UpdateEmailActivity as UPDATE_EMAIL, so that screen
         // prefills it.
         Bundle var13 = new Bundle();
         var13.putString("ACTION_TYPE", "UPDATE_EMAIL");
         var13.putString("EMAIL_ID", ((EditText)this.findViewById(R.id.editable_text_field)).getText().toString());
         Intent intent = new Intent(this, UpdateEmailActivity.class);
         intent.putExtras(var13);
         this.startActivityForResult(intent, 2);
      }

   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only the result code is checked here, so any result returning code 2 is treated as a new
      // email. A missing EMAIL_ID shows as an empty label.
      if (resultCode == 2) {
         Intrinsics.checkNotNull(data);
         String var10000 = data.getStringExtra("EMAIL_ID");
         String var3;
         if (var10000 == null) {
            var3 = "";
         } else {
            var3 = var10000;
         }

         ((TextView)this.findViewById(R.id.tv_email_id_text)).setText((CharSequence)var3);

      } else if (requestCode == 201 && resultCode == -1 && data != null && data.hasExtra("SEND_SELECTED_STATE_DATA_BACK")) {
         // The PIN path accepts only request 201 returning Activity.RESULT_OK (-1) with the extra
         // present, and it writes the chosen location into the input field.
         String selectedLocation = data.getStringExtra("SEND_SELECTED_STATE_DATA_BACK");
         ((EditText)this.findViewById(R.id.editable_text_field)).setText((CharSequence)selectedLocation);
      }

   }

   @Override
   public void _$_clearFindViewByIdCache() {
   }
}
