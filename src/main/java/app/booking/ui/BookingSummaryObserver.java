/*
 * Turns booking-summary data into screen state and into the pending
 * AdvanceReservationBookingRequest held by BookingSummaryFragment. Kind 3 stores the connector,
 * picks the displayed rate, sets the view model's isSelected flag from the free-charger flag and
 * asks the charger repository for wallets. Kind 4 copies wallet data into the view model and
 * request and ends by calling requestEstimation. Kinds 0 and 1 both take an
 * EstimationPricingResponseEntity: 0 builds the split list, and 1 writes totals and policy values.
 * Almost every view is found through fragment.getView() and used without a null check, so
 * emissions must arrive while the fragment's view exists.
 */
package app.booking.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.entity.AdvanceReservationBookingRequest;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse;
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.EstimationSplit;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.Rate;
import com.melnoto.evapp.features.charger.entity.getestimation.EstimatedPrice;
import com.melnoto.evapp.features.charger.entity.getestimation.EstimationPricingResponseEntity;
import com.melnoto.evapp.features.charger.entity.getestimation.HybridEstimatedPriceList;
import com.melnoto.evapp.features.charger.entity.getestimation.HybridPriceSplit;
import com.melnoto.evapp.features.charger.entity.getestimation.ReservationEntity;
import com.melnoto.evapp.features.charger.model.ConnectorDetail;
import com.melnoto.evapp.features.paymentmethods.entity.GetAllWalletsRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;
import com.melnoto.evapp.features.stationdetail.model.Reservation;

import api.ApiResult;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;
import androidx.core.os.BundleKt;
import app.estimation.BookingEstimationSplitAdapter;
import app.ui.tooltip.AmountFormatter;
import app.ui.tooltip.BitmapUtils;
import android.text.style.TypefaceSpan;
import base.ui.SingleLiveEvent;
import androidx.core.content.res.ResourcesCompat;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * One observer type serves several LiveData streams of BookingSummaryFragment, and kind picks the
 * handler: 0 builds the price split, 1 computes totals and fills the booking request, 2 toggles
 * the progress view, 3 binds connector details and starts the wallet fetch, 4 binds the wallet,
 * and any other value shows an error. Each branch casts obj to the type its stream emits, so
 * pairing a kind with the wrong stream fails with a ClassCastException.
 */
public final class BookingSummaryObserver implements Observer {
    /**
     * Fixed at construction and read on every onChanged, so an instance always dispatches to the
     * same branch.
     */
    public final int kind;
    /**
     * The branches read and write state through this fragment: its viewModel, bookingRequest,
     * slotCount and connectorDetail fields, and views under getView().
     */
    public final BookingSummaryFragment fragment;

