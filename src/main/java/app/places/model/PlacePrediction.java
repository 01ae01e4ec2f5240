package app.places.model;

/**
 * One row of the place search: a Places autocomplete prediction (primary text, secondary text,
 * place id) or a saved preferred location (name, address, empty place id).
 */
public final class PlacePrediction {
    public final String name;
    public final String address;
    public final String placeId;

    public PlacePrediction(String name, String address, String placeId) {
        this.name = name;
        this.address = address;
        this.placeId = placeId;
    }

    /**
     * The address text; for a preferred location it holds the "|"-separated stored value.
     */
    public final String getDescription() {
        return this.address;
    }
}
