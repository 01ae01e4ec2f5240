/*
 * Shows a vehicle's connector types in a nested list of at most two rows. For each row it maps the
 * stored connector standard to a short label, then picks an icon drawable from that label, so the
 * icon choice depends on the label table and both tables must be changed together. The view holder
 * finds its three views once, when it is created.
 */
package app.vehicles.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.registration.vehicleinfo.model.MyVehicleConnectorType;

import java.util.List;

import app.adapter.ViewInflater;

public final class ConnectorTypeAdapter
        extends RecyclerView.Adapter {
    /**
     * The list may be null; getItemCount then reports no rows, so onBindViewHolder never reads it.
     */
    public final List<MyVehicleConnectorType> connectorTypes;

    public ConnectorTypeAdapter(List<MyVehicleConnectorType> list) {
        this.connectorTypes = list;
    }

    // At most two connector types are shown per vehicle
    @Override
    public int getItemCount() {
        List<MyVehicleConnectorType> list = this.connectorTypes;
        // Example: five connectors give 2 rows, one connector gives 1 row, and a null list gives 0
        // rows.
        if (list != null) {
            if (list.size() > 2) {
                return 2;
            }
            return this.connectorTypes.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ConnectorTypeViewHolder connectorTypeViewHolder = (ConnectorTypeViewHolder) viewHolder;
        // Only positions below getItemCount are bound, so only the first two connectors are ever
        // read.
        MyVehicleConnectorType connectorType = this.connectorTypes.get(position);
        String connectorId = connectorType.getConnectorId();
        String displayName;
        // A null id leaves the label null, which clears the name text and skips the icon update
        // below.
        if (connectorId == null) {
            displayName = null;
        } else {
            // Map the connector standard to the label shown to the user
            switch (connectorId) {
                case "Type 1":
                    displayName = "AC Type-1";
                    break;
                case "Type 2":
                    displayName = "AC Type-2";
                    break;
                case "GB/T 20234.2":
                    displayName = "GB/T";
                    break;
                case "Plug Point":
                    displayName = "AC Plug Point";
                    break;
                case "Tesla":
                    displayName = "Tesla Charger";
                    break;
                case "Bharat DC001 GB/T 20234.3":
                    displayName = "Bharat DC001 GB/T";
                    break;
                case "Type 2 CCS Combo 2":
                    displayName = "CCS-2";
                    break;
                case "Type 1 CCS Combo 1":
                    displayName = "CCS-1";
                    break;
                case "CHAdeMO":
                    displayName = "CHAdeMO";
                    break;
                case "IEC 60309":
                    displayName = "Bharat AC001";
                    break;
                // Ids not listed here get an empty label, and the icon switch then falls to its
                // default.
                default:
                    displayName = "";
                    break;
            }
        }
        // The type text comes straight from the entity, while the name text uses the mapped label.
        connectorTypeViewHolder.typeView.setText(connectorType.getType());
        connectorTypeViewHolder.nameView.setText(displayName);
        if (displayName != null) {
            int iconRes;
            // The label's hash code picks a case, and each case then confirms the label with
            // equals, since different strings can share a hash; a failed check, or a label with no
            // case, gets the Type 1 icon.
            switch (displayName.hashCode()) {
                default:
                    iconRes = R.drawable.ic_charger_unavailable_green_type_1;
                    break;
                case 2180128: {
                    iconRes = !displayName.equals("GB/T") ? R.drawable.ic_charger_unavailable_green_type_1 : R.drawable.ic_charger_unavailable_green_gb_t;
                    break;
                }
                case 283985724: {
                    iconRes = !displayName.equals("AC Plug Point") ? R.drawable.ic_charger_unavailable_green_type_1 : R.drawable.ic_charger_unavailable_green_plug;
                    break;
                }
                case 139128893: {
                    iconRes = !displayName.equals("AC Type-2") ? R.drawable.ic_charger_unavailable_green_type_1 : R.drawable.ic_charger_unavailable_green_type_2;
                    break;
                }
                case -148513291: {
                    iconRes = !displayName.equals("Tesla Charger") ? R.drawable.ic_charger_unavailable_green_type_1 : R.drawable.ic_charger_unavailable_green_tesla;
                    break;
                }
                case -184585596: {
                    iconRes = !displayName.equals("Bharat DC001 GB/T") ? R.drawable.ic_charger_unavailable_green_type_1 : R.drawable.ic_charger_unavailable_green_bharat_dc_001;
                    break;
                }
                case -1644846919: {
                    iconRes = !displayName.equals("Bharat AC001") ? R.drawable.ic_charger_unavailable_green_type_1 : R.drawable.ic_charger_unavailable_green_iec_60309;
                    break;
                }
                case 1457610847: {
                    iconRes = !displayName.equals("CHAdeMO") ? R.drawable.ic_charger_unavailable_green_type_1 : R.drawable.ic_charger_unavailable_green_chademo;
                    break;
                }
                // Both outcomes of this case give the Type 1 icon, so the equals check does not
                // change the result.
                case -1774937877: {
                    iconRes = !displayName.equals("Type 1") ? R.drawable.ic_charger_unavailable_green_type_1 : R.drawable.ic_charger_unavailable_green_type_1;
                    break;
                }
                case 63953112: {
                    iconRes = !displayName.equals("CCS-2") ? R.drawable.ic_charger_unavailable_green_type_1 : R.drawable.ic_charger_unavailable_green_type_2_ccs_combo_2;
                    break;
                }
                // This is the last case, so control leaves the switch without a break.
                case 63953111: {
                    iconRes = !displayName.equals("CCS-1") ? R.drawable.ic_charger_unavailable_green_type_1 : R.drawable.ic_charger_unavailable_green_type_1_css_combo_1;
                }
            }
            // Reached only for a non-null label; with a null connector id the image view is not
            // updated.
            connectorTypeViewHolder.iconView.setImageResource(iconRes);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ConnectorTypeViewHolder(ViewInflater.inflateView(viewGroup, R.layout.row_item_vehicle_connector_type, viewGroup, false, "from(parent.context).inf\u2026      false\n            )"));
    }

    /**
     * Holds the row's icon, name and type views, found by id once when the holder is created so
     * that binding does not search the layout again.
     */
    public final class ConnectorTypeViewHolder
            extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView typeView;

        public ConnectorTypeViewHolder(View view) {
            super(view);
            // The casts require the row layout to have these ids on a TextView, a TextView and an
            // ImageView; any other widget type would throw a ClassCastException here.
            View typeTextView = view.findViewById(R.id.tv_connector_type);
            this.typeView = (TextView) typeTextView;
            View nameTextView = view.findViewById(R.id.tv_connector_type_name);
            this.nameView = (TextView) nameTextView;
            View iconImageView = view.findViewById(R.id.img_connector_type);
            this.iconView = (ImageView) iconImageView;
        }
    }
}
