package geo;

/**
 * Longitude arithmetic used when growing a bounds box point by point (as LatLngBounds.Builder
 * does), so that a span may wrap past the antimeridian.
 */
public final class Longitudes {
    private Longitudes() {
    }

    /**
     * (from - to + add) modulo mod: with add = mod = 360 it is how far east of {@code to} the
     * longitude {@code from} lies, in 0..360.
     */
    public static double wrappedDifference(double from, double to, double add, double mod) {
        return ((from - to) + add) % mod;
    }
}
