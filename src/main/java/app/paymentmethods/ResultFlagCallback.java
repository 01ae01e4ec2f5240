package app.paymentmethods;

import app.home.observers.StationViewModel;
import app.util.FlagHolder;

public final class ResultFlagCallback implements StationViewModel.ActiveBookingCallback {

    public final FlagHolder state;

    public ResultFlagCallback(FlagHolder state) {
        this.state = state;
    }

    @Override
    public void onActiveBookingChecked(boolean hasActiveBooking, String id) {
        // This only ever sets the flag to true. Later false results leave it set.
        if(hasActiveBooking)
            state.value = true;
    }
}
