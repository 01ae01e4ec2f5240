package app.booking.ui;

import com.melnoto.evapp.features.booking.ViewBookingsActivity;

import app.bottomsheet.ErrorBottomSheet;

/** Finishes the bookings screen when its error sheet is closed. */
public final class ViewBookingsCloseListener implements ErrorBottomSheet.ErrorListener {
  public final ViewBookingsActivity activity;

  public ViewBookingsCloseListener(ViewBookingsActivity activity) {
    this.activity = activity;
  }

  /**
   * Closing the error sheet finishes the whole bookings activity, not just the sheet.
   */
  @Override
  public void onClick() {
    this.activity.finish();
  }
}
