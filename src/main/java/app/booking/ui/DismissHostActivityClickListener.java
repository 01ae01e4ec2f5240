/*
 * Gives an error bottom sheet's button the effect of leaving the booking summary. It finishes
 * BookingSummaryFragment's host activity, and skips that step when the fragment has no activity.
 */
package app.booking.ui;

import android.app.Activity;

import app.bottomsheet.ErrorBottomSheet;

public final class DismissHostActivityClickListener implements ErrorBottomSheet.ErrorListener {
   public final BookingSummaryFragment fragment;

   @Override
   public void onClick() {
      Activity activity = this.fragment.getActivity();
      if(activity != null) {
         activity.finish();
      }

   }

   public DismissHostActivityClickListener(BookingSummaryFragment fragment) {
      this.fragment = fragment;
   }
}
