package inject;

/**
 * The name the injection graph's providers (app/di) give to javax.inject.Provider. It adds nothing,
 * so an InstanceProvider goes wherever a javax.inject.Provider is wanted.
 */
public interface InstanceProvider<T> extends javax.inject.Provider<T> {
}
