/*
 * Fills a RecyclerView with one row per connector. Each row shows a label built from the
 * connector's standard and connector code. The row matching selectedConnector gets the active icon
 * and bold text. Each row hands clicks to a RowClickListener built from this adapter and the row
 * position.
 */
package app.stationdetail;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RowClickListener;
import app.adapter.ViewInflater;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.stationdetail.model.Connector;

import java.util.ArrayList;
import kotlin.text.StringsKt;


public final class ConnectorFilterAdapter extends RecyclerView.Adapter<ConnectorFilterAdapter.ConnectorViewHolder> {
    public ArrayList<Connector> connectors;
    /**
     * Compared against every row in onBindViewHolder. After it changes, rows already bound keep
     * their old highlight until they are bound again.
     */
    public Connector selectedConnector;
    public ConnectorDropDownSheet.ConnectorSelectListener listener;


    public ConnectorFilterAdapter(ArrayList<Connector> connectors, Connector selectedConnector, ConnectorDropDownSheet.ConnectorSelectListener listener) {
        this.connectors = connectors;
        this.selectedConnector = selectedConnector;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ConnectorViewHolder holder, int position) {
        String labelTitle = "";
        // The switch matches standard names exactly and case-sensitively, so any spelling not
        // listed falls to the default label.
        String standard = connectors.get(position)==null? null:connectors.get(position).getStandard();
        // a missing standard gets the generic "standard - code" label
        switch (standard == null ? "" : standard) {
            // Known standards map to a display prefix followed by the connector code. For example,
            // standard "Type 2" with code "A1" becomes "AC Type-2 - A1".
            case"Tesla":labelTitle="Tesla Charger - "+(connectors.get(position)==null? null:connectors.get(position).getConnectorCode());
            holder.monthText.setText(labelTitle);
                break;
            case"CHAdeMO":labelTitle= "CHAdeMO - "+(connectors.get(position)==null? null:connectors.get(position).getConnectorCode());
            holder.monthText.setText(labelTitle);
                break;
            case "GB/T 20234.2":labelTitle= "GB/T - "+(connectors.get(position)==null? null:connectors.get(position).getConnectorCode());
            holder.monthText.setText(labelTitle);
            break;
            case"Bharat DC001 GB/T 20234.3":labelTitle ="Bharat DC001 GB/T - "+(connectors.get(position)==null? null:connectors.get(position).getConnectorCode());
            holder.monthText.setText(labelTitle);
            break;
            case "Type 2 CCS Combo 2":labelTitle ="CCS-2 - "+(connectors.get(position)==null? null:connectors.get(position).getConnectorCode());
            holder.monthText.setText(labelTitle);
            break;
            case "Type 1":labelTitle ="AC Type-1 - "+(connectors.get(position)==null? null:connectors.get(position).getConnectorCode());
            holder.monthText.setText(labelTitle);
            break;
            case "Plug Point":labelTitle ="AC Plug Point - "+(connectors.get(position)==null? null:connectors.get(position).getConnectorCode());
            holder.monthText.setText(labelTitle);
            break;
            case "Type 2":labelTitle ="AC Type-2 - "+(connectors.get(position)==null? null:connectors.get(position).getConnectorCode());
            holder.monthText.setText(labelTitle);
            break;
            case "IEC 60309":labelTitle ="Bharat AC001 - "+(connectors.get(position)==null? null:connectors.get(position).getConnectorCode());
            holder.monthText.setText(labelTitle);
            break;
            case "Type 1 CCS Combo 1":labelTitle ="CCS-1 - "+(connectors.get(position)==null? null:connectors.get(position).getConnectorCode());
            holder.monthText.setText(labelTitle);
            break;
            // The "All chargers" entry shows only its standard, with no code suffix.
            case "All chargers":labelTitle = connectors.get(position)==null? null:connectors.get(position).getStandard();
            holder.monthText.setText(labelTitle);
            break;
            // Unlisted standards are shown as they are, so standard "NACS" with code "B2" gives
            // "NACS - B2".
            default:holder.monthText.setText((connectors.get(position)==null? null:connectors.get(position).getStandard()) +  " - " + (connectors.get(position)==null? null:connectors.get(position).getConnectorCode()));
        }
        // A row counts as selected only when standard, charger code and connector code all match
        // exactly, since ignoreCase is false. StringsKt.equals treats two nulls as equal, so with
        // no selectedConnector a row is highlighted only if all three of its fields are null.
        if (StringsKt.equals(connectors.get(position)==null? null:connectors.get(position).getStandard(), selectedConnector==null? null:selectedConnector.getStandard(), false) &&
                StringsKt.equals(connectors.get(position)==null? null:connectors.get(position).getChargerCode(), selectedConnector==null? null:selectedConnector.getChargerCode(), false) && StringsKt.equals(connectors.get(position)==null? null:connectors.get(position).getConnectorCode(), selectedConnector==null? null:selectedConnector.getConnectorCode(), false)) {
            // Both branches set the icon and the typeface because holders are recycled and would
            // otherwise keep the previous row's look.
            holder.selectorIcon.setImageResource(R.drawable.ic_select_active);
            holder.monthText.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.selectorIcon.setImageResource(R.drawable.ic_select_inactive);
            holder.monthText.setTypeface(Typeface.DEFAULT);
        }

        // A new listener is set at every bind so that a recycled row reports its current position,
        // not the one it was first bound to.
        holder.itemLayout.setOnClickListener(new RowClickListener(this, position));

    }

    @Override
    public ConnectorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the item_filter_time layout, and the holder resolves its views from it by
        // id.
        return new ConnectorFilterAdapter.ConnectorViewHolder(ViewInflater.inflateView(parent, R.layout.item_filter_time, parent, false, "from(parent.context)\n   …lter_time, parent, false)"));
    }

    /**
     * Looks up the label, the selector icon and the clickable row container once per inflated
     * view, so binding does no further lookups.
     */
    public static final class ConnectorViewHolder extends RecyclerView.ViewHolder {
        public TextView monthText;
        public ImageView selectorIcon;
        public ConstraintLayout itemLayout;

        public ConnectorViewHolder(View view) {
            super(view);
            this.monthText = (TextView) view.findViewById(R.id.tv_month);
            this.selectorIcon = (ImageView) view.findViewById(R.id.checkbox_month_selector);
            this.itemLayout = (ConstraintLayout) view.findViewById(R.id.item_filter_time);
        }
    }




    @Override
    public int getItemCount() {
        // connectors must be non-null by the time the list is laid out, and its size is the row
        // count.
        return connectors.size();
    }
}
