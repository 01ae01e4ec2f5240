/*
 * Turns clicks on the booking summary screen into actions on the BookingSummaryFragment passed in:
 * placing an advance reservation, showing info, policy, adjustment and confirmation bottom sheets,
 * opening the wallet picker, going back, or toggling the price breakdown. The action code fixed at
 * construction picks the branch, so one listener class serves several views. Most branches read
 * state from the fragment's viewModel and bookingRequest and then either show a sheet or call a
 * fragment method. The booking branch runs its checks in a fixed order (pending dues, transaction
 * limits, wallet balance, request completeness), and the first check that fails ends the click
 * before anything is sent.
 */
package app.booking.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottomsheet.CancelableErrorSheet;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.HtmlBottomSheet;
import app.ui.tooltip.AmountFormatter;
import booking.BookingApi;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.entity.AdvanceReservationBookingRequest;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Handles clicks on the booking summary screen; {@code action} selects which view this listener serves.
 */
public final class BookingActionClickListener implements android.view.View.OnClickListener {
    /**
     * Action code set once in the constructor; 0 to 6 select a case in onClick, and any other
     * value opens the cancel-booking confirmation.
     */
    public final int action;
    /**
     * Screen whose viewModel, bookingRequest and views every branch reads or changes; it is also
     * passed on to the listeners created for the bottom sheets.
     */
    public final BookingSummaryFragment fragment;

