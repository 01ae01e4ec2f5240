/*
 * Shows a closing screen after a review, with its text and behaviour chosen by the float rating in
 * the launching intent. A rating of 3 or lower shows a message and a visible OK button that closes
 * the screen. A higher rating hides the button and starts a 3-second countdown that opens the
 * app's store listing and then closes. The countdown is cancelled in onStop and, once started,
 * re-armed with a full delay in onStart.
 */
package com.melnoto.evapp.features.review;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melnoto.evapp.R;

import base.ui.BaseActivity;

public final class ReviewSuccessActivity extends BaseActivity {

    /**
     * Delay before the store listing opens for a high rating.
     */
    private final long COUNTDOWN_DURATION_MILLISECONDS = 3000;

    private final Handler countDownHandler = new Handler();
    private final Runnable countDownRunnable = () -> goToPlayStore();
    /**
     * Set only by startCountDown and never cleared, so every later onStart re-arms the countdown.
     */
    private boolean countDownStarted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_success);
        readInputIntent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (countDownStarted) {
            // Removing first keeps at most one callback pending; the delay restarts at the full
            // 3000 ms rather than the time left.
            countDownHandler.removeCallbacks(countDownRunnable);
            countDownHandler.postDelayed(countDownRunnable, COUNTDOWN_DURATION_MILLISECONDS);
        }
    }

    @Override
    protected void onStop() {
        // Without this the store would open while the screen is not visible.
        countDownHandler.removeCallbacks(countDownRunnable);
        super.onStop();
    }

    private void goHome() {
        finish();
    }

    /** The end of the high-rating countdown (app.events.DispatchRunnable kind 5). */
    public static void onCountDownFinished(ReviewSuccessActivity activity) {
        activity.goToPlayStore();
    }

    /** The OK button (app.registration.ViewClickListener kind 3). */
    public static void onOkButtonClick(ReviewSuccessActivity activity, View view) {
        activity.goHome();
    }

    private void goToPlayStore() {
        launchPlayStore();
        // Finishing after the launch means going back from the store does not return to this
        // screen.
        finish();
    }

    private void launchPlayStore() {
        try {
            // The market scheme targets an installed store app; if no activity handles it, the web
            // listing is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.melnoto.evapp")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.melnoto.evapp")));
        }
    }

    private void readInputIntent() {
        // Without the extra, the layout keeps its defaults and no countdown starts.
        if (getIntent().getExtras() != null && getIntent().hasExtra("RATING_VALUE")){
            setUI(getIntent().getFloatExtra("RATING_VALUE", 0f));
        }
    }

    private void setUI(float rating) {
        // For example, 3.0 takes this branch, while 3.5 takes the other branch and starts the
        // countdown.
        if (rating <= 3.0f) {
            ((TextView) findViewById(R.id.txt_description)).setText(getString(R.string.review_success_screen_low_rating));
            ((Button) findViewById(R.id.ok_btn)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findViewById(R.id.txt_description)).setText(getString(R.string.review_success_screen_msg_high_rating));
            ((Button) findViewById(R.id.ok_btn)).setVisibility(View.GONE);
            startCountDown();
        }
        ((Button) findViewById(R.id.ok_btn)).setOnClickListener(view -> goHome());
    }

    private void startCountDown() {
        countDownStarted = true;
        countDownHandler.postDelayed(countDownRunnable, COUNTDOWN_DURATION_MILLISECONDS);
    }

    public long getCOUNTDOWN_DURATION_MILLISECONDS() {
        return COUNTDOWN_DURATION_MILLISECONDS;
    }

}
