/*
 * Binds a list of advance charging bookings to RecyclerView rows, filling each row with times,
 * station and connector details, a fee breakdown and buttons that depend on the booking status.
 * onCreateViewHolder inflates one row layout, and BookingViewHolder caches that row's views.
 * onBindViewHolder then reads the booking at the given position from the shared items list and
 * writes the fields. Before it picks which buttons to show, it resets the status-dependent views
 * so that a recycled row starts hidden. Which buttons appear depends on the booking status, the
 * adapter's account type and admin code, and the current time. Taps go through
 * BookingClickListener objects that receive this adapter, the holder and a numeric action code,
 * while BookingActionListener declares the cancel, edit and navigate callbacks the owner supplies.
 */
package app.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.EstimationSplit;

import org.jetbrains.annotations.NotNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.ui.tooltip.AmountFormatter;
import app.ui.tooltip.DateUtils;
import logging.Logger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BookingListAdapter extends RecyclerView.Adapter {
    /**
     * Inserted into the reserved-organization text of corporate bookings; it is read on every
     * bind, so changing it affects only rows bound afterwards.
     */
    public String organizationName;
    /**
     * Appended to "-ADMIN-" and searched for in each booking's source identifier to decide whether
     * a scheduled booking counts as corporate.
     */
    public String adminCode;
    /**
     * Only the exact values CORPORATE and FLEET enable the corporate layout; any other value,
     * including null, gives the edit and cancel layout.
     */
    public String accountType;
    /**
     * Held for the row click handlers, which receive this adapter rather than the listener itself.
     */
    public BookingActionListener listener;
    /**
     * Backing list read by position on every bind and by getItemCount. It is stored as given, so
     * the owner must notify the adapter after changing it, or RecyclerView binds stale positions.
     */
    public ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> items;
    /**
     * Stores the arguments unchanged and validates nothing, so a null list fails only when
     * getItemCount or a bind first reads it.
     */
    public BookingListAdapter(final ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> items,
                              final BookingActionListener listener, String accountType,
                              String adminCode, String organizationName) {
        this.items = items;
        this.listener = listener;
        this.accountType = accountType;
        this.adminCode = adminCode;
        this.organizationName = organizationName;
    }

    /**
     * Looks up every row view once when the row is inflated, so binding only sets values.
     * findViewById returns null for ids absent from the layout; the adapter null-checks
     * priceSplitList, refundTotalAmountValue and amountTitle before using them.
     */
    public static final class BookingViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView chargingStationName;
        public TextView stationAddress;
        public TextView chargerInfo;
        public TextView selectedSessionDate;
        public Button editBookingButton;
        public Button cancelBookingButton;
        public TextView cancelledBookingButton;
        public ImageView connectorIcon;
        public TextView connectorType;
        public TextView startTimeView;
        public TextView startDateView;
        public TextView endTimeView;
        public TextView endDateView;
        public TextView durationView;
        public TextView totalAmountValue;

        public TextView selectedSessionTitle;
        public TextView selectedSessionTitleItalics;
        public TextView refundTotalAmountValue;
        public TextView amountTitle;

        public ImageView downArrows;
        public TextView infoText;
        public RecyclerView priceSplitList;

        public View separatorView;
        public View initiateChargingView;
        public TextView reservedOrganizationName;

        // Navigate button and connector status
        public TextView navigateButton;
        public TextView connectorStatus;
        public TextView initiateChargingButton;
        public View estimationDividerLine;

        public BookingViewHolder(@NotNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.chargingStationName = itemView.findViewById(R.id.charging_station_name);
            this.stationAddress = itemView.findViewById(R.id.station_address);
            this.chargerInfo = itemView.findViewById(R.id.charger_info);
            this.selectedSessionDate = itemView.findViewById(R.id.selected_session_date);
            this.editBookingButton = itemView.findViewById(R.id.edit_booking_btn);
            this.cancelBookingButton = itemView.findViewById(R.id.cancel_booking_btn);
            this.cancelledBookingButton = itemView.findViewById(R.id.cancelled_booking_btn);
            this.connectorIcon = itemView.findViewById(R.id.connector_icon);
            this.connectorType = itemView.findViewById(R.id.connector_type);
            this.startTimeView = itemView.findViewById(R.id.startTimeTv);
            this.startDateView = itemView.findViewById(R.id.startDateTv);
            this.endTimeView = itemView.findViewById(R.id.endTimeTv);
            this.endDateView = itemView.findViewById(R.id.endDateTv);
            this.durationView = itemView.findViewById(R.id.durationTv);
            this.totalAmountValue = itemView.findViewById(R.id.total_amount_value);
            this.selectedSessionTitle = itemView.findViewById(R.id.selected_Session_title);
            this.selectedSessionTitleItalics = itemView.findViewById(R.id.selected_Session_title_italics_part);
            this.refundTotalAmountValue = itemView.findViewById(R.id.refund_total_amount_value);
            this.amountTitle = itemView.findViewById(R.id.amt_title);
            this.downArrows = itemView.findViewById(R.id.down_arrows);
            priceSplitList = itemView.findViewById(R.id.price_split_list);
            this.infoText = itemView.findViewById(R.id.info_text);
            this.separatorView = itemView.findViewById(R.id.view5);
            this.initiateChargingView = itemView.findViewById(R.id.initiate_charging_view);
            this.reservedOrganizationName = itemView.findViewById(R.id.reserved_organization_name);

            // Navigate button, connector status and initiate charging views
            this.navigateButton = itemView.findViewById(R.id.tv_navigate);
            this.connectorStatus = itemView.findViewById(R.id.tv_connector_status);
            this.initiateChargingButton = itemView.findViewById(R.id.tv_initiate_charging);
            this.estimationDividerLine = itemView.findViewById(R.id.divider_line_estimation);
        }
    }

    /**
     * Callbacks the owner implements for the three row actions; each takes a booking declared
     * non-null.
     */
    public interface BookingActionListener {
        void onCancelBooking(final @NonNull GetAllAdvancedBookingResponse.AdvanceBooking booking);
        void onEditBooking(final @NonNull GetAllAdvancedBookingResponse.AdvanceBooking booking);
        void onNavigate(final @NonNull GetAllAdvancedBookingResponse.AdvanceBooking booking);
    }

    /**
     * Inflates one booking row per call with attachToRoot false, because RecyclerView adds the
     * view itself while the parent still supplies layout parameters. viewType is ignored since
     * every row uses the same layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kotlin runtime check that throws at once if parent is null.
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_booking_list_item, parent, false);

        return new BookingViewHolder(view);
    }


    /**
     * Fills the row at position in a fixed order: dates and duration, station and connector text,
     * the fee breakdown list, a reset of status-dependent views, status-specific visibility,
     * totals, and then click listeners. Most views are set on each call because the holder may
     * still show a previous booking.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates BookingViewHolder instances.
        final BookingViewHolder holder = (BookingViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Both default to the moment of binding and keep that value when either time is missing or
        // fails to parse; the corporate time-window check further down still reads them.
        Date startTime = new Date();
        Date endTime = new Date();
        // Times are only shown when both dates could be parsed
        dates_block:{
        // A labelled block, so break dates_block skips all formatting and leaves the time, date
        // and duration views untouched.
        if (items.get(position).getStartTime() != null && items.get(position).getEndTime() != null) {
            try {
                startTime = DateUtils.parseDate(
                        Objects.requireNonNull(items.get(position).getStartTime()),
                        "yyyy-MM-dd HH:mm:ss"
                );
                endTime = DateUtils.parseDate(
                        Objects.requireNonNull(items.get(position).getEndTime()),
                        "yyyy-MM-dd HH:mm:ss"
                );
            }catch (Exception e){
                // Any parse exception ends the whole block. If the start parsed but the end did
                // not, startTime keeps the parsed value while endTime stays at the binding moment.
                break dates_block;
            }

            // Formatting errors are swallowed so that one bad row does not stop the rest of the
            // bind.
            try {
                // Both formats use the default locale, so the am/pm marker and the month name
                // follow the device language.
                SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a");
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");

                String startTimeStr = timeFormat.format(startTime);
                String endTimeStr = timeFormat.format(endTime);
                String startDateStr = dateFormat.format(startTime);
                String endDateStr = dateFormat.format(endTime);


                holder.startTimeView.setText(startTimeStr);
                holder.endTimeView.setText(endTimeStr);
                holder.startDateView.setText(startDateStr);
                holder.endDateView.setText(endDateStr);


                Intrinsics.checkNotNull(startTime);
                Intrinsics.checkNotNull(endTime);

                // Whole minutes between start and end, split into hours and remaining minutes. For
                // example, 150 gives 2 and 30, shown as "2 Hrs 30 Mins", and 45 gives "45 Mins".
                // 120 gives "2 Hrs 0 Mins" because the minutes part is appended even when it is
                // zero.
                long minutes = DateUtils.minutesBetween(startTime, endTime);

                long hours = minutes / 60;
                long remainingMins = minutes % 60;

                String durationStr = "";

                if (hours > 0) {
                    durationStr = hours + " Hrs ";
                }

                if (remainingMins >= 0) {
                    durationStr = durationStr + remainingMins + " Mins";
                }

                holder.durationView.setText(durationStr);
            }catch (Exception e){

            }

        }
        }

        // Missing location info leaves the name empty through setText(null).
        holder.chargingStationName.setText(
                items.get(position).getLocationInfo() == null ? null : items.get(position).getLocationInfo().getLocationName()
        );
        // The nested checks fall back to null when either the location or its address is absent.
        holder.stationAddress.setText(
                items.get(position).getLocationInfo() == null ? null : items.get(position).getLocationInfo().getAddress() == null ? null : items.get(position).getLocationInfo().getAddress().getAddressLine1()
        );
        holder.chargerInfo.setText(
                (items.get(position).getLocationInfo() == null ? null : items.get(position).getLocationInfo().getChargerName()) + " | Charging point " + items.get(position).getConnectorId()
        );

        // Set connector icon
        String cType = items.get(position).getLocationInfo() != null ? items.get(position).getLocationInfo().getConnectorName() : "";
        // The switch below needs a non-null key, since switching on a null String throws
        // NullPointerException.
        if (cType == null) {
            cType = "";
        }
        int icRes;
        // Matches connector names exactly and case-sensitively. Both the short and the long CCS
        // names map to the same combo icon, and an empty or unknown name falls back to the Type 1
        // icon.
        switch (cType) {
            case "Type 1":
                icRes = R.drawable.ic_blue_type1_small;
                break;
            case "Type 2":
                icRes = R.drawable.ic_blue_type2_small;
                break;
            case "CCS-2":
                icRes = R.drawable.ic_blue_type2_css_combo2_small;
                break;
            case "CCS-1":
                icRes = R.drawable.ic_blue_type1_css_combo1_small;
                break;
            case "CHAdeMO":
                icRes = R.drawable.ic_blue_chademo_small;
                break;
            case "GB/T 20234.2":
                icRes = R.drawable.ic_blue_gbt_small;
                break;
            case "Bharat DC001 GB/T 20234.3":
                icRes = R.drawable.ic_blue_bharat_dc001_gbt_small;
                break;
            case "IEC 60309":
                icRes = R.drawable.ic_blue_iec_small;
                break;
            case "Tesla":
                icRes = R.drawable.ic_blue_tesla_small;
                break;
            case "Plug Point":
                icRes = R.drawable.ic_blue_plug_small;
                break;
            case "Type 2 CCS Combo 2":
                icRes = R.drawable.ic_blue_type2_css_combo2_small;
                break;
            case "Type 1 CCS Combo 1":
                icRes = R.drawable.ic_blue_type1_css_combo1_small;
                break;
            default:
                icRes = R.drawable.ic_blue_type1_small;
        }

        holder.connectorIcon.setImageResource(icRes);

        // Set connector type
        holder.connectorType.setText(
                (items.get(position).getLocationInfo() == null ? null : items.get(position).getLocationInfo().getConnectorType()) + " " + (items.get(position).getLocationInfo() == null ? null : items.get(position).getLocationInfo().getConnectorName())
        );
        // Read here and compared further down to pick the status-specific layout.
        String bookingStatus = items.get(position).getBookingStatus();
        GetAllAdvancedBookingResponse.AdvanceBooking advanceBooking = (GetAllAdvancedBookingResponse.AdvanceBooking) items.get(position);
        Context context = holder.connectorType.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "holder.connectorType.context");
        Intrinsics.checkNotNullParameter(advanceBooking, "booking");
        Intrinsics.checkNotNullParameter(context, "context");
        // Rows for the nested price breakdown. The list stays empty when no booking fee is present
        // or when parsing the fee fails.
        ArrayList estimationToRenderList =new ArrayList<EstimationSplit>();

        // The actual price including tax serves as the booking fee shown in the breakdown.
        String bookingFee = advanceBooking.getActualPriceInfo() == null ? null : advanceBooking.getActualPriceInfo().getAmtIncTax();
        ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking.RefundDet.RefundDetails>  refundList =
                advanceBooking.getRefundDet() == null ? null :  advanceBooking.getRefundDet().getRefundDetails();
        double refundAmountRet = 0.00;

        // Sums only refund entries whose amount is non-empty and parses above zero; for example,
        // refunds "300", "0" and "" give 300.0.
        if (! (refundList == null || refundList.isEmpty())){
            for (GetAllAdvancedBookingResponse.AdvanceBooking.RefundDet.RefundDetails refundDetails : refundList) {
              if(! (refundDetails.getRefundAmount() == null || refundDetails.getRefundAmount().length() == 0) ) {
                    if ((refundDetails.getRefundAmount() == null  ? 0 : Double.parseDouble(refundDetails.getRefundAmount())) > 0) {
                        refundAmountRet = refundAmountRet + (refundDetails.getRefundAmount() == null  ? 0 : Double.parseDouble(refundDetails.getRefundAmount()));
                    }
                }
            }
        }
        // String.valueOf(double) always yields text such as "300.0", so this string is never empty
        // and the refund row below is added whenever the fee is present.
        String refundAmountRetRet = String.valueOf( refundAmountRet);
        try {
        // The breakdown is built only when the booking fee is present. A fee that does not parse
        // throws into the outer catch before any row is added.
        if (!(bookingFee == null || bookingFee.length() == 0) &&
                !(refundAmountRetRet == null || refundAmountRetRet.length() == 0)){
            // The cancellation fee is the booking fee minus the summed refund; a fee of "500" with
            // a refund of 300.0 gives "200.0".
            String cancellationFee = (String.valueOf((bookingFee == null ? null : Double.parseDouble(bookingFee) -
                    (refundAmountRetRet == null ? null :Double.parseDouble(refundAmountRetRet))))).toString();
            if (!(bookingFee == null || bookingFee.length() == 0)) {
                String bookingFeeString = context.getString(R.string.booking_fee_recycler);
                Intrinsics.checkNotNullExpressionValue(bookingFeeString, "context.getString(R.string.booking_fee_recycler)");
                EstimationSplit bookingFeeSplit = new EstimationSplit(bookingFeeString, bookingFee, "");
                estimationToRenderList.add(bookingFeeSplit);
            }
            try {
                // A negative difference, such as a fee of 100 with a refund of 150 giving -50.0,
                // adds no cancellation row.
                if((Double.parseDouble(cancellationFee) >= 0 )
                        && !(cancellationFee == null
                        || cancellationFee.length() == 0)){

                    String cancellationFeeString = context.getString(R.string.cancle_fee);
                    Intrinsics.checkNotNullExpressionValue(cancellationFeeString, "context.getString(R.string.cancle_fee)");
                    EstimationSplit cancellationFeeSplit = new EstimationSplit(cancellationFeeString, cancellationFee, "");
                    estimationToRenderList.add(cancellationFeeSplit);

                }
            }catch (Exception e){
                // If the parse check throws, the cancellation row is still added with the raw
                // text.
                String cancellationFeeString = context.getString(R.string.cancle_fee);
                Intrinsics.checkNotNullExpressionValue(cancellationFeeString, "context.getString(R.string.cancle_fee)");
                EstimationSplit cancellationFeeSplit = new EstimationSplit(cancellationFeeString, cancellationFee, "");
                estimationToRenderList.add(cancellationFeeSplit);
            }

            // Rows end up in the order booking fee, cancellation fee, refund amount.
            if(!(refundAmountRetRet == null
                    || refundAmountRetRet.length() == 0))
            {    String refundAmountString = context.getString(R.string.refund_amount);
                Intrinsics.checkNotNullExpressionValue(refundAmountString, "context.getString(R.string.refund_amount)");
                EstimationSplit refundAmountSplit = new EstimationSplit(refundAmountString, refundAmountRetRet, "");
                estimationToRenderList.add(refundAmountSplit);
            }

            }
        }catch (Exception eSplit) {
        }
        // isTaxable returns text here; both a null value and a missing estimate become an empty
        // string for EstimationAdapter.
        String db_is_taxable = items.get(position).getEstimatedPriceInfo() != null ?
                items.get(position).getEstimatedPriceInfo().isTaxable() :"";;
        EstimationAdapter estimationAdapter=new EstimationAdapter(estimationToRenderList, db_is_taxable == null ? "" : db_is_taxable);

        // priceSplitList may be absent from the layout, so the adapter and the layout manager are
        // set only when it exists. A new EstimationAdapter and a new LinearLayoutManager are
        // attached on every bind.
        if (holder.priceSplitList!=null) {
            holder.priceSplitList.setAdapter(estimationAdapter);
        }
        if (holder.priceSplitList!=null) {
            holder.priceSplitList.setLayoutManager(new LinearLayoutManager(holder.connectorType == null ? null : holder.connectorType.getContext()));
        }

        // Hides the status-dependent views and clears the connector status before the branches
        // below run. Without this, a recycled holder would keep buttons or text from the booking
        // it showed before.
        booking_visibility:{
            holder.cancelledBookingButton.setVisibility(View.GONE);
            holder.cancelBookingButton.setVisibility(View.GONE);
            holder.editBookingButton.setVisibility(View.GONE);
            holder.totalAmountValue.setVisibility(View.GONE);
            holder.selectedSessionTitleItalics.setVisibility(View.GONE);
            holder.selectedSessionTitle.setVisibility(View.GONE);

            if (holder.refundTotalAmountValue != null ){
                holder.refundTotalAmountValue.setVisibility(View.GONE);
            }
            if (holder.amountTitle != null ){
                holder.amountTitle.setVisibility(View.GONE);
            }

            holder.downArrows.setVisibility(View.GONE);
            holder.infoText.setVisibility(View.GONE);
            holder.reservedOrganizationName.setVisibility(View.GONE);
            holder.navigateButton.setVisibility(View.GONE);
            holder.connectorStatus.setText(null);
        }
        // StringsKt.equals with ignoreCase false is an exact, null-safe comparison. Any other
        // status, including null, leaves the views hidden by the reset block as they are.
        if (StringsKt.equals(bookingStatus, "SCHEDULED", false) || StringsKt.equals(bookingStatus, "SCHEDULED_CHARGING_IN_PROGRESS", false)) {
            // Connector status text is set only when the location reports a non-empty status;
            // otherwise it stays cleared from the reset.
            if (!(items.get(position).getLocationInfo() == null || items.get(position).getLocationInfo().getConnectorStatus() == null || items.get(position).getLocationInfo().getConnectorStatus().isEmpty())) {
                String connectorStatus = items.get(position).getLocationInfo() == null ? null : items.get(position).getLocationInfo().getConnectorStatus();
                TextView connectorStatusTextview;


                if (connectorStatus != null) {
                    // AVAILABLE uses a string resource, OUTOFORDER and CHARGING get fixed English
                    // labels, and any other value is shown as received.
                    switch (connectorStatus) {
                        case "AVAILABLE":
                            connectorStatusTextview = holder.connectorStatus;
                            connectorStatusTextview.setText(connectorStatusTextview.getContext().getString(R.string.available));
                            break;
                        case "OUTOFORDER":
                            connectorStatusTextview = holder.connectorStatus;
                            connectorStatusTextview.setText("Out of order");
                            break;
                        case "CHARGING":
                            connectorStatusTextview = holder.connectorStatus;
                            connectorStatusTextview.setText("In use");
                            break;
                        default:
                            connectorStatusTextview = holder.connectorStatus;
                            connectorStatusTextview.setText(items.get(position).getLocationInfo() == null ? null : items.get(position).getLocationInfo().getConnectorStatus());
                    }
                } else {
                    connectorStatusTextview = holder.connectorStatus;
                    connectorStatusTextview.setText(items.get(position).getLocationInfo() == null ? null : items.get(position).getLocationInfo().getConnectorStatus());
                }

            }


            // Navigation is offered for both scheduled statuses, whether the booking is corporate
            // or not.
            holder.navigateButton.setVisibility(View.VISIBLE);

            holder.downArrows.setVisibility(View.GONE);
            holder.infoText.setVisibility(View.GONE);

            // The contains check is case-sensitive: with adminCode "A1", a source identifier
            // holding "-ADMIN-A1" counts as corporate, while "-admin-A1" does not.
            boolean isCorporateBooking = items.get(position).getSourceIdentifier() == null ? false : StringsKt.contains(items.get(position).getSourceIdentifier(), "-ADMIN-" + adminCode, false);
            // Corporate and fleet accounts see their own bookings as reserved by the organization,
            // without edit, cancel or totals.
            if ((Intrinsics.areEqual(this.accountType, "CORPORATE") || Intrinsics.areEqual(this.accountType, "FLEET")) && isCorporateBooking) {
                holder.selectedSessionTitle.setVisibility(View.GONE);
                holder.selectedSessionTitleItalics.setVisibility(View.GONE);
                holder.totalAmountValue.setVisibility(View.GONE);
                holder.editBookingButton.setVisibility(View.GONE);
                holder.cancelBookingButton.setVisibility(View.GONE);
                // Show corporate booking specific elements
                holder.reservedOrganizationName.setVisibility(View.VISIBLE);
                holder.separatorView.setVisibility(View.GONE);
                holder.estimationDividerLine.setVisibility(View.GONE);
                TextView reservedOrganizationName = holder.reservedOrganizationName;
                String formateString = reservedOrganizationName.getContext().getString(R.string.reserved_organization_name);
                Intrinsics.checkNotNullExpressionValue(formateString, "holder.reservedOrganizat…served_organization_name)");
                // Formats organizationName into the resource string as its single argument.
                String message = String.format(formateString, Arrays.copyOf(new Object[]{this.organizationName}, 1));
                Intrinsics.checkNotNullExpressionValue(message, "java.lang.String.format(format, *args)");
                reservedOrganizationName.setText(message);
                Date currentDate = Calendar.getInstance().getTime();
                // Handle initiate charging view visibility based on booking time
                covered_expression_block:{
                    // Charging can be started when now is strictly inside the window or equals the
                    // start to the millisecond. With a window from 10:00 to 11:00, 10:30 shows the
                    // button, while 11:00 hides it because before(endTime) is false.
                    if ((currentDate.after(startTime) && currentDate.before(endTime)) ||
                            Intrinsics.areEqual(currentDate, startTime)) {
                        holder.initiateChargingView.setVisibility(View.VISIBLE);
                        holder.initiateChargingButton.setVisibility(View.VISIBLE);
                        holder.estimationDividerLine.setVisibility(View.VISIBLE);
                    } else {
                        holder.initiateChargingView.setVisibility(View.GONE);
                        holder.initiateChargingButton.setVisibility(View.GONE);
                        break covered_expression_block;
                    }
                }

            }else {
                // A non-corporate scheduled booking shows edit, cancel, the session title and the
                // total.
                holder.editBookingButton.setVisibility(View.VISIBLE);
                holder.cancelBookingButton.setVisibility(View.VISIBLE);
                holder.selectedSessionTitle.setVisibility(View.VISIBLE);
                holder.selectedSessionTitleItalics.setVisibility(View.VISIBLE);
                holder.totalAmountValue.setVisibility(View.VISIBLE);
                holder.separatorView.setVisibility(View.VISIBLE);
                // Starting a charge is only offered on corporate bookings, so it is hidden here.
                holder.initiateChargingView.setVisibility(View.GONE);
                holder.initiateChargingButton.setVisibility(View.GONE);

            }
        }
        // True when the estimated amount equals the actual amount including tax. A missing value
        // on either side counts as 0.0, so two missing amounts compare equal, and any parse error
        // leaves it false.
        boolean refSame = false;
        try {
            double estimatedAmount = items.get(position).getEstimatedPriceInfo() == null ? 0.0 : Double.parseDouble(items.get(position).getEstimatedPriceInfo().getAmount() == null ? "0.0" : items.get(position).getEstimatedPriceInfo().getAmount());
            String actualPriceInfo = items.get(position).getActualPriceInfo() != null ? items.get(position).
                    getActualPriceInfo().getAmtIncTax() : "0.0";
            refSame = estimatedAmount == Double.parseDouble(actualPriceInfo == null ? "0.0" : actualPriceInfo);

        } catch (Exception e) {
            refSame = false;
        }

        // Listeners are replaced on every bind. Each receives this adapter, the holder and an
        // action code: 0 for the navigate view and 1 for the initiate-charging view.
        holder.navigateButton.setOnClickListener(new BookingClickListener(this, holder, 0));
        holder.initiateChargingView.setOnClickListener(new BookingClickListener(this, holder, 1));

        // Shows only the date part of the start time. If the text does not match yyyy-MM-dd
        // HH:mm:ss, the parse error is logged and the raw string is shown instead.
        if (items.get(position) != null) {
            String startTimeStr = ((GetAllAdvancedBookingResponse.AdvanceBooking) items.get(position)).getStartTime();
            if (startTimeStr != null) {
                TextView sessionDateView = holder.selectedSessionDate;
                Intrinsics.checkNotNullParameter(startTimeStr, "dateStr");
                Intrinsics.checkNotNullParameter("yyyy-MM-dd HH:mm:ss", "strReadFormat");
                Intrinsics.checkNotNullParameter("dd MMM yyyy", "strWriteFormat");
                Locale locale = Locale.getDefault();
                SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
                Locale writeLocale = Locale.getDefault();
                SimpleDateFormat writeFormat = new SimpleDateFormat("dd MMM yyyy", writeLocale);
                Date date = null;

                try {
                    date = readFormat.parse(startTimeStr);
                } catch (ParseException parseException) {
                    Logger.error(parseException.getMessage());
                }

                if (date != null) {
                    startTimeStr = writeFormat.format(date);
                    Intrinsics.checkNotNullExpressionValue(startTimeStr, "writeFormat.format(date)");
                }

                sessionDateView.setText(startTimeStr);
            }
        }

        // Both totals start at "0.00" and keep it whenever a value is missing, non-positive or
        // fails to parse.
        String exAmount = "0.00";
        String refundAmount = "0.00";

        try {
            double estimatedAmount = items.get(position).getEstimatedPriceInfo() == null ? 0.0 : Double.parseDouble(items.get(position).getEstimatedPriceInfo().getAmount() == null ? "0.0" : items.get(position).getEstimatedPriceInfo().getAmount());
            // Subtracts a fixed 150 from the estimate. An estimate of 400 gives 250.0, which is
            // formatted through AmountFormatter, while 100 gives -50.0 and is shown as 0.00.
            double exAmountDouble = (double) estimatedAmount - (double) 150.0F;
            if (exAmountDouble <= 0.0) {
                exAmount = "0.00";
            } else {
                exAmount = AmountFormatter.formatAmount(String.valueOf(exAmountDouble));
            }

            // Refunds are summed again here with the same positive-only rule as the breakdown
            // above.
            ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking.RefundDet.RefundDetails> bookingRefundList = items.get(position).getRefundDet() == null ? null : items.get(position).getRefundDet().getRefundDetails();
            double refundTotal = 0.0;
            if (!(bookingRefundList == null || bookingRefundList.isEmpty())) {
                for (GetAllAdvancedBookingResponse.AdvanceBooking.RefundDet.RefundDetails refundDetails : bookingRefundList) {
                    if (!(refundDetails.getRefundAmount() == null || refundDetails.getRefundAmount().length() == 0)) {
                        if ((refundDetails.getRefundAmount() == null ? 0.0 : Double.parseDouble(refundDetails.getRefundAmount())) > 0) {
                            refundTotal += (refundDetails.getRefundAmount() == null ? 0.0 : Double.parseDouble(refundDetails.getRefundAmount()));
                        }
                    }
                }
            }
            if (refundTotal <= 0.0) {
                refundAmount = "0.00";
            } else {
                refundAmount = AmountFormatter.formatAmount(String.valueOf(refundTotal));

            }
        } catch (Exception e) {
            // A parse failure resets only the refund. exAmount keeps whatever was computed before
            // the failure, so a bad refund entry after a valid estimate still shows the reduced
            // estimate.
            refundAmount = "0.00";
        }

        // When the estimated and actual amounts match, both totals show 0.00 whatever the computed
        // values are.
        if (refSame) {
            TextView textView = holder.totalAmountValue;
            textView.setText(textView.getContext().getString(R.string.rupee_symbol_concat, "0.00"));
        } else {
            TextView textView = holder.totalAmountValue;
            textView.setText(textView.getContext().getString(R.string.rupee_symbol_concat, exAmount));
        }

        if (refSame) {
            holder.refundTotalAmountValue.setText(holder.refundTotalAmountValue.getContext().getString(R.string.rupee_symbol_concat, "0.00"));
        } else {
            TextView textView = holder.refundTotalAmountValue;
            textView.setText(textView.getContext().getString(R.string.rupee_symbol_concat,  (refundAmount)));
        }

        // Codes 2 and 3 go to the edit and cancel buttons, and they are attached even when those
        // buttons are hidden.
        holder.editBookingButton.setOnClickListener(new BookingClickListener(this, holder, 2));
        holder.cancelBookingButton.setOnClickListener(new BookingClickListener(this, holder, 3));


    }
    /**
     * Opens the store listing for the maps package through a market: URI, or its web page when no
     * app handles that scheme.
     */
    public final void openMapsApp(Context context) {
        // The market: scheme is tried first. startActivity throws ActivityNotFoundException when
        // no installed app handles it, and the catch then opens the HTTPS store page instead.
        String packageName = "com.google.android.apps.maps";
        try {
            // Open the Google Maps page in the store
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
    }

    /**
     * The row count comes straight from items, so it must stay in step with the list that
     * onBindViewHolder indexes.
     */
    @Override
    public int getItemCount() {
        return this.items.size();
    }

}
