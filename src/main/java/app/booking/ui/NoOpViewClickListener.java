/*
 * A single shared view click listener that performs no action: its handler reads a static field
 * and returns.
 */
package app.booking.ui;

import android.view.View;

public final class NoOpViewClickListener implements View.OnClickListener {
    public static final NoOpViewClickListener INSTANCE = new NoOpViewClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int i2 = MyBookingFragment.TAB_INDEX;
    }
}
