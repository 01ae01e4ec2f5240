/*
 * Handles a click on one of a booking row's buttons, and the action code picks what happens.
 * Action 0 builds a maps directions link from the booking's coordinates. It tries the Google Maps
 * app first, then any app that can view the link, and finally the adapter's own fallback. Every
 * other action passes the row's booking to the adapter's listener as a cancel, navigate or edit
 * request. The booking is looked up from the holder's position when the click happens, not when
 * the row was bound.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;

import java.util.Locale;

public final class BookingClickListener implements View.OnClickListener {
    // Selects which of the holder's buttons this listener serves
    public final int action;
    /**
     * The adapter supplies both the booking list and the optional listener that this handler
     * reports to.
     */
    public final BookingListAdapter adapter;
    public final BookingListAdapter.BookingViewHolder holder;

    @Override
    public final void onClick(View view) {
        // A negative position means the holder is no longer bound to an item, so reading items at
        // that index would fail.
        if (holder.getAdapterPosition() < 0) {
            return;
        }
        // Action 0 opens directions, 1 cancels, 2 navigates, and any other value edits.
        switch (action) {
            case 0: {
                GetAllAdvancedBookingResponse.AdvanceBooking.LocationInfo locationInfo =
                        adapter.items.get(holder.getAdapterPosition()).getLocationInfo();
                GetAllAdvancedBookingResponse.AdvanceBooking.LocationInfo.Address address;
                GetAllAdvancedBookingResponse.AdvanceBooking.LocationInfo.Address.Coordinates coordinates;
                String latitude;
                // Any missing link in the location, address, coordinates or latitude chain gives
                // an empty latitude instead of a crash. With latitude "12.9" and no longitude, the
                // link ends in "daddr=12.9,".
                if (locationInfo == null || (address = locationInfo.getAddress()) == null
                        || (coordinates = address.getCoordinates()) == null
                        || (latitude = coordinates.getLatitude()) == null) {
                    latitude = "";
                }
                String longitude;
                // The same item is read again because the longitude chain needs its own null
                // checks.
                locationInfo = adapter.items.get(holder.getAdapterPosition()).getLocationInfo();
                if (locationInfo == null || (address = locationInfo.getAddress()) == null
                        || (coordinates = address.getCoordinates()) == null
                        || (longitude = coordinates.getLongitude()) == null) {
                    longitude = "";
                }

                Context context = holder.navigateButton.getContext();
                Uri gmmIntentUri = Uri.parse(
                        String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%s,%s", latitude, longitude));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Limiting the intent to one package makes resolveActivity return null when that
                // app is not installed.
                mapIntent.setPackage("com.google.android.apps.maps");
                PackageManager packageManager = context.getPackageManager();
                // When there is no package manager, neither attempt is made and control goes
                // straight to the adapter's fallback.
                if (packageManager != null) {
                    if (mapIntent.resolveActivity(packageManager) != null) {
                        context.startActivity(mapIntent);
                        return;
                    }
                    // Google Maps is not installed: let any app handle the link
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, gmmIntentUri));
                        return;
                    } catch (Exception e) {
                        // nothing could handle it; use the adapter's fallback below
                    }
                }
                // This is reached only when there is no package manager or when starting the
                // unrestricted view intent threw.
                adapter.openMapsApp(context);
                return;
            }
            case 1: {
                BookingListAdapter.BookingActionListener listener = adapter.listener;
                if (listener != null) {
                    listener.onCancelBooking(adapter.items.get(holder.getAdapterPosition()));
                }
                return;
            }
            case 2: {
                BookingListAdapter.BookingActionListener listener = adapter.listener;
                if (listener != null) {
                    listener.onNavigate(adapter.items.get(holder.getAdapterPosition()));
                }
                return;
            }
            // Every action value other than 0, 1 and 2, including negative ones, is treated as an
            // edit request.
            default: {
                BookingListAdapter.BookingActionListener listener = adapter.listener;
                if (listener != null) {
                    listener.onEditBooking(adapter.items.get(holder.getAdapterPosition()));
                }
                return;
            }
        }
    }

    /**
     * Each listener is fixed to one holder and one action for its whole life.
     */
    public BookingClickListener(BookingListAdapter adapter, BookingListAdapter.BookingViewHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
    }
}
