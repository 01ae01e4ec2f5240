/*
 * Records in a shared Ref.BooleanRef whether any active-booking check reported a booking; the flag
 * is only ever set to true, never reset, and the id is ignored.
 */
package app.paymentmethods;

import app.home.observers.StationViewModel;
import kotlin.jvm.internal.Ref;

public final class ResultFlagCallback implements StationViewModel.ActiveBookingCallback {

    public final Ref.BooleanRef state;

    public ResultFlagCallback(Ref.BooleanRef state) {
        this.state = state;
    }

    @Override
    public void onActiveBookingChecked(boolean hasActiveBooking, String id) {
        if(hasActiveBooking)
            state.element = true;
    }
}
