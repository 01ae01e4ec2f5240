package app.notifications;

import com.melnoto.evapp.features.messaging.entity.NotificationDetails;

import hb.b_2;

import java.util.Comparator;

public final class NotificationDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // The arguments are passed as obj2 then obj, so the order is the reverse of b_2.a on
        // createdDate.
        return b_2.a(((NotificationDetails) obj2).getCreatedDate(), ((NotificationDetails) obj).getCreatedDate());
    }
}
