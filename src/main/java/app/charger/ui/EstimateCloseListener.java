/*
 * General error sheet listener that finishes the EstimationFragment's activity on click.
 */
package app.charger.ui;

import android.app.Activity;

import app.bottomsheet.GeneralErrorSheet;
import kotlin.jvm.internal.Intrinsics;

public final class EstimateCloseListener
  implements GeneralErrorSheet.GeneralErrorListener
{
  public final EstimationFragment owner;
  
  public EstimateCloseListener(EstimationFragment owner)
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
    // When the fragment's mActivity is unset, this throws UninitializedPropertyAccessException
    // instead of skipping the finish.
    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
    throw null;
  }
}
