/*
 * Runs a two-step cancel confirmation for an advance booking. The first sheet's positive click
 * copies the amount holder into the refund holder and opens a second sheet. That sheet is an alert
 * naming the formatted debit when the amount is above zero, or a plain confirmation otherwise.
 * Confirming the second sheet calls the bookings view model's cancelBooking with the booking id, a
 * chargeable flag, the location name and the values of the two boolean holders. Negative clicks on
 * either sheet do nothing.
 */
package app.booking.ui;

import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.bottomsheet.AlertBottomSheet2;
import app.bottomsheet.HtmlBottomSheet;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import app.ui.tooltip.AmountFormatter;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.ViewBookingsActivity;
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CancelBookingClickListener implements HtmlBottomSheet.HtmlListener {
    /**
     * Shared with the caller; it receives the amount on the first confirm and is read again on the
     * final confirm.
     */
    public final Ref.DoubleRef refundHolder;
    /**
     * The amount charged for cancelling. Its value at the first confirm decides which second sheet
     * appears.
     */
    public final Ref.DoubleRef amountHolder;
    public final ViewBookingsActivity bookingsActivity;
    /**
     * May be null; the cancel call then gets empty strings for both the id and the location.
     */
    public final GetAllAdvancedBookingResponse.AdvanceBooking booking;
    /**
     * This and the next holder are read only at the final confirm, so any change made between the
     * two sheets is passed on.
     */
    public final Ref.BooleanRef cancellationFeeHolder;
    public final Ref.BooleanRef refundFlagHolder;

    public CancelBookingClickListener(Ref.DoubleRef refund, Ref.DoubleRef amount, ViewBookingsActivity activity, GetAllAdvancedBookingResponse.AdvanceBooking booking, Ref.BooleanRef cancellationFeeHolder, Ref.BooleanRef refundFlagHolder) {
        this.refundHolder = refund;
        this.amountHolder = amount;
        this.bookingsActivity = activity;
        this.booking = booking;
        this.cancellationFeeHolder = cancellationFeeHolder;
        this.refundFlagHolder = refundFlagHolder;
    }

    @Override // app.bottomsheet.HtmlBottomSheet.HtmlListener
    public void onNegativeClick() {
    }


    @Override // app.bottomsheet.HtmlBottomSheet.HtmlListener
    public void onPositiveClick() {
        final ViewBookingsActivity activity = this.bookingsActivity;
        final Ref.DoubleRef refund = this.refundHolder;
        // Copying makes the refund holder equal to the amount, so the chargeable check below
        // matches the sheet chosen. For example, 150.0 gives the debit alert and isChargeable
        // true, while 0.0 gives the plain sheet and false.
        double refund_d = this.amountHolder.element;
        refund.element = refund_d;


        HtmlBottomSheet.HtmlListener listener = new HtmlBottomSheet.HtmlListener() {
            @Override // app.bottomsheet.HtmlBottomSheet.HtmlListener
            public void onNegativeClick() {
            }

            @Override // app.bottomsheet.HtmlBottomSheet.HtmlListener
            public void onPositiveClick() {
                BookingViewModel viewModel = activity.getBookingsViewModel();

                String cost = "";
                GetAllAdvancedBookingResponse.AdvanceBooking advanceBooking = booking;
                // A missing id becomes an empty string rather than null.
                if (advanceBooking != null && advanceBooking.getBookingId() != null) {
                    cost = advanceBooking.getBookingId();
                }
                String bookingId = cost;
                // Read from the holder when the user confirms, not from the local copy, so a later
                // write to the holder is seen here.
                boolean isChargeable = refund.element > 0.0d;
                String string = "";
                GetAllAdvancedBookingResponse.AdvanceBooking advanceBooking1 = booking;
                // Each link of the location chain is null-checked; any missing link leaves the
                // name empty.
                if (advanceBooking1 != null && advanceBooking1.getLocationInfo() != null && advanceBooking1.getLocationInfo().getLocationName() != null) {
                    string = advanceBooking1.getLocationInfo().getLocationName();
                }
                viewModel.cancelBooking(bookingId, isChargeable, string, cancellationFeeHolder.element, refundFlagHolder.element);
            }

        };
        if (refund_d > 0.0d) {
            // The double is turned into text before formatting, e.g. 150.0 becomes "150.0" and is
            // then passed to AmountFormatter.
            String alertMessage = activity.getString(R.string.amount_will_be_debited_cancellation, AmountFormatter.formatAmount(String.valueOf(refund_d)));
            Intrinsics.checkNotNullExpressionValue(alertMessage, "getString(R.string.amoun\u2026tToBeCharged.toString()))");
            String positiveText = activity.getResources().getString(R.string.yes);
            Intrinsics.checkNotNullExpressionValue(positiveText, "resources.getString(R.string.yes)");
            String negativeText = activity.getResources().getString(R.string.no);
            Intrinsics.checkNotNullExpressionValue(negativeText, "resources.getString(R.string.no)");
            String title = "Cancel booked session";
            String msg = alertMessage;
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(msg, "msg");
            Intrinsics.checkNotNullParameter(positiveText, "posBtnText");
            Intrinsics.checkNotNullParameter(negativeText, "negBtnText");
            Intrinsics.checkNotNullParameter(listener, "listenerConfirm");
            // AlertBottomSheet2 receives its listener through a field, while HtmlBottomSheet uses
            // a setter below.
            AlertBottomSheet2 alertSheet = new AlertBottomSheet2();
            BottomSheetDialogFragment sheet = alertSheet;
            // Both branches build the same argument keys; only the sheet class and the description
            // differ.
            Bundle createBundle = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", "Cancel booked session"), new Pair<>("DESC_TEXT_STRING", alertMessage));
            createBundle.putString("OK_BTN_TEXT_STRING", positiveText);
            createBundle.putString("NEGATIVE_BTN_TEXT_STRING", negativeText);
            createBundle.putBoolean("HIDE_TITLE", false);
            Bundle arguments = createBundle;
            sheet.setArguments(arguments);
            Intrinsics.checkNotNullParameter(listener, "listener");
            alertSheet.listener = listener;

            // Shown with a null tag, so the fragment manager cannot find it later by tag.
            sheet.show(activity.getSupportFragmentManager(), null);
        } else {
            String msg = activity.getString(R.string.cancel_booked_session_alert);
            Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.cancel_booked_session_alert)");
            String positiveText = activity.getResources().getString(R.string.yes);
            Intrinsics.checkNotNullExpressionValue(positiveText, "resources.getString(R.string.yes)");
            String negativeText = activity.getResources().getString(R.string.no);
            Intrinsics.checkNotNullExpressionValue(negativeText, "resources.getString(R.string.no)");
            String title = "Cancel booked session";
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(msg, "msg");
            Intrinsics.checkNotNullParameter(positiveText, "posBtnText");
            Intrinsics.checkNotNullParameter(negativeText, "negBtnText");
            Intrinsics.checkNotNullParameter(listener, "listenerConfirm");
            // Any amount that is not above zero, negative ones included, leads to this plain sheet
            // with the standard alert text.
            HtmlBottomSheet infoBottomSheet = new HtmlBottomSheet();
            Bundle createBundle = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", "Cancel booked session"), new Pair<>("DESC_TEXT_STRING", msg));
            createBundle.putString("OK_BTN_TEXT_STRING", positiveText);
            createBundle.putString("NEGATIVE_BTN_TEXT_STRING", negativeText);
            createBundle.putBoolean("HIDE_TITLE", false);
            Bundle args = createBundle;
            infoBottomSheet.setArguments(args);
            infoBottomSheet.setListener(listener);

            infoBottomSheet.show(activity.getSupportFragmentManager(), null);
        }
    }

}
