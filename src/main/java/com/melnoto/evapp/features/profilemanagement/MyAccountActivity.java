/*
 * Shows the user's account screen and, for PUBLIC profiles, a one-time coachmark over the GST row.
 * onCreate gets a MyAccountViewModel from the injected factory, publishes and observes its account
 * data, and shows or hides the name, password, phone, GSTIN, PIN and e-mail rows according to the
 * stored profile type. While the stored coachmark flag is FALSE, a global layout listener is
 * attached. showGstCoachmark then places the overlay, or falls back to a scroll listener. onResume
 * republishes the data, and an e-mail update result writes the new address into the e-mail text.
 */
package com.melnoto.evapp.features.profilemanagement;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.profilemanagement.viewentity.ViewMyAccountData;
import com.melnoto.evapp.utilities.CoachmarkOverlayView;

import app.dispatch.CallbackDispatcher;


import app.profile.MyAccountClickListener;
import app.profile.MyAccountLayoutListener;
import app.profile.MyAccountScrollListener;
import app.profile.MyAccountViewModel;

import app.help.FaqUtils;


import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import app.prefs.SessionStore;
import kotlin.jvm.internal.Intrinsics;

public final class MyAccountActivity extends BaseActivity {
   /**
    * Set once the scroll listener is attached, so showGstCoachmark attaches it at most once; the
    * shown code never clears it.
    */
   public boolean scrollListenerAttached;
   public boolean layoutListenerAdded;
   public SessionStore sharedPreferenceRepository;
   public ViewModelFactory viewModelFactory;
   public MyAccountViewModel myAccountViewModel;
   public ViewMyAccountData accountData;
   /** Whether the shown e-mail id is verified (set when the account data is shown). */
   public boolean isEmailVerified;
   public static final int DEFAULT_VALUE = 0;

