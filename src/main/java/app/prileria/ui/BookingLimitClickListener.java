/*
 * Reacts to the OK tap on the booking-limit error sheet that SetScheduleObserver builds for error
 * code "9989" by starting PrileRiaActivity from the held SetScheduleActivity.
 */
package app.prileria.ui;

import android.app.Activity;
import android.content.Intent;

import app.bottomsheet.ErrorBottomSheet;

import com.melnoto.evapp.features.prileria.PrileRiaActivity;
import com.melnoto.evapp.features.prileria.SetScheduleActivity;

public final class BookingLimitClickListener implements ErrorBottomSheet.ErrorListener {
    public final SetScheduleActivity activity;

    public BookingLimitClickListener(SetScheduleActivity setScheduleActivity) {
        this.activity = setScheduleActivity;
    }

    @Override // app.bottomsheet.ErrorBottomSheet.ErrorListener
    public final void onClick() {
        Activity activity = this.activity;
        Intent intent = new Intent(activity, PrileRiaActivity.class);
        // These are the same two flags that ViewSchedulesClickListener sets, so an existing
        // PrileRiaActivity comes forward and the activities above it close, rather than a new copy
        // being stacked.
        intent.addFlags(67108864);
        intent.addFlags(536870912);
        activity.startActivity(intent);
    }
}
