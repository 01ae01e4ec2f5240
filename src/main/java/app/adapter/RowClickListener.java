/*
 * Serves as the single row click handler for several list adapters. Each constructor stores its
 * adapter as target with a matching kind code, and onClick casts target back by that code before
 * acting on the item at the stored position. That position is the one given at construction and is
 * not re-read at click time. A booking row opens ChargerActivity with connector, charger, user
 * group and booking extras. The other kinds hand the clicked item to their adapter's listener, and
 * the month and connector kinds then rebind the whole list.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;
import com.melnoto.evapp.features.charger.ChargerActivity;
import com.melnoto.evapp.features.home.entity.Profile;
import com.melnoto.evapp.features.paymentmethods.entity.TransactionHistoryResponse;

import app.home.observers.DrawerAdapter;
import app.home.observers.DrawerItem;
import app.model.ProfileHolder;
import app.paymentmethods.TransactionHistoryAdapter;
import app.places.PreferredLocationAdapter;
import app.registration.StateNameAdapter;
import app.stationdetail.ConnectorFilterAdapter;
import app.places.model.PlacePrediction;
import chart.data.DateStamp;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RowClickListener implements View.OnClickListener {
    /**
     * Must match the type of target, since onClick casts without checking: 0 booking, 1 drawer, 2
     * usage months, 3 transactions, 4 places, 5 states, 6 connectors, and any other value
     * station-detail months.
     */
    public final int kind;
    public final Object target;
    /**
     * Index into the target adapter's list, fixed when the listener is built.
     */
    public final int position;

    public RowClickListener(BookingAdapter adapter, int position) {
        this.kind = 0;
        this.target = adapter;
        this.position = position;
    }

    public RowClickListener(app.usage.MonthFilterAdapter target, int position) {
        this.kind = 2;
        this.target = target;
        this.position = position;
    }

    public RowClickListener(TransactionHistoryAdapter target, int position) {
        this.kind = 3;
        this.target = target;
        this.position = position;
    }

    public RowClickListener(PreferredLocationAdapter target, int position) {
        this.kind = 4;
        this.target = target;
        this.position = position;
    }

    public RowClickListener(StateNameAdapter target, int position) {
        this.kind = 5;
        this.target = target;
        this.position = position;
    }

    public RowClickListener(ConnectorFilterAdapter target, int position) {
        this.kind = 6;
        this.target = target;
        this.position = position;
    }

    public RowClickListener(app.stationdetail.MonthFilterAdapter target, int position) {
        this.kind = 7;
        this.target = target;
        this.position = position;
    }

    public RowClickListener(DrawerAdapter target, int position) {
        // The drawer constructor uses kind 1 although it is declared last.
        this.kind = 1;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0: {
                BookingAdapter adapter = (BookingAdapter)
                        this.target;
                int position = this.position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");

                // Entries of bookingList may be null; every later use of booking guards against
                // that.
                GetAllAdvancedBookingResponse.AdvanceBooking booking = adapter.bookingList.get(position);
                Context context = it.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                // A null booking entry yields null connector, charger and booking ids and a null
                // parcelable rather than a failure here.
                String connectorId = booking != null ? booking.getConnectorId() : null;
                String chargerId = booking != null ? booking.getEvseId() : null;
                List<Profile> profileList = ProfileHolder.profiles;
                ArrayList<String> userGroupIds = null;
                boolean noProfiles;
                // Null and empty profile lists are treated alike; both send an empty user group
                // list.
                if (profileList != null) {
                    if (!profileList.isEmpty())
                        noProfiles = false;
                    else
                        noProfiles = true;
                } else
                    noProfiles = true;

                if (!noProfiles) {
                    Profile selectedProfile = null;
                    if (profileList != null) {
                        Iterator<Profile> iterator = profileList.iterator();

                        // Linear search for the first profile whose id equals the adapter's tag;
                        // e.g. profiles A and B with a tag equal to B's id yield B's group ids.
                        while (iterator.hasNext()) {
                            Object element = iterator.next();
                            if (((Profile) element).getProfileId().equals(adapter.tag)) {
                                selectedProfile = (Profile) element;
                                break;
                            }
                        }
                    }
                    if (selectedProfile != null)
                        userGroupIds = selectedProfile.getUserGroupIdList();
                    // Covers both no matching profile and a matching profile with no group list,
                    // so USER_GROUP is never null.
                    if (userGroupIds == null)
                        userGroupIds = new ArrayList<>();
                } else {
                    userGroupIds = new ArrayList<>();
                }

                Intent intent = new Intent(context, ChargerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("CONNECTOR_ID", connectorId);
                bundle.putString("CHARGER_ID", chargerId);
                bundle.putStringArrayList("USER_GROUP", (ArrayList<String>) userGroupIds);
                // The whole booking travels as a Parcelable alongside its separate id fields.
                bundle.putParcelable("BOOKING_INFO", booking);
                bundle.putString("BOOKING_ID_FOR_CHARGING", booking != null ? booking.getBookingId() : null);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            }

            case 1: {
                DrawerAdapter adapter = (DrawerAdapter)
                        this.target;
                int position = this.position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Kinds 1 through 7 follow one pattern: take the adapter's listener and the item
                // at position, then call the listener once.
                DrawerAdapter.OnItemClickListener listener = adapter.listener;
                // The item is looked up at click time, so if the list was replaced after binding,
                // the listener gets whatever item is now at that index.
                Object obj = (adapter.items).get(position);
                Intrinsics.checkNotNullExpressionValue(obj, "items.get(position)");
                listener.onItemClick((DrawerItem) obj);
                break;
            }

            case 2: {
                app.usage.MonthFilterAdapter adapter =
                        (app.usage.MonthFilterAdapter) target;
                int position = this.position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                app.usage.MonthFilterAdapter.OnMonthSelectedListener listener = adapter.listener;
                Object obj = (adapter.items).get(position);
                Intrinsics.checkNotNullExpressionValue(obj, "monthList[position]");
                listener.onMonthSelected((DateStamp) obj);
                // Rebinds every row after the callback so whatever the listener changed is
                // redrawn.
                adapter.notifyDataSetChanged();
                break;
            }

            case 3: {
                TransactionHistoryAdapter adapter =
                        (TransactionHistoryAdapter) target;
                int position = this.position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                TransactionHistoryAdapter.InvoiceClickListener listener = adapter.listener;


                TransactionHistoryResponse.TransactionDetail transaction = adapter.transactions.get(position);
                // A null transaction entry sends a null invoice number to the listener instead of
                // skipping the call.
                listener.onInvoiceClick(transaction != null ? transaction.getInvoiceNo() : null);
                break;
            }

            case 4: {
                PreferredLocationAdapter adapter =
                        (PreferredLocationAdapter) target;
                int position = this.position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                PreferredLocationAdapter.OnLocationClickListener listener = adapter.listener;
                Object obj = (adapter.items).get(position);
                Intrinsics.checkNotNullExpressionValue(obj, "items.get(position)");
                listener.onLocationClick((PlacePrediction) obj);
                break;
            }

            case 5: {
                StateNameAdapter adapter =
                        (StateNameAdapter) target;
                int position = this.position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // The index points into filteredStates, the list currently shown, and the entry is
                // passed as its toString text.
                String stateName = (adapter.filteredStates).get(position).toString();
                adapter.listener.onStateSelected((String) stateName);
                break;
            }

            case 6: {
                ConnectorFilterAdapter adapter =
                        (ConnectorFilterAdapter) target;
                int position = this.position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                app.stationdetail.ConnectorDropDownSheet.ConnectorSelectListener listener = adapter.listener;
                // Passes the connector at the stored position, then rebinds all rows like the
                // month kinds.
                listener.onConnectorSelected((adapter.connectors).get(position));
                adapter.notifyDataSetChanged();
                break;
            }

            // Default covers kind 7 and any other unmatched value, so target must be a
            // station-detail MonthFilterAdapter here.
            default: {
                app.stationdetail.MonthFilterAdapter adapter =
                        (app.stationdetail.MonthFilterAdapter) target;
                int position = this.position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                app.stationdetail.MonthFilterSheet.MonthSelectListener listener = adapter.listener;
                listener.onMonthSelected((adapter.months).get(position));
                adapter.notifyDataSetChanged();
            }
        }
    }
}
