/*
 * Counts down 4000 ms in 1000 ms steps and sets the fragment's dot text to blank, then one, two
 * and three dots, one stage per tick. When the countdown ends it clears the text and, while the
 * fragment's shouldRunTimer flag is set, calls resetAndStartTimer, so the dots keep cycling until
 * that flag is cleared.
 */
package app.payment.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.melnoto.evapp.R;

public final class DotAnimationTimer extends CountDownTimer {

    public final OtpFragment fragment;

    public DotAnimationTimer(OtpFragment fragment) {
        // Four stages of about one second each: with 3600 ms left the text is cleared, with 2600
        // ms it shows one dot, with 1600 ms two dots and with 600 ms three dots.
        super(4000L, 1000L);
        this.fragment = fragment;
    }

    public void onTick(long millisUntilFinished) {
        // A tick at exactly 3000, 2000 or 1000 ms takes the step below it.
        if (millisUntilFinished  > 3000L) {
            // Every branch needs the fragment's view to exist, because a null view gives a null
            // text view and then a NullPointerException.
            View view = this.fragment.getView();
            ((TextView) (view == null ? null : view.findViewById(R.id.tv_dot_animation))).setText("");
        } else if (millisUntilFinished > 2000L && millisUntilFinished <= 3000L) {
            View view = this.fragment.getView();
            ((TextView) (view == null ? null : view.findViewById(R.id.tv_dot_animation))).setVisibility(View.VISIBLE);
            View textHolder = this.fragment.getView();
            ((TextView) (textHolder == null ? null : textHolder.findViewById(R.id.tv_dot_animation))).setText(this.fragment.getString(R.string.one_dot));
        } else if (millisUntilFinished > 1000L && millisUntilFinished <= 2000L) {
            View view = this.fragment.getView();
            ((TextView) (view == null ? null : view.findViewById(R.id.tv_dot_animation))).setVisibility(View.VISIBLE);
            View textHolder = this.fragment.getView();
            ((TextView) (textHolder == null ? null : textHolder.findViewById(R.id.tv_dot_animation))).setText(this.fragment.getString(R.string.two_dot));
        } else {
            if (millisUntilFinished <= 1000L) {
                View view = this.fragment.getView();
                ((TextView) (view == null ? null : view.findViewById(R.id.tv_dot_animation))).setText(this.fragment.getString(R.string.three_dot));
                view = this.fragment.getView();
                ((TextView) (view == null ? null : view.findViewById(R.id.tv_dot_animation))).setVisibility(View.VISIBLE);
            }

        }
    }

    public void onFinish() {
        // With no context the clear is skipped, but the restart check below still runs.
        if (this.fragment.getContext() != null) {
            View view = this.fragment.getView();
            ((TextView) (view == null ? null : view.findViewById(R.id.tv_dot_animation))).setText("");
        }

        if (this.fragment.shouldRunTimer) {
            this.fragment.resetAndStartTimer();
        }
    }
}
