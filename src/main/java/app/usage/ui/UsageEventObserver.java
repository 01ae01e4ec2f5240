/*
 * Reacts to the usage screen's LiveData events, with the event kind chosen by the action code.
 * Code 0 receives a profile id and selects the matching profile. Codes 1 to 3 show the general
 * error sheet, and any other value receives the active date filter and updates the filter icon.
 * The three error paths build the same non-cancellable sheet from the same strings and differ only
 * in their listener; each listener finishes the activity when its button is tapped. Code 2 first
 * sends error code "1000" to the empty-history view.
 */
package app.usage.ui;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.bottomsheet.GeneralErrorSheet;
import api.ApiResult;
import chart.data.DateStamp;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.home.entity.Profile;
import com.melnoto.evapp.features.usage.MyUsageActivity;

public final class UsageEventObserver implements Observer {
    public final int action;
    public final MyUsageActivity activity;

    public UsageEventObserver(MyUsageActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0: {
                MyUsageActivity activity = this.activity;
                String profileId = (String) obj;
                // Expects String values. A null or empty id is ignored, and so is an id that no
                // profile in activity.profiles carries; only the first match is selected.
                if (profileId != null && profileId.length() != 0) {
                    Iterable<Profile> profiles = activity.profiles;
                    Profile profile = null;
                    if (profiles != null) {
                        for (Profile candidate : profiles) {
                            if (candidate.getProfileId().equals(profileId)) {
                                profile = candidate;
                                break;
                            }
                        }
                    }
                    if (profile != null) {
                        // This goes through the same onProfileSelected that the switcher sheet
                        // calls, because the activity is that sheet's selection listener.
                        activity.onProfileSelected(profile);
                    }
                }
                return;
            }
            case 1: {
                MyUsageActivity activity = this.activity;
                // The sheet gets its texts through its argument bundle, while the listener is set
                // directly on its field and so is not part of the arguments.
                String title = activity.getString(R.string.general_error_title);
                String description = activity.getString(R.string.general_error_sub_title);
                String okText = activity.getString(R.string.ok_uppercase);
                ErrorDialogFinishListener listener = new ErrorDialogFinishListener(activity);
                GeneralErrorSheet errorSheet = new GeneralErrorSheet();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_TEXT_STRING", title);
                bundle.putString("DESC_TEXT_STRING", description);
                bundle.putString("OK_BTN_TEXT_STRING", okText);
                bundle.putBoolean("IS_CANCELLABLE", false);
                errorSheet.setArguments(bundle);
                errorSheet.listener = listener;
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                // Shown with no tag, so each repeated event adds another sheet.
                errorSheet.show(supportFragmentManager, null);
                return;
            }
            case 2: {
                MyUsageActivity activity = this.activity;
                // The object is cast without a check, so this branch must only receive
                // ApiResult.ApiError values.
                ApiResult.ApiError error = (ApiResult.ApiError) obj;
                // Code "1000" (no usage in the period) shows the empty state. Every other code shows the
                // error sheet.
                if (error.errorType.equals("1000")) {
                    // Code "1000" never reaches the error sheet, so the activity stays open and
                    // shows the empty view.
                    activity.showNoHistory();
                } else {
                    String title = activity.getString(R.string.general_error_title);
                    String description = activity.getString(R.string.general_error_sub_title);
                    String okText = activity.getString(R.string.ok_uppercase);
                    ConnectionDialogFinishListener listener = new ConnectionDialogFinishListener(activity);
                    GeneralErrorSheet errorSheet = new GeneralErrorSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", title);
                    bundle.putString("DESC_TEXT_STRING", description);
                    bundle.putString("OK_BTN_TEXT_STRING", okText);
                    bundle.putBoolean("IS_CANCELLABLE", false);
                    errorSheet.setArguments(bundle);
                    errorSheet.listener = listener;
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    errorSheet.show(supportFragmentManager, null);
                }
                return;
            }
            case 3: {
                MyUsageActivity activity = this.activity;
                String title = activity.getString(R.string.general_error_title);
                String description = activity.getString(R.string.general_error_sub_title);
                String okText = activity.getString(R.string.ok_uppercase);
                // This builds the same sheet as code 1; only the listener type differs.
                SessionDialogFinishListener listener = new SessionDialogFinishListener(activity);
                GeneralErrorSheet errorSheet = new GeneralErrorSheet();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_TEXT_STRING", title);
                bundle.putString("DESC_TEXT_STRING", description);
                bundle.putString("OK_BTN_TEXT_STRING", okText);
                bundle.putBoolean("IS_CANCELLABLE", false);
                errorSheet.setArguments(bundle);
                errorSheet.listener = listener;
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                errorSheet.show(supportFragmentManager, null);
                return;
            }
            default: {
                MyUsageActivity activity = this.activity;
                // Expects DateStamp values. Null is treated like the "Current Month" label and
                // gets the plain icon; any other label gets the activated icon.
                DateStamp filter = (DateStamp) obj;
                // Highlight the filter icon unless the default filter is active
                if (filter == null || filter.label.equals("Current Month")) {
                    ((ImageView) activity.findViewById(R.id.img_filter)).setImageResource(R.drawable.ic_topnav_filter);
                } else {
                    ((ImageView) activity.findViewById(R.id.img_filter)).setImageResource(R.drawable.ic_topnav_activated);
                }
                return;
            }
        }
    }
}
