package inject;

/**
 * The name the injection graph's subcomponent providers (app/di) give to javax.inject.Provider. It
 * adds nothing, so it goes wherever a javax.inject.Provider is wanted.
 */
public interface Provider<T> extends javax.inject.Provider<T> {
}
