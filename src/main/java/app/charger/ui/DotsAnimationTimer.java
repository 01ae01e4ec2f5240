/*
 * Runs a four-second countdown on a HomeChargingFragment that first shows the fetching status text
 * and then grows one to three dots beside it. Each tick marks the dot animation as running through
 * isDotRunning2, and finishing clears that flag and the dots. When the fragment's
 * isFetchingDotEnabled is set at finish, startFetchingStatus is called on it.
 */
package app.charger.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.melnoto.evapp.R;

public final class DotsAnimationTimer extends CountDownTimer {
    public final HomeChargingFragment fragment;

    @Override
    public void onFinish() {
        fragment.isDotRunning2 = false;
        // A null context means the fragment is detached, so the dots are not cleared.
        if (fragment.getContext() != null) {
            ((TextView) (fragment.getView() == null ? null : fragment.getView()).findViewById(R.id.txt_animation_dots_home_charger)).setText("");
        }
        // Checked only at finish, so a change during the countdown still counts.
        if (fragment.isFetchingDotEnabled) {
            fragment.startFetchingStatus();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Ticks near 3999, 2999, 1999 and 999 ms show the fetch message, then one, two and three
        // dots. Values of exactly 3000, 2000 or 1000 take the step below them.
        if (millisUntilFinished > 3000) {
            ((TextView) (fragment.getView() == null ? null : fragment.getView()).findViewById(R.id.charging_tv)).setText(fragment.getString(R.string.fetch_charging_status));
            ((TextView) (fragment.getView() == null ? null : fragment.getView()).findViewById(R.id.txt_animation_dots_home_charger)).setText("");
        } else if (millisUntilFinished > 2000 && millisUntilFinished <= 3000) {
            ((TextView) (fragment.getView() == null ? null : fragment.getView()).findViewById(R.id.txt_animation_dots_home_charger)).setText(fragment.getString(R.string.one_dot));
            ((TextView) (fragment.getView() == null ? null : fragment.getView()).findViewById(R.id.txt_animation_dots_home_charger)).setVisibility(View.VISIBLE);
        } else if (millisUntilFinished > 1000 && millisUntilFinished <= 2000) {
            ((TextView) (fragment.getView() == null ? null : fragment.getView()).findViewById(R.id.txt_animation_dots_home_charger)).setText(fragment.getString(R.string.two_dot));
            ((TextView) (fragment.getView() == null ? null : fragment.getView()).findViewById(R.id.txt_animation_dots_home_charger)).setVisibility(View.VISIBLE);
        } else if (millisUntilFinished <= 1000) {
            ((TextView) (fragment.getView() == null ? null : fragment.getView()).findViewById(R.id.txt_animation_dots_home_charger)).setText(fragment.getString(R.string.three_dot));
            ((TextView) (fragment.getView() == null ? null : fragment.getView()).findViewById(R.id.txt_animation_dots_home_charger)).setVisibility(View.VISIBLE);
        }
        // Set on every tick, including the first.
        fragment.isDotRunning2 = true;
    }

    public DotsAnimationTimer(HomeChargingFragment fragment) {
        // 4000 ms in total with a tick every 1000 ms, matching the four steps in onTick.
        super(4000L, 1000);
        this.fragment = fragment;
    }
}
