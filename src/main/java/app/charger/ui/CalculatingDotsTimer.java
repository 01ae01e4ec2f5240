/*
 * Animates a dots label in the owning HomeChargingFragment over a four-second countdown that ticks
 * once a second, writing blank, one, two and then three dots as the time runs down. Every tick
 * marks the fragment's isCalculatingDotsRunning flag true. The finish clears that flag, blanks the
 * label and, while isShowRemainingTime holds, calls startCalculatingDots to start another cycle.
 */
package app.charger.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.melnoto.evapp.R;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class CalculatingDotsTimer extends CountDownTimer {

    public final HomeChargingFragment owner;

    public CalculatingDotsTimer(HomeChargingFragment chargingFragment) {
        // 4000 ms in total at a 1000 ms interval, so the first tick comes with close to 4000 ms
        // left and shows the blank step.
        super(4000L, 1000L);
        this.owner = chargingFragment;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // The remaining time picks the step: 3500 gives blank, 2500 one dot, 1500 two and 500
        // three. Exactly 3000, 2000 or 1000 takes the step below it.
        if (millisUntilFinished > 3000) {
            View view = owner.getView();
            ((TextView) (view == null ? null : view.findViewById(R.id.calculating_dots)))
                    .setText("");
        } else if (millisUntilFinished > 2000 && millisUntilFinished <= 3000) {
            View view = owner.getView();
            ((TextView) (view == null ? null : view.findViewById(R.id.calculating_dots)))
                    .setText(owner.getString(R.string.one_dot));
        } else if (millisUntilFinished > 1000 && millisUntilFinished <= 2000) {
            View view = owner.getView();
            ((TextView) (view == null ? null : view.findViewById(R.id.calculating_dots)))
                    .setText(owner.getString(R.string.two_dot));
        } else if (millisUntilFinished <= 1000) {
            View view = owner.getView();
            ((TextView) (view == null ? null : view.findViewById(R.id.calculating_dots)))
                    .setText(owner.getString(R.string.three_dot));
        }
        // Set on every tick, so the flag stays true from the first tick until onFinish clears it.
        owner.isCalculatingDotsRunning = true;

    }

    @Override
    public void onFinish() {
        owner.isCalculatingDotsRunning = false;
        // The logged flag is isDotRunning, which ChargingStatusTimer2 sets, not the
        // isCalculatingDotsRunning flag cleared just above.
        Logger.debug(Intrinsics.stringPlus("Timer : onFinish()  isCounterRunning ", Boolean.valueOf(owner.isDotRunning)));

        // The label is cleared only while the fragment still has a context.
        if (owner.getContext() != null) {
            View view = owner.getView();
            ((TextView) (view == null ? null : view.findViewById(R.id.calculating_dots)))
                    .setText("");
        }
        // While isShowRemainingTime holds, each finish starts a new cycle, so the dots keep
        // looping.
        if (owner.isShowRemainingTime) {
            owner.startCalculatingDots();
        }
    }
}
