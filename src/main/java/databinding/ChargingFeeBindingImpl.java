/*
 * Binds a ChargingFeeEntity to a layout. textField shows the fee's price info, and valueField
 * shows its amount: raw for allowance items, formatted through the payment_methods_amount_rupees
 * string otherwise. setVariable and invalidateAll mark mDirtyFlags and request a rebind.
 * executeBindings later takes and clears the flags under the object lock. It writes both views
 * when bit 1 (fee changed) or bit 2 (invalidate all) is set. Bits 4 and 8 are only set on its
 * local copy to choose the value branch.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.model.ChargingFeeEntity;

public class ChargingFeeBindingImpl extends ChargingFeeBinding{
  /**
   * Maps the layout ids of untagged views to bindings slots 3 to 6.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.fee_type_right_guideline,3);
    sViewsWithIds.put(R.id.subtext_field,4);
    sViewsWithIds.put(R.id.bottombarrier,5);
    sViewsWithIds.put(R.id.divider_view,6);
  }

  public ChargingFeeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 7 is the slot count: slot 0 is the root layout, slots 1 and 2 are textField and valueField,
    // and slots 3 to 6 are the ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private ChargingFeeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Barrier) bindings[5]
        , (android.view.View) bindings[6]
        , (Guideline) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.textField.setTag(null);
    this.valueField.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Bit 2 makes the first executeBindings write the views even if no fee has been set.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // variable id 1 holds the fee entity
    if (1 == variableId) {
      this.mFee = (ChargingFeeEntity) variable;
      synchronized(this) {
        // ORs in bit 1 instead of replacing the flags, so a pending bit 2 survives.
        mDirtyFlags = mDirtyFlags | 1;
      }
      synchronized(this) {
      }
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ChargingFeeEntity mFee = this.mFee;
    String valueText = null;
    boolean mFeeIsAllowanceItem;
    String priceInfo;

    if ((dirtyFlags & 3) != 0) {
      // A null fee is treated as a regular item with null price info, and through the bit-4 branch
      // a null amount is handed to the format.
      if (mFee != null) {
        // read mFee.isAllowanceItem()
        mFeeIsAllowanceItem = mFee.isAllowanceItem();
        // read mFee.getPriceInfo()
        priceInfo = mFee.getPriceInfo();
      }
      else {
        mFeeIsAllowanceItem = false;
        priceInfo = null;
      }
      if ((dirtyFlags & 3) != 0) {
        // flag 8: allowance item, flag 4: regular fee
        if (mFeeIsAllowanceItem) {
          dirtyFlags |= 8;
        }
        else {
          dirtyFlags |= 4;
        }
      }
    }
    else {
      mFeeIsAllowanceItem = false;
      priceInfo = null;
    }

    String amount;
    String formattedAmount;
    if ((dirtyFlags & 12) != 0) {
      if (mFee != null) {
        // read mFee.getAmount()
        amount = mFee.getAmount();
      }
      else {
        amount = null;
      }
      // Example: a regular item with flags 3 gains bit 4 (7), so amount "250" is formatted. An
      // allowance item gains bit 8 (11) instead, so the format is skipped and the raw amount is
      // shown.
      formattedAmount = (dirtyFlags & 4) != 0
          ? String.format(this.valueField.getResources().getString(R.string.payment_methods_amount_rupees), amount)
          : null;
    }
    else {
      amount = null;
      formattedAmount = null;
    }

    if ((dirtyFlags & 3) != 0) {
      valueText = (mFeeIsAllowanceItem) ? amount : formattedAmount;
    }
    if ((dirtyFlags & 3) != 0) {
      TextViewBindingAdapter.setText(this.textField, priceInfo);
      TextViewBindingAdapter.setText(this.valueField, valueText);
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
}
