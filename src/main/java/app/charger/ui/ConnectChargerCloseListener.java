/*
 * Error bottom-sheet listener that finishes the ConnectChargerFragment's activity when the sheet
 * is clicked.
 */
package app.charger.ui;

import android.app.Activity;

import app.bottomsheet.ErrorBottomSheet;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectChargerCloseListener
  implements ErrorBottomSheet.ErrorListener
{
  public final ConnectChargerFragment owner;
  
  public ConnectChargerCloseListener(ConnectChargerFragment owner)
  {
    this.owner = owner;
  }
  
  public void onClick()
  {
    Activity activity = owner.mActivity;
    if (activity != null)
    {
      activity.finish();
      return;
    }
    // If the fragment's mActivity was never set, this throws UninitializedPropertyAccessException
    // instead of finishing.
    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
    throw null;
  }
}
