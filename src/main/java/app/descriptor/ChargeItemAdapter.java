/*
 * Binds each ChargeItem to one row of item_tariff_charge: its name, its charge lines joined into
 * one text with a line break between each, and its unit type, with rows in the list's order.
 */
package app.descriptor;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.tariffbreakup.model.ChargeItem;

import java.util.ArrayList;

/**
 * The fee list of the tariff breakup (ConnectChargerFragment, bound by CallbackDispatcher kind 23):
 * one row per charge type (ENERGY, SERVICE, ... in the order given), its charge lines one below
 * the other, and its unit.
 */
public final class ChargeItemAdapter extends RecyclerView.Adapter<ChargeItemAdapter.ChargeViewHolder> {
    /**
     * May be null, in which case getItemCount reports 0 and no row is bound. The list is held by
     * reference, so changes to it appear only after a notify call.
     */
    public final ArrayList<ChargeItem> items;

    public ChargeItemAdapter(ArrayList<ChargeItem> items) {
        this.items = items;
    }

    @Override
    public ChargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChargeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tariff_charge, parent, false));
    }

    @Override
    public void onBindViewHolder(ChargeViewHolder holder, int position) {
        ChargeItem item = items.get(position);
        holder.name.setText(item.getItemName());
        ArrayList<String> charges = item.getItemCharges();
        // A list holding "10 per kWh" and "2 per min" shows as two lines. A null list gives empty
        // text, so a recycled row does not keep the previous item's charges.
        holder.charges.setText(charges == null ? "" : TextUtils.join("\n", charges));
        holder.unit.setText(item.getUnitType());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class ChargeViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView charges;
        public final TextView unit;

        public ChargeViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_charge_item_name);
            charges = view.findViewById(R.id.tv_charge_item_charges);
            unit = view.findViewById(R.id.tv_charge_item_unit);
        }
    }
}
