/*
 * Runs after the account screen's first layout pass and shows the GST coachmark when the account
 * has no usable pin code.
 */
package app.profile;

import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.profilemanagement.MyAccountActivity;
import com.melnoto.evapp.features.profilemanagement.viewentity.ViewMyAccountData;
import kotlin.text.StringsKt;


public final class MyAccountLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final MyAccountActivity activity;

  public MyAccountLayoutListener(MyAccountActivity myAccountActivity) {
    this.activity = myAccountActivity;
  }

  /**
   * The listener removes itself before the check, so later layout passes never reach the coachmark
   * check again.
   */
  @Override
  public final void onGlobalLayout() {
    ((NestedScrollView) this.activity.findViewById(R.id.my_account_scrollview)).getViewTreeObserver()
        .removeGlobalOnLayoutListener(this);
    ViewMyAccountData accountData = this.activity.accountData;
    String pinCode = accountData == null ? null : accountData.pinCode;
    // Only a missing, empty or "null" value triggers the coachmark
    if (pinCode != null && pinCode.length() != 0) {
      ViewMyAccountData accountData1 = this.activity.accountData;
      // Both comparisons are case-sensitive, so NULL or a lone space counts as a set pin code.
      if (!StringsKt.equals(accountData1 == null ? null : accountData1.pinCode, "", false)) {
        ViewMyAccountData accountData2 = this.activity.accountData;
        if (!StringsKt.equals(accountData2 == null ? null : accountData2.pinCode, "null", false)) {
          return;
        }
      }
    }
    MyAccountActivity.showGstCoachmark(this.activity);
  }

}
