/*
 * A Parcelable value sent between screens: four strings that writeToParcel writes and the Parcel
 * constructor reads back in the same fixed order.
 */
package app.places.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The place picked on the search screen, returned to Home as an Intent extra: name, address, the
 * "lat,lng" text and the Places id.
 */
public final class PlaceSearchResult implements Parcelable {
    public final String name;
    public final String address;
    public final String location;
    public final String placeId;

    public PlaceSearchResult(String name, String address, String location, String placeId) {
        this.name = name;
        this.address = address;
        this.location = location;
        this.placeId = placeId;
    }

    /**
     * The reads must follow the write order (name, address, location, placeId); reordering either
     * side swaps values between fields without any error.
     */
    protected PlaceSearchResult(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.location = in.readString();
        this.placeId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.location);
        dest.writeString(this.placeId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the contents hold only strings and no file descriptors.
        return 0;
    }

    /**
     * Android finds this through the public static field named CREATOR; newArray returns an array
     * of the given size with every element null.
     */
    public static final Creator<PlaceSearchResult> CREATOR = new Creator<PlaceSearchResult>() {
        @Override
        public PlaceSearchResult createFromParcel(Parcel in) {
            return new PlaceSearchResult(in);
        }

        @Override
        public PlaceSearchResult[] newArray(int size) {
            return new PlaceSearchResult[size];
        }
    };
}
