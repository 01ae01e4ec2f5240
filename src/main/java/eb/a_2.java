package eb;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/**
 * dagger-android's HasSupportFragmentInjector (gone from dagger-android 2.38.1) under its obfuscated
 * name: implemented by an Activity (or a parent Fragment) whose fragments are injected, it hands out
 * the injector that fills a Fragment's @Inject fields. app.help.InjectionUtils.injectFragment looks
 * for it; injection.FragmentInjectorHolder and its other names extend it.
 */
public interface a_2 {
    AndroidInjector<Fragment> supportFragmentInjector();
}
