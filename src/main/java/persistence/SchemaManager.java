package persistence;

/**
 * Creates and upgrades the event database's schema.
 */
public class SchemaManager {
}
