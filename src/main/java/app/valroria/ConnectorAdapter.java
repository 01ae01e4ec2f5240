/*
 * Shows connector entries in a RecyclerView, one row per connector, with an icon and a label. When
 * a row is bound, a known connector type gets a short display label and an enabled or disabled
 * icon that matches its selected flag. Binding also keeps a list of the types of the selected
 * rows. Each row gets a click listener that receives this adapter, the holder and the bound
 * position.
 */
package app.valroria;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ConnectorClickListener;
import kotlin.jvm.internal.Intrinsics;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.chargingstationfilter.model.Connector;

import java.util.ArrayList;

public final class ConnectorAdapter extends RecyclerView.Adapter<ConnectorAdapter.ConnectorViewHolder> {
    public final Context context;
    /**
     * This list is replaced as a whole by setConnectors, and all binding and the item count read
     * from it.
     */
    public ArrayList<Connector> connectors;
    public ArrayList<Integer> iconIds;
    /**
     * Holds the connector types of the bound rows whose selected flag is set, with no duplicates.
     * It is updated only while rows bind, so it reflects only the rows that have been bound so
     * far.
     */
    public ArrayList<String> selectedTypes;

    /**
     * Caches the icon view and label view of one row so they are looked up once per created view,
     * not once per bind.
     */
    public static final class ConnectorViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView labelView;

        public ConnectorViewHolder(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(R.id.connector_img);
            this.labelView = (TextView) view.findViewById(R.id.connector_txt);
        }
    }

    public ConnectorAdapter(ArrayList<Connector> arrayList, Context context) {
        // A null list fails here at once, with the parameter name in the message.
        Intrinsics.checkNotNullParameter(arrayList, "connectorList");
        this.connectors = arrayList;
        this.context = context;
        this.iconIds = new ArrayList<>();
        this.selectedTypes = new ArrayList<>();
    }

    public final void setConnectors(ArrayList<Connector> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "connectorListnew");
        // The old list reference is dropped and every row is rebound, which also re-syncs
        // selectedTypes for the rows that get bound.
        this.connectors = arrayList;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ConnectorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // passed only so the layout params resolve.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_connector, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context).inflate(\n …      false\n            )");
        return new ConnectorViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ConnectorViewHolder connectorViewHolder, int i) {
        Intrinsics.checkNotNullParameter(connectorViewHolder, "holder");
        // The connector's own image and raw type are set first; for known types the switch below
        // overwrites both, and unknown types keep them.
        connectorViewHolder.iconView.setImageDrawable(
                this.context.getResources().getDrawable(this.connectors.get(i).getConnectorImage()));
        connectorViewHolder.labelView.setText(this.connectors.get(i).getConnectorType());
        // The listener captures the position at bind time, so it refers to the index this row had
        // when it was last bound.
        connectorViewHolder.itemView.setOnClickListener(new ConnectorClickListener(this, connectorViewHolder, i));
        // Keep the selected connector types in sync with the bound items
        String connectorType = this.connectors.get(i).getConnectorType();
        // A selected row adds its type only if the type is not already present; an unselected row
        // removes one occurrence. So if two rows share a type and one is unselected, that type can
        // drop out of the list even though the other row is selected.
        if (this.connectors.get(i).isSelected()) {
            if (!this.selectedTypes.contains(connectorType)) {
                this.selectedTypes.add(connectorType);
            }
        } else {
            this.selectedTypes.remove(connectorType);
        }
        ImageView imageView;
        Resources resources;
        int drawableId;
        // Maps the raw connector type to a display label and to the enabled or disabled icon. For
        // example, a selected "Type 2 CCS Combo 2" row shows "CCS-2" with
        // img_enabled_type_2_combo_2, and the same row unselected shows
        // img_disabled_type_2_combo_2.
        switch (this.connectors.get(i).getConnectorType()) {
            case "Type 1":
                connectorViewHolder.labelView.setText("AC Type-1");
                imageView = connectorViewHolder.iconView;
                resources = this.context.getResources();
                drawableId = this.connectors.get(i).isSelected()
                        ? R.drawable.img_enabled_type_1 : R.drawable.img_disabled_type_1;
                break;
            case "Type 2":
                connectorViewHolder.labelView.setText("AC Type-2");
                imageView = connectorViewHolder.iconView;
                resources = this.context.getResources();
                drawableId = this.connectors.get(i).isSelected()
                        ? R.drawable.img_enabled_type_2 : R.drawable.img_disabled_type_2;
                break;
            case "GB/T 20234.2":
                connectorViewHolder.labelView.setText("GB/T");
                imageView = connectorViewHolder.iconView;
                resources = this.context.getResources();
                drawableId = this.connectors.get(i).isSelected()
                        ? R.drawable.img_enabled_gbt : R.drawable.img_disabled_gbt;
                break;
            // The matching is exact and case-sensitive, so "plug point" falls through to the
            // default branch.
            case "Plug Point":
                connectorViewHolder.labelView.setText("AC Plug Point");
                imageView = connectorViewHolder.iconView;
                resources = this.context.getResources();
                drawableId = this.connectors.get(i).isSelected()
                        ? R.drawable.img_enabled_plug : R.drawable.img_disabled_plug;
                break;
            case "Tesla":
                connectorViewHolder.labelView.setText("Tesla Charger");
                imageView = connectorViewHolder.iconView;
                resources = this.context.getResources();
                drawableId = this.connectors.get(i).isSelected()
                        ? R.drawable.img_enabled_tesla : R.drawable.img_disabled_tesla;
                break;
            case "Bharat DC001 GB/T 20234.3":
                connectorViewHolder.labelView.setText("Bharat DC001 GB/T");
                imageView = connectorViewHolder.iconView;
                resources = this.context.getResources();
                drawableId = this.connectors.get(i).isSelected()
                        ? R.drawable.img_enabled_gbt_extra : R.drawable.img_disabled_gbt_extra;
                break;
            case "Type 2 CCS Combo 2":
                connectorViewHolder.labelView.setText("CCS-2");
                imageView = connectorViewHolder.iconView;
                resources = this.context.getResources();
                drawableId = this.connectors.get(i).isSelected()
                        ? R.drawable.img_enabled_type_2_combo_2 : R.drawable.img_disabled_type_2_combo_2;
                break;
            case "Type 1 CCS Combo 1":
                connectorViewHolder.labelView.setText("CCS-1");
                imageView = connectorViewHolder.iconView;
                resources = this.context.getResources();
                drawableId = this.connectors.get(i).isSelected()
                        ? R.drawable.img_enabled_type_1_css_combo : R.drawable.img_disabled_type_1_css_combo;
                break;
            case "CHAdeMO":
                connectorViewHolder.labelView.setText("CHAdeMO");
                imageView = connectorViewHolder.iconView;
                resources = this.context.getResources();
                drawableId = this.connectors.get(i).isSelected()
                        ? R.drawable.img_enabled_chademo : R.drawable.img_disabled_chademo;
                break;
            case "IEC 60309":
                connectorViewHolder.labelView.setText("Bharat AC001");
                imageView = connectorViewHolder.iconView;
                resources = this.context.getResources();
                drawableId = this.connectors.get(i).isSelected()
                        ? R.drawable.img_enabled_iec : R.drawable.img_disabled_iec;
                break;
            // An unrecognised type leaves the raw type text and the connector's own image set
            // earlier, and the icon is not replaced.
            default:
                return;
        }
        // Only known types reach this line, and each of them has set all three locals.
        imageView.setImageDrawable(resources.getDrawable(drawableId));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The count follows the current list, so it changes after setConnectors.
        return this.connectors.size();
    }
}
