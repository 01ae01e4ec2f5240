/*
 * Reads events from the device calendar provider that start and end within a given window, and
 * turns each row into a CalendarEvent. The projection array fixes the cursor's column order. Every
 * read looks up its column index in that array by name, so reads stay in step if projection is
 * reordered. Reading the provider needs calendar read permission.
 */
package app.ui.tooltip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.model.CalendarEvent;
import logging.Logger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

public final class CalendarEventReader {
    public final Context context;

    /**
     * Column names of the Events table; getEvents finds each index by searching this array, so
     * names here must match the provider's exactly.
     */
    public String[] projection = new String[] { "_id", "title", "description", "dtstart", "dtend", "allDay",
            "eventLocation" };

     public CalendarEventReader (Context context) {
        this.context = context;
    }

    @SuppressLint("BinaryOperationInTimber")
    public final List<CalendarEvent> getEvents(Date startDate, Date endDate) {

        // Keeps only events wholly inside the window and not marked deleted. Times are epoch
        // milliseconds, so a window from 1000 to 5000 keeps an event at 2000 to 4000 but drops one
        // at 500 to 3000.
        String selection = "(( dtstart >= " + startDate.getTime() +
                " ) AND ( dtend <= " +
                "" + endDate.getTime() + " ) AND ( deleted != 1 ))";

        // No sort order is given, so events arrive in the provider's order.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, projection, selection, null, null);
        List<CalendarEvent> list = new ArrayList<>();
        Logger.tag("calendar").debug("logging events ----------");

        // A null cursor yields an empty list.
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        Logger.Tree tree = Logger.tree;
                        tree.debug("calendar ------------", new Object[0]);
                        tree.debug("calendar  " + ArraysKt.indexOf(projection, "_id") + " " + cursor.getString(ArraysKt.indexOf(projection, "_id")));
                        tree.debug("calendar  " + ArraysKt.indexOf(projection, "title") + " " + cursor.getString(ArraysKt.indexOf(projection, "title")));
                        tree.debug("calendar  " + ArraysKt.indexOf(projection, "description") + " " + cursor.getString(ArraysKt.indexOf(projection, "description")));
                        tree.debug("calendar  " + ArraysKt.indexOf(projection, "dtstart") + " " + cursor.getString(ArraysKt.indexOf(projection, "dtstart")));
                        tree.debug("calendar  " + ArraysKt.indexOf(projection, "dtend") + " " + cursor.getString(ArraysKt.indexOf(projection, "dtend")));
                        // Description and location fall back to an empty string when null, while a
                        // null id, title, start or end fails the checks below.
                        String id = cursor.getString(ArraysKt.indexOf(projection, "_id"));
                        String title = cursor.getString(ArraysKt.indexOf(projection, "title"));
                        String description = cursor.isNull(ArraysKt.indexOf(projection, "description")) ? "" : cursor.getString(ArraysKt.indexOf(projection, "description"));
                        String dateStart = cursor.getString(ArraysKt.indexOf(projection, "dtstart"));
                        String dateEnd = cursor.getString(ArraysKt.indexOf(projection, "dtend"));
                        String location = cursor.isNull(ArraysKt.indexOf(projection, "eventLocation")) ? "" : cursor.getString(ArraysKt.indexOf(projection, "eventLocation"));
                        Intrinsics.checkNotNullExpressionValue(id, "id");
                        Intrinsics.checkNotNullExpressionValue(title, "title");
                        Intrinsics.checkNotNullExpressionValue(description, "description");
                        Intrinsics.checkNotNullExpressionValue(dateStart, "dateStart");
                        // Start and end come back as text of epoch milliseconds; a non-numeric
                        // value throws NumberFormatException.
                        long startMillis = Long.parseLong(dateStart);
                        Date start = new Date(startMillis);
                        Intrinsics.checkNotNullExpressionValue(dateEnd, "dateEnd");
                        long endMillis = Long.parseLong(dateEnd);
                        Date end = new Date(endMillis);
                        Intrinsics.checkNotNullExpressionValue(location, "location");
                        list.add(new CalendarEvent(id, title, description, start, end, location));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // Any failure logs and ends the loop, and the events read before it are still
                // returned.
                Logger.error(e);
            } finally {
                // Runs on every path, including after an exception, so the cursor is always
                // released.
                cursor.close();
            }
        }
        return list;
    }
}
