/*
 * Each firing of the Timer calls the view model's checkChargingStatus, on the Timer's own
 * background thread.
 */
package app.charger.ui;

import java.util.TimerTask;

public final class RefreshTimerTask extends TimerTask {
    public final ChargingBookingViewModel controller;

    public RefreshTimerTask(ChargingBookingViewModel mController) {
        this.controller = mController;
    }

    @Override
    public void run() {
        controller.checkChargingStatus();
    }
}
