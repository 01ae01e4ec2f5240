/*
 * Routes a click on the booking session indicator by the action fixed at construction. Actions 0,
 * 1 and 2 all notify the indicator's listener through onBookingInfoClicked, skipping it when no
 * listener is set.
 */
package app.home.observers;

import android.view.View;
import android.widget.ImageView;

import com.melnoto.evapp.features.home.BookingSessionIndicator;

public final class BookingIndicatorClickListener implements View.OnClickListener {

    public final BookingSessionIndicator indicator;
    public final int action;

    public BookingIndicatorClickListener(BookingSessionIndicator indicator, int action) {
        this.indicator = indicator;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            // Handle booking indicator click
            if (indicator.listener != null) {
                indicator.listener.onBookingInfoClicked();
            }
        } else if (action == 1) {
            if (indicator.listener != null) {
                indicator.listener.onBookingInfoClicked();
            }
        } else if (action == 2) {
            if (indicator.listener != null) {
                indicator.listener.onBookingInfoClicked();
            }
        } else {
            // Any other action value replays the click on the indicator's charging button via
            // performClick, so that button's own click handler runs; a null button makes this a
            // no-op.
            ImageView initChargingButton = indicator.initChargingButton;
            if (initChargingButton != null) {
                initChargingButton.performClick();
            }
        }
    }
}
