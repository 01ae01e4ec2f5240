package app.notifications;

import com.melnoto.evapp.features.messaging.entity.NotificationDetails;


import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class NotificationDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // The arguments are passed as obj2 then obj, so the order is the reverse of compareValues on
        // createdDate.
        return ComparisonsKt.compareValues(((NotificationDetails) obj2).getCreatedDate(), ((NotificationDetails) obj).getCreatedDate());
    }
}
