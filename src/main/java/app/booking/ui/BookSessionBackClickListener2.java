/*
 * Routes the error bottom sheet's single button to BookSessionActivity. Tapping it runs the
 * activity's back-press handling, just as if the user had pressed Back.
 */
package app.booking.ui;

import app.bottomsheet.ErrorBottomSheet;
import com.melnoto.evapp.features.booking.BookSessionActivity;

public final class BookSessionBackClickListener2 implements ErrorBottomSheet.ErrorListener {
   public final BookSessionActivity activity;

   @Override
   public void onClick() {
      this.activity.onBackPressed();
   }

   public BookSessionBackClickListener2(BookSessionActivity activity) {
      this.activity = activity;
   }
}
