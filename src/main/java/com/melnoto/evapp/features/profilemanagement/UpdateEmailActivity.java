/*
 * Sets up the shared profile-edit layout for changing an email address. onCreate injects
 * dependencies and gets a ProfileViewModel from the injected factory. It then switches labels and
 * visibility to email mode and attaches four view-model streams to UpdateEmailObserver instances.
 * The text field and two buttons get their own listener objects, each built with this activity and
 * an integer. The intent extras set the action type and, for the two email action types, prefill
 * the field.
 */
package com.melnoto.evapp.features.profilemanagement;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.melnoto.evapp.R;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;
import injection.Injector;
import app.profile.UpdateEmailClickListener;
import app.profile.UpdateEmailObserver;
import listeners.UpdateEmailTextWatcher;
import profile.ProfileViewModel;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class UpdateEmailActivity extends BaseActivity {
   /**
    * Stays empty unless the intent carries ACTION_TYPE, and while empty the field is never
    * prefilled.
    */
   public String actionType = "";
   public ProfileViewModel viewModel;
   public ViewModelFactory mViewModelFactory;
   public String pendingValue = "";

   /**
    * Returns the view model assigned in onCreate; a call before that assignment throws through the
    * uninitialized-property check instead of returning null.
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
   public void onCreate(Bundle savedInstanceState) {
         // Injection must come first because it fills mViewModelFactory, and a null factory throws
         // on the next lines.
         Injector.inject(this);
         ViewModelFactory factory = this.mViewModelFactory;
         if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
            throw null;
         }
         ViewModel var10000 = (new ViewModelProvider(this, factory)).get(ProfileViewModel.class);
      Intrinsics.checkNotNullExpressionValue(var10000, "ViewModelProvider(this, …ileViewModel::class.java)");
         this.viewModel = (ProfileViewModel)var10000;
      super.onCreate(savedInstanceState);
      // The layout is shared with UpdateProfileActivity; these lines show the email label, hide
      // the verification-benefit text and enable the save button at once.
      this.setContentView(R.layout.activity_update_user_name);
      ((TextView)this.findViewById(R.id.tv_email_name)).setVisibility(View.VISIBLE);
      ((TextView)this.findViewById(R.id.title_help)).setText((CharSequence)this.getString(R.string.update_email_id));
      ((Button)this.findViewById(R.id.update)).setText((CharSequence)this.getString(R.string.save_changes));
       ((Button)this.findViewById(R.id.update)).setEnabled(true);
       ((TextView)this.findViewById(R.id.txt_email_verification_benefit_text)).setVisibility(View.INVISIBLE);
      // Each stream gets its own observer, told apart only by the integer passed with the
      // activity; a null field at any step falls through to the throw at the end.
      ProfileViewModel var10 = this.viewModel;
      if (var10 != null) {
         var10.getEmailValid().observe(this, new UpdateEmailObserver(this, 3));
         var10 = this.viewModel;
         if (var10 != null) {
            var10.getUnexpectedErrorSingleLiveEvent().observe(this, new UpdateEmailObserver(this, 1));
            var10 = this.viewModel;
            if (var10 != null) {
               var10.getApiErrorSingleLiveEvent().observe(this, new UpdateEmailObserver(this, 2));
               var10 = this.viewModel;
               if (var10 != null) {
                  var10.getNetworkErrorSingleLiveEvent().observe(this, new UpdateEmailObserver(this, 0));
                   ((EditText)this.findViewById(R.id.editable_text_field)).addTextChangedListener(new UpdateEmailTextWatcher(this));
                    ((ImageView)this.findViewById(R.id.img_close)).setOnClickListener(new UpdateEmailClickListener(this, 0));
                    ((Button)this.findViewById(R.id.update)).setOnClickListener(new UpdateEmailClickListener(this, 1));
                   // With no extras at all, the check below throws, so this screen must be started
                   // with a bundle, as UpdateProfileActivity does.
                   Bundle intentExtras = this.getIntent().getExtras();
                   Boolean var22;
                   if (intentExtras == null) {
                      var22 = null;
                   } else {
                      var22 = intentExtras.containsKey("ACTION_TYPE");
                   }

                   Intrinsics.checkNotNull(var22);
                   if (var22) {
                      this.actionType = String.valueOf(intentExtras.get("ACTION_TYPE"));
                   }

                   if ((this.actionType.equals("UPDATE_EMAIL") || this.actionType.equals("UPDATE_EMAIL_VERIFIED_EMAIL_ID")) && intentExtras.containsKey("EMAIL_ID") && intentExtras.get("EMAIL_ID") != null) {
                      ((EditText)this.findViewById(R.id.editable_text_field)).setText((CharSequence)String.valueOf(intentExtras.get("EMAIL_ID")));
                   }

                  return;
               }
            }
         }
      }

      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      throw null;
   }

   @Override
   public void _$_clearFindViewByIdCache() {
   }
}
