/*
 * Binds a list of advance charging bookings to RecyclerView rows that show the station, connector,
 * time window, duration and price figures. onCreateViewHolder builds a row, and its holder looks
 * up every child view once. onBindViewHolder then reads the booking at the given position and
 * fills the row, choosing one of three layouts by booking status: no-show, cancelled (with a
 * nested list of booking fee, cancellation fee and refund rows), or any other status. Refund
 * entries are summed and the estimated and actual prices are compared to decide which amounts are
 * shown. Taps on the row's clickable views go to listener objects built with this adapter, the
 * holder and the bound position, and a helper opens an app store page for a maps package.
 */
package app.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.tooltip.AmountFormatter;
import app.ui.tooltip.DateUtils;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.EstimationSplit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

/**
 * Every bind reads the booking again from bookingList by position, so after the list changes
 * RecyclerView must be notified before rows show the new data.
 */
public final class BookingAdapter extends RecyclerView.Adapter<BookingAdapter.BookingViewHolder> {

    /**
     * Indexed by adapter position in every bind and sized by getItemCount, so it must not be null.
     * The constructor keeps the caller's list object itself.
     */
    public ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> bookingList;
    public BookingActionListener actionListener = null;
    /**
     * Holds the value passed to the constructor as upcomingBooking.
     */
    public String tag;
    /**
     * Tries the store app's market scheme first. When no installed app handles that scheme,
     * startActivity throws ActivityNotFoundException and the store's web page is opened instead.
     * If that second start also fails, its exception is not caught and reaches the caller.
     */
    public final void openMapsApp(Context context) {
        try {
            String packageName = "com.google.android.apps.maps";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.google.android.apps.maps"));
            context.startActivity(intent);
        }
    }

    /**
     * Only the list and the upcomingBooking value are assigned here. The actionListener field
     * keeps its null default.
     */
    public BookingAdapter(ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> bookingList,  BookingActionListener actionListener, String taxable, String upcomingBooking, String historyBooking) {
        this.bookingList = bookingList;
        this.tag = upcomingBooking;
    }

