package app.home;

import com.melnoto.evapp.features.stationdetail.model.Connector;

import comparison.BooleanComparator;

import java.util.Comparator;

/**
 * Orders connectors by EVSE display text; the adapter applies this second, as the primary order.
 */
public final class EvseDisplayComparator<T> implements Comparator<T> {
    @Override
    @SuppressWarnings("unchecked")
    public final int compare(T t, T t2) {
        return BooleanComparator.compareValues(((Connector) t).getEvseDisplayText(), ((Connector) t2).getEvseDisplayText());
    }
}
