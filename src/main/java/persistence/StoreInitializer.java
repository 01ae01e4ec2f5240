package persistence;

/**
 * Opens the event store, returning it ready for use.
 */
public interface StoreInitializer {
    Object initialize();
}
