/*
 * Handles the button on the overlapping-schedules sheet that SetScheduleObserver shows for codes
 * "1001" and "9901" by opening PrileRiaActivity from the held SetScheduleActivity.
 */
package app.prileria.ui;

import android.app.Activity;
import android.content.Intent;

import app.bottomsheet.ErrorBottomSheet;

import com.melnoto.evapp.features.prileria.PrileRiaActivity;
import com.melnoto.evapp.features.prileria.SetScheduleActivity;

public final class ViewSchedulesClickListener implements ErrorBottomSheet.ErrorListener {
    public final SetScheduleActivity activity;

    public ViewSchedulesClickListener(SetScheduleActivity setScheduleActivity) {
        this.activity = setScheduleActivity;
    }

    @Override // app.bottomsheet.ErrorBottomSheet.ErrorListener
    public final void onClick() {
        // The held activity serves both as the Intent's context and as the caller of
        // startActivity.
        Activity activity = this.activity;
        Intent intent = new Intent(activity, PrileRiaActivity.class);
        // CLEAR_TOP plus SINGLE_TOP: an existing PrileRiaActivity is brought forward and
        // the activities above it are closed.
        intent.addFlags(67108864);
        intent.addFlags(536870912);
        activity.startActivity(intent);
    }
}
