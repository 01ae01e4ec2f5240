/*
 * Turns each ReservationEntityForBulkEstimation into one row. The name is the first non-empty
 * value of display name, tariff label and user group, and the amount goes through the
 * payment_methods_amount_rupees string resource. The selector image is active only when the row's
 * user group equals selectedUserGroup. Taps are not handled here: every bind installs two
 * RecyclerItemClickListener objects, each given this adapter, the holder and an action code, 0 for
 * the whole row and 1 for the info icon.
 */
package app.charger.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.ReservationEntityForBulkEstimation;

import java.util.List;

/**
 * The tariffs (one estimate per user group) a connector offers on the connect-charger screen. A
 * tap on a row selects its tariff; the info icon opens the tariff breakup. The row of
 * selectedUserGroup is marked as selected.
 */
public final class TariffAdapter extends RecyclerView.Adapter<TariffAdapter.TariffViewHolder> {
    public final List<ReservationEntityForBulkEstimation> reservations;
    /**
     * Null marks no row. Assigning a new value redraws nothing by itself; each row picks it up the
     * next time it is bound, for example after notifyDataSetChanged.
     */
    public String selectedUserGroup;
    public final ReservationActionListener listener;

    public TariffAdapter(List<ReservationEntityForBulkEstimation> reservations, String selectedUserGroup,
                         ReservationActionListener listener) {
        this.reservations = reservations;
        this.selectedUserGroup = selectedUserGroup;
        this.listener = listener;
    }

    public static final class TariffViewHolder extends RecyclerView.ViewHolder {
        public final TextView tariffName;
        public final TextView tariffAmount;
        public final ImageView selector;
        public final ImageView info;

        public TariffViewHolder(View itemView) {
            super(itemView);
            tariffName = itemView.findViewById(R.id.tariff_name_tv);
            tariffAmount = itemView.findViewById(R.id.tariff_amount_tv);
            selector = itemView.findViewById(R.id.tariff_selector_iv);
            info = itemView.findViewById(R.id.tariff_info_iv);
        }
    }

    @Override
    public TariffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_tariff_selection, parent, false);
        return new TariffViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TariffViewHolder holder, int position) {
        ReservationEntityForBulkEstimation reservation = reservations.get(position);
        String name = reservation.getUserGroupDisplayName();
        // Null and empty both count as missing. A display name of "" with tariff label "Peak"
        // shows "Peak"; with both empty the user group is shown as it is.
        if (name == null || name.isEmpty()) {
            name = reservation.getTariffLabel();
        }
        if (name == null || name.isEmpty()) {
            name = reservation.getUserGroup();
        }
        holder.tariffName.setText(name);
        String amount = reservation.getAmount();
        holder.tariffAmount.setText(amount == null ? "" : holder.itemView.getContext()
                .getString(R.string.payment_methods_amount_rupees, amount));
        boolean selected = selectedUserGroup != null && selectedUserGroup.equals(reservation.getUserGroup());
        // Both images are set on every bind because holders are recycled; setting only the active
        // one would leave it showing on a row that reuses a previously selected holder.
        holder.selector.setImageResource(selected ? R.drawable.ic_select_active : R.drawable.circle_grey);
        // These new listener objects replace whatever a recycled holder carried, and they receive
        // the holder itself rather than the position.
        holder.itemView.setOnClickListener(new RecyclerItemClickListener(this, holder, 0));
        holder.info.setOnClickListener(new RecyclerItemClickListener(this, holder, 1));
    }

    @Override
    public int getItemCount() {
        return reservations.size();
    }
}
