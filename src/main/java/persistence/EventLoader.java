package persistence;

/**
 * Loads stored events.
 */
public interface EventLoader {
    Object load();
}
