/*
 * TimerTask whose every run, on the scheduling Timer's background thread, calls
 * pollChargingStatus() on the held ChargingBookingViewModel.
 */
package app.charger.ui;

import java.util.TimerTask;

public final class RefreshTimerTask2 extends TimerTask {
    public final ChargingBookingViewModel viewModel;

    public RefreshTimerTask2(ChargingBookingViewModel chargingBookingViewModel) {
        this.viewModel = chargingBookingViewModel;
    }

    @Override
    public void run() {
        this.viewModel.pollChargingStatus();
    }
}
