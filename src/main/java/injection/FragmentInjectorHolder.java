package injection;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/**
 * Implemented by an Activity (or a parent Fragment) whose fragments are injected: hands out the
 * injector that fills a Fragment's @Inject fields (dagger-android's HasSupportFragmentInjector,
 * which dagger-android 2.38.1 no longer ships).
 */
public interface FragmentInjectorHolder {
    AndroidInjector<Fragment> supportFragmentInjector();
}
