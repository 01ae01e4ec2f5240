/*
 * Gson-mapped response: the JSON array under "results" becomes a list of PlacesResult, and
 * equality is value equality over that list.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Response holding a list of place results.
 */
public final class PlacesResponse {
	@SerializedName("results")
	private List<PlacesResult> results;

	public final List<PlacesResult> getResults() {
		return this.results;
	}

	@Override
	public String toString() {
		// Renders as PlacesResponse(results=[...]) through the list's own toString. A null results
		// field prints as null.
		StringBuilder builder = new StringBuilder("PlacesResponse(results=");
		return ToStringSupport.appendListAndChar(builder, this.results, ')');
	}

	@Override
	public int hashCode() {
		// Requires results to be non-null, which Gson leaves unset when the JSON has no results
		// key.
		return this.results.hashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof PlacesResponse) {
				PlacesResponse response = (PlacesResponse)other;
				if (kotlin.jvm.internal.Intrinsics.areEqual(this.results, response.results)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}
}
