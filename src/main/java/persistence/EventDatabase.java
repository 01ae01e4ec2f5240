package persistence;

/**
 * Shapes used by the event database's queries: a step that maps a query result, a step that
 * produces a value, and one metadata entry of a stored event.
 */
public final class EventDatabase {

    private EventDatabase() {
    }

    /** Maps an input, such as a query cursor, to a result. */
    public interface Function<T, U> {
        U apply(T input);
    }

    /** Produces a value, such as the database once it is open. */
    public interface Producer<T> {
        T execute();
    }

    /** One key and value of an event's metadata. */
    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
