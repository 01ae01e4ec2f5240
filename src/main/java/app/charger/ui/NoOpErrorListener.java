/*
 * Error bottom-sheet listener whose click handler has no effect.
 */
package app.charger.ui;

import app.bottomsheet.ErrorBottomSheet;

public final class NoOpErrorListener
  implements ErrorBottomSheet.ErrorListener
{
  public void onClick() {}
}
