package app.notifications;

import com.melnoto.evapp.features.messaging.entity.NotificationDetails;


import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class NotificationDateComparator implements Comparator<NotificationDetails> {
    @Override
    public final int compare(NotificationDetails obj, NotificationDetails obj2) {
        // The arguments are passed as obj2 then obj, so the order is the reverse of compareValues on
        // createdDate.
        return ComparisonsKt.compareValues(obj2.getCreatedDate(), obj.getCreatedDate());
    }
}
