/*
 * Base data-binding class for a layout that shows a fee entity's price info and amount. It holds
 * the bound fee in mFee, along with the two text views the subclass writes, a subtext view and a
 * divider. The barrier and guideline passed to the constructor are not kept.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melnoto.evapp.features.charger.model.ChargingFeeEntity;

public abstract class ChargingFeeBinding extends ViewDataBinding {
  public ChargingFeeEntity mFee;

  public final View dividerView;

  public final TextView subtextField;

  public final TextView textField;

  public final TextView valueField;

  public ChargingFeeBinding(Object bindingComponent, View root, int localFieldCount, Barrier bottombarrier,
                               View dividerView, Guideline feeTypeRightGuideline,
                               TextView subtextField, TextView textField, TextView valueField) {
    super(bindingComponent, root, localFieldCount);
    this.dividerView = dividerView;
    this.subtextField = subtextField;
    this.textField = textField;
    this.valueField = valueField;
  }
}