    /**
     * Each call runs one switch case and ends there; branches do their work on the fragment or
     * through a bottom sheet rather than returning a value.
     */
    @Override
    public final void onClick(View view) {
    int i = this.action;
        BookingSummaryFragment summaryFragment = this.fragment;
    switch (i) {
        case 0:
            // Both values are null when the viewModel is null, which skips the pending-dues sheet
            // and goes on to the booking path.
            String paymentMode = summaryFragment.viewModel == null ? null : summaryFragment.viewModel.sharedPreferenceRepository.getNegativeBalanceWallet();
            String pendingAmount = summaryFragment.viewModel == null ? null : summaryFragment.viewModel.sharedPreferenceRepository.getNegativeBalanceAmount();
            // The pending-dues sheet in the else branch is shown only when pendingAmount parses
            // above zero and paymentMode passes one of the two StringsKt.equals checks. parseFloat is not
            // guarded here, so a non-null pendingAmount must be numeric.
            if (pendingAmount == null || !(Float.parseFloat(pendingAmount) > 0.0f) || (!StringsKt.equals("Paytm", paymentMode, true) && !StringsKt.equals("TATAEZWALLET", paymentMode, true))) {
                // Copies the modification closing time from the first connector detail of the
                // booking info into the request's price info; if there is no response or no list,
                // null is written.
                AdvanceReservationBookingRequest.EstimatedPriceInfo estimatedPriceInfo = summaryFragment.bookingRequest == null ? null : summaryFragment.bookingRequest.getEstimatedPriceInfo();
                if (estimatedPriceInfo != null) {
                    GetAdvanceBookingInfoResponse.ConnectorTypeDetail connectorTypeDetail = null;
                    if (summaryFragment.viewModel != null && summaryFragment.viewModel.bookingInfoResponse != null) {
                        List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> connectorTypeDetails = summaryFragment.viewModel.bookingInfoResponse.getConnectorTypeDetails();
                        if (connectorTypeDetails != null) {
                            connectorTypeDetail = connectorTypeDetails.get(0);
                        }
                    }
                    // When connectorTypeDetail stays null, null is still written, which clears any
                    // earlier closing time.
                    estimatedPriceInfo.setModificationClosingTiming(connectorTypeDetail == null ? null : connectorTypeDetail.getModificationClosingTiming());
                }
                // Re-reads the price info and repeats the same lookup for the modification opening
                // time, so both timings come from the same first connector detail.
                estimatedPriceInfo = summaryFragment.bookingRequest == null ? null : summaryFragment.bookingRequest.getEstimatedPriceInfo();
                if (estimatedPriceInfo != null) {
                    GetAdvanceBookingInfoResponse.ConnectorTypeDetail connectorTypeDetail = null;
                    if (summaryFragment.viewModel != null && summaryFragment.viewModel.bookingInfoResponse != null) {
                        List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> connectorTypeDetails = summaryFragment.viewModel.bookingInfoResponse.getConnectorTypeDetails();
                        if (connectorTypeDetails != null) {
                            connectorTypeDetail = connectorTypeDetails.get(0);
                        }
                    }
                    estimatedPriceInfo.setModificationOpeningTiming(connectorTypeDetail == null ? null : connectorTypeDetail.getModificationOpeningTiming());
                }
                // Parsed outside any try block, so a non-numeric walletBalance throws; a null
                // viewModel or balance counts as 0.
                double walletBalance = (summaryFragment.viewModel == null || summaryFragment.viewModel.walletBalance == null) ? 0.0d : Double.parseDouble(summaryFragment.viewModel.walletBalance);
                double payableAmount = 0.0d;
                try {
                    // Any parse failure below is swallowed and leaves payableAmount at 0.0, which
                    // later passes the wallet-balance check. For example, an amount of "abc" gives
                    // 0.0.
                    double amount = (summaryFragment.bookingRequest == null || summaryFragment.bookingRequest.getAmount() == null) ? 0.0d : Double.parseDouble(summaryFragment.bookingRequest.getAmount());
                    double bookingAmount = (summaryFragment.bookingRequest == null || summaryFragment.bookingRequest.getBookingAmount() == null) ? 0.0d : Double.parseDouble(summaryFragment.bookingRequest.getBookingAmount());
                    double total = amount + bookingAmount;
                    double deductedBookingAmount = (summaryFragment.bookingRequest == null || summaryFragment.bookingRequest.getBookingAmount() == null) ? 0.0d : Double.parseDouble(summaryFragment.bookingRequest.getBookingAmount());
                    // bookingAmount is added and then taken away again: amount 200 and
                    // bookingAmount 50 give 250 - 50 = 200.
                    payableAmount = total - deductedBookingAmount;
                } catch (Exception ignored) {
                }
                // The adjustment applies only when isOpen is true and bookingTime holds text;
                // otherwise payableAmount stays as computed above.
                if (summaryFragment.viewModel == null ? false : summaryFragment.viewModel.isOpen) {
                    String bookingTime = summaryFragment.viewModel == null ? null : summaryFragment.viewModel.bookingTime;
                    if (!(bookingTime == null || bookingTime.length() == 0)) {
                        // Only the part above the previously recorded amounts is charged again
                        double previousAmount = (summaryFragment.viewModel == null || summaryFragment.viewModel.bookingTime == null) ? 0.0d : Double.parseDouble(summaryFragment.viewModel.bookingTime);
                        double previousExtra = (summaryFragment.viewModel == null || summaryFragment.viewModel.bookingReference == null) ? 0.0d : Double.parseDouble(summaryFragment.viewModel.bookingReference);
                        double previousTotal = previousAmount + previousExtra;
                        // Example: payableAmount 300, previousAmount 200 and previousExtra 50 give
                        // previousTotal 250; 300 > 250, so difference is 50. The request keeps the
                        // formatted full 300, and only the 50 goes on to the limit and balance
                        // checks.
                        if (payableAmount > previousTotal) {
                            double difference = payableAmount - previousTotal;
                            // Formatted from the full payableAmount before it is replaced by
                            // difference, so the request and its price info both carry the whole
                            // amount.
                            String formatAmount = AmountFormatter.formatAmount(String.valueOf(payableAmount));
                            if (summaryFragment.bookingRequest != null) {
                                summaryFragment.bookingRequest.setAmount(formatAmount);
                            }
                            estimatedPriceInfo = summaryFragment.bookingRequest == null ? null : summaryFragment.bookingRequest.getEstimatedPriceInfo();
                            if (estimatedPriceInfo != null) {
                                estimatedPriceInfo.setAmount(formatAmount);
                            }
                            if (summaryFragment.bookingRequest != null) {
                                AdvanceReservationBookingRequest advanceReservationBookingRequest = summaryFragment.bookingRequest;
                                // Defaults to the empty string when the viewModel or its
                                // bookingDate is null, so setOldBookingId always receives a
                                // non-null value here.
                                String oldBookingId = "";
                                if (summaryFragment.viewModel != null && summaryFragment.viewModel.bookingDate != null) {
                                    oldBookingId = summaryFragment.viewModel.bookingDate;
                                }
                                advanceReservationBookingRequest.setOldBookingId(oldBookingId);
                            }
                            // isSubmitting decides the flag: "Y" when true, "N" otherwise; with a
                            // null viewModel it counts as false and "N" is written.
                            if (summaryFragment.viewModel == null ? false : summaryFragment.viewModel.isSubmitting) {
                                if (summaryFragment.bookingRequest != null) {
                                    summaryFragment.bookingRequest.setCancellationChargesApplicable("Y");
                                }
                            } else if (summaryFragment.bookingRequest != null) {
                                summaryFragment.bookingRequest.setCancellationChargesApplicable("N");
                            }
                            // From here on, the limit and balance checks compare against only the
                            // extra amount.
                            payableAmount = difference;
                        } else {
                            // When payableAmount is not above previousTotal, the request gets the
                            // same old booking id and cancellation flag, but its amount stays
                            // unchanged and payableAmount is not reduced.
                            if (summaryFragment.bookingRequest != null) {
                                AdvanceReservationBookingRequest advanceReservationBookingRequest2 = summaryFragment.bookingRequest;
                                String oldBookingId = "";
                                if (summaryFragment.viewModel != null && summaryFragment.viewModel.bookingDate != null) {
                                    oldBookingId = summaryFragment.viewModel.bookingDate;
                                }
                                advanceReservationBookingRequest2.setOldBookingId(oldBookingId);
                            }
                            if (summaryFragment.viewModel == null ? false : summaryFragment.viewModel.isSubmitting) {
                                if (summaryFragment.bookingRequest != null) {
                                    summaryFragment.bookingRequest.setCancellationChargesApplicable("Y");
                                }
                            } else if (summaryFragment.bookingRequest != null) {
                                summaryFragment.bookingRequest.setCancellationChargesApplicable("N");
                            }
                        }
                    }
                }
                // selectedDuration is compared with a case-sensitive equals. When it is "Paytm" or
                // "CF EZ Wallet", all three limit checks below are skipped and the flow goes
                // straight to the balance check.
                boolean isPaytm = summaryFragment.viewModel != null && summaryFragment.viewModel.selectedDuration != null && summaryFragment.viewModel.selectedDuration.equals("Paytm");
                if (!isPaytm) {
                    boolean isEzWallet = summaryFragment.viewModel != null && summaryFragment.viewModel.selectedDuration != null && summaryFragment.viewModel.selectedDuration.equals("CF EZ Wallet");
                    if (!isEzWallet) {
                        // A promoCode equal to "CREDIT LIMIT IS BREACHED", ignoring case, shows
                        // the monthly-limit sheet and returns, so no booking is sent.
                        if ((summaryFragment.viewModel == null ? null : summaryFragment.viewModel.promoCode) != null && StringsKt.equals(summaryFragment.viewModel == null ? null : summaryFragment.viewModel.promoCode, "CREDIT LIMIT IS BREACHED", true)) {
                            String monthlyTitle = summaryFragment.getString(R.string.error_upper);
                            String monthlyDesc = summaryFragment.getString(R.string.monthly_transaction_limit);
                            String monthlyOkText = summaryFragment.getString(R.string.bottom_sheet_button_text_ok);
                            EmptyClickAction emptyClickAction = new EmptyClickAction();
                            ErrorBottomSheet monthlyLimitSheet = new ErrorBottomSheet();
                            Bundle bundle = new Bundle();

                            // The sheet reads its title, description, button text and colours from
                            // these argument keys; each sheet in this class fills them the same
                            // way.
                            bundle.putString("TITLE_TEXT_STRING", monthlyTitle);
                            bundle.putString("DESC_TEXT_STRING", monthlyDesc);
                            bundle.putString("OK_BTN_TEXT_STRING", monthlyOkText);
                            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                            monthlyLimitSheet.setArguments(bundle);
                            monthlyLimitSheet.listener = emptyClickAction;
                            // The sheet is attached to the fragment's child fragment manager with
                            // no tag.
                            monthlyLimitSheet.show(summaryFragment.getChildFragmentManager(), null);
                            return;
                        } else if ((summaryFragment.viewModel == null ? null : summaryFragment.viewModel.cancellationReason) != null && StringsKt.equals(summaryFragment.viewModel == null ? null : summaryFragment.viewModel.cancellationReason, "CREDIT LIMIT IS BREACHED", true)) {
                            String dailyTitle = summaryFragment.getString(R.string.error_upper);
                            String dailyDesc = summaryFragment.getString(R.string.daily_transcation_limit);
                            String dailyOkText = summaryFragment.getString(R.string.bottom_sheet_button_text_ok);
                            NoOpClickAction noOpClickAction = new NoOpClickAction();
                            ErrorBottomSheet dailyLimitSheet = new ErrorBottomSheet();
                            Bundle bundle2 = new Bundle();

                            bundle2.putString("TITLE_TEXT_STRING", dailyTitle);
                            bundle2.putString("DESC_TEXT_STRING", dailyDesc);
                            bundle2.putString("OK_BTN_TEXT_STRING", dailyOkText);
                            bundle2.putInt("TITLE_TEXT_COLOUR", R.color.black);
                            bundle2.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                            dailyLimitSheet.setArguments(bundle2);
                            dailyLimitSheet.listener = noOpClickAction;
                            dailyLimitSheet.show(summaryFragment.getChildFragmentManager(), null);
                            return;
                        } else {
                            try {
                                // remarks is parsed as a per-transaction limit. If the amount is
                                // above it, showLimitDialog runs and booking stops; for example,
                                // payable 500 against a limit of 400. A null or unparseable
                                // remarks skips this check, because the exception is swallowed.
                                Double transactionLimit = (summaryFragment.viewModel == null || summaryFragment.viewModel.remarks == null) ? null : Double.valueOf(Double.parseDouble(summaryFragment.viewModel.remarks));
                                if (transactionLimit != null && payableAmount > transactionLimit.doubleValue()) {
                                    summaryFragment.showLimitDialog();
                                    return;
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                // Example: walletBalance 40 against payableAmount 50 shows the
                // insufficient-balance sheet; 50 against 50 proceeds to validation.
                if (walletBalance < payableAmount) {
                    String balanceTitle = summaryFragment.getString(R.string.insufficient_balance);
                    String balanceDesc = summaryFragment.getString(R.string.no_balance_alert_booking);
                    String balanceOkText = summaryFragment.getString(R.string.ok);
                    RetryClickAction retryClickAction = new RetryClickAction(summaryFragment);
                    ErrorBottomSheet balanceSheet = new ErrorBottomSheet();
                    Bundle bundle3 = new Bundle();

                    bundle3.putString("TITLE_TEXT_STRING", balanceTitle);
                    bundle3.putString("DESC_TEXT_STRING", balanceDesc);
                    bundle3.putString("OK_BTN_TEXT_STRING", balanceOkText);
                    bundle3.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle3.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    balanceSheet.setArguments(bundle3);
                    balanceSheet.listener = retryClickAction;
                    // Unlike the other sheets, this one is shown on the activity's support
                    // fragment manager; checkNotNull throws a NullPointerException if the fragment
                    // has no activity.
                    FragmentActivity activity = summaryFragment.getActivity();
                    FragmentManager fragmentManager = activity == null ? null : activity.getSupportFragmentManager();
                    Intrinsics.checkNotNull(fragmentManager);
                    balanceSheet.show(fragmentManager, null);
                } else {
                    AdvanceReservationBookingRequest request = summaryFragment.bookingRequest;
                    // Every string field checked must be non-null and non-empty, and the price
                    // info must be present. If any check fails, nothing is sent and no message is
                    // shown.
                    boolean isValidRequest = request != null
                            && request.getAmount() != null && request.getAmount().length() != 0
                            && request.getEvseId() != null && request.getEvseId().length() != 0
                            && request.getConnectorId() != null && request.getConnectorId().length() != 0
                            && request.getStartTime() != null && request.getStartTime().length() != 0
                            && request.getEndTime() != null && request.getEndTime().length() != 0
                            && request.getEstimatedPriceInfo() != null
                            && request.getPreAuthDuration() != null && request.getPreAuthDuration().length() != 0;
                    if (isValidRequest && summaryFragment.viewModel != null) {
                        AdvanceReservationBookingRequest bookingRequest = summaryFragment.bookingRequest;
                        Intrinsics.checkNotNull(bookingRequest);
                        // Posts TRUE to isBookingEnabled before the call; the request is sent only
                        // when bookingRepository is non-null.
                        summaryFragment.viewModel.isBookingEnabled.postValue(Boolean.TRUE);
                        BookingApi bookingApi = summaryFragment.viewModel.bookingRepository;
                        if (bookingApi != null) {
                            // The result goes to a BookingResponseCallback holding the viewModel
                            // and this request; isOpen is passed along as the third argument.
                            bookingApi.advanceReservation(bookingRequest, new BookingResponseCallback(summaryFragment.viewModel, bookingRequest), summaryFragment.viewModel.isOpen);
                        }
                    }
                }
            } else {
                // Re-parses the pending amount and formats it with two decimals in the default
                // locale, for example "12.5" becomes "12.50", for the pay button label.
                String formattedValue = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(Float.parseFloat(pendingAmount))}, 1));
                String titleText = summaryFragment.getString(R.string.payment_pending);
                String descText = summaryFragment.getString(R.string.pending_payment_desc);
                String okBtnText = summaryFragment.getString(R.string.proceed_to_pay_amount, formattedValue);
                // Unlike the other error sheets, this one is a CancelableErrorSheet, and its OK
                // button leads to a NegativeBalancePayClickListener built on this fragment.
                NegativeBalancePayClickListener payClickListener = new NegativeBalancePayClickListener(summaryFragment);
                CancelableErrorSheet cancelableErrorSheet = new CancelableErrorSheet();
                Bundle bundle4 = new Bundle();
                bundle4.putString("TITLE_TEXT_STRING", titleText);
                bundle4.putString("DESC_TEXT_STRING", descText);
                bundle4.putString("OK_BTN_TEXT_STRING", okBtnText);
                bundle4.putInt("TITLE_TEXT_COLOUR", R.color.black);
                bundle4.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                cancelableErrorSheet.setArguments(bundle4);
                cancelableErrorSheet.listener = payClickListener;
                cancelableErrorSheet.show(summaryFragment.getChildFragmentManager(), null);
                return;
            }
            return;
        case 1:
            // Shows the security info sheet; it gets no arguments.
            new SecurityInfoBottomSheet().show(((Fragment) summaryFragment).getChildFragmentManager(), null);
            return;
        case 2:
            // Only the first connector detail's booking policy is used; a null policy becomes an
            // empty string so the list always has one entry.
            String bookingPolicy = null;
            if (summaryFragment.viewModel != null && summaryFragment.viewModel.bookingInfoResponse != null) {
                List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> bookingConnectorDetails = summaryFragment.viewModel.bookingInfoResponse.getConnectorTypeDetails();
                if (bookingConnectorDetails != null && bookingConnectorDetails.get(0) != null) {
                    bookingPolicy = bookingConnectorDetails.get(0).getBookingPolicy();
                }
            }
            ArrayList<String> arrayList = new ArrayList<>();
            ArrayList<String> arrayList2 = new ArrayList<>();
            arrayList.add(bookingPolicy == null ? "" : bookingPolicy);
            String cancellationPolicy = null;
            if (summaryFragment.viewModel != null && summaryFragment.viewModel.bookingInfoResponse != null) {
                List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> cancellationConnectorDetails = summaryFragment.viewModel.bookingInfoResponse.getConnectorTypeDetails();
                if (cancellationConnectorDetails != null && cancellationConnectorDetails.get(0) != null) {
                    // Looked up the same way from the first connector detail; null again becomes
                    // an empty string.
                    cancellationPolicy = cancellationConnectorDetails.get(0).getCancellationPolicy();
                }
            }
            if (cancellationPolicy == null) {
                cancellationPolicy = "";
            }
            arrayList2.add(cancellationPolicy);
            EmptyDialogListener2 emptyDialogListener2 = new EmptyDialogListener2();
            BookingPolicyBottomSheet bookingPolicyBottomSheet = new BookingPolicyBottomSheet();
            Bundle bundle5 = new Bundle();
            // The two section titles are fixed English text, while the policy bodies come from the
            // booking info response.
            bundle5.putString("POLICY_TITLE", "Booking Policy");
            bundle5.putString("POLICY_TITLE_BOTTOM", "Cancellation Policy");
            bundle5.putStringArrayList("BOOKING_POLICY_LIST", arrayList);
            bundle5.putStringArrayList("CANCELLATION_POLICY_LIST", arrayList2);
            // The confirm listener is assigned before the arguments are set; both are in place
            // before show is called.
            bookingPolicyBottomSheet.confirmListener = emptyDialogListener2;
            bookingPolicyBottomSheet.setArguments(bundle5);
            bookingPolicyBottomSheet.show(summaryFragment.getChildFragmentManager(), null);
            return;
        case 3:
            // Shows the booking adjustment sheet, which also gets no arguments.
            new BookingAdjustmentBottomSheet().show(((Fragment) summaryFragment).getChildFragmentManager(), null);
            return;
        case 4:
            // Delegates wallet selection to the fragment.
            summaryFragment.openWalletPicker();
                return;
        case 5:
            if (summaryFragment.viewModel != null) {
                // isChecked is set before going back, so the flag is already true when the back
                // press is handled; with no activity, only the flag changes.
                summaryFragment.viewModel.isChecked = true;
            }
            if (summaryFragment.getActivity() != null) {
                summaryFragment.getActivity().onBackPressed();
                return;
            }
            return;
        case 6:
            View targetView = null;
            // A visibility of 0 is View.VISIBLE: a shown breakdown list is hidden with the
            // down-arrow icon, and a hidden or gone list is shown with the up-arrow icon.
            if ((summaryFragment.getView() == null ? null : (RecyclerView) summaryFragment.getView().findViewById(R.id.price_split_list)).getVisibility() == 0) {
                if (summaryFragment.getView() != null) {
                    targetView = summaryFragment.getView().findViewById(R.id.session_charge_drop_arrow);
                }
                ((ImageView) targetView).setImageResource(R.drawable.ic_dropdown);
                if (summaryFragment.getView() != null) {
                    targetView = summaryFragment.getView().findViewById(R.id.price_split_list);
                }
                ((RecyclerView) targetView).setVisibility(View.GONE);
                return;
            }
            if (summaryFragment.getView() != null) {
                targetView = summaryFragment.getView().findViewById(R.id.session_charge_drop_arrow);
            }
            ((ImageView) targetView).setImageResource(R.drawable.img_exp_up_arrow);
            if (summaryFragment.getView() != null) {
                targetView = summaryFragment.getView().findViewById(R.id.price_split_list);
            }
            ((RecyclerView) targetView).setVisibility(View.VISIBLE);
            return;
        default:
                // Any action code outside 0 to 6 comes here. It asks for confirmation with yes and
                // no buttons, and the yes handler is an ActivityFinishListener bound to this
                // fragment.
                String yesText = summaryFragment.getResources().getString(R.string.yes);
                String noText = summaryFragment.getResources().getString(R.string.no);
                ActivityFinishListener activityFinishListener = new ActivityFinishListener(summaryFragment);
            HtmlBottomSheet htmlBottomSheet = new HtmlBottomSheet();
            Bundle bundle6 = new Bundle();
            bundle6.putString("TITLE_TEXT_STRING", "Cancel Booking process");
            bundle6.putString("DESC_TEXT_STRING", "Do you really want to cancel the booking process");
            bundle6.putString("OK_BTN_TEXT_STRING", yesText);
            bundle6.putString("NEGATIVE_BTN_TEXT_STRING", noText);
            // HIDE_TITLE is false, so the title is kept in this sheet.
            bundle6.putBoolean("HIDE_TITLE", false);
            htmlBottomSheet.setArguments(bundle6);
            htmlBottomSheet.listener = activityFinishListener;
            htmlBottomSheet.show(summaryFragment.getChildFragmentManager(), null);
            return;
        }
    }

    /**
     * Keeps the action code and the fragment; the switch has only a default case, so every code
     * stores the fragment the same way.
     */
    public BookingActionClickListener(BookingSummaryFragment fragment, int i) {
        int arg = i;
        this.action = arg;
        switch (arg) {
            default:
                this.fragment = fragment;
                break;
        }
    }
}
