/*
 * Bottom-sheet listener that finishes the owning PleaseWaitFragment's activity when the positive
 * button is pressed; the negative button has no effect.
 */
package app.charger.ui;

import android.app.Activity;

import app.bottomsheet.HtmlBottomSheet;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityFinishCallback
  implements HtmlBottomSheet.HtmlListener
{
  public final PleaseWaitFragment owner;
  
  public ActivityFinishCallback(PleaseWaitFragment owner)
  {
    this.owner = owner;
  }
  
  public void onNegativeClick() {}
  
  public void onPositiveClick()
  {
    Activity activity = owner.mActivity;
    if (activity != null)
    {
      activity.finish();
      return;
    }
    // A null mActivity on the fragment makes this throw UninitializedPropertyAccessException
    // rather than quietly skipping the finish.
    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
    throw null;
  }
}
