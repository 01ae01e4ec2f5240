/*
 * Renders a list of cars, each row showing a car name and up to two charging connectors as
 * labelled icons, and tracks which connector types the user has picked. Each CarBasedConnector
 * maps a key shown as the car name to a connector list whose entries 0 and 1 feed the first and
 * second slot. The constructor seeds selectedTypes from connectors already marked selected.
 * onBindViewHolder draws each slot through bindConnector and attaches a ConnectorToggleListener to
 * each icon, which flips the Connector objects in place and asks the adapter to redraw.
 * getSelectedConnectors and clearSelections then read or reset those same objects.
 */
package app.valroria;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ViewInflater;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.chargingstationfilter.model.CarBasedConnector;
import com.melnoto.evapp.features.chargingstationfilter.model.Connector;
import com.melnoto.evapp.features.chargingstationfilter.model.SelectedCarBasedConnector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CarBasedConnectorAdapter extends RecyclerView.Adapter {

    /**
     * Rows of the list; the Connector objects inside them are the selection state itself and are
     * changed in place by the toggle listeners and clearSelections.
     */
    public List<CarBasedConnector> connectorList;
    /**
     * Connector type strings currently selected on any row; being a set, a type selected on two
     * cars is held once.
     */
    public HashSet<String> selectedTypes;
    /**
     * Used only to load drawables in bindConnector.
     */
    public Context context;
    /**
     * Reused output buffer of getSelectedConnectors, emptied and refilled on each call.
     */
    public ArrayList<SelectedCarBasedConnector> selectedConnectors;
    // 0 shows both connectors, 1 only the first, 2 only the second
    public int mode;

    public CarBasedConnectorAdapter(List<CarBasedConnector> connectorList, Context context) {
        this.connectorList = connectorList;
        this.context = context;
        this.selectedTypes = new HashSet();
        this.selectedConnectors = new ArrayList<>();

        Collection collection = this.connectorList;
        // i stays 1 for a null or empty list, which skips the scan and leaves selectedTypes empty.
        int i = 1;
        if (collection != null && !collection.isEmpty()) {
            i = 0;
        }

        if (i == 0) {
            // Every connector list must hold at least two entries, since index 0 and index 1 are
            // both read; a shorter one makes get(1) throw out of the constructor. Example: car A
            // with a selected Type 2 and car B with a selected Type 2 and Type 2 CCS Combo 2 leave
            // the set as {Type 2, Type 2 CCS Combo 2}.
            for (CarBasedConnector carBasedConnector : this.connectorList) {
                for (Map.Entry<String, List<Connector>> entry :  carBasedConnector.getCarBasedConnectorList().entrySet()) {
                    String key = entry.getKey();
                    List<Connector> value = entry.getValue();
                    Connector connector = value.get(0);
                    if (connector.isSelected()) {
                        HashSet<String> hashSet = this.selectedTypes;
                        if (hashSet != null) {
                            hashSet.add(((Connector) value.get(0)).getConnectorType());
                        }
                    }
                    if (((Connector) value.get(1)).isSelected()) {
                        HashSet<String> hashSet2 = this.selectedTypes;
                        if (hashSet2 == null)
                            continue;

                        hashSet2.add(((Connector) value.get(1)).getConnectorType());
                    }
                }
            }

        }
    }

    
    /**
     * Rebuilds selectedConnectors from scratch as (connector type, car key) pairs for every
     * selected connector, so repeated calls never accumulate entries. Unlike selectedTypes this is
     * a list, so the same type selected for two cars gives two entries with different keys. The
     * returned object is the adapter's own field, which the next call clears and refills.
     */
    public  final  ArrayList<SelectedCarBasedConnector> getSelectedConnectors() {
        try{
            selectedConnectors.clear();
            // A null connectorList throws here and the catch returns the emptied list; an
            // exception part way through, such as from a list shorter than two, returns the pairs
            // gathered so far.
            connectorList.size();
            for (CarBasedConnector carBasedConnector : connectorList) {
                for (Map.Entry<String, List<Connector>> entry :  carBasedConnector.getCarBasedConnectorList().entrySet()) {
                    String key = entry.getKey();
                    List<Connector> value = entry.getValue();
                    Connector connector = value.get(0);
                    if (connector.isSelected()) {
                        ArrayList<SelectedCarBasedConnector> hashSet = this.selectedConnectors;
                        if (hashSet != null) {
                            hashSet.add(new SelectedCarBasedConnector((value.get(0)).getConnectorType(),key));
                        }
                    }
                    if (((Connector) value.get(1)).isSelected()) {
                        ArrayList<SelectedCarBasedConnector> hashSet2 = this.selectedConnectors;
                        if (hashSet2 == null)
                            continue;

                        hashSet2.add(new SelectedCarBasedConnector((value.get(1)).getConnectorType(),key));
                    }
                }
            }
            // Rebinds every row; this method itself changes no selection flags.
            notifyDataSetChanged();
        }catch (final  Exception e ){
            return  selectedConnectors;
        }
        return  selectedConnectors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Wraps the inflated row layout in a holder that looks up its child views once.
        return new CarBasedConnectorViewHolder(ViewInflater.inflateView(parent, R.layout.car_based_filter_selector_items, parent, false,
                "from(parent.context)\n   \u2026ctor_items,parent, false)"));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CarBasedConnectorViewHolder holder1 = (CarBasedConnectorViewHolder) holder;
        Intrinsics.checkNotNullParameter(holder1, "holder");
        // Every entry of the row's map writes to the same views, so when a map holds several keys
        // the one iterated last decides the name, icons and tags shown.
        for (Map.Entry<String, List<Connector>> entry : connectorList.get(position).getCarBasedConnectorList().entrySet()) {
            String key = entry.getKey();
            List<Connector> value = entry.getValue();
            // Mode first sets the base visibility of both slots; a value other than 0, 1 or 2
            // leaves whatever visibility the recycled row already had.
            int i = mode;
            if (i != 0) {
                if (i == 1) {
                    holder1.firstLayout.setVisibility(View.VISIBLE);
                    holder1.secondLayout.setVisibility(View.GONE);
                } else if (i == 2) {
                    holder1.firstLayout.setVisibility(View.GONE);
                    holder1.secondLayout.setVisibility(View.VISIBLE);
                }
            } else {
                holder1.firstLayout.setVisibility(View.VISIBLE);
                holder1.secondLayout.setVisibility(View.VISIBLE);
            }
            holder1.carName.setText(key);
            boolean selected = (value.get(0)).isSelected();
            String connectorType = value.get(0).getConnectorType();
            TextView txtFirstConnectorName = holder1.firstName;
            Intrinsics.checkNotNullExpressionValue(txtFirstConnectorName, "holder.txtFirstConnectorName");
            ImageView imgFirstConnector = holder1.firstIcon;
            Intrinsics.checkNotNullExpressionValue(imgFirstConnector, "holder.imgFirstConnector");
            // An unknown type hides its slot whatever the mode; a known one is re-shown only where
            // mode allows it. Example: mode 2 with a known first type keeps the first slot GONE,
            // because mode!=2 is false.
            if (!bindConnector(selected, connectorType, txtFirstConnectorName, imgFirstConnector)) {
                holder1.firstLayout.setVisibility(View.GONE);
            }else{
                if(mode!=2)
                    holder1.firstLayout.setVisibility(View.VISIBLE);
            }
            // The key is kept on the icon so the click listener can find this entry again in the
            // row's map.
            holder1.firstIcon.setTag(key);
            boolean selected2 = (value.get(1)).isSelected();
            String connectorType2 = value.get(1).getConnectorType();
            TextView txtSecondConnectorName = holder1.secondName;
            Intrinsics.checkNotNullExpressionValue(txtSecondConnectorName, "holder.txtSecondConnectorName");
            ImageView imgSecondConnector = holder1.secondIcon;
            Intrinsics.checkNotNullExpressionValue(imgSecondConnector, "holder.imgSecondConnector");
            if (!bindConnector(selected2, connectorType2, txtSecondConnectorName, imgSecondConnector)) {
                holder1.secondLayout.setVisibility(View.GONE);
            } else {
                if(mode!=1)
                    holder1.secondLayout.setVisibility(View.VISIBLE);
            }
            holder1.secondIcon.setTag(key);
        }
        // Listener mode 0 toggles connector index 0 and 1 toggles index 1; the row position is
        // captured at bind time.
        final int n=0;
        holder1.firstIcon.setOnClickListener(new app.valroria.ConnectorToggleListener(holder1, this, position,n));
        final int n1=1;
        holder1.secondIcon.setOnClickListener(new app.valroria.ConnectorToggleListener(holder1, this, position, n1));
    }

    /**
     * Deselects both connectors of every entry, empties selectedTypes, then redraws;
     * selectedConnectors is left as is until getSelectedConnectors rebuilds it. Any exception,
     * such as from a null connectorList or a list shorter than two, is swallowed and the later
     * steps are not run.
     */
    public final void clearSelections(){
        try {
            connectorList.size();
            for (final CarBasedConnector carBasedConnector : this.connectorList) {
                for (final Map.Entry<String, List<Connector>> entry : carBasedConnector.getCarBasedConnectorList().entrySet()) {
                    final String key = entry.getKey();
                    final List<Connector> value = entry.getValue();
                    value.get(0).setSelected(false);
                    value.get(1).setSelected(false);
                }
            }
            selectedTypes.clear();
            notifyDataSetChanged();
        }catch (final Exception ignored){

        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        List<CarBasedConnector> list = this.connectorList;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    // Sets the label and icon for a known connector type; returns false for unknown types
    public final boolean bindConnector(boolean selected, String str, TextView textView, ImageView imageView) {
        // Matching is exact and case-sensitive on the stored type string, and a null str makes the
        // string switch throw NullPointerException. Each known type picks the enabled or disabled
        // drawable from selected, e.g. CHAdeMO with selected false gets img_disabled_chademo.
        int drawable;
        switch (str) {
            case "Type 1":
                textView.setText("AC Type-1");
                if (selected) {
                    drawable = R.drawable.img_enabled_type_1;
                } else {
                    drawable = R.drawable.img_disabled_type_1;
                }
                break;
            case "Type 2":
                textView.setText("AC Type-2");
                if (selected) {
                    drawable = R.drawable.img_enabled_type_2;
                } else {
                    drawable = R.drawable.img_disabled_type_2;
                }
                break;
            case "GB/T 20234.2":
                textView.setText("GB/T");
                if (selected) {
                    drawable = R.drawable.img_enabled_gbt;
                } else {
                    drawable = R.drawable.img_disabled_gbt;
                }
                break;
            case "Plug Point":
                textView.setText("AC Plug Point");
                if (selected) {
                    drawable = R.drawable.img_enabled_plug;
                } else {
                    drawable = R.drawable.img_disabled_plug;
                }
                break;
            case "Tesla":
                textView.setText("Tesla Charger");
                if (selected) {
                    drawable = R.drawable.img_enabled_tesla;
                } else {
                    drawable = R.drawable.img_disabled_tesla;
                }
                break;
            case "Bharat DC001 GB/T 20234.3":
                textView.setText("Bharat DC001 GB/T");
                if (selected) {
                    drawable = R.drawable.img_enabled_gbt_extra;
                } else {
                    drawable = R.drawable.img_disabled_gbt_extra;
                }
                break;
            case "Type 2 CCS Combo 2":
                textView.setText("CCS-2");
                if (selected) {
                    drawable = R.drawable.img_enabled_type_2_combo_2;
                } else {
                    drawable = R.drawable.img_disabled_type_2_combo_2;
                }
                break;
            case "Type 1 CCS Combo 1":
                textView.setText("CCS-1");
                if (selected) {
                    drawable = R.drawable.img_enabled_type_1_css_combo;
                } else {
                    drawable = R.drawable.img_disabled_type_1_css_combo;
                }
                break;
            case "CHAdeMO":
                textView.setText("CHAdeMO");
                if (selected) {
                    drawable = R.drawable.img_enabled_chademo;
                } else {
                    drawable = R.drawable.img_disabled_chademo;
                }
                break;
            case "IEC 60309":
                textView.setText("Bharat AC001");
                if (selected) {
                    drawable = R.drawable.img_enabled_iec;
                } else {
                    drawable = R.drawable.img_disabled_iec;
                }
                break;
            default:
                // Returning here leaves the text and image as the recycled view had them; the
                // caller hides the slot instead.
                return false;
        }
        // Reached only after a known type has set the label and chosen its drawable.
        imageView.setImageDrawable(this.context.getResources().getDrawable(drawable));
        return true;
    }

    /**
     * Caches the seven child views of a row so binding does not search the view tree each time;
     * the casts require the layout's views to have these types.
     */
    public static final class CarBasedConnectorViewHolder extends RecyclerView.ViewHolder {
         public TextView carName;
         public ImageView firstIcon;
         public TextView firstName;
         public ImageView secondIcon;
         public TextView secondName;
         public ConstraintLayout firstLayout;
         public ConstraintLayout secondLayout;

        public CarBasedConnectorViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.img_first_connector);
            this.firstIcon = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.txt_first_connector_name);
            this.firstName = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.img_second_connector);
            this.secondIcon = (ImageView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.txt_second_connector_name);
            this.secondName = (TextView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.txt_car_name);
            this.carName = (TextView) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.first_connector_layout);
            this.firstLayout = (ConstraintLayout) findViewById6;
            View findViewById7 = itemView.findViewById(R.id.second_connector_layout);
            this.secondLayout = (ConstraintLayout) findViewById7;
        }
    }
}
