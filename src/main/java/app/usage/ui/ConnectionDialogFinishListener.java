/*
 * Closes the usage activity when the error sheet's button is tapped. UsageEventObserver attaches
 * it to the sheet it shows for failed usage loads.
 */
package app.usage.ui;

import app.bottomsheet.GeneralErrorSheet;
import com.melnoto.evapp.features.usage.MyUsageActivity;

public final class ConnectionDialogFinishListener implements GeneralErrorSheet.GeneralErrorListener {
    public final MyUsageActivity activity;

    public ConnectionDialogFinishListener(MyUsageActivity myUsageActivity) {
        this.activity = myUsageActivity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}
