package injection;

/**
 * Implemented by an Activity (or a parent Fragment) whose fragments are injected: hands out the
 * injector that fills a Fragment's @Inject fields (eb.a_2, dagger-android's HasSupportFragmentInjector).
 */
public interface FragmentInjectorHolder extends eb.a_2 {
}
