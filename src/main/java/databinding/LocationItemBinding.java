/*
 * Base data-binding class for a layout with two text lines plus icons, a bottom section and
 * guidelines. Of the views handed to the constructor, it keeps only primaryText and secondaryText
 * as fields, so no other view is reachable through this type.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class LocationItemBinding extends ViewDataBinding {
  public final TextView primaryText;

  public final TextView secondaryText;

  public LocationItemBinding(Object bindingComponent, View root, int localFieldCount,
                                TextView addressTitleTv, ConstraintLayout bottomSection,
                                ImageView deleteIcon, ImageView editIcon, Guideline guidelineEnd,
                                Guideline guidelineEndInner, Guideline guidelineStart,
                                Guideline guidelineStartInner, Guideline guidelineTop,
                                TextView primaryText, ImageView locationIcon,
                                TextView secondaryText) {
    super(bindingComponent, root, localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
