package app.api2;

/**
 * The place-search repository LocationViewModel is given; ApiRepository implements it over
 * HobsSyncService.
 */
public interface ApiHelper {
}
