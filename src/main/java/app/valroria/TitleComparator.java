/*
 * Orders FilterAmenity objects by title using Kotlin's compareValues, with null titles first and
 * others in case-sensitive String order.
 */
package app.valroria;

import com.melnoto.evapp.features.chargingstationfilter.model.FilterAmenity;


import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class TitleComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((FilterAmenity) a).getTitle(), ((FilterAmenity) b).getTitle());
    }
}
