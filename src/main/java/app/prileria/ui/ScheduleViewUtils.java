/*
 * Sets a TextView's background to the drawable whose resource id is passed, resolved through the
 * given activity's resources.
 */
package app.prileria.ui;

import android.widget.TextView;

import com.melnoto.evapp.features.prileria.SetScheduleActivity;

public final class ScheduleViewUtils {
    public static void setViewBackground(SetScheduleActivity setScheduleActivity, int i, TextView textView) {
        textView.setBackground(setScheduleActivity.getResources().getDrawable(i));
    }
}
