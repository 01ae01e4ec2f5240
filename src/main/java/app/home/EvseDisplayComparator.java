/*
 * Orders connectors by EVSE display text through Kotlin's compareValues, with null texts first;
 * the adapter applies it after sorting by connector code.
 */
package app.home;

import com.melnoto.evapp.features.stationdetail.model.Connector;


import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class EvseDisplayComparator<T> implements Comparator<T> {
    @Override
    @SuppressWarnings("unchecked")
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((Connector) t).getEvseDisplayText(), ((Connector) t2).getEvseDisplayText());
    }
}
