/*
 * Shows one card per Connector in a RecyclerView. Each card shows the charger code, a capacity
 * built from maximum power and the first rate's unit, the model, and the power type. It also shows
 * an icon chosen from the connector standard and status. Taps on the two action texts go to the
 * listener with the position of that bind. Rows are reused, so each bind replaces the click
 * listeners and clears the icon before choosing a new one. The connector list field is public, and
 * the item count reads it on every call.
 */
package app.charger.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.stationdetail.model.Connector;
import com.melnoto.evapp.features.stationdetail.model.Rate;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ViewInflater;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectorAdapter extends RecyclerView.Adapter {

    /**
     * Both callbacks receive the adapter position, so the receiver must index the same connector
     * list to find the tapped item.
     */
    public interface OnConnectorActionListener {
        void onInitiateChargingClick(int position);
        void onSetSchedulingClick(int position);
    }

    /**
     * Not final, so the list can be swapped. Rows follow the new list only once RecyclerView is
     * told to rebind.
     */
    public ArrayList<Connector> connectors;
    public final OnConnectorActionListener listener;

    public ConnectorAdapter(
            @NotNull
            ArrayList<Connector> chargerEvesList,
            OnConnectorActionListener listener
    ) {
        // Only the list is checked here. The listener is stored as given.
        Intrinsics.checkNotNullParameter(chargerEvesList, "chargerEvesList");
        this.connectors = chargerEvesList;
        this.listener = listener;
    }

    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NotNull ViewGroup parent, int viewType
    ) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Each row inflates the connector card layout with attachToRoot false, because
        // RecyclerView adds rows to the parent itself.
        return new ConnectorAdapter.ConnectorViewHolder(ViewInflater.inflateView(parent,
                R.layout.row_item_home_profile_chargers,
                parent, false, "from(parent.context)\n   \u2026_chargers, parent, false)"));
    }

    public int getItemCount() {
        ArrayList connectorList = this.connectors;
        // A null list counts as zero rows, so no bind is requested.
        return connectorList == null ? 0 : connectorList.size();
    }

    public void onBindViewHolder(
            @NotNull RecyclerView.ViewHolder holder, int position
    ) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ConnectorAdapter.ConnectorViewHolder cardHolder =
                (ConnectorAdapter.ConnectorViewHolder) holder;

        // The lambdas capture this bind's position. A reused view gets new listeners on each bind,
        // so taps never report the previous row.
        cardHolder.txtInitiateCharging.setOnClickListener(v -> listener.onInitiateChargingClick(position));

        cardHolder.txtSetScheduling.setOnClickListener(v -> listener.onSetSchedulingClick(position));

        // The position must be valid for the current list, or get throws
        // IndexOutOfBoundsException.
        Connector chargerEves = connectors.get(position);
        cardHolder.chargingPointId.setText(chargerEves.getChargerCode());

        // Only the first rate's unit is used. A null or empty rate list, or a null first entry,
        // leaves rateString null, and no unit is added.
        String unit = chargerEves.getMaxElectricPower();
        String rateString = null;
        List<Rate> rate = chargerEves.getRate();

        if (rate != null && !rate.isEmpty()) {
            Rate rate1 = rate.get(0);
            if (rate1 != null) {
                rateString = rate1.getUnit();
            }
        }

        // stringPlus joins the two values. For example, "7.4" and "kW" give "7.4kW", and "7.4"
        // with no rate unit gives "7.4".
        String capacity = Intrinsics.stringPlus(
                unit, rateString == null ? "" : rateString
        );
        cardHolder.connectorCapacity.setText(capacity);

        cardHolder.connectorMake.setText(chargerEves.getModel());
        // Only the exact texts "DC" and "AC" change the scheduling button. Any other power type,
        // or a null one, leaves the visibility it had before, which may come from an earlier bind
        // of this reused row.
        if (chargerEves.getPowerType() != null) {
            cardHolder.acDcIndicator.setText(chargerEves.getPowerType());
            // Scheduling is hidden for DC and shown for AC connectors
            if (cardHolder.acDcIndicator.getText().equals("DC")) {
                cardHolder.txtSetScheduling.setVisibility(View.GONE);
            }
            if (cardHolder.acDcIndicator.getText().equals("AC")) {
                cardHolder.txtSetScheduling.setVisibility(View.VISIBLE);
            }
        }
        // The icon is cleared first, so without a standard or a status the row shows no icon.
        cardHolder.imageConnector.setImageDrawable(null);
        // Either missing value ends the bind here, with the icon already cleared.
        if (chargerEves.getStandard() == null) {
            return;
        }
        if (chargerEves.getStatus() == null) {
            return;
        }

        String status = chargerEves.getStatus();
        if (status == null) {
            status = "";
        }
        String standard = chargerEves.getStandard();
        if (standard == null) {
            standard = "";
        }

        ImageView connectorIcon = cardHolder.imageConnector;
        // Throws if the layout had no image_connector_iv view, because the holder's lookup would
        // then have stored null.
        Intrinsics.checkNotNullExpressionValue(connectorIcon, "holder.imageConnector");

        // Icon depends on the connector standard and its current status
        switch (standard) {
            // Cases match the standard exactly and are case-sensitive. An unknown standard, or a
            // status other than the three below, leaves the icon cleared.
            case "Type 1":
                // For example, standard "Type 1" with status "CHARGING" skips the first test and
                // shows the Type 1 in-use icon. Status "charging" in lower case matches nothing,
                // so the icon stays cleared.
                if (status.contentEquals("AVAILABLE")) {
                    connectorIcon.setImageResource(R.drawable.ic_connector_type_1_available);
                } else if (status.contentEquals("CHARGING")) {
                    connectorIcon.setImageResource(R.drawable.ic_connector_type_1_in_use);
                } else if (status.contentEquals("OUTOFORDER")) {
                    connectorIcon.setImageResource(R.drawable.ic_type_1_unavailable);
                }
                break;
            case "Type 2":
                if (status.contentEquals("AVAILABLE")) {
                    connectorIcon.setImageResource(R.drawable.ic_connector_type_2_available);
                } else if (status.contentEquals("CHARGING")) {
                    connectorIcon.setImageResource(R.drawable.ic_type_2_in_use);
                } else if (status.contentEquals("OUTOFORDER")) {
                    connectorIcon.setImageResource(R.drawable.ic_type_2_unavailable);
                }
                break;
            case "GB/T 20234.2":
                if (status.contentEquals("AVAILABLE")) {
                    connectorIcon.setImageResource(R.drawable.ic_connector_gbt_available);
                } else if (status.contentEquals("CHARGING")) {
                    connectorIcon.setImageResource(R.drawable.ic_connector_gbt_in_use);
                } else if (status.contentEquals("OUTOFORDER")) {
                    connectorIcon.setImageResource(R.drawable.ic_gbt_unavailable);
                }
                break;
            case "Plug Point":
                if (status.contentEquals("AVAILABLE")) {
                    connectorIcon.setImageResource(R.drawable.ic_connector_plug_available);
                } else if (status.contentEquals("CHARGING")) {
                    connectorIcon.setImageResource(R.drawable.ic_plug_in_use);
                } else if (status.contentEquals("OUTOFORDER")) {
                    connectorIcon.setImageResource(R.drawable.ic_plug_unavailable);
                }
                break;
            case "Tesla":
                if (status.contentEquals("AVAILABLE")) {
                    connectorIcon.setImageResource(R.drawable.ic_connector_tesla_available);
                } else if (status.contentEquals("CHARGING")) {
                    connectorIcon.setImageResource(R.drawable.ic_tesla_in_use);
                } else if (status.contentEquals("OUTOFORDER")) {
                    connectorIcon.setImageResource(R.drawable.ic_tesla_unavailable);
                }
                break;
            case "Bharat DC001 GB/T 20234.3":
                if (status.contentEquals("AVAILABLE")) {
                    connectorIcon.setImageResource(R.drawable.ic_charger_available_bharat_dc_001);
                } else if (status.contentEquals("CHARGING")) {
                    connectorIcon.setImageResource(R.drawable.ic_charger_in_use_bharat_dc_001);
                } else if (status.contentEquals("OUTOFORDER")) {
                    connectorIcon.setImageResource(R.drawable.ic_charger_unavailable_gray_bharat_dc_001);
                }
                break;
            // The switch compares the whole string, so "Type 2 CCS Combo 2" lands here and never
            // in the shorter "Type 2" case.
            case "Type 2 CCS Combo 2":
                if (status.contentEquals("AVAILABLE")) {
                    connectorIcon.setImageResource(R.drawable.ic_connector_type_2_css_combo_2_available);
                } else if (status.contentEquals("CHARGING")) {
                    connectorIcon.setImageResource(R.drawable.ic_type_2_css_combo_2_in_use);
                } else if (status.contentEquals("OUTOFORDER")) {
                    connectorIcon.setImageResource(R.drawable.ic_type_2_css_combo_2_unavailable);
                }
                break;
            case "Type 1 CCS Combo 1":
                if (status.contentEquals("AVAILABLE")) {
                    connectorIcon.setImageResource(R.drawable.connector_type_1_css_combo);
                } else if (status.contentEquals("CHARGING")) {
                    connectorIcon.setImageResource(R.drawable.ic_type_1_css_combo_1_in_use);
                } else if (status.contentEquals("OUTOFORDER")) {
                    connectorIcon.setImageResource(R.drawable.ic_type_1_css_combo_1_unavailable);
                }
                break;
            case "CHAdeMO":
                if (status.contentEquals("AVAILABLE")) {
                    connectorIcon.setImageResource(R.drawable.ic_connector_chademo_available);
                } else if (status.contentEquals("CHARGING")) {
                    connectorIcon.setImageResource(R.drawable.ic_chademo_in_use);
                } else if (status.contentEquals("OUTOFORDER")) {
                    connectorIcon.setImageResource(R.drawable.ic_chademo_unavilable);
                }
                break;
            case "IEC 60309":
                if (status.contentEquals("AVAILABLE")) {
                    connectorIcon.setImageResource(R.drawable.ic_connector_iec_available);
                } else if (status.contentEquals("CHARGING")) {
                    connectorIcon.setImageResource(R.drawable.ic_iec_in_use);
                } else if (status.contentEquals("OUTOFORDER")) {
                    connectorIcon.setImageResource(R.drawable.ic_iec_unavilable);
                }
                break;
        }
    }

    /**
     * Looks up each child view once per inflated row, so binds set values without searching the
     * view tree.
     */
    public static final class ConnectorViewHolder extends RecyclerView.ViewHolder {

        public TextView chargingPointId;
        public TextView acDcIndicator;
        public ImageView imageConnector;

        public TextView connectorCapacity;

        public TextView connectorMake;

        public TextView txtInitiateCharging;

        public TextView txtSetScheduling;


        /**
         * findViewById returns null for an id missing from the layout, and the later setText or
         * setOnClickListener calls would then throw.
         */
        public ConnectorViewHolder(View itemView) {
            super(itemView);
            this.chargingPointId = itemView.findViewById(R.id.charging_point_id_tv);
            this.acDcIndicator = itemView.findViewById(R.id.ac_dc_indicator_tv);
            this.imageConnector = itemView.findViewById(R.id.image_connector_iv);
            this.connectorCapacity = itemView.findViewById(R.id.connector_capacity_value_tv);
            this.connectorMake = itemView.findViewById(R.id.connector_make_label_tv);
            CardView connectorCard = itemView.findViewById(R.id.cv_connector);
            txtInitiateCharging = itemView.findViewById(R.id.txt_initiate_charging);
            txtSetScheduling = itemView.findViewById(R.id.txt_set_scheduling);
        }
    }
}
