package androidx.databinding;

import android.view.View;

import com.melnoto.evapp.R;

import databinding.ChargingFeeBindingImpl;
import databinding.StationDetailBindingImpl;

/**
 * What the data-binding compiler generates into an app (it is not in databinding-runtime):
 * DataBindingUtil's mapper from a data-binding layout to its generated binding class. A layout
 * written for data binding carries the root tag "layout/<name>_0" (the compiler adds it), and
 * its binding is made only when that tag is there. One case per data-binding layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.fragment_station_overview) {
            if ("layout/fragment_station_overview_0".equals(tag)) {
                return new StationDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_station_overview is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.row_item_charging_fee) {
            if ("layout/row_item_charging_fee_0".equals(tag)) {
                return new ChargingFeeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for row_item_charging_fee is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No data-binding layout has a <merge> root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/fragment_station_overview_0".equals(tag)) {
            return R.layout.fragment_station_overview;
        }
        if ("layout/row_item_charging_fee_0".equals(tag)) {
            return R.layout.row_item_charging_fee;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The bindings declare no observable variables (no BR ids).
        return null;
    }
}
