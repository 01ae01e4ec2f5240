/*
 * Drives a looping dots animation on a ChargingStatusFragment. A four-second countdown writes zero
 * to three dots into calculating_dots as time runs out. On finish it clears the dots and, while
 * the fragment's isCalculatingShown is set, asks the fragment to start the timer again. It shares
 * calculatingAnimationDisabled with the fragment: true after each tick that reaches the view,
 * false when a run ends.
 */
package app.charger.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.melnoto.evapp.R;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class DotsCountDownTimer extends CountDownTimer {

    public final ChargingStatusFragment fragment;

    public DotsCountDownTimer(ChargingStatusFragment chargingStatusFragment) {
        // 4000 ms in total with a tick every 1000 ms, so the remaining time passes through each of
        // the four ranges in onTick.
        super(4000L, 1000L);
        this.fragment = chargingStatusFragment;
    }

    @Override
    public void onFinish() {
        this.fragment.calculatingAnimationDisabled = false;
        Logger.d(Intrinsics.stringPlus("Timer : onFinish()  isCounterRunning ", Boolean.valueOf(this.fragment.isDotTimerRunning)));
        if (this.fragment.getContext() != null) {
            View view = this.fragment.getView();
            ((TextView) (view == null ? null : view.findViewById(R.id.calculating_dots))).setText("");
        }
        ChargingStatusFragment chargingStatusFragment = this.fragment;
        if (chargingStatusFragment.isCalculatingShown) {
            // The cycle continues only through the fragment's startCalculatingTimer, and only
            // while isCalculatingShown is true.
            chargingStatusFragment.startCalculatingTimer();
        }
    }

    @Override
    public void onTick(long j) {
        // Ticks that arrive while the fragment has no context change neither the text nor the
        // flag.
        if (this.fragment.getContext() != null) {
            // One more dot for each second left below three seconds
            if (j > 3000L) {
                View view = this.fragment.getView();
                ((TextView) (view == null ? null : view.findViewById(R.id.calculating_dots))).setText("");
            } else if (j > 2000L && j <= 3000L) {
                // Example: a tick with 2500 ms left shows one dot, 1500 ms shows two, and 800 ms
                // shows three.
                View view = this.fragment.getView();
                ((TextView) (view == null ? null : view.findViewById(R.id.calculating_dots)))
                        .setText(this.fragment.getString(R.string.one_dot));
            } else if (j > 1000L && j <= 2000L) {
                View view = this.fragment.getView();
                ((TextView) (view == null ? null : view.findViewById(R.id.calculating_dots)))
                        .setText(this.fragment.getString(R.string.two_dot));
            } else if (j <= 1000L) {
                View view = this.fragment.getView();
                ((TextView) (view == null ? null : view.findViewById(R.id.calculating_dots)))
                        .setText(this.fragment.getString(R.string.three_dot));
            }
            this.fragment.calculatingAnimationDisabled = true;
        }
    }
}
