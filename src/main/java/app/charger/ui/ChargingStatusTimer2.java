/*
 * Drives the charging label and its trailing dots in a HomeChargingFragment over a four-second
 * countdown with a one-second interval. On the first step the label gets a progress text when
 * chargingProgress is exactly 0.0, or a status text otherwise, and the dots are blanked. Later
 * steps show one, two and then three dots. Ticks mark isDotRunning true. The finish marks it
 * false, restores the label and, while isDotEnabled holds, calls showChargingText to loop.
 */
package app.charger.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.melnoto.evapp.R;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class ChargingStatusTimer2 extends CountDownTimer {
    public final HomeChargingFragment owner;

    public ChargingStatusTimer2(HomeChargingFragment homeChargingFragment) {
        super(4000L, 1000L);
        this.owner = homeChargingFragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Ticks that come after the view is destroyed or the fragment is detached change no text,
        // yet isDotRunning is still set below.
        if (owner.getView() == null || owner.getContext() == null) {
            // No view or context is left to update.
        } else if (millisUntilFinished > 3000) {
            HomeChargingFragment homeChargingFragment = owner;
            // This is an exact comparison: only a progress of exactly zero shows
            // charging_progress, and any other value, however small, shows charging_status_1.
            if (homeChargingFragment.chargingProgress == 0.0) {
                View view = owner.getView();
                ((TextView) (view == null ? null : view.findViewById(R.id.charging_tv)))
                        .setText(owner.getString(R.string.charging_progress));
            } else {
                View view2 = owner.getView();
                ((TextView) (view2 == null ? null : view2.findViewById(R.id.charging_tv)))
                        .setText(owner.getString(R.string.charging_status_1));
            }
            View view3 = owner.getView();
            ((TextView) (view3 == null ? null : view3.findViewById(R.id.txt_animation_dots_home_charger))).setText("");
        } else if (millisUntilFinished > 2000 && millisUntilFinished <= 3000) {
            // A remaining time of exactly 3000, 2000 or 1000 ms takes the step below it.
            View view4 = owner.getView();
            ((TextView) (view4 == null ? null : view4.findViewById(R.id.txt_animation_dots_home_charger))).setText(owner.getString(R.string.one_dot));
        } else if (millisUntilFinished > 1000 && millisUntilFinished <= 2000) {
            View view5 = owner.getView();
            ((TextView) (view5 == null ? null : view5.findViewById(R.id.txt_animation_dots_home_charger))).setText(owner.getString(R.string.two_dot));
        } else if (millisUntilFinished <= 1000) {
            View view6 = owner.getView();
            ((TextView) (view6 == null ? null : view6.findViewById(R.id.txt_animation_dots_home_charger))).setText(owner.getString(R.string.three_dot));
        }
        // Set on every tick, including ticks that skip the text update.
        owner.isDotRunning = true;
        Logger.debug(Intrinsics.stringPlus("Timer : onTick()  isCounterRunning ", Boolean.TRUE));
    }

    @Override
    public void onFinish() {
        // Cleared before the text reset and any restart, so the flag reads false between cycles.
        owner.isDotRunning = false;
        Logger.debug(Intrinsics.stringPlus("Timer : onFinish()  isCounterRunning ", Boolean.FALSE));
        // getString needs an attached fragment, so the text reset is skipped once no context or
        // view is left.
        if (owner.getContext() != null && owner.getView() != null) {
            HomeChargingFragment homeChargingFragment = owner;
            // The same zero test as the first tick, so the label ends the cycle on the text its
            // first step used.
            if (homeChargingFragment.chargingProgress == 0.0) {
                View view = owner.getView();
                ((TextView) (view == null ? null : view.findViewById(R.id.charging_tv)))
                        .setText(owner.getString(R.string.charging_progress));
            } else {
                View view2 = owner.getView();
                ((TextView) (view2 != null ? view2.findViewById(R.id.charging_tv) : null))
                        .setText(owner.getString(R.string.charging_status_1));
            }
            View view3 = owner.getView();
            ((TextView) (view3 == null ? null : view3.findViewById(R.id.txt_animation_dots_home_charger)))
                    .setText("");
        }
        // While isDotEnabled is true, each finish starts the cycle again. Clearing it
        // makes the current cycle the last one.
        if (owner.isDotEnabled) {
            owner.showChargingText();
        }
    }
}
