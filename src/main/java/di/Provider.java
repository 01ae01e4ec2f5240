package di;

/**
 * javax.inject.Provider under the name the review screen's generated factories use. It adds nothing.
 */
public interface Provider<T> extends javax.inject.Provider<T> {
}
