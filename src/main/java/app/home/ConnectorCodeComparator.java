/*
 * Orders connectors by connector code through Kotlin's compareValues, where a null code sorts
 * first; arguments that are not Connector fail the cast.
 */
package app.home;

import com.melnoto.evapp.features.stationdetail.model.Connector;


import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class ConnectorCodeComparator<T> implements Comparator<T> {
    @Override
    @SuppressWarnings("unchecked")
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((Connector) t).getConnectorCode(), ((Connector) t2).getConnectorCode());
    }
}