   // Shows the GST coachmark over the GST divider once it is visible, otherwise waits for scrolling
   public static final void showGstCoachmark(MyAccountActivity activity) {
      // A null profile type stays null; otherwise it is upper-cased, so here "public" in any
      // letter case counts as PUBLIC.
      String profileType = activity.getSharedPreferenceRepository().getProfileType();
      String upperProfileType;
      if (profileType == null) {
         upperProfileType = null;
      } else {
         upperProfileType = profileType.toUpperCase();
         Intrinsics.checkNotNullExpressionValue(upperProfileType, "(this as java.lang.String).toUpperCase()");
      }

      // Comparing with Boolean.FALSE through areEqual means a null flag counts as already shown;
      // the code needs both the FALSE flag and a PUBLIC profile, otherwise nothing happens.
      if (Intrinsics.areEqual(activity.getSharedPreferenceRepository().isMyAccountCoachmarkShown(), Boolean.FALSE)
            && upperProfileType != null && upperProfileType.equals("PUBLIC")) {
         ViewGroup toolbarHolder = (ConstraintLayout) activity.findViewById(R.id.cl_toolbar_holder);
         DisplayMetrics metrics = new DisplayMetrics();
         activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
         // Screen height minus the toolbar height. For example, with a 2000 px screen and a 150 px
         // toolbar, contentHeight is 1850; a divider with top 1900 and height 4 then gives
         // offsetTop 1750 and coachmarkY 2 + 1750 - 100 = 1652.
         int contentHeight = metrics.heightPixels - toolbarHolder.getMeasuredHeight();
         View divider = activity.findViewById(R.id.divider_gst_state);
         Rect scrollBounds = new Rect();
         ((NestedScrollView) activity.findViewById(R.id.my_account_scrollview)).getHitRect(scrollBounds);
         // getLocalVisibleRect overwrites scrollBounds with the GST field's visible part and
         // returns true when any of it is on screen; otherwise the code waits for scrolling.
         if (((TextView) activity.findViewById(R.id.et_user_gst)).getLocalVisibleRect(scrollBounds)) {
            // With the field visible but the divider missing or not VISIBLE, nothing is drawn and
            // no scroll listener is added either.
            if (divider != null && divider.getVisibility() == View.VISIBLE) {
               Rect dividerBounds = new Rect();
               divider.getGlobalVisibleRect(dividerBounds);
               // metrics.heightPixels - contentHeight equals the toolbar's measured height, so
               // offsetTop is the divider's top minus the toolbar height.
               int offsetTop = dividerBounds.top - (metrics.heightPixels - contentHeight);
               int coachmarkY = dividerBounds.height() / 2 + offsetTop - 100;
               CoachmarkOverlayView overlay = (CoachmarkOverlayView) activity.findViewById(R.id.gst_coachmark)
                     .findViewById(R.id.coachmarkoverlay);
               overlay.setRadius(250.0F);
               overlay.centerX = 250;
               overlay.centerY = coachmarkY;
               // invalidate redraws the overlay with the new circle, and requestLayout asks for a
               // fresh layout pass before the container is made visible.
               overlay.invalidate();
               overlay.requestLayout();
               activity.findViewById(R.id.gst_coachmark).setVisibility(View.VISIBLE);
               ((Button) activity.findViewById(R.id.button_coach_gst)).setOnClickListener(new MyAccountClickListener(activity, 6));
            }
         } else if (!activity.scrollListenerAttached) {
            activity.scrollListenerAttached = true;
            ((NestedScrollView) activity.findViewById(R.id.my_account_scrollview))
                  .setOnScrollChangeListener(new MyAccountScrollListener(activity));
         }
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      FaqUtils.injectActivity(this);
      ViewModelProvider.Factory factory = this.viewModelFactory;
      if (factory == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
         throw null;
      }

      // Reuse the stored ViewModel or create one through the factory
      this.myAccountViewModel = new ViewModelProvider(this, factory).get(MyAccountViewModel.class);
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_my_account);
      MyAccountViewModel accountViewModel = this.myAccountViewModel;
      if (accountViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mMyAccountViewModel");
         throw null;
      }

      // Publishing before observing still reaches the observer, since LiveData hands its latest
      // value to an observer when it becomes active.
      accountViewModel.publishAccountData();
      accountViewModel = this.myAccountViewModel;
      if (accountViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mMyAccountViewModel");
         throw null;
      }

      accountViewModel.profileData.observe(this, new CallbackDispatcher(this));
      // The layout listener is added only while the coachmark flag is exactly FALSE; a null flag
      // skips it, as in showGstCoachmark.
      if (Intrinsics.areEqual(this.getSharedPreferenceRepository().isMyAccountCoachmarkShown(), Boolean.FALSE)) {
         NestedScrollView scrollView = (NestedScrollView) this.findViewById(R.id.my_account_scrollview);
         ViewTreeObserver viewTreeObserver = scrollView.getViewTreeObserver();
         viewTreeObserver.addOnGlobalLayoutListener(new MyAccountLayoutListener(this));
      }

      // Unlike showGstCoachmark, these checks are case sensitive. Only the exact value "PUBLIC"
      // gets the click listeners; null or any other value hides the name arrow and the password,
      // phone, GSTIN and PIN rows.
      String profileType = this.getSharedPreferenceRepository().getProfileType();
      if (profileType != null && "PUBLIC".equals(profileType)) {
         ((ConstraintLayout) this.findViewById(R.id.ct_user_name)).setOnClickListener(new MyAccountClickListener(this, 2));
      } else {
         ((ImageView) this.findViewById(R.id.img_update_name_arrow)).setVisibility(View.GONE);
      }

      if (profileType != null && "PUBLIC".equals(profileType)) {
         ((ConstraintLayout) this.findViewById(R.id.ct_user_password)).setOnClickListener(new MyAccountClickListener(this, 3));
      } else {
         ((ConstraintLayout) this.findViewById(R.id.ct_user_password)).setVisibility(View.GONE);
         ((ConstraintLayout) this.findViewById(R.id.ct_user_phone_no)).setVisibility(View.GONE);
      }

      // MyAccountClickListener numbers in this screen: 0 back, 1 e-mail, 2 name, 3 password, 4
      // GSTIN, 5 PIN, 6 coachmark button; each number must stay paired with its view.
      if (profileType != null && "PUBLIC".equals(profileType)) {
         ((ConstraintLayout) this.findViewById(R.id.ct_user_gstin)).setVisibility(View.VISIBLE);
         ((ConstraintLayout) this.findViewById(R.id.ct_user_pin)).setVisibility(View.VISIBLE);
         ((ConstraintLayout) this.findViewById(R.id.ct_user_gstin)).setOnClickListener(new MyAccountClickListener(this, 4));
         ((ConstraintLayout) this.findViewById(R.id.ct_user_pin)).setOnClickListener(new MyAccountClickListener(this, 5));
      } else {
         ((ConstraintLayout) this.findViewById(R.id.ct_user_gstin)).setVisibility(View.GONE);
         ((ConstraintLayout) this.findViewById(R.id.ct_user_pin)).setVisibility(View.GONE);
      }

      ((ImageView) this.findViewById(R.id.img_back)).setOnClickListener(new MyAccountClickListener(this, 0));
      this.setupEmailClickListener();
   }

