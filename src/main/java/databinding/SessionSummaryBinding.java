/*
 * Base data-binding class for a session summary layout of text views, guidelines, a connector
 * image and a pay-now text view. The constructor receives all of them but stores only rootLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class SessionSummaryBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public SessionSummaryBinding(Object bindingComponent, View root, int localFieldCount,
                                  ConstraintLayout connectorTypeLayout, ImageView imgConnector,
                                  Guideline insideRightGuideline, ConstraintLayout rootLayout,
                                  Guideline leftGuideline, TextView payNowBtn,
                                  Guideline rightGuideline, Guideline rightGuidelineConnector,
                                  TextView tvAmount, TextView tvConnectorType, TextView tvDate,
                                  TextView tvRefundDetails, TextView tvRfid,
                                  TextView tvStationAddress, TextView tvStationName,
                                  TextView txtConnector, TextView txtNegativeBalance,
                                  TextView txtUnit, TextView txtUnitValue) {
    super(bindingComponent, root, localFieldCount);
    // rootLayout is the layout's ConstraintLayout root, which the subclass takes from slot 0 of
    // its bindings array.
    this.rootLayout = rootLayout;
  }
}
