/*
 * Binds a list of EstimationSplit rows into a RecyclerView, one title and amount pair per row.
 * onCreateViewHolder inflates the booking row layout, and BookingSplitViewHolder keeps references
 * to its views. onBindViewHolder then sets the texts and chooses divider and info visibility from
 * each item's key, calling styleTitle to restyle the titles of the "Total" and "BookingFee" rows.
 * The adapter reads the caller's list directly, so that list sets both the row count and each
 * row's content.
 */
package app.estimation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ViewInflater;
import android.text.style.TypefaceSpan;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.EstimationSplit;

import java.util.ArrayList;


import kotlin.text.StringsKt;
import androidx.core.content.res.ResourcesCompat;

public final class BookingEstimationSplitAdapter extends RecyclerView.Adapter<BookingEstimationSplitAdapter.BookingSplitViewHolder> {

    /**
     * This is the caller's list itself, not a copy; getItemCount reads its size on each call, and
     * edits show on screen only once the adapter is notified.
     */
    public ArrayList<EstimationSplit> items;
    public BookingEstimationSplitAdapter(ArrayList<EstimationSplit> items) {
        this.items = items;
    }

    @Override
    public BookingSplitViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BookingSplitViewHolder(ViewInflater.inflateView(viewGroup, R.layout.booking_estimation_split_item_layout, viewGroup, false,
                "from(viewGroup.context).\u2026  false\n                )"));
    }

    /**
     * Wraps the whole title in three spans: the roboto_medium font, black colour and 1.1x size, so
     * a title laid out at 14sp renders at 15.4sp. EXCLUSIVE_INCLUSIVE lets text appended at the
     * end pick up the same styling.
     */
    public final CharSequence styleTitle(Context context, String title) {

        // Create a SpannableStringBuilder
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);

        // Get the typeface from resources
        Typeface typeface = ResourcesCompat.getFont(context, R.font.roboto_medium);

        // Create spans for styling
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.BLACK);

        // Apply the spans to the SpannableStringBuilder
        spannableStringBuilder.setSpan(new TypefaceSpan(typeface), 0, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(foregroundSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new RelativeSizeSpan(1.1f), 0, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableStringBuilder;
    }

    @Override
    public void onBindViewHolder(BookingSplitViewHolder holder, int position) {
        // String.valueOf turns a null title into the text "null"; this plain text is later
        // replaced on the rows that get a styled title.
        holder.title.setText(String.valueOf(items.get(position).getTitle()));
        holder.value.setText(items.get(position).getAmount());
        // The match ignores case and uses the title rather than the key, so "total:" also gets the
        // larger 18sp amount. Both branches set a size because a recycled holder keeps whatever
        // size it was last given.
        if (StringsKt.equals(items.get(position).getTitle(), "Total:", true)) {
            holder.value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        } else {
            holder.value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        }

        holder.divider.setVisibility(View.GONE);
        holder.divider.setVisibility(View.GONE);

        // Every branch sets all three of topDivider, bottomDivider and bookingFeeInfo, so a
        // recycled row never keeps visibility left over from the item it showed before. The key
        // must not be null, or the equals call throws.
        if (items.get(position).getKey().equals("Total")) {
            holder.topDivider.setVisibility(View.VISIBLE);
            holder.bottomDivider.setVisibility(View.VISIBLE);
            holder.bookingFeeInfo.setVisibility(View.GONE);

            // Only the Total and BookingFee rows get the spanned title. Every other row keeps the
            // plain text set at the start of the bind, which also clears styling left by an
            // earlier use of the holder.
            holder.title.setText(styleTitle(holder.title.getContext(), items.get(position).getTitle()));
        } else if (items.get(position).getKey().equals("SubTotal")) {
            holder.topDivider.setVisibility(View.VISIBLE);
            holder.bottomDivider.setVisibility(View.VISIBLE);
            holder.bookingFeeInfo.setVisibility(View.GONE);
        } else if (items.get(position).getKey().equals("BookingFee")) {
            holder.bookingFeeInfo.setVisibility(View.VISIBLE);
            holder.topDivider.setVisibility(View.GONE);
            holder.bottomDivider.setVisibility(View.VISIBLE);

            holder.title.setText(styleTitle(holder.title.getContext(), items.get(position).getTitle()));
        } else {
            holder.topDivider.setVisibility(View.GONE);
            holder.bottomDivider.setVisibility(View.GONE);
            holder.bookingFeeInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Looks up each child view once per inflated row, so later binds reuse the references instead
     * of searching the view tree again.
     */
    public static final class BookingSplitViewHolder extends RecyclerView.ViewHolder {

         public TextView title;
         public TextView value;

         public View divider;
         public View topDivider;
         public View bottomDivider;
         public TextView bookingFeeInfo;

        public BookingSplitViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.split_title);
            value = view.findViewById(R.id.split_value);

            divider = view.findViewById(R.id.estimation_split_divider);
            topDivider = view.findViewById(R.id.top_divider);
            bottomDivider = view.findViewById(R.id.bottom_divider);
            bookingFeeInfo = view.findViewById(R.id.booking_fee_info_txt);

        }
    }
}
