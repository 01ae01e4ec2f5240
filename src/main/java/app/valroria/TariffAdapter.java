/*
 * Lists tariff choices in a RecyclerView, where each row is a description and a tick image showing
 * whether that TariffDetails is selected. Rows read the tariffs list on every bind. A ClickHandler
 * built from this adapter and the holder is attached to each row's base layout.
 */
package app.valroria;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.chargingstationfilter.model.TariffDetails;

import app.adapter.ViewInflater;
import app.charger.ui.ClickHandler;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class TariffAdapter extends RecyclerView.Adapter<TariffAdapter.TariffViewHolder> {
    /**
     * The caller's list, held by reference, so changes to it appear when rows are next bound.
     */
    public ArrayList<TariffDetails> tariffs;

    public static final class TariffViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout baseLayout;
        public TextView descriptionText;
        public ImageView tickIcon;

        public TariffViewHolder(View itemView) {
            super(itemView);
            descriptionText = itemView.findViewById(R.id.discount_title);
            tickIcon = itemView.findViewById(R.id.tick_iv);
            baseLayout = itemView.findViewById(R.id.base_layout);
        }
    }

    /**
     * Every row inflates discount_item_layout; viewType is not consulted.
     */
    @Override
    public TariffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = ViewInflater.inflateView(parent, R.layout.discount_item_layout, parent, false,
                "from(parent.context).inf…  false\n                )");
        return new TariffViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return tariffs.size();
    }

    /**
     * Both tick images are set explicitly so a reused holder never shows the previous row's state;
     * the listener goes on base_layout, so taps there reach the handler.
     */
    @Override
    public void onBindViewHolder(TariffViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.descriptionText.setText(tariffs.get(position).getTarrifDesc());
        if (tariffs.get(position).isSelected()) {
            holder.tickIcon.setImageResource(R.drawable.ic_select_active);
        } else {
            holder.tickIcon.setImageResource(R.drawable.ic_select_inactive);
        }
        holder.baseLayout.setOnClickListener(new ClickHandler(this, holder));
    }

    public TariffAdapter(ArrayList<TariffDetails> tariffs) {
        this.tariffs = tariffs;
    }
}
