package app.ui.tooltip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.model.CalendarEvent;

/**
 * Reads device calendar events through CalendarContract. Without calendar read permission the
 * provider query throws SecurityException.
 */
public final class CalendarEventReader {
    public final Context context;

    public String[] projection = new String[] { "_id", "title", "description", "dtstart", "dtend", "allDay",
            "eventLocation" };

     public CalendarEventReader (Context context) {
        this.context = context;
    }

    @SuppressLint("BinaryOperationInTimber")
    public final List<CalendarEvent> getEvents(Date startDate, Date endDate) {

        // Times are epoch milliseconds. Start 1000 and end 5000 give "(( dtstart >= 1000 ) AND (
        // dtend <= 5000 ) AND ( deleted != 1 ))". Events crossing either edge of the window are
        // excluded.
        String selection = "(( dtstart >= " + startDate.getTime() +
                " ) AND ( dtend <= " +
                "" + endDate.getTime() + " ) AND ( deleted != 1 ))";

        // A null cursor skips reading, and an empty list is returned.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, projection, selection, null, null);
        List<CalendarEvent> list = new ArrayList<>();
        rc.a_2.e("calendar").a("logging events ----------");

        if (cursor != null) {
            try {
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        rc.a_2.b_2 tree = rc.a_2.c;
                        tree.a("calendar ------------", new Object[0]);
                        tree.a("calendar  " + kotlin.collections.b_2.s(projection, "_id") + " " + cursor.getString(kotlin.collections.b_2.s(projection, "_id")));
                        tree.a("calendar  " + kotlin.collections.b_2.s(projection, "title") + " " + cursor.getString(kotlin.collections.b_2.s(projection, "title")));
                        tree.a("calendar  " + kotlin.collections.b_2.s(projection, "description") + " " + cursor.getString(kotlin.collections.b_2.s(projection, "description")));
                        tree.a("calendar  " + kotlin.collections.b_2.s(projection, "dtstart") + " " + cursor.getString(kotlin.collections.b_2.s(projection, "dtstart")));
                        tree.a("calendar  " + kotlin.collections.b_2.s(projection, "dtend") + " " + cursor.getString(kotlin.collections.b_2.s(projection, "dtend")));
                        String id = cursor.getString(kotlin.collections.b_2.s(projection, "_id"));
                        String title = cursor.getString(kotlin.collections.b_2.s(projection, "title"));
                        String description = cursor.getString(kotlin.collections.b_2.s(projection, "description"));
                        String dateStart = cursor.getString(kotlin.collections.b_2.s(projection, "dtstart"));
                        String dateEnd = cursor.getString(kotlin.collections.b_2.s(projection, "dtend"));
                        String location = cursor.getString(kotlin.collections.b_2.s(projection, "eventLocation"));
                        q.d_2.i(id, "id");
                        q.d_2.i(title, "title");
                        q.d_2.i(description, "description");
                        q.d_2.i(dateStart, "dateStart");
                        // dtstart and dtend hold millisecond values stored as text. A non-numeric
                        // value throws and ends the loop.
                        long startMillis = Long.parseLong(dateStart);
                        Date start = new Date(startMillis);
                        q.d_2.i(dateEnd, "dateEnd");
                        long endMillis = Long.parseLong(dateEnd);
                        Date end = new Date(endMillis);
                        q.d_2.i(location, "location");
                        list.add(new CalendarEvent(id, title, description, start, end, location));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // Any exception stops reading. Events added before it are still returned.
                rc.a_2.c(e);
            } finally {
                // Closed on every path, including after an exception.
                cursor.close();
            }
        }
        return list;
    }
}
