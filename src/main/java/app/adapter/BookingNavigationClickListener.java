/*
 * Handles two kinds of click on a booking row, chosen by which constructor built the listener.
 * Kind 0 expands or collapses the row's price breakdown and flips the arrow icon; it shows the tax
 * info text only when expanding a booking whose price info is marked taxable. Kind 1 builds a maps
 * directions link from the booking's stored coordinates. It then tries Google Maps, then any app
 * that views the link, then the adapter's openMapsApp. Both kinds read the booking from the
 * adapter's list at the position captured when the listener was made.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Locale;

public final class BookingNavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final BookingAdapter.BookingViewHolder holder;
    public final BookingAdapter adapter;
    public final int position;

    /**
     * Holder-first argument order selects kind 0, the price breakdown toggle.
     */
    public BookingNavigationClickListener(BookingAdapter.BookingViewHolder holder, BookingAdapter adapter, int position) {
        this.kind = 0;
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Adapter-first argument order selects kind 1, the navigation action; the two constructors
     * differ only in parameter order.
     */
    public BookingNavigationClickListener(BookingAdapter adapter, int position, BookingAdapter.BookingViewHolder holder) {
        this.kind = 1;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                final BookingAdapter.BookingViewHolder holder = this.holder;
                final BookingAdapter adapter = this.adapter;
                final int position = this.position;
                androidx.recyclerview.widget.RecyclerView.ViewHolder taxInfoHolder;
                // A visible list means this click collapses it; otherwise it expands.
                if (holder.priceSplitList.getVisibility() == android.view.View.VISIBLE) {
                    holder.downArrow.setImageResource(R.drawable.ic_downarrow_list);
                    holder.priceSplitList.setVisibility(android.view.View.GONE);
                } else {
                    holder.downArrow.setImageResource(R.drawable.ic_uparrow_list);
                    holder.priceSplitList.setVisibility(android.view.View.VISIBLE);
                    boolean isTaxable = false;
                    GetAllAdvancedBookingResponse.AdvanceBooking.EstimatedPriceInfo estimatePriceInfo =
                            adapter.bookingList.get(position).getEstimatedPriceInfo();
                    if (estimatePriceInfo != null) {
                        taxInfoHolder = holder;
                        String taxBoolean = estimatePriceInfo.isTaxable();
                        // Only the exact string "Y" counts as taxable; null, missing price info or
                        // any other value leaves the tax text hidden.
                        if (taxBoolean != null && taxBoolean.equals("Y")) {
                            isTaxable = true;
                        }
                    } else {
                        taxInfoHolder = holder;
                    }
                    if (isTaxable) {
                        ((BookingAdapter.BookingViewHolder) taxInfoHolder).infoText.setVisibility(View.VISIBLE);
                        // Leaving the switch here skips the hide below, so the info text stays
                        // visible only on the expand-and-taxable path.
                        break;
                    }
                }
                // Reached on collapse and on an untaxed expand, so collapsing always hides the tax
                // text together with the list.
                holder.infoText.setVisibility(android.view.View.GONE);
                return;
            }

            default: {
                BookingAdapter adapter = this.adapter;
                final int position = this.position;
                final BookingAdapter.BookingViewHolder holder = this.holder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");

                // Each coordinate defaults to an empty string when any step of the location,
                // address, coordinates chain is null; e.g. latitude "12.9" with a null longitude
                // gives "daddr=12.9," with nothing after the comma.
                String lat = "", lng = "";
                GetAllAdvancedBookingResponse.AdvanceBooking.LocationInfo locationInfo = (adapter.bookingList.get(position)).getLocationInfo();
                if (locationInfo != null) {
                    GetAllAdvancedBookingResponse.AdvanceBooking.LocationInfo.Address address = locationInfo.getAddress();
                    if (address != null) {
                        GetAllAdvancedBookingResponse.AdvanceBooking.LocationInfo.Address.Coordinates coordinates = address.getCoordinates();
                        if (coordinates != null) {
                            String latitude = coordinates.getLatitude();
                            if (latitude != null) {
                                lat = latitude;
                            }
                        }
                    }
                }
                GetAllAdvancedBookingResponse.AdvanceBooking.LocationInfo locationName = (adapter.bookingList.get(position)).getLocationInfo();
                if (locationName != null) {
                    GetAllAdvancedBookingResponse.AdvanceBooking.LocationInfo.Address address = locationName.getAddress();
                    if (address != null) {
                        GetAllAdvancedBookingResponse.AdvanceBooking.LocationInfo.Address.Coordinates coordinates = address.getCoordinates();
                        if (coordinates != null) {
                            String longitude = coordinates.getLongitude();
                            if (longitude != null) {
                                lng = longitude;
                            }
                        }
                    }
                }
                Context context = holder.navigateLabel.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.navigateButton.context");
                // Produces a directions link whose destination is "lat,lng" taken verbatim from
                // the strings above.
                String uri2 = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%s,%s", Arrays.copyOf(new Object[]{lat, lng}, 2));
                Intrinsics.checkNotNullExpressionValue(uri2, "java.lang.String.format(locale, format, *args)");
                Uri gmmIntentUri = Uri.parse(uri2);
                Intrinsics.checkNotNullExpressionValue(gmmIntentUri, "parse(\n                S\u2026          )\n            )");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Pinning the package makes the first attempt open Google Maps itself;
                // resolveActivity below checks that it is installed.
                mapIntent.setPackage("com.google.android.apps.maps");
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    Intent intent = mapIntent;
                    if (intent.resolveActivity(packageManager) != null) {
                        context.startActivity(intent);
                        return;
                    }
                    // Without Google Maps, the same link is offered to any app that handles
                    // ACTION_VIEW; if that start throws, control falls through to openMapsApp.
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, gmmIntentUri));
                        return;
                    } catch (Exception e2) {
                        // falls through to openMapsApp below
                    }
                }
                // Also reached directly when the context has no PackageManager.
                adapter.openMapsApp(context);
            }
        }
    }
}