    public BookingSummaryObserver(BookingSummaryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The empty string is the fallback for the reservation duration in the connector branch
        // and for the booking fee text in the totals branch.
        String str = "";
        // 8 is View.GONE. Only the progress branch uses this default, and it switches to 0
        // (View.VISIBLE) while loading.
        int visibility = View.GONE;
        // Each case ends in return, so nothing runs after the switch. Kind 4 and every unlisted
        // kind hand obj to the private helpers below.
        switch (this.kind) {
            case 0: {
                // Typed as plain Fragment in this branch, because only getString, getView and
                // getActivity are needed to build the split list.
                Fragment fragment = this.fragment;
                EstimationPricingResponseEntity estimationPricingResponseEntity = (EstimationPricingResponseEntity) obj;
                // The list starts empty, and the adapter is set even when the response is null, so
                // a null or incomplete response clears any earlier split.
                ArrayList<EstimationSplit> arrayList = new ArrayList<>();
                if (estimationPricingResponseEntity != null) {
                    if (estimationPricingResponseEntity.getReservation() != null) {
                        ReservationEntity reservation = estimationPricingResponseEntity.getReservation();
                        if ((reservation == null ? null : reservation.getHybridPriceSplit()) != null) {
                            ReservationEntity reservation2 = estimationPricingResponseEntity.getReservation();
                            HybridPriceSplit hybridPriceSplit;
                            Collection<HybridEstimatedPriceList> collection;
                            if (reservation2 != null && (hybridPriceSplit = reservation2.getHybridPriceSplit()) != null) {
                                collection = hybridPriceSplit.getHybridEstimatedPriceList();
                            } else {
                                collection = null;
                            }
                            // An empty hybrid list skips the loop and adds no rows, so the split
                            // list is installed empty.
                            if (collection != null && !collection.isEmpty()) {
                                ReservationEntity reservation3 = estimationPricingResponseEntity.getReservation();
                                HybridPriceSplit hybridPriceSplit2;
                                Collection<HybridEstimatedPriceList> hybridEstimatedPriceList2;
                                // All five charge texts start empty. A type keeps "" unless some
                                // row of that type has a positive amount, and the emptiness checks
                                // after the loop rely on this to decide which rows to add.
                                String energyCharge = "";
                                String serviceCharge = "";
                                String parkingCharge = "";
                                String transactionCharge = "";
                                String occupancyCharge = "";
                                if (reservation3 != null
                                        && (hybridPriceSplit2 = reservation3.getHybridPriceSplit()) != null
                                        && (hybridEstimatedPriceList2 = hybridPriceSplit2.getHybridEstimatedPriceList()) != null) {
                                    // Each type keeps the last positive amount seen. A repeated
                                    // type overwrites earlier rows. A zero, negative or empty
                                    // amount leaves the earlier value in place. A null or unknown
                                    // type is skipped. A non-numeric amount throws from
                                    // Float.parseFloat.
                                    for (HybridEstimatedPriceList priceItem : hybridEstimatedPriceList2) {
                                        String type = priceItem.getType();
                                        if (type == null) {
                                            continue;
                                        }
                                        String amtExclTax = priceItem.getAmtExclTax();
                                        // Only positive, non-empty amounts are shown in the split
                                        boolean hasAmount = amtExclTax != null && amtExclTax.length() != 0
                                                && Float.parseFloat(priceItem.getAmtExclTax()) > 0.0f;
                                        // A switch on a String matches with equals, so type names
                                        // are case-sensitive. "service" matches no case and is
                                        // skipped by the default branch.
                                        switch (type) {
                                            case "SERVICE":
                                                if (hasAmount) {
                                                    // The raw amount string, not the parsed float, goes
                                                    // to formatAmount. The result then fills
                                                    // payment_methods_amount_rupees, which must hold
                                                    // exactly one format specifier.
                                                    String formatAmount3 = AmountFormatter.formatAmount(priceItem.getAmtExclTax());
                                                    String string2 = fragment.getString(R.string.payment_methods_amount_rupees);
                                                    serviceCharge = String.format(string2, Arrays.copyOf(new Object[]{formatAmount3}, 1));
                                                }
                                                break;
                                            case "PARKING":
                                                if (hasAmount) {
                                                    String formatAmount7 = AmountFormatter.formatAmount(priceItem.getAmtExclTax());
                                                    String string6 = fragment.getString(R.string.payment_methods_amount_rupees);
                                                    parkingCharge = String.format(string6, Arrays.copyOf(new Object[]{formatAmount7}, 1));
                                                }
                                                break;
                                            case "TRANSACTION":
                                                if (hasAmount) {
                                                    String formatAmount4 = AmountFormatter.formatAmount(priceItem.getAmtExclTax());
                                                    String string3 = fragment.getString(R.string.payment_methods_amount_rupees);
                                                    transactionCharge = String.format(string3, Arrays.copyOf(new Object[]{formatAmount4}, 1));
                                                }
                                                break;
                                            case "OCCUPANCY":
                                                if (hasAmount) {
                                                    String formatAmount6 = AmountFormatter.formatAmount(priceItem.getAmtExclTax());
                                                    String string5 = fragment.getString(R.string.payment_methods_amount_rupees);
                                                    occupancyCharge = String.format(string5, Arrays.copyOf(new Object[]{formatAmount6}, 1));
                                                }
                                                break;
                                            case "ENERGY":
                                                if (hasAmount) {
                                                    String formatAmount5 = AmountFormatter.formatAmount(priceItem.getAmtExclTax());
                                                    String string4 = fragment.getString(R.string.payment_methods_amount_rupees);
                                                    energyCharge = String.format(string4, Arrays.copyOf(new Object[]{formatAmount5}, 1));
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                                // Rows are added in a fixed order: energy, service, parking,
                                // transaction, occupancy. The order in the response does not
                                // matter, and a type with no positive amount gets no row.
                                if (energyCharge != null && energyCharge.length() != 0) {
                                    String string7 = fragment.getString(R.string.electricity_charges);
                                    // The third argument is a fixed key literal for each charge
                                    // type, the same in every locale, while the first argument is
                                    // the localized label.
                                    arrayList.add(new EstimationSplit(string7, energyCharge, "Electricity_CHARGE"));
                                }
                                if (serviceCharge != null && serviceCharge.length() != 0) {
                                    String string8 = fragment.getString(R.string.service_charges);
                                    arrayList.add(new EstimationSplit(string8, serviceCharge, "SERVICE_CHARGE"));
                                }
                                if (parkingCharge != null && parkingCharge.length() != 0) {
                                    String string9 = fragment.getString(R.string.parking_charges);
                                    arrayList.add(new EstimationSplit(string9, parkingCharge, "Parking_Charges"));
                                }
                                if (transactionCharge != null && transactionCharge.length() != 0) {
                                    String string10 = fragment.getString(R.string.transaction_charges);
                                    arrayList.add(new EstimationSplit(string10, transactionCharge, "Transaction_Charges"));
                                }
                                if (occupancyCharge != null && occupancyCharge.length() != 0) {
                                    String string11 = fragment.getString(R.string.occupancy_charges);
                                    arrayList.add(new EstimationSplit(string11, occupancyCharge, "Occupancy_Charges"));
                                }
                            }
                        }
                    }
                    if (estimationPricingResponseEntity.getReservation() != null) {
                        ReservationEntity reservation4 = estimationPricingResponseEntity.getReservation();
                        if ((reservation4 == null ? null : reservation4.getEstimatedPrice()) != null) {
                            ReservationEntity reservation5 = estimationPricingResponseEntity.getReservation();
                            EstimatedPrice estimatedPrice;
                            String amtExclTax6;
                            if (reservation5 != null && (estimatedPrice = reservation5.getEstimatedPrice()) != null) {
                                amtExclTax6 = estimatedPrice.getAmtExclTax();
                            } else {
                                amtExclTax6 = null;
                            }
                            if (amtExclTax6 != null && amtExclTax6.length() != 0) {
                                ReservationEntity reservation6 = estimationPricingResponseEntity.getReservation();
                                EstimatedPrice estimatedPrice2;
                                String amtExclTax7;
                                if (reservation6 != null && (estimatedPrice2 = reservation6.getEstimatedPrice()) != null) {
                                    amtExclTax7 = estimatedPrice2.getAmtExclTax();
                                } else {
                                    amtExclTax7 = null;
                                }
                                String formatAmount2 = AmountFormatter.formatAmount(amtExclTax7);
                                try {
                                    String.valueOf(Double.parseDouble(formatAmount2) + 150.0);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
                // A new adapter and a new LinearLayoutManager are installed on every emission. The
                // fragment view must exist, because the RecyclerView is dereferenced without a
                // check.
                BookingEstimationSplitAdapter bookingEstimationSplitAdapter = new BookingEstimationSplitAdapter(arrayList);
                View view = fragment.getView();
                ((RecyclerView) (view == null ? null : view.findViewById(R.id.price_split_list))).setAdapter(bookingEstimationSplitAdapter);
                View view2 = fragment.getView();
                RecyclerView recyclerView = (RecyclerView) (view2 == null ? null : view2.findViewById(R.id.price_split_list));
                FragmentActivity activity = fragment.getActivity();
                // getActivity returns null once the fragment is detached. In that case the layout
                // manager is built with a null context.
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                return;
            }
            case 1: {
                // Typed as BookingSummaryFragment here, because this branch reads viewModel,
                // bookingRequest and slotCount.
                BookingSummaryFragment fragment = this.fragment;
                EstimationPricingResponseEntity estimationPricingResponseEntity2 = (EstimationPricingResponseEntity) obj;
                // A null response skips the whole branch, so no text, visibility or request field
                // changes on that emission.
                if (estimationPricingResponseEntity2 != null) {
                    ReservationEntity reservation7 = estimationPricingResponseEntity2.getReservation();
                    // kwh, and duration below, are passed to EstimatedPriceInfo unchanged as raw
                    // strings. A missing reservation makes both null.
                    String kwh = reservation7 == null ? null : reservation7.getKwh();
                    ReservationEntity reservation8 = estimationPricingResponseEntity2.getReservation();
                    EstimatedPrice estimatedPrice3;
                    String amtExclTax;
                    float amountExclTax;
                    // A missing reservation, estimate or amount gives 0. A non-numeric amount
                    // makes Float.parseFloat throw NumberFormatException, which is not caught
                    // here.
                    if (reservation8 != null && (estimatedPrice3 = reservation8.getEstimatedPrice()) != null
                            && (amtExclTax = estimatedPrice3.getAmtExclTax()) != null) {
                        amountExclTax = Float.parseFloat(amtExclTax);
                    } else {
                        amountExclTax = 0.0f;
                    }
                    ReservationEntity reservation9 = estimationPricingResponseEntity2.getReservation();
                    EstimatedPrice estimatedPrice4;
                    String amtIncTax;
                    float amountIncTax;
                    if (reservation9 != null && (estimatedPrice4 = reservation9.getEstimatedPrice()) != null
                            && (amtIncTax = estimatedPrice4.getAmtIncTax()) != null) {
                        // amountIncTax feeds only the request amount in the non-selected case
                        // further down. None of the displayed totals use it.
                        amountIncTax = Float.parseFloat(amtIncTax);
                    } else {
                        amountIncTax = 0.0f;
                    }
                    // totalAmount is amountExclTax rendered by Float.toString. For example, 200.5f
                    // gives "200.5" and 200f gives "200.0". A missing price gives "0.0".
                    Float valueOf10 = amountExclTax;
                    float extraAmount = 0.0f;
                    try {
                        extraAmount = Float.valueOf(Float.parseFloat("0.0"));
                    } catch (Exception e2) {
                    }
                    String totalAmount = Float.valueOf(valueOf10.floatValue() + extraAmount).toString();
                    ReservationEntity reservation10 = estimationPricingResponseEntity2.getReservation();
                    String duration = reservation10 == null ? null : reservation10.getDuration();

                    // The cancellation, no-show and policy values come from the view model's
                    // bookingInfoResponse, not from this estimation response, so they reflect
                    // whatever booking info was loaded before this emission.
                    BookingViewModel2 bookingViewModel2 = fragment.viewModel;
                    GetAdvanceBookingInfoResponse bookingInfoResponse;
                    List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> connectorTypeDetails;
                    String cancellationPrice;
                    // The cancellation price is "0" unless the first connector type detail carries
                    // one. It comes from Double.toString, so 25 becomes "25.0".
                    if (bookingViewModel2 != null && (bookingInfoResponse = bookingViewModel2.bookingInfoResponse) != null
                            && (connectorTypeDetails = bookingInfoResponse.getConnectorTypeDetails()) != null
                            && !connectorTypeDetails.isEmpty()) {
                        BookingViewModel2 bookingViewModel22 = fragment.viewModel;
                        GetAdvanceBookingInfoResponse bookingInfoResponse2;
                        List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> connectorTypeDetails2;
                        GetAdvanceBookingInfoResponse.ConnectorTypeDetail connectorTypeDetail;
                        Double cancellationPrices;
                        if (bookingViewModel22 != null && (bookingInfoResponse2 = bookingViewModel22.bookingInfoResponse) != null
                                && (connectorTypeDetails2 = bookingInfoResponse2.getConnectorTypeDetails()) != null
                                && (connectorTypeDetail = connectorTypeDetails2.get(0)) != null) {
                            cancellationPrices = connectorTypeDetail.getCancellationPrices();
                        } else {
                            cancellationPrices = null;
                        }
                        if (cancellationPrices != null) {
                            BookingViewModel2 bookingViewModel23 = fragment.viewModel;
                            GetAdvanceBookingInfoResponse bookingInfoResponse3;
                            List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> connectorTypeDetails3;
                            GetAdvanceBookingInfoResponse.ConnectorTypeDetail connectorTypeDetail2;
                            Double cancellationPrices2;
                            if (bookingViewModel23 == null || (bookingInfoResponse3 = bookingViewModel23.bookingInfoResponse) == null
                                    || (connectorTypeDetails3 = bookingInfoResponse3.getConnectorTypeDetails()) == null
                                    || (connectorTypeDetail2 = connectorTypeDetails3.get(0)) == null
                                    || (cancellationPrices2 = connectorTypeDetail2.getCancellationPrices()) == null) {
                                cancellationPrice = "0";
                            } else {
                                cancellationPrice = cancellationPrices2.toString();
                            }
                        } else {
                            cancellationPrice = "0";
                        }
                    } else {
                        cancellationPrice = "0";
                    }

                    BookingViewModel2 bookingViewModel24 = fragment.viewModel;
                    GetAdvanceBookingInfoResponse bookingInfoResponse4;
                    List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> connectorTypeDetails4;
                    String noShowFee;
                    if (bookingViewModel24 != null && (bookingInfoResponse4 = bookingViewModel24.bookingInfoResponse) != null
                            && (connectorTypeDetails4 = bookingInfoResponse4.getConnectorTypeDetails()) != null
                            && !connectorTypeDetails4.isEmpty()) {
                        BookingViewModel2 bookingViewModel25 = fragment.viewModel;
                        GetAdvanceBookingInfoResponse bookingInfoResponse5;
                        List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> connectorTypeDetails5;
                        GetAdvanceBookingInfoResponse.ConnectorTypeDetail connectorTypeDetail3;
                        Double cancellationPrices3;
                        if (bookingViewModel25 != null && (bookingInfoResponse5 = bookingViewModel25.bookingInfoResponse) != null
                                && (connectorTypeDetails5 = bookingInfoResponse5.getConnectorTypeDetails()) != null
                                && (connectorTypeDetail3 = connectorTypeDetails5.get(0)) != null) {
                            cancellationPrices3 = connectorTypeDetail3.getCancellationPrices();
                        } else {
                            cancellationPrices3 = null;
                        }
                        BookingViewModel2 bookingViewModel26;
                        GetAdvanceBookingInfoResponse bookingInfoResponse6;
                        List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> connectorTypeDetails6;
                        GetAdvanceBookingInfoResponse.ConnectorTypeDetail connectorTypeDetail4;
                        Double noShowFeeValue;
                        // The no-show fee is read only when the first connector type detail also
                        // has a cancellation price. A detail with a no-show fee but no
                        // cancellation price still yields "0".
                        if (cancellationPrices3 == null || (bookingViewModel26 = fragment.viewModel) == null
                                || (bookingInfoResponse6 = bookingViewModel26.bookingInfoResponse) == null
                                || (connectorTypeDetails6 = bookingInfoResponse6.getConnectorTypeDetails()) == null
                                || (connectorTypeDetail4 = connectorTypeDetails6.get(0)) == null
                                || (noShowFeeValue = connectorTypeDetail4.getNoShowFee()) == null) {
                            noShowFee = "0";
                        } else {
                            noShowFee = noShowFeeValue.toString();
                        }
                    } else {
                        noShowFee = "0";
                    }

                    BookingViewModel2 bookingViewModel27 = fragment.viewModel;
                    // autoStopTime stays 5 unless the first connector type detail supplies a
                    // value, including when the list is empty or missing.
                    int autoStopTime = 5;
                    GetAdvanceBookingInfoResponse bookingInfoResponse7;
                    List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> connectorTypeDetails7;
                    double hoursBeforeDesiredSlot;
                    double hoursBeforeSlotStart;
                    boolean noShowFlag;
                    boolean autoRefund;
                    String windowClosureRefund;
                    String modificationWindowRefund;
                    double waitingTimeBeforeNoShow;
                    String cancellationWindowRefund;
                    // Every policy value comes from the first connector type detail only; later
                    // entries are ignored. A missing or empty list leaves each value at its
                    // default.
                    if (bookingViewModel27 != null && (bookingInfoResponse7 = bookingViewModel27.bookingInfoResponse) != null
                            && (connectorTypeDetails7 = bookingInfoResponse7.getConnectorTypeDetails()) != null) {
                        if (!connectorTypeDetails7.isEmpty()) {
                            // The list is non-empty here, but its first element may still be null.
                            // A null first element gives empty refund texts, zero hours and
                            // waiting time, false flags and an autoStopTime of 5.
                            GetAdvanceBookingInfoResponse.ConnectorTypeDetail connectorTypeDetail7 = connectorTypeDetails7.get(0);
                            if (connectorTypeDetail7 == null
                                    || (cancellationWindowRefund = connectorTypeDetail7.getCancellationWindowRefund()) == null) {
                                cancellationWindowRefund = "";
                            }
                            GetAdvanceBookingInfoResponse.ConnectorTypeDetail connectorTypeDetail8 = connectorTypeDetails7.get(0);
                            if (connectorTypeDetail8 == null
                                    || (modificationWindowRefund = connectorTypeDetail8.getModificationWindowRefund()) == null) {
                                modificationWindowRefund = "";
                            }
                            GetAdvanceBookingInfoResponse.ConnectorTypeDetail connectorTypeDetail5 = connectorTypeDetails7.get(0);
                            if (connectorTypeDetail5 == null
                                    || (windowClosureRefund = connectorTypeDetail5.getWindowClosureRefund()) == null) {
                                windowClosureRefund = "";
                            }
                            // hoursBeforeDesiredSlot is assigned before the try. If anything
                            // inside throws, hoursBeforeSlotStart falls back to 0 while
                            // hoursBeforeDesiredSlot keeps whatever was already read.
                            hoursBeforeDesiredSlot = 0.0d;
                            try {
                                GetAdvanceBookingInfoResponse.ConnectorTypeDetail connectorTypeDetail9 = connectorTypeDetails7.get(0);
                                Double desiredSlotHours;
                                if (connectorTypeDetail9 != null
                                        && (desiredSlotHours = connectorTypeDetail9.getHoursBeforeDesiredSlot()) != null) {
                                    // The boxed Double is unboxed into the primitive, so a value
                                    // such as 2.0 is stored as 2.0d.
                                    hoursBeforeDesiredSlot = desiredSlotHours;
                                } else {
                                    hoursBeforeDesiredSlot = 0.0d;
                                }
                                GetAdvanceBookingInfoResponse.ConnectorTypeDetail connectorTypeDetail10 = connectorTypeDetails7.get(0);
                                if (connectorTypeDetail10 != null) {
                                    Double slotStartHours = connectorTypeDetail10.getHoursBeforeSlotStart();
                                    if (slotStartHours != null) {
                                        hoursBeforeSlotStart = slotStartHours;
                                    } else {
                                        hoursBeforeSlotStart = 0.0d;
                                    }
                                } else {
                                    hoursBeforeSlotStart = 0.0d;
                                }
                            } catch (Exception e3) {
                                hoursBeforeSlotStart = 0.0d;
                            }
                            GetAdvanceBookingInfoResponse.ConnectorTypeDetail connectorTypeDetail6 = connectorTypeDetails7.get(0);
                            noShowFlag = connectorTypeDetail6 == null ? false : connectorTypeDetail6.getNoShowFlag();
                            GetAdvanceBookingInfoResponse.ConnectorTypeDetail connectorTypeDetail11 = connectorTypeDetails7.get(0);
                            autoRefund = connectorTypeDetail11 == null ? false : connectorTypeDetail11.getAutoRefund();
                            GetAdvanceBookingInfoResponse.ConnectorTypeDetail connectorTypeDetail12 = connectorTypeDetails7.get(0);
                            Double waitingTime;
                            if (connectorTypeDetail12 != null
                                    && (waitingTime = connectorTypeDetail12.getWaitingTimeBeforeNoShow()) != null) {
                                waitingTimeBeforeNoShow = waitingTime;
                            } else {
                                waitingTimeBeforeNoShow = 0.0d;
                            }
                            GetAdvanceBookingInfoResponse.ConnectorTypeDetail connectorTypeDetail13 = connectorTypeDetails7.get(0);
                            if (connectorTypeDetail13 != null) {
                                Integer autoStopTimeValue = connectorTypeDetail13.getAutoStopTime();
                                if (autoStopTimeValue != null) {
                                    // Only a non-null Integer replaces the default. For example,
                                    // 10 gives autoStopTime 10, and null keeps 5.
                                    autoStopTime = autoStopTimeValue;
                                }
                            }
                        } else {
                            // With an empty list, modificationWindowRefund defaults to a single
                            // space while the other refund texts default to empty. A detail whose
                            // field is null gives empty for all three.
                            hoursBeforeDesiredSlot = 0.0d;
                            hoursBeforeSlotStart = 0.0d;
                            waitingTimeBeforeNoShow = 0.0d;
                            noShowFlag = false;
                            autoRefund = false;
                            windowClosureRefund = "";
                            modificationWindowRefund = " ";
                            cancellationWindowRefund = "";
                        }
                    } else {
                        hoursBeforeDesiredSlot = 0.0d;
                        hoursBeforeSlotStart = 0.0d;
                        noShowFlag = false;
                        autoRefund = false;
                        windowClosureRefund = "";
                        modificationWindowRefund = " ";
                        waitingTimeBeforeNoShow = 0.0d;
                        cancellationWindowRefund = "";
                    }
                    // totalAmount passes through formatAmount before it becomes the info's first
                    // argument. For example, the excluding-tax total "200.5" is formatted here,
                    // and the same formatted text appears in total_amount_value below.
                    String formatAmount8 = AmountFormatter.formatAmount(totalAmount);
                    BookingViewModel2 bookingViewModel28 = fragment.viewModel;
                    LiveData<String> taxableLiveData;
                    String taxable;
                    // walletTaxable is filled by updateWallets from the wallet's taxable flag. If
                    // no wallet has been bound yet, getValue returns null and the info carries a
                    // null taxable value.
                    if (bookingViewModel28 != null && (taxableLiveData = bookingViewModel28.walletTaxable) != null) {
                        taxable = taxableLiveData.getValue();
                    } else {
                        taxable = null;
                    }
                    // A new EstimatedPriceInfo is built on every emission and replaces the
                    // previous one on the request. When bookingRequest is null, the info is built
                    // and then dropped.
                    AdvanceReservationBookingRequest.EstimatedPriceInfo estimatedPriceInfo = new AdvanceReservationBookingRequest.EstimatedPriceInfo(
                            formatAmount8, cancellationPrice, duration, taxable, kwh, noShowFee, "", cancellationWindowRefund,
                            modificationWindowRefund, windowClosureRefund, Double.valueOf(hoursBeforeDesiredSlot),
                            Double.valueOf(hoursBeforeSlotStart), "", "", "", noShowFlag, Double.valueOf(waitingTimeBeforeNoShow),
                            autoRefund, Integer.valueOf(autoStopTime));
                    AdvanceReservationBookingRequest advanceReservationBookingRequest = fragment.bookingRequest;
                    if (advanceReservationBookingRequest != null) {
                        advanceReservationBookingRequest.setEstimatedPriceInfo(estimatedPriceInfo);
                    }
                    // bookingFeeProduct is written into the info object read back from
                    // bookingRequest, so this step must come after setEstimatedPriceInfo. With no
                    // request, or an empty connector type list, the product is never set.
                    BookingViewModel2 bookingViewModel29 = fragment.viewModel;
                    GetAdvanceBookingInfoResponse bookingInfoResponse8;
                    List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> connectorTypeDetails8;
                    if (bookingViewModel29 != null && (bookingInfoResponse8 = bookingViewModel29.bookingInfoResponse) != null
                            && (connectorTypeDetails8 = bookingInfoResponse8.getConnectorTypeDetails()) != null
                            && !connectorTypeDetails8.isEmpty()) {
                        AdvanceReservationBookingRequest advanceReservationBookingRequest2 = fragment.bookingRequest;
                        AdvanceReservationBookingRequest.EstimatedPriceInfo estimatedPriceInfo2 = advanceReservationBookingRequest2 == null
                                ? null : advanceReservationBookingRequest2.getEstimatedPriceInfo();
                        if (estimatedPriceInfo2 != null) {
                            BookingViewModel2 bookingViewModel210 = fragment.viewModel;
                            GetAdvanceBookingInfoResponse bookingInfoResponse9;
                            List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> connectorTypeDetails9;
                            GetAdvanceBookingInfoResponse.ConnectorTypeDetail connectorTypeDetail14;
                            String bookingFeeProduct;
                            if (bookingViewModel210 != null && (bookingInfoResponse9 = bookingViewModel210.bookingInfoResponse) != null
                                    && (connectorTypeDetails9 = bookingInfoResponse9.getConnectorTypeDetails()) != null
                                    && (connectorTypeDetail14 = connectorTypeDetails9.get(0)) != null) {
                                bookingFeeProduct = connectorTypeDetail14.getBookingFeeProduct();
                            } else {
                                bookingFeeProduct = null;
                            }
                            estimatedPriceInfo2.setBookingFeeProduct(bookingFeeProduct);
                        }
                    }
                    // total_amount_value shows the total excluding tax, with no booking-fee split.
                    // For example, amountExclTax 200.5 is shown through rupee_symbol_concat as the
                    // formatted "200.5".
                    View view111 = fragment.getView();
                    ((TextView) (view111 == null ? null : view111.findViewById(R.id.total_amount_value))).setText(fragment.getString(R.string.rupee_symbol_concat, AmountFormatter.formatAmount(totalAmount)));
                    // This amount is replaced further down by the isSelected branch, which always
                    // writes the request amount last.
                    AdvanceReservationBookingRequest advanceReservationBookingRequest3 = fragment.bookingRequest;
                    if (advanceReservationBookingRequest3 != null) {
                        advanceReservationBookingRequest3.setAmount(AmountFormatter.formatAmount(totalAmount));
                    }
                    // totalAmount always comes from Float.toString, so this parse always succeeds.
                    // For example, "200.5" becomes 200.5.
                    Double valueOf12 = totalAmount == null ? null : Double.valueOf(Double.parseDouble(totalAmount));
                    double bookingFeePerSlot;
                    try {
                        BookingViewModel2 bookingViewModel211 = fragment.viewModel;
                        GetAdvanceBookingInfoResponse bookingInfoResponse10;
                        List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> connectorTypeDetails10;
                        GetAdvanceBookingInfoResponse.ConnectorTypeDetail connectorTypeDetail15;
                        String bookingFee;
                        if (bookingViewModel211 != null && (bookingInfoResponse10 = bookingViewModel211.bookingInfoResponse) != null
                                && (connectorTypeDetails10 = bookingInfoResponse10.getConnectorTypeDetails()) != null
                                && (connectorTypeDetail15 = connectorTypeDetails10.get(0)) != null
                                && (bookingFee = connectorTypeDetail15.getBookingFee()) != null) {
                            // The catch also covers an empty connector list, where get(0) throws
                            // IndexOutOfBoundsException, and a non-numeric fee, where parseDouble
                            // throws. Both give a per-slot fee of 0.
                            bookingFeePerSlot = Double.parseDouble(bookingFee);
                        } else {
                            bookingFeePerSlot = 0.0d;
                        }
                    } catch (Exception e4) {
                        bookingFeePerSlot = 0.0d;
                    }
                    // The booking amount is the per-slot fee times slotCount. For example, a fee
                    // of "50" with 3 slots gives 150.0. A missing or unparsable fee gives 0.
                    double d9 = bookingFeePerSlot * fragment.slotCount;
                    AdvanceReservationBookingRequest advanceReservationBookingRequest4 = fragment.bookingRequest;
                    if (advanceReservationBookingRequest4 != null) {
                        // String.valueOf turns 150.0 into "150.0" before formatting. The same text
                        // feeds the booking_fee_value label below.
                        advanceReservationBookingRequest4.setBookingAmount(AmountFormatter.formatAmount(String.valueOf(d9)));
                    }
                    // The remaining charge is the total minus the booking amount. For example,
                    // 200.5 − 150 = 50.5. A zero or negative result is shown as 0.00 instead of a
                    // negative figure.
                    double doubleValue = (valueOf12 == null ? 0.0d : valueOf12.doubleValue()) - d9;
                    View view112 = fragment.getView();
                    ((TextView) (view112 == null ? null : view112.findViewById(R.id.booking_fee_value))).setText(fragment.getString(R.string.rupee_symbol_concat, AmountFormatter.formatAmount(String.valueOf(d9))));
                    if (doubleValue <= 0.0d) {
                        View view113 = fragment.getView();
                        ((TextView) (view113 == null ? null : view113.findViewById(R.id.remaining_fee_value))).setText(fragment.getString(R.string.rupee_symbol_concat, "0.00"));
                    } else {
                        View view114 = fragment.getView();
                        ((TextView) (view114 == null ? null : view114.findViewById(R.id.remaining_fee_value))).setText(fragment.getString(R.string.rupee_symbol_concat, AmountFormatter.formatAmount(String.valueOf(doubleValue))));
                    }
                    View view115 = fragment.getView();
                    TextView findViewById10 = (TextView) (view115 == null ? null : view115.findViewById(R.id.subtext_remianingfee));
                    String string12 = fragment.getString(R.string.this_amount_temporarily_blocked_from_the_selected_account, "150");
                    Typeface typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.roboto_bold);
                    // The resource text must contain "+", a "(" after it, and "Learn". A missing
                    // marker makes indexOf return -1, and setSpan then throws. Flag 34 is
                    // Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string12);
                    // Bold text between "+" and "(", accent colour from "Learn" to the end
                    spannableStringBuilder.setSpan(new TypefaceSpan(typeface), string12.indexOf("+") + 1, string12.indexOf("("), 34);
                    int color = fragment.getResources().getColor(R.color.colorAccent);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(color), string12.indexOf("Learn"), string12.length(), 34);
                    // findViewById10 is used without a null check, so the subtext_remianingfee
                    // view must exist in the layout.
                    findViewById10.setText(spannableStringBuilder);
                    BookingViewModel2 bookingViewModel212 = fragment.viewModel;
                    // When isSelected, the price line shows only the booking fee. Otherwise it
                    // shows the full total.
                    boolean isSelected = bookingViewModel212 != null && bookingViewModel212.isSelected;
                    View view116 = fragment.getView();
                    TextView textView;
                    String string13;
                    if (isSelected) {
                        textView = (TextView) (view116 == null ? null : view116.findViewById(R.id.price_value_tv));
                        // For example, with a fee of 50 and 3 slots, the price line shows the
                        // formatted "150.0". With isSelected false, it shows the formatted total,
                        // such as "200.5".
                        String bookingFeeText = String.valueOf(d9);
                        string13 = fragment.getString(R.string.rupee_symbol_concat, AmountFormatter.formatAmount(bookingFeeText != null ? bookingFeeText : str));
                    } else {
                        textView = (TextView) (view116 == null ? null : view116.findViewById(R.id.price_value_tv));
                        string13 = fragment.getString(R.string.rupee_symbol_concat, AmountFormatter.formatAmount(String.valueOf(valueOf12)));
                    }
                    textView.setText(string13);
                    View view118 = fragment.getView();
                    (view118 == null ? null : view118.findViewById(R.id.booking_fee_desc_section)).setVisibility(View.VISIBLE);
                    if (valueOf12 != null) {
                        valueOf12.doubleValue();
                    }
                    String formatAmount10 = AmountFormatter.formatAmount(String.valueOf((double) amountIncTax + 150.0f));
                    BookingViewModel2 bookingViewModel213 = fragment.viewModel;
                    // When isSelected, the request amount and the estimate amount are both forced
                    // to "0.0". Otherwise both get amountIncTax plus 150; for example,
                    // amountIncTax 236.0 gives 386.0 before formatting. This runs after the
                    // setAmount(totalAmount) call above, so this value is the one left on the
                    // request.
                    if (bookingViewModel213 != null && bookingViewModel213.isSelected) {
                        AdvanceReservationBookingRequest advanceReservationBookingRequest5 = fragment.bookingRequest;
                        if (advanceReservationBookingRequest5 != null) {
                            advanceReservationBookingRequest5.setAmount("0.0");
                        }
                        // The info read back here is the one set earlier in this branch. With no
                        // bookingRequest, neither amount is written.
                        AdvanceReservationBookingRequest advanceReservationBookingRequest6 = fragment.bookingRequest;
                        AdvanceReservationBookingRequest.EstimatedPriceInfo estimatedPriceInfo3 = advanceReservationBookingRequest6 == null
                                ? null : advanceReservationBookingRequest6.getEstimatedPriceInfo();
                        if (estimatedPriceInfo3 != null) {
                            estimatedPriceInfo3.setAmount("0.0");
                        }
                    } else {
                        AdvanceReservationBookingRequest advanceReservationBookingRequest7 = fragment.bookingRequest;
                        if (advanceReservationBookingRequest7 != null) {
                            advanceReservationBookingRequest7.setAmount(formatAmount10);
                        }
                        AdvanceReservationBookingRequest advanceReservationBookingRequest8 = fragment.bookingRequest;
                        AdvanceReservationBookingRequest.EstimatedPriceInfo estimatedPriceInfo4 = advanceReservationBookingRequest8 == null
                                ? null : advanceReservationBookingRequest8.getEstimatedPriceInfo();
                        if (estimatedPriceInfo4 != null) {
                            estimatedPriceInfo4.setAmount(formatAmount10);
                        }
                    }
                    // The remaining-session charge group is hidden when isSelected and shown
                    // otherwise. This matches the zeroed request amount above.
                    BookingViewModel2 bookingViewModel214 = fragment.viewModel;
                    // Nothing in this branch writes isSelected, so this reads the same value as
                    // the price-line check above.
                    boolean isSelected2 = bookingViewModel214 != null && bookingViewModel214.isSelected;
                    View view119 = fragment.getView();
                    Group remainingChargeGroup;
                    int groupVisibility;
                    if (isSelected2) {
                        remainingChargeGroup = (Group) (view119 == null ? null : view119.findViewById(R.id.remaning_session_charge_group));
                        // 8 and 0 are View.GONE and View.VISIBLE.
                        groupVisibility = 8;
                    } else {
                        remainingChargeGroup = (Group) (view119 == null ? null : view119.findViewById(R.id.remaning_session_charge_group));
                        groupVisibility = 0;
                    }
                    remainingChargeGroup.setVisibility(groupVisibility);
                }
                return;
            }
            case 2: {
                // Typed as plain Fragment, because this branch only needs getView to reach the
                // progress view.
                Fragment fragment = this.fragment;
                // A null Boolean cannot be unboxed and throws here. True shows the progress view;
                // false hides it with View.GONE.
                Boolean isLoading = (Boolean) obj;
                boolean booleanValue = isLoading;
                View view121 = fragment.getView();
                View progress;
                if (booleanValue) {
                    progress = view121 == null ? null : view121.findViewById(R.id.bookingProgress);
                    visibility = View.VISIBLE;
                } else {
                    progress = view121 == null ? null : view121.findViewById(R.id.bookingProgress);
                }
                // A destroyed fragment view or a missing bookingProgress id leaves progress null,
                // and setVisibility then throws NullPointerException.
                progress.setVisibility(visibility);
                return;
            }
            case 3: {
                BookingSummaryFragment fragment = this.fragment;
                // connectorDetails is used without a null check. A null emission stores null in
                // fragment.connectorDetail and then throws at getChargingStation.
                ConnectorDetail connectorDetails = (ConnectorDetail) obj;
                // connectorDetail is stored on the fragment before any view is touched, so it is
                // already set even if a later binding throws.
                fragment.connectorDetail = connectorDetails;
                View view122 = fragment.getView();
                ((TextView) (view122 == null ? null : view122.findViewById(R.id.tv_charging_station_name))).setText(connectorDetails.getChargingStation());
                View view123 = fragment.getView();
                ((TextView) (view123 == null ? null : view123.findViewById(R.id.tv_charging_station_address))).setText(connectorDetails.getChargingStationAddress());
                View view124 = fragment.getView();
                ((TextView) (view124 == null ? null : view124.findViewById(R.id.tv_charger_name))).setText(connectorDetails.getChargerName() + fragment.getString(R.string.charging_point) + connectorDetails.getConnectorTypeChargingPoint());
                View view125 = fragment.getView();
                ((TextView) (view125 == null ? null : view125.findViewById(R.id.tv_charger_rate))).setVisibility(View.VISIBLE);
                View view126 = fragment.getView();
                ((ImageView) (view126 == null ? null : view126.findViewById(R.id.iv_charger_type))).setVisibility(View.VISIBLE);
                View view127 = fragment.getView();
                ((ImageView) (view127 == null ? null : view127.findViewById(R.id.iv_charger_type))).setImageResource(connectorDetails.getConnectorTypeImageId());
                View view128 = fragment.getView();
                ((TextView) (view128 == null ? null : view128.findViewById(R.id.tv_charger_type))).setText(connectorDetails.getConnectorType());
                // Capacity is shown only for a non-empty value. Otherwise the view keeps its
                // existing text and visibility.
                String maxElectricPower = connectorDetails.getMaxElectricPower();
                if (maxElectricPower != null && maxElectricPower.length() != 0) {
                    View view129 = fragment.getView();
                    ((TextView) (view129 == null ? null : view129.findViewById(R.id.tv_charger_capacity))).setText(fragment.getString(R.string.capacity_label, connectorDetails.getMaxElectricPower()));
                    View view130 = fragment.getView();
                    ((TextView) (view130 == null ? null : view130.findViewById(R.id.tv_charger_capacity))).setVisibility(View.VISIBLE);
                }
                // rateArray is dereferenced only when the view model exists. A null list then
                // throws at isEmpty in the rate selection below.
                ArrayList<Rate> rateArray = connectorDetails.getRateArray();
                BookingViewModel2 bookingViewModel2132 = fragment.viewModel;
                String profileType;
                if (bookingViewModel2132 == null) {
                    profileType = null;
                } else {
                    // The same preference value is read again for the wallet request later in this
                    // branch.
                    profileType = bookingViewModel2132.sharedPreferenceRepository.getProfileType();
                    // requireNonNull throws when the view model exists but preferences hold no
                    // profile type.
                    Objects.requireNonNull(profileType);
                }
                // Rate selection works as follows. For corporate and fleet profiles, the first
                // anchor-tagged rate wins, falling back to the first rate. For any other profile,
                // the first rate is used. An empty rate list, an empty profile or a missing view
                // model gives no rate.
                Rate rate;
                selectRate:
                {
                    if (fragment.viewModel != null) {
                        if (profileType == null) {
                            profileType = "";
                        }
                        if (!rateArray.isEmpty() && profileType.length() != 0) {
                            String upperCase = profileType.toUpperCase();
                            // Both sides are upper-cased, so the profile comparison ignores case;
                            // "Fleet" matches "FLEET".
                            String upperCase2 = "CORPORATE".toUpperCase();
                            // contentEquals compares the upper-cased profile text. For example,
                            // "corporate" becomes "CORPORATE" and takes the anchor-tag path.
                            if (!upperCase.contentEquals(upperCase2)) {
                                String upperCase3 = profileType.toUpperCase();
                                String upperCase4 = "FLEET".toUpperCase();
                                if (!upperCase3.contentEquals(upperCase4)) {
                                    // For any other profile, a null first element gives no rate,
                                    // and no other element is examined.
                                    if (rateArray.get(0) != null) {
                                        rate = rateArray.get(0);
                                        break selectRate;
                                    }
                                    rate = null;
                                    break selectRate;
                                }
                            }
                            // Corporate and fleet profiles prefer the anchor-tagged rate
                            Iterator<Rate> it = rateArray.iterator();
                            while (it.hasNext()) {
                                // Unlike the other-profile path, a null element reached here makes
                                // getAnchorTag throw NullPointerException.
                                rate = it.next();
                                // For example, with rates [A without anchor, B with anchor], a
                                // fleet profile picks B, while any other profile picks A.
                                if (rate.getAnchorTag()) {
                                    break selectRate;
                                }
                            }
                            // No anchor-tagged rate was found, so the first rate is used as for
                            // other profiles.
                            if (rateArray.get(0) == null) {
                                rate = null;
                            } else {
                                rate = rateArray.get(0);
                            }
                        } else {
                            rate = null;
                        }
                    } else {
                        rate = null;
                    }
                }
                Pair<Double, String> ratePair;
                if (rate != null) {
                    double price = rate.getPrice();
                    String unit = rate.getUnit();
                    // The price is boxed into the pair's first value, and the unit may be null. A
                    // null unit later hides the rate label, unless the charger is free or a
                    // reservation replaces the pair.
                    ratePair = new Pair<>(price, unit);
                    // The anchor tag label shows only for an anchor-tagged rate. When no rate is
                    // chosen, the label keeps its previous visibility.
                    if (rate.getAnchorTag()) {
                        View view131 = fragment.getView();
                        TextView appCompatTextView = (TextView) (view131 == null ? null : view131.findViewById(R.id.anchor_tag));
                        // anchor_tag is the one view this branch null-checks, so a layout without
                        // it skips the change instead of throwing.
                        if (appCompatTextView != null) {
                            appCompatTextView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        View view132 = fragment.getView();
                        TextView appCompatTextView = (TextView) (view132 == null ? null : view132.findViewById(R.id.anchor_tag));
                        if (appCompatTextView != null) {
                            appCompatTextView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ratePair = null;
                }
                // A reservation on the connector replaces the rate pair. The price becomes the
                // reservation amount and the unit becomes the duration text, so the label reads as
                // a price per reservation duration.
                if (connectorDetails.getReservation() != null) {
                    Reservation reservation11 = connectorDetails.getReservation();
                    String amount;
                    // A null reservation amount gives 0.0. A non-numeric one makes
                    // Double.parseDouble throw.
                    double reservationAmount;
                    if (reservation11 != null && (amount = reservation11.getAmount()) != null) {
                        // The reservation amount replaces the chosen rate's price even when that
                        // rate was anchor-tagged.
                        reservationAmount = Double.parseDouble(amount);
                    } else {
                        reservationAmount = 0.0d;
                    }
                    Reservation reservation12 = connectorDetails.getReservation();
                    String durationStr;
                    boolean hasDuration = reservation12 != null && (durationStr = reservation12.getDuration()) != null
                            && durationStr.length() != 0;
                    String durationText;
                    if (hasDuration) {
                        Reservation reservation13 = connectorDetails.getReservation();
                        if (reservation13 != null) {
                            String duration2 = reservation13.getDuration();
                            if (duration2 != null) {
                                str = duration2;
                            }
                        }
                        // Only a trailing ".00" is stripped. For example, "30.00" gives "30 mins"
                        // and "45.50" gives "45.50 mins". A null or empty duration falls back to
                        // "15 mins".
                        String duration = str.endsWith(".00") ? str.substring(0, str.length() - ".00".length()) : str;
                        durationText = duration + " mins";
                    } else {
                        durationText = "15 mins";
                    }
                    if (durationText != null) {
                        // For example, a reservation amount "120" and duration "30.00" give the
                        // pair (120.0, "30 mins").
                        ratePair = new Pair<>(reservationAmount, durationText);
                    }
                }
                View view133 = fragment.getView();
                ((TextView) (view133 == null ? null : view133.findViewById(R.id.tv_charger_rate))).setVisibility(View.VISIBLE);
                // A free charger always shows the free label, regardless of any rate. Otherwise
                // the rate text appears only when both the amount and the unit are present; if
                // either is missing, the label is hidden.
                if (connectorDetails.isFreeCharger()) {
                    View view134 = fragment.getView();
                    ((TextView) (view134 == null ? null : view134.findViewById(R.id.tv_charger_rate))).setVisibility(View.VISIBLE);
                    View view135 = fragment.getView();
                    ((TextView) (view135 == null ? null : view135.findViewById(R.id.tv_charger_rate))).setText(fragment.getString(R.string.free_charger_price));
                } else if ((ratePair == null ? null : ratePair.getFirst()) != null
                        && (ratePair == null ? null : ratePair.getSecond()) != null) {
                    Double ratePrice;
                    String amount2;
                    if (ratePair != null && (ratePrice = ratePair.getFirst()) != null) {
                        // Double.toString gives, for example, "120.0", which formatAmount then
                        // formats for display.
                        amount2 = ratePrice.toString();
                    } else {
                        amount2 = null;
                    }
                    String formatAmount2 = AmountFormatter.formatAmount(amount2);
                    View view136 = fragment.getView();
                    ((TextView) (view136 == null ? null : view136.findViewById(R.id.tv_charger_rate))).setVisibility(View.VISIBLE);
                    View view137 = fragment.getView();
                    TextView textView7 = (TextView) (view137 == null ? null : view137.findViewById(R.id.tv_charger_rate));
                    StringBuilder sb2 = new StringBuilder();
                    Context context = fragment.getContext();
                    // requireNonNull throws when the fragment has no context, for example after it
                    // is detached.
                    Objects.requireNonNull(context);
                    String string15 = context.getString(R.string.Rs);
                    // R.string.Rs takes two arguments: the formatted amount and the unit or
                    // duration text. A space and the estimated label are appended after it.
                    String format = String.format(string15, Arrays.copyOf(new Object[]{formatAmount2, ratePair == null ? null : ratePair.getSecond()}, 2));
                    textView7.setText(sb2.append(format).append(' ').append(fragment.getString(R.string.estimated_label)).toString());
                } else {
                    View view138 = fragment.getView();
                    ((TextView) (view138 == null ? null : view138.findViewById(R.id.tv_charger_rate))).setVisibility(View.GONE);
                }
                Activity activity = fragment.getActivity();
                // The value read is Settings.Secure.ANDROID_ID, and it goes into the wallet
                // request. The resolver is null when the fragment has no activity.
                String secureId = Settings.Secure.getString(activity == null ? null : activity.getContentResolver(), "android_id");
                BookingViewModel2 bookingViewModel21 = fragment.viewModel;
                if (bookingViewModel21 != null) {
                    // The progress flag is raised before the fetch starts. The wallet result comes
                    // back through WalletsFetchCallback.
                    bookingViewModel21.getProgressBarMutableLiveData().setValue(Boolean.TRUE);
                    // The request is built from three preference values and the device id. Unlike
                    // the rate selection above, this profile type is not null-checked.
                    String userId = bookingViewModel21.sharedPreferenceRepository.getUserId();
                    String profileId = bookingViewModel21.sharedPreferenceRepository.getProfileId();
                    String walletProfileType = bookingViewModel21.sharedPreferenceRepository.getProfileType();
                    GetAllWalletsRequestEntity walletsRequest = new GetAllWalletsRequestEntity(userId, profileId, walletProfileType, secureId);
                    // The callback gets the view model, not this observer. The wallet result is
                    // handled there, and only kind 4 binds wallet data to this screen.
                    bookingViewModel21.chargerRepository.getAllWallets(walletsRequest, new WalletsFetchCallback(bookingViewModel21));
                }
                // isSelected takes the free-charger flag here, at the end of the connector branch.
                // The totals branch (kind 1) reads it to choose between booking-fee-only pricing
                // and full pricing, so totals computed before connector details arrive use
                // whatever value isSelected held before.
                BookingViewModel2 bookingViewModel22 = fragment.viewModel;
                if (bookingViewModel22 != null) {
                    bookingViewModel22.isSelected = connectorDetails.isFreeCharger();
                }
                return;
            }
            case 4:
                updateWallets(obj);
                return;
            default:
                showError(obj);
                return;
        }
    }

    /**
     * Copies wallet fields into the view model and the booking request, brands the wallet row and
     * shows the balance. onWalletUpdated is called last, so the fragment sees every field already
     * updated.
     */
    private void updateWallets(Object obj) {
        BookingSummaryFragment fragment = this.fragment;
        // A null Wallets is handled throughout. The view model gets empty strings for the two ids
        // and null for the other fields, the request gets a null profile and payment method, no
        // branding changes, and the balance shows 0.00.
        Wallets wallets = (Wallets) obj;
        BookingViewModel2 viewModel = fragment.viewModel;
        String defaultLogo = "";
        // walletId becomes empty when the wallet or its id is null, so the view model never holds
        // null here.
        if (viewModel != null) {
            String walletId;
            if (wallets == null || (walletId = wallets.getWalletId()) == null) {
                walletId = "";
            }
            // The wallet id goes into the view model's selectedDuration field, and the wallet
            // profile id goes into selectedStation below.
            viewModel.selectedDuration = walletId;
        }
        if (fragment.viewModel != null && wallets != null) {
            wallets.getPhone();
        }
        BookingViewModel2 viewModel1 = fragment.viewModel;
        if (viewModel1 != null) {
            String profileId = wallets == null ? null : wallets.getProfileId();
            if (profileId == null) {
                profileId = "";
            }
            viewModel1.selectedStation = profileId;
        }
        BookingViewModel2 viewModel2 = fragment.viewModel;
        View balanceView = null;
        SingleLiveEvent<String> taxable;
        if (viewModel2 == null) {
            taxable = null;
        } else {
            taxable = viewModel2.walletTaxable;
        }
        if (taxable != null) {
            // This value is what the totals branch later reads from walletTaxable when it builds
            // EstimatedPriceInfo.
            taxable.setValue(wallets == null ? null : wallets.isTaxable());
        }
        BookingViewModel2 viewModel3 = fragment.viewModel;
        if (viewModel3 != null) {
            // These three view-model fields receive the wallet's daily status, monthly status and
            // daily limit, each null when there is no wallet.
            viewModel3.cancellationReason = wallets == null ? null : wallets.getClmStatusDaily();
        }
        BookingViewModel2 viewModel4 = fragment.viewModel;
        if (viewModel4 != null) {
            viewModel4.promoCode = wallets == null ? null : wallets.getClmStatusMonthly();
        }
        BookingViewModel2 viewModel5 = fragment.viewModel;
        if (viewModel5 != null) {
            viewModel5.remarks = wallets == null ? null : wallets.getDailyLimit();
        }
        // The wallet profile id and the wallet id are written onto the request as the profile and
        // payment method. A null wallet writes null to both.
        AdvanceReservationBookingRequest bookingRequest = fragment.bookingRequest;
        if (bookingRequest != null) {
            bookingRequest.setWalletProfileId(wallets == null ? null : wallets.getProfileId());
        }
        AdvanceReservationBookingRequest bookingRequest1 = fragment.bookingRequest;
        if (bookingRequest1 != null) {
            bookingRequest1.setPaymentMethod(wallets == null ? null : wallets.getWalletId());
        }
        String walletId = wallets == null ? null : wallets.getWalletId();
        String upperWalletId;
        if (walletId == null) {
            upperWalletId = null;
        } else {
            upperWalletId = walletId.toUpperCase();
        }
        String walletBalance = wallets == null ? null : wallets.getWalletBalance();
        String organizationName = wallets == null ? null : wallets.getOrganizationName();
        // Wallet ids are compared after upper-casing both sides, so case differences in the id do
        // not matter. A null id leaves the branding views untouched.
        if (upperWalletId != null) {
            String paytm = "Paytm".toUpperCase();
            // The first fixed id gets a static account label and a bundled logo, both shown.
            if (upperWalletId.equals(paytm)) {
                View view3 = fragment.getView();
                ((TextView) (view3 == null ? null : view3.findViewById(R.id.wallet_account_name_tv)))
                        .setText(fragment.getString(R.string.account_label));
                View view4 = fragment.getView();
                ((ImageView) (view4 == null ? null : view4.findViewById(R.id.wallet_name_image)))
                        .setImageResource(R.drawable.ic_paytm);
                View view5 = fragment.getView();
                ((ImageView) (view5 == null ? null : view5.findViewById(R.id.wallet_name_image))).setVisibility(View.VISIBLE);
                View view6 = fragment.getView();
                ((TextView) (view6 == null ? null : view6.findViewById(R.id.wallet_account_name_tv))).setVisibility(View.VISIBLE);
            } else {
                String ezWallet = "TATAEZWALLET".toUpperCase();
                // Any wallet other than the two fixed ids shows the organisation name label and a
                // logo decoded into a 435×49 bitmap. If anything in that block throws, only the
                // label is set, and the image keeps its previous content and visibility.
                if (!upperWalletId.equals(ezWallet)) {
                    View view3 = fragment.getView();
                    ((TextView) (view3 == null ? null : view3.findViewById(R.id.wallet_account_name_tv)))
                            .setText(fragment.getString(R.string.wallet_org_name_suffix, organizationName));
                    try {
                        // wallets is non-null here, because a non-null upper-cased id could only
                        // come from a wallet.
                        String organizationLogo = wallets.getOrganizationLogo();
                        Bitmap bitmap = BitmapUtils.decodeBase64Bitmap(organizationLogo != null ? organizationLogo : defaultLogo, 435, 49);
                        View view4 = fragment.getView();
                        ((ImageView) (view4 == null ? null : view4.findViewById(R.id.wallet_name_image)))
                                .setImageBitmap(bitmap);
                        View view5 = fragment.getView();
                        ((ImageView) (view5 == null ? null : view5.findViewById(R.id.wallet_name_image)))
                                .setVisibility(View.VISIBLE);
                        View view6 = fragment.getView();
                        ((TextView) (view6 == null ? null : view6.findViewById(R.id.wallet_account_name_tv)))
                                .setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        View view4 = fragment.getView();
                        ((TextView) (view4 == null ? null : view4.findViewById(R.id.wallet_account_name_tv)))
                                .setText(fragment.getString(R.string.wallet_org_name_suffix, organizationName));
                    }
                } else {
                    View view3 = fragment.getView();
                    ((TextView) (view3 == null ? null : view3.findViewById(R.id.wallet_account_name_tv)))
                            .setText(fragment.getString(R.string.ez_charge_account));
                    View view4 = fragment.getView();
                    ((ImageView) (view4 == null ? null : view4.findViewById(R.id.wallet_name_image)))
                            .setImageResource(R.drawable.ic_tp_wallet);
                    View view5 = fragment.getView();
                    ((ImageView) (view5 == null ? null : view5.findViewById(R.id.wallet_name_image))).setVisibility(View.VISIBLE);
                    View view6 = fragment.getView();
                    ((TextView) (view6 == null ? null : view6.findViewById(R.id.wallet_account_name_tv))).setVisibility(View.VISIBLE);
                }
            }
        }
        // A null balance is stored as "0.0" but displayed as "0.00". In both cases the balance
        // view is made visible afterwards.
        if (walletBalance != null) {
            BookingViewModel2 viewModel6 = fragment.viewModel;
            if (viewModel6 != null) {
                // The raw balance string is stored and shown without formatAmount. For example,
                // "250.5" is placed into payment_methods_amount_rupees as given.
                viewModel6.setWalletBalance(walletBalance);
            }
            View view2 = fragment.getView();
            TextView balanceTv = (TextView) (view2 == null ? null : view2.findViewById(R.id.balance_tv));
            String string = fragment.getString(R.string.payment_methods_amount_rupees);
            String balanceText = String.format(string, Arrays.copyOf(new Object[]{walletBalance}, 1));
            balanceTv.setText(balanceText);
            View view1 = fragment.getView();
            if (view1 != null) {
                balanceView = view1.findViewById(R.id.balance_tv);
            }
        } else {
            BookingViewModel2 viewModel6 = fragment.viewModel;
            if (viewModel6 != null) {
                viewModel6.setWalletBalance("0.0");
            }
            View view2 = fragment.getView();
            TextView balanceTv = (TextView) (view2 == null ? null : view2.findViewById(R.id.balance_tv));
            String string = fragment.getString(R.string.payment_methods_amount_rupees);
            String balanceText = String.format(string, Arrays.copyOf(new Object[]{"0.00"}, 1));
            balanceTv.setText(balanceText);
            View view1 = fragment.getView();
            if (view1 != null) {
                balanceView = view1.findViewById(R.id.balance_tv);
            }
        }
        ((TextView) balanceView).setVisibility(View.VISIBLE);
        // requestEstimation runs only after every wallet field above has been written to the view
        // model and the request.
        fragment.requestEstimation();
    }

    /**
     * Maps the error code to a bottom sheet. Codes 1099, 9950, 401 and 1001 and the general
     * fallback attach to the child fragment manager. The remaining listed codes attach to the
     * activity's support fragment manager, and requireNonNull throws there when the fragment has
     * no activity.
     */
    private void showError(Object obj) {
        BookingSummaryFragment fragment = this.fragment;
        // errorType may be null. Each equals call below then returns false, and the error falls
        // through to the general sheet.
        ApiResult.ApiError error = (ApiResult.ApiError) obj;
        String code = error.errorType;
        // Only this code and the general fallback use a title and localized text. The other codes
        // show an empty title, and most show the server message.
        if ("1099".equals(code)) {
            String title = fragment.getString(R.string.error_title);
            String message = fragment.getString(R.string.rate_config_missing);
            String buttonText = ResourceStrings.getNonNullString(message, "getString(R.string.rate_config_missing)", fragment,
                    R.string.ok, "getString(R.string.ok)");
            ErrorBottomSheet sheet = new ErrorBottomSheet();
            // TITLE_TEXT_COLOUR and DESC_TEXT_COLOUR hold colour resource ids, not colour values,
            // for the sheet to resolve.
            Bundle bundle = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", title), new Pair<>("DESC_TEXT_STRING", message));
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            sheet.setArguments(bundle);
            // Each coded branch attaches its own listener class, built with the fragment, and that
            // listener decides what pressing the sheet's button does.
            sheet.listener = new CloseDialogClickListener(fragment);
            // The child fragment manager ties the sheet to this fragment rather than to the host
            // activity.
            sheet.show(fragment.getChildFragmentManager(), null);
        } else if ("9950".equals(code)) {
            String message = error.errorMsg;
            String buttonText = fragment.getString(R.string.ok);
            ErrorBottomSheet sheet = new ErrorBottomSheet();
            Bundle bundle = new Bundle();
            // The title is an empty string, so the sheet shows only the server's errorMsg and the
            // OK button.
            bundle.putString("TITLE_TEXT_STRING", "");
            bundle.putString("DESC_TEXT_STRING", message);
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            sheet.setArguments(bundle);
            sheet.listener = new CloseHostActivityClickListener(fragment);
            sheet.show(fragment.getChildFragmentManager(), null);
        } else if ("401".equals(code)) {
            String message = error.errorMsg;
            String buttonText = fragment.getString(R.string.ok);
            ErrorBottomSheet sheet = new ErrorBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", "");
            bundle.putString("DESC_TEXT_STRING", message);
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            sheet.setArguments(bundle);
            sheet.listener = new CloseScreenClickListener(fragment);
            sheet.show(fragment.getChildFragmentManager(), null);
        } else if ("1001".equals(code)) {
            String message = error.errorMsg;
            String buttonText = fragment.getString(R.string.ok);
            ErrorBottomSheet sheet = new ErrorBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", "");
            bundle.putString("DESC_TEXT_STRING", message);
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            sheet.setArguments(bundle);
            sheet.listener = new CloseSheetClickListener(fragment);
            sheet.show(fragment.getChildFragmentManager(), null);
        } else if ("0002".equals(code) || "0003".equals(code) || "9906".equals(code) || "7777".equals(code)) {
            // Each code has its own localized default text. These sheets get no listener, so
            // dismissing them triggers no follow-up.
            String message;
            if ("0002".equals(code)) {
                message = fragment.getString(R.string.dc_limit_error_msg);
            } else if ("0003".equals(code)) {
                message = fragment.getString(R.string.ac_limit_error_msg);
            } else if ("9906".equals(code)) {
                message = fragment.getString(R.string.unable_to_access_connector);
            } else {
                message = fragment.getString(R.string.error_no_stations_available);
            }
            // A message from the server replaces the default text
            if (error.errorMsg.length() > 0) {
                message = error.errorMsg;
            }
            String buttonText = fragment.getString(R.string.ok);
            ErrorBottomSheet sheet = new ErrorBottomSheet();
            Bundle bundle = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", ""), new Pair<>("DESC_TEXT_STRING", message));
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            sheet.setArguments(bundle);
            sheet.listener = null;
            FragmentActivity activity = fragment.getActivity();
            FragmentManager supportFragmentManager = activity != null ? activity.getSupportFragmentManager() : null;
            Objects.requireNonNull(supportFragmentManager);
            sheet.show(supportFragmentManager, null);
        } else if ("9901".equals(code)) {
            // 9901 always shows the server message, with no localized fallback and no listener.
            String message = error.errorMsg;
            String buttonText = fragment.getString(R.string.ok);
            ErrorBottomSheet sheet = new ErrorBottomSheet();
            Bundle bundle = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", ""), new Pair<>("DESC_TEXT_STRING", message));
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            sheet.setArguments(bundle);
            sheet.listener = null;
            FragmentActivity activity = fragment.getActivity();
            FragmentManager supportFragmentManager = activity != null ? activity.getSupportFragmentManager() : null;
            Objects.requireNonNull(supportFragmentManager);
            sheet.show(supportFragmentManager, null);
        } else if ("0001".equals(code) || "9902".equals(code) || "9903".equals(code) || "9904".equals(code)
                || "9905".equals(code) || "9907".equals(code)) {
            String message = error.errorMsg;
            String buttonText = fragment.getString(R.string.ok);
            ErrorBottomSheet sheet = new ErrorBottomSheet();
            Bundle bundle = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", ""), new Pair<>("DESC_TEXT_STRING", message));
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            sheet.setArguments(bundle);
            // Listeners are shared in pairs: 0001 with 9902, 9903 with 9904, and 9905 with 9907.
            if ("0001".equals(code) || "9902".equals(code)) {
                sheet.listener = new DismissHostActivityClickListener(fragment);
            } else if ("9903".equals(code) || "9904".equals(code)) {
                sheet.listener = new ExitHostActivityClickListener(fragment);
            } else {
                // 9905 and 9907 share ExitHostActivityClickListener with 9903 and 9904, so only
                // 0001 and 9902 get DismissHostActivityClickListener.
                sheet.listener = new ExitHostActivityClickListener(fragment);
            }
            FragmentActivity activity = fragment.getActivity();
            FragmentManager supportFragmentManager = activity != null ? activity.getSupportFragmentManager() : null;
            Objects.requireNonNull(supportFragmentManager);
            sheet.show(supportFragmentManager, null);
        } else {
            // Any code not listed above, including a null code, lands here. The sheet cannot be
            // cancelled, so the user must press its button.
            String title = fragment.getString(R.string.general_error_title);
            String message = fragment.getString(R.string.general_error_sub_title);
            String buttonText = ResourceStrings.getNonNullString(message, "getString(R.string.general_error_sub_title)", fragment,
                    R.string.ok_uppercase, "getString(R.string.ok_uppercase)");
            // Unlike ErrorBottomSheet above, this sheet gets no colour keys, and IS_CANCELLABLE is
            // set to false.
            GeneralErrorSheet sheet = new GeneralErrorSheet();
            Bundle bundle = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", title), new Pair<>("DESC_TEXT_STRING", message));
            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
            bundle.putBoolean("IS_CANCELLABLE", false);
            sheet.setArguments(bundle);
            sheet.listener = new CloseFlowClickListener(fragment);
            // Shown on the child fragment manager, like the 1099, 9950, 401 and 1001 sheets.
            sheet.show(fragment.getChildFragmentManager(), null);
        }
    }
}
