/*
 * Appends a new FilterAmenity, built from a name, a code and an initial selected state, to the
 * given list.
 */
package app.valroria;

import com.melnoto.evapp.features.chargingstationfilter.model.FilterAmenity;

import java.util.ArrayList;

public final class AmenityUtils {

    public static void addAmenity(String name, String code, boolean selected, ArrayList<FilterAmenity> amenities) {
        amenities.add(new FilterAmenity(name, code, selected));
    }
}
