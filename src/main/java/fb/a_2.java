package fb;

/**
 * javax.inject.Provider under the name the generated view model factories (app/valroria,
 * app/charger/ui/ProviderFactory) use. It adds nothing.
 */
public interface a_2<T> extends javax.inject.Provider<T> {
}
