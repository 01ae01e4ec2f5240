/*
 * Base data-binding class for a station detail screen inside a NestedScrollView, with images,
 * texts, dividers, two dropdown selectors, two RecyclerViews and a usage BarChart. The constructor
 * accepts all of them but keeps only scrollView. It also holds the layout's location variable:
 * StationDetailBindingImpl's setLocation stores it in mLocation, and getLocation reads it back.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.melnoto.evapp.features.stationdetail.model.Location;

public abstract class StationDetailBinding extends ViewDataBinding {
   public final NestedScrollView scrollView;

   public StationDetailBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView addToFavIcon,
      ImageView addressLocationPinIv,
      RecyclerView amenitiesRv,
      TextView amenitiesTitleTv,
      TextView availabilityStatus,
      ImageView callIcon,
      TextView chargerLocationAddressLine1Tv,
      TextView chargerLocationAddressLine2Tv,
      TextView directionsTitleTv,
      TextView distanceToLocationTv,
      View dividerDrivingDirections,
      View dividerNavigationLink,
      View dividerStationOverview,
      Guideline guidelineLeft,
      Guideline guidelineRight,
      CardView imageCardview,
      ImageView infoIconImage,
      TextView infoTextTv,
      ImageView ivChargerTypeDropDown,
      ImageView ivDayDropDown,
      ImageView ivExpandDirections,
      LinearLayout llChargerSelector,
      LinearLayout llDaySelector,
      NestedScrollView scrollView,
      TextView navigationLink,
      TextView phoneNumberText,
      RecyclerView recycleViewForDirections,
      ImageView stationPhoto,
      BarChart stationUsageBarGraph,
      TextView timeTv,
      TextView tvDay,
      TextView tvDropdownChargerType,
      TextView tvTitleChargingPattern,
      View vwAmenitiesDivider,
      View vwChargingPatternDivider
   ) {
      super(_bindingComponent, _root, _localFieldCount);
      // scrollView is the layout root, taken by the subclass from slot 0 of its bindings array.
      this.scrollView = scrollView;
   }

    public abstract void setLocation(Location location);

    /** The layout's variable "location" (data binding keeps it in mLocation). */
    protected Location mLocation;

    /**
     * Returns null until setLocation has been called.
     */
    public Location getLocation() {
        return mLocation;
    }
}
