/*
 * Sets up the invoice details screen: after an injection call it obtains a ProfileViewModel and a
 * MyAccountViewModel from one factory, then inflates the layout and subscribes to six
 * ProfileViewModel streams. Typing in the GSTN and PIN code fields goes to their own text
 * watchers, the done action on each goes to a keyboard-hiding listener, and the save button goes
 * to a click handler. Reading any injected field or view model that is still unset throws Kotlin's
 * uninitialized-property exception at that point. The header greets the stored user name.
 */
package com.melnoto.evapp.features.profilemanagement;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.melnoto.evapp.R;


import app.profile.GstnTextWatcher;
import app.profile.HideKeyboardOnDoneListener;
import app.profile.InvoiceDetailsObserver;
import app.profile.MyAccountViewModel;
import app.profile.PincodeTextWatcher;

import profile.ProfileViewModel;

import app.help.FaqUtils;


import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import app.bottomsheet.ViewClickHandler;

import app.prefs.SessionStore;
import kotlin.jvm.internal.Intrinsics;

public final class InvoiceDetailsActivity extends BaseActivity {
   public ViewModelFactory viewModelFactory;
   public ProfileViewModel updateProfileViewModel;
   public MyAccountViewModel myAccountViewModel;
   public SessionStore sharedPreferenceRepository;
   public static final int DEFAULT_VALUE = 0;

   @Override
   public void _$_clearFindViewByIdCache() {
   }

   /**
    * Returns the ProfileViewModel as this screen's view model; before onCreate assigns it, the
    * call throws instead of returning null.
    */
   @Override
   public BaseViewModel getViewModel() {
      ProfileViewModel profileViewModel = this.updateProfileViewModel;
      if (profileViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("updateProfileViewModel");
         throw null;
      }

      return profileViewModel;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Runs first because viewModelFactory is read right after it; if the field is still null at
      // that point, onCreate stops with an exception.
      FaqUtils.injectActivity(this);
      ViewModelFactory factory = this.viewModelFactory;
      if (factory == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
         throw null;
      }

      // Reuse the stored ViewModel or create one through the factory
      this.updateProfileViewModel = new ViewModelProvider(this, factory).get(ProfileViewModel.class);
      // The factory field is read and checked again before the second lookup.
      factory = this.viewModelFactory;
      if (factory == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
         throw null;
      }

      // The account view model comes from the same factory but is used here only to clean the
      // greeting name.
      this.myAccountViewModel = new ViewModelProvider(this, factory).get(MyAccountViewModel.class);
      // Both view models are set before super.onCreate, so getViewModel already has a value if the
      // base class calls it during its own onCreate.
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.add_invoice_details_activity);
      ProfileViewModel profileViewModel = this.updateProfileViewModel;
      if (profileViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("updateProfileViewModel");
         throw null;
      }

      // Each stream gets its own InvoiceDetailsObserver with a distinct number (state 1, GSTIN
      // partial 5, unexpected error 3, network error 2, API error 0, profile updated 4); with this
      // activity as lifecycle owner, values arrive only while it is started, and the observers are
      // dropped when it is destroyed.
      profileViewModel.stateLiveData.observe(this, new InvoiceDetailsObserver(this, 1));
      profileViewModel = this.updateProfileViewModel;
      if (profileViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("updateProfileViewModel");
         throw null;
      }

      profileViewModel.gstinPartial.observe(this, new InvoiceDetailsObserver(this, 5));
      profileViewModel = this.updateProfileViewModel;
      if (profileViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("updateProfileViewModel");
         throw null;
      }

      profileViewModel.getUnexpectedErrorSingleLiveEvent().observe(this, new InvoiceDetailsObserver(this, 3));
      profileViewModel = this.updateProfileViewModel;
      if (profileViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("updateProfileViewModel");
         throw null;
      }

      profileViewModel.getNetworkErrorSingleLiveEvent().observe(this, new InvoiceDetailsObserver(this, 2));
      profileViewModel = this.updateProfileViewModel;
      if (profileViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("updateProfileViewModel");
         throw null;
      }

      profileViewModel.getApiErrorSingleLiveEvent().observe(this, new InvoiceDetailsObserver(this, 0));
      profileViewModel = this.updateProfileViewModel;
      if (profileViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("updateProfileViewModel");
         throw null;
      }

      profileViewModel.profileUpdated.observe(this, new InvoiceDetailsObserver(this, 4));
      ((TextView) this.findViewById(R.id.enter_valid_gstn_txt)).addTextChangedListener(new GstnTextWatcher(this));
      ((TextView) this.findViewById(R.id.enter_valid_gstn_txt)).setOnEditorActionListener(new HideKeyboardOnDoneListener(this, 1));
      ((EditText) this.findViewById(R.id.pincode_edittext)).addTextChangedListener(new PincodeTextWatcher(this));
      ((EditText) this.findViewById(R.id.pincode_edittext)).setOnEditorActionListener(new HideKeyboardOnDoneListener(this, 0));
      ((Button) this.findViewById(R.id.save_button)).setOnClickListener(new ViewClickHandler(this));
      MyAccountViewModel accountModel = this.myAccountViewModel;
      if (accountModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mMyAccountViewModel");
         throw null;
      }

      SessionStore sessionStore = this.sharedPreferenceRepository;
      if (sessionStore == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sharedPreferenceRepository");
         throw null;
      }

      // The stored user name is passed through stripRepeatedName and then formatted into the
      // hi_user string for the header.
      String stripRepeatedName = accountModel.stripRepeatedName(sessionStore.getUserName());
      ((TextView) this.findViewById(R.id.welcome_user_name)).setText(this.getString(R.string.hi_user, stripRepeatedName));
   }

   /**
    * The body is empty and super is not called, so pressing back leaves this screen open.
    */
   @Override
   public void onBackPressed() {
   }
}
