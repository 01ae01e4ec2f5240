package inject;

/**
 * The name most of the injection graph's providers (app/di) give to javax.inject.Provider. It adds
 * nothing, so it goes wherever an inject.Provider or a javax.inject.Provider is wanted.
 */
public interface InstanceProvider<T> extends Provider<T> {
}