   @Override
   public void _$_clearFindViewByIdCache() {
   }

   /**
    * Returns the injected session store, throwing Kotlin's uninitialized-property exception
    * instead of returning null when injection has not run.
    */
   public final SessionStore getSharedPreferenceRepository() {
      SessionStore sessionStore = this.sharedPreferenceRepository;
      if (sessionStore == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sharedPreferenceRepository");
         throw null;
      }

      return sessionStore;
   }

   @Override
   public BaseViewModel getViewModel() {
      MyAccountViewModel accountViewModel = this.myAccountViewModel;
      if (accountViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mMyAccountViewModel");
         throw null;
      }

      return accountViewModel;
   }

   public final void setupEmailClickListener() {
      String profileType = this.getSharedPreferenceRepository().getProfileType();
      // As in onCreate, a null profile type is treated as not PUBLIC.
      if (profileType == null) {
         return;
      }
      // Upper-casing lets any letter case of PUBLIC match here, whereas the checks in onCreate
      // need the exact upper-case value.
      String upperProfileType = profileType.toUpperCase();
      Intrinsics.checkNotNullExpressionValue(upperProfileType, "(this as java.lang.String).toUpperCase()");
      if ("PUBLIC".equals(upperProfileType)) {
         ((ConstraintLayout) this.findViewById(R.id.ct_user_email_id)).setOnClickListener(new MyAccountClickListener(this, 1));
      }

   }

   /** Shown data confirmed a verified e-mail id: the e-mail row opens the e-mail update (PUBLIC only). */
   public final void enableEmailUpdate() {
      // Calling it again only replaces the e-mail row's click listener with an equivalent one,
      // since setOnClickListener keeps a single listener.
      this.setupEmailClickListener();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only result code 2 is handled; checkNotNull throws if that result comes without an Intent,
      // and a missing EMAIL_ID extra shows an empty text.
      if (resultCode == 2) {
         Intrinsics.checkNotNull(data);
         String stringExtra = data.getStringExtra("EMAIL_ID");
         String emailId = stringExtra == null ? "" : stringExtra;
         ((TextView) this.findViewById(R.id.tv_user_email_id)).setText(emailId);
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      MyAccountViewModel accountViewModel = this.myAccountViewModel;
      if (accountViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mMyAccountViewModel");
         throw null;
      }

      // Republishes on each return to the screen; on first start this follows the call in
      // onCreate, so the data is published twice.
      accountViewModel.publishAccountData();
   }
}
