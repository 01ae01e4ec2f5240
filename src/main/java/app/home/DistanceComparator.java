/*
 * Orders charging stations by straight-line distance from a fixed origin, nearest first, for use
 * in sorting station lists. Each comparison parses both stations' latitude and longitude strings
 * and measures each station's distance to the origin with Android's `Location.distanceBetween`.
 */
package app.home;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.melnoto.evapp.features.home.entity.ChargingStation;

import java.util.Comparator;

public final class DistanceComparator implements Comparator<ChargingStation> {

    /**
     * The point all distances are measured from, set once per comparator.
     */
    public final LatLng origin;


    public DistanceComparator(LatLng origin) {
        this.origin = origin;
    }

    /**
     * `Location.distanceBetween` writes the distance in meters into `distance[0]` as a float,
     * which is widened to double; the array is larger than the single slot read here.
     */
    public final double distanceInMeters(double lat1, double lng1, double lat2, double lng2) {

        double distanceInMeters = 0.0;
        float[] distance = new float[5];
        Location.distanceBetween(lat1, lng1, lat2, lng2, distance);


        // A zero result leaves `distanceInMeters` at 0.0, the same value as the measured distance.
        if (!(distance[0] == 0)) {
            distanceInMeters = distance[0];
        }
        return distanceInMeters;
    }


    /**
     * For example, with station A 300 m and station B 1200 m from the origin, this returns a
     * negative value, so A sorts before B.
     */
    @Override
    public int compare(ChargingStation s1, ChargingStation s2) {
        // Double.compare orders by the exact distances, so the ordering stays consistent.
        // Coordinates must be numeric strings, or parseDouble throws NumberFormatException.
        return Double.compare(distanceInMeters(origin.latitude,
                origin.longitude, Double.parseDouble(s1.getCoordinates().getLatitude()),
                Double.parseDouble(s1.getCoordinates().getLongitude())), distanceInMeters(origin.latitude, origin.longitude, Double.parseDouble(s2.getCoordinates().getLatitude()), Double.parseDouble(s2.getCoordinates().getLongitude())));

    }
}
