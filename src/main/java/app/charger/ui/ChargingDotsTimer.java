/*
 * Runs a four-second dots animation on ChargingStatusFragment's views, then restores the charging
 * label. Ticks fall into one-second bands that show no dots, then one, two and three. Each drawn
 * tick marks the fragment's isDotTimerRunning flag true and onFinish clears it. onFinish also
 * hands control back to showChargingStatus, but only while isDotTimerEnabled is set.
 */
package app.charger.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.melnoto.evapp.R;
import logging.Logger;

public final class ChargingDotsTimer extends CountDownTimer {
    public final ChargingStatusFragment fragment;

    public ChargingDotsTimer(ChargingStatusFragment fragment) {
            // The timer spans 4000 ms with a tick every 1000 ms; for example, ticks near 3999,
            // 2999, 1999 and 999 ms left fall into the four bands below.
            super(4000, 1000);
            this.fragment = fragment;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Drawing is skipped when the fragment has no context, so the running flag is also
            // left untouched on such ticks.
            if (fragment.getContext() != null) {
                if (millisUntilFinished > 3000) {

                    ((TextView) fragment.getView().findViewById(R.id.txt_animation_dots)).setText("");

                } else if (millisUntilFinished > 2000 && millisUntilFinished <= 3000) {

                    ((TextView) fragment.getView().findViewById(R.id.txt_animation_dots))
                            .setText(fragment.getString(R.string.one_dot));

                } else if (millisUntilFinished > 1000 && millisUntilFinished <= 2000) {

                    ((TextView) fragment.getView().findViewById(R.id.txt_animation_dots))
                            .setText(fragment.getString(R.string.two_dot));

                } else if (millisUntilFinished <= 1000) {

                    ((TextView) fragment.getView().findViewById(R.id.txt_animation_dots))
                            .setText(fragment.getString(R.string.three_dot));
                }

                fragment.isDotTimerRunning = true;
                Logger.d("Timer : onTick()  isCounterRunning " + fragment.isDotTimerRunning);
            }
        }

        @Override
        public void onFinish() {
            fragment.isDotTimerRunning = false;
            Logger.d("Timer : onFinish()  isCounterRunning " + fragment.isDotTimerRunning);
            if (fragment.getContext() != null) {
                // A progress of exactly 0 shows the charging_progress text; any other value shows
                // charging_status_1.
                if (fragment.chargingProgress == 0) {
                    ((TextView) fragment.getView().findViewById(R.id.charging_tv))
                            .setText(fragment.getString(R.string.charging_progress));
                } else {
                    ((TextView) fragment.getView().findViewById(R.id.charging_tv))
                            .setText(fragment.getString(R.string.charging_status_1));
                }

                ((TextView) fragment.getView().findViewById(R.id.charging_tv)).setVisibility(View.VISIBLE);
                ((TextView) fragment.getView().findViewById(R.id.txt_animation_dots)).setText("");
            }
            if (fragment.isDotTimerEnabled) {
                fragment.showChargingStatus();

            }
        }
    }