    @NonNull
    @Override
    public BookingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Builds the row from my_booking_list_item against the parent and wraps it in a holder.
        // The holder's constructor resolves every child view, so binding never has to search the
        // view tree.
        View view = ViewInflater.inflateView(parent, R.layout.my_booking_list_item, parent, false,
                "from(parent.context).inf\u2026g_list_item,parent,false)");
        return new BookingViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull BookingViewHolder holder, int position) {
        Date dateBookingStart = new Date();
        Date dateBookingEnd = new Date();
        // The time and date views and the duration are filled only when both start and end times
        // are present. Any exception thrown inside, such as a parse failure, is swallowed, and
        // those five views are not set in this bind.
        if (bookingList.get(position).getStartTime() != null && bookingList.get(position).getEndTime() != null) {
        try {
            Date startDate = DateUtils.parseDate(bookingList.get(position).getStartTime(), "yyyy-MM-dd HH:mm:ss");
            Date endDate = DateUtils.parseDate(bookingList.get(position).getEndTime(), "yyyy-MM-dd HH:mm:ss");
            // Neither formatter is given a locale, so the device default decides the AM/PM marker
            // and the month abbreviation. For example, a 14:05 start is shown as 2:05 PM.
            SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM yyyy");
            String startTimeFormat = sdf.format(startDate);
            String endTimeFormat = sdf.format(endDate);
            String startDateFormat = sdf2.format(startDate);
            String endDateFormat = sdf2.format(endDate);
            holder.startTime.setText(startTimeFormat);
            holder.startDate.setText(startDateFormat);
            holder.endTime.setText(endTimeFormat);
            holder.endDate.setText(endDateFormat);
            // The result is treated as a count of minutes and split into whole hours and the
            // remainder. A value of 90 gives "1 Hrs 30 Mins", 45 gives "45 Mins" because zero
            // hours are left out, and 120 gives "2 Hrs 0 Mins".
            long diffInMillis = DateUtils.minutesBetween( startDate, endDate);
            long hours = diffInMillis / 60;
            long minutes = diffInMillis % 60;
            StringBuilder duration = new StringBuilder();
            if (hours > 0) {
                duration.append(hours).append(" Hrs ");
            }
            if (minutes >= 0) {
                duration.append(minutes).append(" Mins");
            }
            holder.duration.setText(duration.toString());
        } catch (Exception e) {

        }}
        // A missing location info passes null to setText, which clears the view. A missing address
        // clears the address line in the same way.
        holder.stationName.setText(bookingList.get(position).getLocationInfo() == null ?  null : bookingList.get(position).getLocationInfo().getLocationName());
        holder.stationAddress.setText(bookingList.get(position).getLocationInfo() == null || bookingList.get(position).getLocationInfo().getAddress() == null ? null : bookingList.get(position).getLocationInfo().getAddress().getAddressLine1());
        holder.chargerInfo.setText(new StringBuilder().append(bookingList.get(position).getLocationInfo() == null ? null : bookingList.get(position).getLocationInfo().getChargerName()).append(" | Charging point ").append(bookingList.get(position).getConnectorId()).toString());
        // The Type 1 icon is the default and stays for empty, missing or unlisted connector names.
        int connectorIconRes = R.drawable.ic_blue_type1_small;

        String connectorName = bookingList.get(position).getLocationInfo() == null ? null : bookingList.get(position).getLocationInfo().getConnectorName();
        if (connectorName == null) {
            connectorName = "";
        }
        // The switch runs on the name's hash, and each case then checks the exact, case-sensitive
        // text with equals, so only these exact spellings change the icon. Some names share a
        // drawable: CCS-1 and Type 1 CCS Combo 1 both use the combo-1 icon, and CCS-2 and Type 2
        // CCS Combo 2 both use the combo-2 icon.
        switch (connectorName.hashCode()) {
            case -1774937877:
                if (connectorName.equals("Type 1")) {
                    connectorIconRes = R.drawable.ic_blue_type1_small;
                }
                break;
            case -1774937876:
                if (connectorName.equals("Type 2")) {
                    connectorIconRes = R.drawable.ic_blue_type2_small;

                }
                break;
            case -1425440871:
                if (connectorName.equals("GB/T 20234.2")) {
                    connectorIconRes = R.drawable.ic_blue_gbt_small;
                }
                break;
            case -510394242:
                if (connectorName.equals("Plug Point")) {
                    connectorIconRes = R.drawable.ic_blue_plug_small;
                }
                break;
            case 63953111:
                if (connectorName.equals("CCS-1")) {
                    connectorIconRes = R.drawable.ic_blue_type1_css_combo1_small;
                }
                break;
            case 63953112:
                if (connectorName.equals("CCS-2")) {
                    connectorIconRes = R.drawable.ic_blue_type2_css_combo2_small;
                }
                break;
            case 80698615:
                if (connectorName.equals("Tesla")) {
                    connectorIconRes = R.drawable.ic_blue_tesla_small;
                }
                break;
            case 768531229:
                if (connectorName.equals("Type 1 CCS Combo 1")) {
                    connectorIconRes = R.drawable.ic_blue_type1_css_combo1_small;
                }
                break;
            case 1457610847:
                if (connectorName.equals("CHAdeMO")) {
                    connectorIconRes = R.drawable.ic_blue_chademo_small;
                }
                break;
            case 1495327177:
                if (connectorName.equals("IEC 60309")) {
                    connectorIconRes = R.drawable.ic_blue_iec_small;
                }
                break;
            case 412420606:
                if (connectorName.equals("Bharat DC001 GB/T 20234.3")) {
                    connectorIconRes = R.drawable.ic_blue_bharat_dc001_gbt_small;
                }
                break;
            case 475128223:
                if (connectorName.equals("Type 2 CCS Combo 2")) {
                    connectorIconRes = R.drawable.ic_blue_type2_css_combo2_small;
                }
                break;
        }

        // The icon is set on every bind, so a reused holder never keeps another booking's icon.
        holder.connectorIcon.setImageResource(connectorIconRes);
        // Joins connector type and connector name with a single space.
        holder.connectorType.setText(new StringBuilder().append(bookingList.get(position).getLocationInfo() == null ? null : bookingList.get(position).getLocationInfo().getConnectorType()).append(' ').append(bookingList.get(position).getLocationInfo() == null ? null : bookingList.get(position).getLocationInfo().getConnectorName()).toString());
        // Edit and cancel are hidden for every booking status in this method, but their click
        // listeners are still attached at the end of the bind.
        holder.cancelBookingButton.setVisibility(View.GONE);
        holder.editBookingButton.setVisibility(View.GONE);
        // A no-show booking shows only the auto-cancel label. The session and price views, the
        // refund amount and its title, the arrow, the info text, the organization name, the
        // tappable background and the divider are all hidden.
        if (Intrinsics.areEqual(bookingList.get(position).getBookingStatus(), "ADVANCE_NOSHOW")) {
            holder.cancelledLabel.setText("Auto-Cancelled due to No-Show ");
            TextView autoNoShowLabel = holder.cancelledLabel;
            Intrinsics.checkNotNullExpressionValue(autoNoShowLabel, "holder.cancelledLabel");
            autoNoShowLabel.setVisibility(View.VISIBLE);
            holder.sessionAmount.setVisibility(View.GONE);
            holder.sessionEstimationTitle.setVisibility(View.GONE);
            holder.sessionTitle.setVisibility(View.GONE);
            if (holder.refundTotalAmount != null) holder.refundTotalAmount.setVisibility(View.GONE);
            if (holder.amountTitle != null) holder.amountTitle.setVisibility(View.GONE);
            holder.downArrow.setVisibility(View.GONE);
            holder.infoText.setVisibility(View.GONE);
            holder.reservedOrganizationName.setVisibility(View.GONE);
            View backgroundView = holder.backgroundView;
            Intrinsics.checkNotNullExpressionValue(backgroundView, "holder.backgroundView");
            backgroundView.setVisibility(View.GONE);
            View dividerLineEstimation = holder.dividerLineView;
            Intrinsics.checkNotNullExpressionValue(dividerLineEstimation, "holder.dividerLineView");
            dividerLineEstimation.setVisibility(View.GONE);
        }
        else if (Intrinsics.areEqual(bookingList.get(position).getBookingStatus(), "ADVANCE_CANCELED")) {
            // A cancelled booking shows the label plus an expandable price breakdown. The
            // breakdown is built from the actual price including tax and from the booking's refund
            // entries.
            holder.cancelledLabel.setText("Cancelled ");
            TextView autoNoShowLabel = holder.cancelledLabel;
            Intrinsics.checkNotNullExpressionValue(autoNoShowLabel, "holder.cancelledLabel");
            autoNoShowLabel.setVisibility(View.VISIBLE);
            // The context is taken from a view already in the row so that the breakdown labels can
            // be read from string resources.
            GetAllAdvancedBookingResponse.AdvanceBooking booking = bookingList.get(position);
            Context context = holder.connectorType.getContext();
            // Price split rows: booking fee, cancellation fee and refunded amount
            ArrayList<EstimationSplit> splitList = new ArrayList<>();
            GetAllAdvancedBookingResponse.AdvanceBooking.ActualPriceInfo actualPriceInfo = booking.getActualPriceInfo();
            String bookingFee = actualPriceInfo == null ? null : actualPriceInfo.getAmtIncTax();
            GetAllAdvancedBookingResponse.AdvanceBooking.RefundDet refundDet = booking.getRefundDet();
            ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking.RefundDet.RefundDetails> refundDetailsList = refundDet == null ? null : refundDet.getRefundDetails();
            // Only non-empty refund amounts above zero are added, and zero or negative entries are
            // skipped. For example, entries "200", "", "100" and "0" sum to 300.0.
            double refundedSum = 0.0;
            if (refundDetailsList != null && !refundDetailsList.isEmpty()) {
                Iterator<GetAllAdvancedBookingResponse.AdvanceBooking.RefundDet.RefundDetails> iterator = refundDetailsList.iterator();
                while (iterator.hasNext()) {
                    GetAllAdvancedBookingResponse.AdvanceBooking.RefundDet.RefundDetails details = iterator.next();
                    if (!(details.getRefundAmount() == null || details.getRefundAmount().length() == 0)) {
                        double amount = details.getRefundAmount() == null ? 0.0d : Double.parseDouble(details.getRefundAmount());
                        if (amount > 0.0d) {
                            refundedSum += amount;
                        }
                    }
                }
            }
            // String.valueOf on a double always gives at least one fraction digit, for example
            // 300.0, so this text is never empty.
            String refundedTotal = String.valueOf(refundedSum);
            try {
                // Without a non-empty booking fee, no breakdown rows are added and the nested list
                // is empty.
                if (bookingFee != null && bookingFee.length() != 0 && refundedTotal != null && refundedTotal.length() != 0) {
                    // The cancellation fee is the booking fee minus everything refunded. A fee of
                    // 500 with refunds of 300.0 gives 200.0, so the three rows read 500, 200.0 and
                    // 300.0. The fee row keeps the server's text as received.
                    String cancellationFee = String.valueOf(Double.parseDouble(bookingFee) - Double.parseDouble(refundedTotal));
                    if (bookingFee != null && bookingFee.length() != 0) {
                        splitList.add(new EstimationSplit(context.getString(R.string.booking_fee_recycler), bookingFee, ""));
                    }
                    try {
                        // A negative difference, which happens when refunds exceed the fee, drops
                        // the cancellation row. For example, a fee of 100 with 150.0 refunded
                        // gives -50.0, and only the fee and refund rows are shown.
                        if (Double.parseDouble(cancellationFee) >= 0.0 && cancellationFee != null && cancellationFee.length() != 0) {
                            splitList.add(new EstimationSplit(context.getString(R.string.cancle_fee), cancellationFee, ""));
                        }
                    } catch (Exception e) {
                        splitList.add(new EstimationSplit(context.getString(R.string.cancle_fee), cancellationFee, ""));
                    }
                    // Once a fee exists, this row is always added, showing 0.0 when there are no
                    // positive refund entries.
                    if (refundedTotal != null && refundedTotal.length() != 0) {
                        splitList.add(new EstimationSplit(context.getString(R.string.refund_amount), refundedTotal, ""));
                    }
                }
            } catch (Exception e) {
            }
            // The taxable flag comes from the estimated price info and is handed to
            // EstimationAdapter as text. It falls back to an empty string when the info or the
            // flag is missing.
            String taxable = "";
            GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo estimatedPriceInfo = bookingList.get(position).getEstimatedPriceInfo();
            if (estimatedPriceInfo != null) {
                String isTaxable = estimatedPriceInfo.isTaxable();
                if (isTaxable != null) {
                    taxable = isTaxable;
                }
            }
            // A new adapter and layout manager are created on every bind, so the nested list
            // always holds this booking's rows and not those of the row's previous booking.
            EstimationAdapter priceSplitAdapter = new EstimationAdapter(splitList, taxable);
            if (holder.priceSplitList != null) {
                holder.priceSplitList.setAdapter(priceSplitAdapter);
            }
            if (holder.priceSplitList != null) {
                holder.priceSplitList.setLayoutManager(new LinearLayoutManager(holder.connectorType == null ? null : holder.connectorType.getContext()));
            }
            View dividerLineEstimation = holder.dividerLineView;
            Intrinsics.checkNotNullExpressionValue(dividerLineEstimation, "holder.dividerLineView");
            // The cancelled layout shows the divider, the tappable background, the arrow, the
            // refund amount and its title, and hides the three session views.
            dividerLineEstimation.setVisibility(View.VISIBLE);
            View backgroundView = holder.backgroundView;
            Intrinsics.checkNotNullExpressionValue(backgroundView, "holder.backgroundView");
            backgroundView.setVisibility(View.VISIBLE);
            TextView selectedSessionTitle = holder.sessionTitle;
            Intrinsics.checkNotNullExpressionValue(selectedSessionTitle, "holder.sessionTitle");
            selectedSessionTitle.setVisibility(View.GONE);
            TextView selectedSessionAmount = holder.sessionAmount;
            Intrinsics.checkNotNullExpressionValue(selectedSessionAmount, "holder.sessionAmount");
            selectedSessionAmount.setVisibility(View.GONE);
            TextView selectedSessionTitleItalics = holder.sessionEstimationTitle;
            Intrinsics.checkNotNullExpressionValue(selectedSessionTitleItalics, "holder.sessionEstimationTitle");
            selectedSessionTitleItalics.setVisibility(View.GONE);
            ImageView downArrow = holder.downArrow;
            Intrinsics.checkNotNullExpressionValue(downArrow, "holder.downarrow");
            downArrow.setVisibility(View.VISIBLE);
            if (holder.refundTotalAmount != null) holder.refundTotalAmount.setVisibility(View.VISIBLE);
            if (holder.amountTitle != null) holder.amountTitle.setVisibility(View.VISIBLE);
        }
        else {
            // Every other status shows the session title, estimate title and amount instead of the
            // breakdown. The nested list's adapter is cleared because holders are reused and could
            // still hold a cancelled booking's rows.
            holder.cancelledLabel.setVisibility(View.GONE);
            holder.downArrow.setVisibility(View.GONE);
            if (holder.priceSplitList != null) holder.priceSplitList.setAdapter(null);
            if (holder.refundTotalAmount != null) holder.refundTotalAmount.setVisibility(View.GONE);
            if (holder.amountTitle != null) holder.amountTitle.setVisibility(View.GONE);
            holder.dividerLineView.setVisibility(View.GONE);
            holder.backgroundView.setVisibility(View.GONE);
            holder.sessionTitle.setVisibility(View.VISIBLE);
            holder.sessionAmount.setVisibility(View.VISIBLE);
            holder.sessionEstimationTitle.setVisibility(View.VISIBLE);
        }

        // These four views are hidden whatever the status, after the branch-specific settings
        // above.
        holder.navigateLabel.setVisibility(View.GONE);
        holder.reservedOrganizationName.setVisibility(View.GONE);
        holder.initiateChargingView.setVisibility(View.GONE);
        holder.initiateChargingLabel.setVisibility(View.GONE);
        // Recomputes the refund sum for every status with the same rule as the cancelled branch:
        // only non-empty amounts above zero are counted.
        double refundTotal = 0.0;
        GetAllAdvancedBookingResponse.AdvanceBooking.RefundDet refundDet = bookingList.get(position).getRefundDet();
        ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking.RefundDet.RefundDetails> refundDetailsList = refundDet == null ? null : refundDet.getRefundDetails();
        if (refundDetailsList != null && !refundDetailsList.isEmpty()) {
            Iterator<GetAllAdvancedBookingResponse.AdvanceBooking.RefundDet.RefundDetails> it = refundDetailsList.iterator();
            while (it.hasNext()) {
                GetAllAdvancedBookingResponse.AdvanceBooking.RefundDet.RefundDetails refundDetails = it.next();
                if (!(refundDetails.getRefundAmount() == null || refundDetails.getRefundAmount().length() == 0)) {
                    double doubleValue = refundDetails.getRefundAmount() == null ? 0.0d : Double.parseDouble(refundDetails.getRefundAmount());
                    if (doubleValue > 0.0d) {
                        refundTotal += doubleValue;
                    }
                }
            }
        }
        try {
            TextView textView = holder.refundTotalAmount;
            Context context = textView.getContext();
            Object[] objArr = new Object[1];
            // Formats with two decimals in the default locale, so 300.0 becomes 300.00, and the
            // result is placed into the rupee_symbol_concat string. The refund text set here is
            // overwritten again further down in the same bind.
            String format = String.format("%.2f", Arrays.copyOf(new Object[]{refundTotal}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            objArr[0] = format;
            textView.setText(context.getString(R.string.rupee_symbol_concat, objArr));
        } catch (Exception e) {
            // The fallback passes the raw double to the same string resource instead of the
            // formatted text.
            TextView textView = holder.refundTotalAmount;
            textView.setText(textView.getContext().getString(R.string.rupee_symbol_concat, refundTotal));
        }
        // Each listener captures this adapter, the holder and the position being bound now.
        holder.backgroundView.setOnClickListener(new BookingNavigationClickListener(holder, this, position));
        // Becomes true only when the estimated amount and the actual amtIncTax parse to exactly
        // the same double, so "500" and "500.00" match. Each side counts as 0.0 when missing, so a
        // booking with neither price also counts as a match. A parse failure leaves the flag
        // false.
        boolean isEstimationMatch = false;
        try {
            double estimatedPrice = Double.parseDouble(bookingList.get(position).getEstimatedPriceInfo() != null
                    && bookingList.get(position).getEstimatedPriceInfo().getAmount() != null
                    ? bookingList.get(position).getEstimatedPriceInfo().getAmount()
                    : "0.0");
            double actualPrice = Double.parseDouble(bookingList.get(position).getActualPriceInfo() != null
                    && bookingList.get(position).getActualPriceInfo().getAmtIncTax() != null
                    ? bookingList.get(position).getActualPriceInfo().getAmtIncTax()
                    : "0.0");

            if (estimatedPrice == actualPrice) {
                isEstimationMatch = true;
            }
        } catch (Exception e) {
        }

        holder.navigateLabel.setOnClickListener(new BookingNavigationClickListener(this, position, holder));
        holder.initiateChargingLabel.setOnClickListener(new RowClickListener(this, position));
        // The session date line shows only the start day, reformatted to day, month abbreviation
        // and year.
        if (bookingList.get(position) != null) {
            String dateTime = bookingList.get(position).getStartTime();
            if (dateTime != null) {
                // Both formats use the default locale. If parsing fails, the error is logged and
                // the raw start text is shown unchanged.
                SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                SimpleDateFormat writeFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                Date date;
                try {
                    date = readFormat.parse(dateTime);
                } catch (ParseException e) {
                    Logger.error(e.getMessage());
                    date = null;
                }
                // Falls back to the raw value when it cannot be parsed
                String formattedDate = date != null ? writeFormat.format(date) : dateTime;
                holder.sessionDate.setText(formattedDate);
            }
        }
        // Both texts start at 0.00 and keep that value when the estimate cannot be parsed. In that
        // case the refund text is also reset to 0.00 by the catch.
        String estAmount = "0.00";
        String refundAmount = "0.00";
        try {
       double estimatedAmount = Double.parseDouble(bookingList.get(position).getEstimatedPriceInfo() != null
     && bookingList.get(position).getEstimatedPriceInfo().getAmount() != null
     ? bookingList.get(position).getEstimatedPriceInfo().getAmount()
    : "0.0");
// estimate shown after deducting 150
double deductedAmount=(estimatedAmount-150.0F);
    // For example, an estimate of 400 leaves 250.0, which is passed as text to AmountFormatter. An
    // estimate of 150 or less shows 0.00.
    estAmount = deductedAmount<=0? "0.00" : AmountFormatter.formatAmount(String.valueOf(deductedAmount)) ;
    // Uses the refund sum from above and shows 0.00 when nothing positive was refunded.
    refundAmount = refundTotal>0? AmountFormatter.formatAmount(String.valueOf(refundTotal)):"0.00" ;

        } catch (Exception e) {
            refundAmount = "0.00";
        }
       // When the estimate equals the actual price, both the session amount and the refund amount
       // read zero, whatever refunds were summed.
       if(isEstimationMatch) {

           holder.sessionAmount.setText(holder.sessionAmount.getContext().getString(R.string.rupee_symbol_concat,"0.00"));
       }
       else{

        holder.sessionAmount.setText(holder.sessionAmount.getContext().getString(R.string.rupee_symbol_concat,estAmount));
    }
        // Replaces the two-decimal refund text set earlier in the bind, so that earlier text never
        // stays on screen once the bind completes.
        if(isEstimationMatch) {

            holder.refundTotalAmount.setText(holder.refundTotalAmount.getContext().getString(R.string.rupee_symbol_concat,"0.00"));
        }
        else{

            holder.refundTotalAmount.setText(holder.refundTotalAmount.getContext().getString(R.string.rupee_symbol_concat,refundAmount));
        }
        // The shared listener class tells edit and cancel apart by its last argument: 0 for edit
        // and 1 for cancel.
        holder.editBookingButton.setOnClickListener(new  BookingCallbackClickListener(this,holder,0));
        holder.cancelBookingButton.setOnClickListener(new  BookingCallbackClickListener(this,holder,1));
    }


    @Override
    public int getItemCount() {
        // Reads the size of the current list on each call, so the row count follows the list that
        // bookingList points to.
        return bookingList.size();
    }

    /**
     * Resolves each child view once, in the constructor, so binding only sets text, images,
     * visibility and listeners. The bind null-checks refundTotalAmount, amountTitle and
     * priceSplitList before some of their uses.
     */
    public static final class BookingViewHolder extends RecyclerView.ViewHolder {

        public TextView stationName;

        public TextView stationAddress;

        public TextView chargerInfo;

        public TextView sessionDate;

        public Button editBookingButton;

        public Button cancelBookingButton;

        /**
         * Holds the status text for no-show and cancelled bookings and is hidden for every other
         * status.
         */
        public TextView cancelledLabel;

        public ImageView connectorIcon;

        public TextView connectorType;

        public TextView startTime;

        public TextView endTime;

        public TextView startDate;

        public TextView endDate;

        public TextView duration;

        /**
         * Shows the estimate minus 150, or zero when the estimate equals the actual price.
         */
        public TextView sessionAmount;

        public TextView sessionTitle;

        public TextView sessionEstimationTitle;

        /**
         * Written twice per bind; the later value, either zero or the formatted refund sum, is the
         * one that stays.
         */
        public TextView refundTotalAmount;

        public TextView amountTitle;

        public ImageView downArrow;

        /**
         * The nested list of booking fee, cancellation fee and refund rows, filled only for
         * cancelled bookings.
         */
        public RecyclerView priceSplitList;

        public TextView infoText;

        /**
         * Tappable area that gets a navigation click listener. It is visible only for cancelled
         * bookings.
         */
        public View backgroundView;

        public View initiateChargingView;

        public TextView reservedOrganizationName;

        public TextView navigateLabel;

        public TextView initiateChargingLabel;
        public View dividerLineView;
        public View rootView;

        /**
         * findViewById returns null for an id that is not in this view's tree, so a layout without
         * one of these ids leaves that field null.
         */
        public BookingViewHolder( View view) {
            super(view);
            this.rootView = view;
            this.stationName = (TextView) view.findViewById(R.id.charging_station_name);
            this.stationAddress = (TextView) this.rootView.findViewById(R.id.station_address);
            this.chargerInfo = (TextView) this.rootView.findViewById(R.id.charger_info);
            this.sessionDate = (TextView) this.rootView.findViewById(R.id.selected_session_date);
            this.editBookingButton = (Button) this.rootView.findViewById(R.id.edit_booking_btn);
            this.cancelBookingButton = (Button) this.rootView.findViewById(R.id.cancel_booking_btn);
            this.cancelledLabel = (TextView) this.rootView.findViewById(R.id.cancelled_booking_btn);
            this.connectorIcon = (ImageView) this.rootView.findViewById(R.id.connector_icon);
            this.connectorType = (TextView) this.rootView.findViewById(R.id.connector_type);
            this.startTime = (TextView) this.rootView.findViewById(R.id.startTimeTv);
            this.startDate = (TextView) this.rootView.findViewById(R.id.startDateTv);
            this.endTime = (TextView) this.rootView.findViewById(R.id.endTimeTv);
            this.endDate = (TextView) this.rootView.findViewById(R.id.endDateTv);
            this.duration = (TextView) this.rootView.findViewById(R.id.durationTv);
            this.sessionAmount = (TextView) this.rootView.findViewById(R.id.total_amount_value);
            this.sessionTitle = (TextView) this.rootView.findViewById(R.id.selected_Session_title);
            this.sessionEstimationTitle = (TextView) this.rootView.findViewById(R.id.selected_Session_title_italics_part);
            this.refundTotalAmount = (TextView) this.rootView.findViewById(R.id.refund_total_amount_value);
            this.amountTitle = (TextView) this.rootView.findViewById(R.id.amt_title);
            this.downArrow = (ImageView) this.rootView.findViewById(R.id.down_arrows);
            this.priceSplitList = (RecyclerView) this.rootView.findViewById(R.id.price_split_list);
            this.infoText = (TextView) this.rootView.findViewById(R.id.info_text);
            this.backgroundView = this.rootView.findViewById(R.id.view5);
            this.initiateChargingView = this.rootView.findViewById(R.id.initiate_charging_view);
            this.reservedOrganizationName = (TextView) this.rootView.findViewById(R.id.reserved_organization_name);
            this.navigateLabel = (TextView) this.rootView.findViewById(R.id.tv_navigate);
            TextView connectorStatus = (TextView) this.rootView.findViewById(R.id.tv_connector_status);
            this.initiateChargingLabel = (TextView) this.rootView.findViewById(R.id.tv_initiate_charging);
            this.dividerLineView = this.rootView.findViewById(R.id.divider_line_estimation);
        }
    }

    // Interface for callbacks to handle actions for the booking slot
    public interface BookingActionListener {
        /**
         * Both callbacks receive a single booking entry of the type held in bookingList.
         */
        void onEditBooking(GetAllAdvancedBookingResponse.AdvanceBooking str);
        void onCancelBooking(GetAllAdvancedBookingResponse.AdvanceBooking str);
    }
}
