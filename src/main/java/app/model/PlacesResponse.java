package app.model;

import java.util.List;

/**
 * Response holding a list of place results.
 */
public final class PlacesResponse {
	@s6.b_2("results")
	private List<PlacesResult> results;

	public final List<PlacesResult> getResults() {
		return this.results;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("PlacesResponse(results=");
		// Example: a one-element list gives "PlacesResponse(results=[PlacesResult(placeId=x)])".
		return ToStringSupport.appendListAndChar(builder, this.results, ')');
	}

	@Override
	public int hashCode() {
		// results must be non-null here; equals compares only results.
		return this.results.hashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof PlacesResponse) {
				PlacesResponse response = (PlacesResponse)other;
				if (q.d_2.b(this.results, response.results)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}
}
