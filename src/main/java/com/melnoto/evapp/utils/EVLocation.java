/*
 * Holds one shared, mutable record of the user's chosen place, reached through getInstance.
 * Screens read and write the public fields directly, with no locking.
 */
package com.melnoto.evapp.utils;

import com.google.android.gms.maps.model.LatLng;

/**
 * The location the user picked last (process-wide): where it came from, its address and
 * coordinates, and the current and previous picks.
 */
public final class EVLocation {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final EVLocation INSTANCE = new EVLocation();

    public boolean isLocationSelected;
    public int redirectToLocation;
    public String selectedLocationAddress;
    public LatLng selectedLatLng;

    public String currentLocationName;
    public double currentLatitude;
    public double currentLongitude;
    public String previousLocationName;
    public double previousLatitude;
    public double previousLongitude;

    private EVLocation() {
    }

    public static EVLocation getInstance() {
        return INSTANCE;
    }

    /**
     * Each setter replaces the name and both coordinates together, so all three values of a pick
     * come from the same call.
     */
    public void setCurrentLocation(String name, double latitude, double longitude) {
        currentLocationName = name;
        currentLatitude = latitude;
        currentLongitude = longitude;
    }

    public void setPreviousLocation(String name, double latitude, double longitude) {
        previousLocationName = name;
        previousLatitude = latitude;
        previousLongitude = longitude;
    }
}
