/*
 * HTML bottom-sheet listener that finishes the booked-session fragment's host activity on a
 * positive click; a negative click has no effect.
 */
package app.charger.ui;

import android.app.Activity;

import app.bottomsheet.HtmlBottomSheet;

public final class FragmentFinishCallback
  implements HtmlBottomSheet.HtmlListener
{
  public final BookedSessionEstimationFragment owner;
  
  public FragmentFinishCallback(BookedSessionEstimationFragment owner)
  {
    this.owner = owner;
  }
  
  public void onNegativeClick() {}
  
  public void onPositiveClick()
  {
    Activity activity = owner.getActivity();
    // getActivity returns null while the fragment is detached, and in that case the click is
    // ignored instead of throwing.
    if (activity != null) {
      activity.finish();
    }
  }
}
