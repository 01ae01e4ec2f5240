/*
 * Routes the general error sheet's button to BookSessionActivity. Tapping it runs the activity's
 * back-press handling, the same as pressing Back on that screen.
 */
package app.booking.ui;

import app.bottomsheet.GeneralErrorSheet;
import com.melnoto.evapp.features.booking.BookSessionActivity;

public final class BookSessionCloseClickListener2 implements GeneralErrorSheet.GeneralErrorListener {
   public final BookSessionActivity activity;

   @Override
   public void onClick() {
      this.activity.onBackPressed();
   }

   public BookSessionCloseClickListener2(BookSessionActivity activity) {
      this.activity = activity;
   }
}
