/*
 * Binds the session summary layout, which has no variables. The constructor maps 19 view slots,
 * stores this binding on the root, sets bit 2 and requests a rebind. executeBindings only clears
 * the flags and writes nothing to any view. invalidateAll sets bit 2 again, so hasPendingBindings
 * reports true until the next executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnoto.evapp.R;

public class SessionSummaryBindingImpl extends SessionSummaryBinding {
  /**
   * Every view except the root is found by id. These 18 entries fill slots 1 to 18, with the root
   * at slot 0.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.left_guideline,1);
    sViewsWithIds.put(R.id.right_guideline,2);
    sViewsWithIds.put(R.id.tv_date,3);
    sViewsWithIds.put(R.id.inside_right_guideline,4);
    sViewsWithIds.put(R.id.tv_station_name,5);
    sViewsWithIds.put(R.id.tv_station_address,6);
    sViewsWithIds.put(R.id.tv_amount,7);
    sViewsWithIds.put(R.id.tv_rfid,8);
    sViewsWithIds.put(R.id.connector_type_layout,9);
    sViewsWithIds.put(R.id.right_guideline_connector,10);
    sViewsWithIds.put(R.id.txt_connector,11);
    sViewsWithIds.put(R.id.img_connector,12);
    sViewsWithIds.put(R.id.tv_connector_type,13);
    sViewsWithIds.put(R.id.txt_unit,14);
    sViewsWithIds.put(R.id.txt_unit_value,15);
    sViewsWithIds.put(R.id.txt_negative_balance,16);
    sViewsWithIds.put(R.id.pay_now_btn,17);
    sViewsWithIds.put(R.id.tv_refund_details,18);
  }

  public SessionSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 19 slots: the root plus the 18 ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
  }
  private SessionSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass parameter order, not slot order; rootLayout receives slot 0,
    // and moving an entry in either list needs the other checked.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.ImageView) bindings[12]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (android.widget.TextView) bindings[17]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        );
    this.rootLayout.setTag(null);
    // Stores this binding on the root view under R.id.dataBinding, so the data-binding library can
    // look it up from that view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    // With nothing bound, a rebind only marks the pending work as done.
    synchronized(this) {
      mDirtyFlags = 0L;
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
