/*
 * Binds a layout that declares no variables. Construction maps 13 view slots, stores this binding
 * on the root, sets bit 2 in mDirtyFlags and requests a rebind. Each executeBindings run that
 * finds bit 1 or 2 set writes null text to primaryText and secondaryText. invalidateAll sets bit 2
 * again, so the two texts are cleared once more on the next rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melnoto.evapp.R;

public class LocationItemBindingImpl extends LocationItemBinding {
  /**
   * Maps the ids of the ten untagged views to slots 3 to 12. Slot 2 is primaryText, slot 1
   * secondaryText and slot 0 the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.guideline_top,3);
    sViewsWithIds.put(R.id.guideline_start,4);
    sViewsWithIds.put(R.id.guideline_end,5);
    sViewsWithIds.put(R.id.location_icon,6);
    sViewsWithIds.put(R.id.edit_icon,7);
    sViewsWithIds.put(R.id.delete_icon,8);
    sViewsWithIds.put(R.id.bottom_section,9);
    sViewsWithIds.put(R.id.guideline_start_inner,10);
    sViewsWithIds.put(R.id.guideline_end_inner,11);
    sViewsWithIds.put(R.id.address_title_tv,12);
  }

  public LocationItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 13 is the slot count: the root, two tagged text views and the ten ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }
  private LocationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[11]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[10]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[1]
        );
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: right after construction the flags are 2, so 2 & 3 is non-zero and both texts are
    // set to null. The flags then read 0, and later runs write nothing until invalidateAll.
    if ((dirtyFlags & 3L) != 0) {
      TextViewBindingAdapter.setText(primaryText, null);
      TextViewBindingAdapter.setText(secondaryText, null);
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
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return true;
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
