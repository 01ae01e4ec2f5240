/*
 * Implements the error bottom sheet's listener with an empty click handler, so a click triggers
 * nothing extra.
 */
package app.booking.ui;

import app.bottomsheet.ErrorBottomSheet;

public final class NoOpClickListener implements ErrorBottomSheet.ErrorListener {
   @Override
   public void onClick() {
   }
}
