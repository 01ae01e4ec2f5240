package measurementapi;

/**
 * Marker for listeners of measurement events.
 */
public interface MeasurementListener {
}
