/*
 * Shows a list of fee rows in a RecyclerView, one bound ChargingFeeEntity per row. Each
 * FeeViewHolder records its inflated layout's default colours, text size and typeface when it is
 * created. onBindViewHolder first restores those defaults, then applies the styling for discount,
 * total, refund, paid and booking rows. Flags are checked in a fixed order, so later steps build
 * on earlier ones: for example, a total row that is also paid stays bold and gets the larger size.
 */
package app.charger.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.model.BookingFeeItem;
import com.melnoto.evapp.features.charger.model.ChargingFeeEntity;
import databinding.ChargingFeeBinding;


import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ChargingFeeAdapter extends RecyclerView.Adapter {
    public final ArrayList<ChargingFeeEntity> feeList;
    public Context context;

    public ChargingFeeAdapter(ArrayList<ChargingFeeEntity> feeEntities, Context context) {
        feeList = feeEntities;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders are recycled between positions, so every row starts from the defaults below;
        // without that reset, a row's red colour or bold text would carry over to whatever row
        // reuses the holder.
        FeeViewHolder holder = (FeeViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ChargingFeeEntity data = feeList.get(position);
        holder.bind(data);
        holder.binding.valueField.setTextColor(holder.defaultValueColors);
        holder.binding.textField.setTextColor(holder.defaultTextColors);
        holder.binding.valueField.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultValueSize);
        holder.binding.valueField.setTypeface(holder.defaultValueTypeface);
        if (feeList.get(position).isDiscountItem()) {
            // This reads text that bind just wrote, so it must come after bind. For example, a
            // bound value of 50.00 is shown as "- 50.00".
            String dedcText = "- " + holder.binding.valueField.getText().toString();
            holder.binding.valueField.setTextColor(holder.context.getColor(R.color.tml_tariff_bg_color));
            holder.binding.valueField.setText(dedcText);
            holder.binding.textField.setTextColor(holder.context.getColor(R.color.tml_tariff_bg_color));
        }

        // Both branches set the visibility, because a recycled holder may still show the previous
        // row's divider.
        if (feeList.get(position).isDividerNeeded()) {
            holder.binding.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.binding.dividerView.setVisibility(View.GONE);
        }

        if (feeList.get(position).isTotalAmount()) {
            holder.binding.valueField.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    holder.context.getResources().getDimension(R.dimen.size_seventeen_sp));
            // Passing the current typeface keeps the font family and adds only the bold style.
            holder.binding.valueField.setTypeface(holder.binding.valueField.getTypeface(), Typeface.BOLD);
        }
        if (feeList.get(position).isRefundAmount()) {
            holder.binding.valueField.setTextColor(holder.context.getColor(R.color.tml_tariff_bg_color));
        }

        if (feeList.get(position).isPaidAmount()) {
            holder.binding.valueField.setTypeface(holder.binding.valueField.getTypeface(), Typeface.BOLD);
        }

        // A booking item replaces the bound title and shows the wallet subtext; other rows hide
        // the subtext that a recycled booking row may have left visible.
        if (feeList.get(position) instanceof BookingFeeItem) {
            BookingFeeItem feeItem = (BookingFeeItem) feeList.get(position);
            holder.binding.textField.setText(feeItem.getTitle());
            holder.binding.valueField.setTypeface(holder.binding.valueField.getTypeface(), Typeface.BOLD);
            holder.binding.subtextField.setText(feeItem.getWalletInfoText());
            holder.binding.subtextField.setVisibility(View.VISIBLE);
        } else {
            holder.binding.subtextField.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // attachToRoot is false because RecyclerView attaches the row itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.row_item_charging_fee, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026ng_fee, viewGroup, false)");
        // The holder gets the adapter's context, not the parent view's, and that context supplies
        // the colours and dimensions used in binding.
        return new FeeViewHolder((ChargingFeeBinding) binding, context);

    }

    @Override
    public int getItemCount() {
        return feeList.size();
    }


    public static final class FeeViewHolder extends RecyclerView.ViewHolder {
        public final ChargingFeeBinding binding;
        public Context context;
        private final ColorStateList defaultValueColors;
        private final ColorStateList defaultTextColors;
        private final float defaultValueSize;
        private final Typeface defaultValueTypeface;

        /**
         * The defaults are captured here, straight after inflation and before any binding, so they
         * hold the layout's own styling.
         */
        public FeeViewHolder(ChargingFeeBinding binding,Context context) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(context,"context");
            this.binding = binding;
            this.context = context;
            this.defaultValueColors = binding.valueField.getTextColors();
            this.defaultTextColors = binding.textField.getTextColors();
            this.defaultValueSize = binding.valueField.getTextSize();
            this.defaultValueTypeface = binding.valueField.getTypeface();
        }

        void bind(ChargingFeeEntity data) {
            binding.setVariable(1, data);
            // Applies the binding at once instead of on the next frame, so valueField already
            // holds the new text when onBindViewHolder reads it.
            binding.executePendingBindings();
        }

    }
}
