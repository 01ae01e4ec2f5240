/*
 * Gson-mapped single result whose only data is the "place_id" string, with equality and hash based
 * on it alone.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A single place result, identified by its place id.
 */
public final class PlacesResult {
	@SerializedName("place_id")
	private String placeId;

	public final String getPlaceId() {
		return this.placeId;
	}

	@Override
	public String toString() {
		return "PlacesResult(placeId=" + this.placeId + ')';
	}

	@Override
	public int hashCode() {
		// Requires placeId to be non-null, while equals below compares it null-safely through
		// Intrinsics.areEqual.
		return this.placeId.hashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof PlacesResult) {
				PlacesResult result = (PlacesResult)other;
				if (kotlin.jvm.internal.Intrinsics.areEqual(this.placeId, result.placeId)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}
}
