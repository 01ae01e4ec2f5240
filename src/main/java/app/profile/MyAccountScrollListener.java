/*
 * Shows the GST coachmark on each scroll of the account screen for as long as the stored coachmark
 * flag reads false.
 */
package app.profile;

import androidx.core.widget.NestedScrollView;

import com.melnoto.evapp.features.profilemanagement.MyAccountActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MyAccountScrollListener implements NestedScrollView.OnScrollChangeListener {
  public final MyAccountActivity activity;

  public MyAccountScrollListener(MyAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollChange(NestedScrollView nestedScrollView, int i2, int i3, int i4, int i5) {
        MyAccountActivity myAccountActivity = this.activity;
        // The flag is read again on every scroll event. A null flag does not equal FALSE, so it
        // does not trigger the coachmark.
        if (Intrinsics.areEqual(myAccountActivity.getSharedPreferenceRepository().isMyAccountCoachmarkShown(), Boolean.FALSE)) {
            MyAccountActivity.showGstCoachmark(myAccountActivity);
        }
  }

}
