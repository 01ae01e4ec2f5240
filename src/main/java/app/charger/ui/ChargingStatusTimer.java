/*
 * Animates a fetching-status message on ChargingStatusFragment for four seconds. The first band
 * sets the fetch_charging_status label and clears the dots, and later one-second bands add one,
 * two, then three dots. isTimerRunning is set on each tick and cleared on finish, and while
 * isTimerEnabled holds, finish calls showFetchingStatus.
 */
package app.charger.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.melnoto.evapp.R;

 public final class ChargingStatusTimer extends CountDownTimer {
        public final ChargingStatusFragment fragment;

            public ChargingStatusTimer(ChargingStatusFragment fragment) {
                super(4000, 1000);
                this.fragment = fragment;
            }

            @Override
            public void onTick(long millisUntilFinished) {

                // The view is checked before each draw because ticks keep arriving after the
                // fragment is detached.
                if (!fragment.isAdded() || fragment.getView() == null) {
                    // Detached or no view: nothing to draw on this tick.
                } else if (millisUntilFinished > 3000) {
                    ((TextView) fragment.getView().findViewById(R.id.charging_tv)).setText(fragment.getString(R.string.fetch_charging_status));
                    ((TextView) fragment.getView().findViewById(R.id.txt_animation_dots)).setText("");

                }  else if (millisUntilFinished > 2000 && millisUntilFinished <= 3000){

                    ((TextView) fragment.getView().findViewById(R.id.txt_animation_dots)).setText(fragment.getString(R.string.one_dot));

                } else if (millisUntilFinished > 1000 && millisUntilFinished <= 2000){

                    ((TextView) fragment.getView().findViewById(R.id.txt_animation_dots)).setText(fragment.getString(R.string.two_dot));

                } else if (millisUntilFinished <= 1000) {

                    ((TextView) fragment.getView().findViewById(R.id.txt_animation_dots)).setText(fragment.getString(R.string.three_dot));
                }

                // This is set outside the branch chain, so the flag turns true even on ticks where
                // nothing was drawn.
                fragment.isTimerRunning = true;
            }

            @Override
            public void onFinish() {
                fragment.isTimerRunning = false;
                // Only the dots are cleared on finish; the charging_tv label keeps its last text.
                if (fragment.getContext() != null && fragment.getView() != null) {

                    ((TextView) fragment.getView().findViewById(R.id.txt_animation_dots)).setText("");
                }
                if (fragment.isTimerEnabled) {
                    fragment.showFetchingStatus();
                }
            }
    }
