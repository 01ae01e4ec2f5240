/*
 * Abstract Dagger Android injector builder for FaqListFragment; it declares no members.
 */
package app.di;

import app.help.FaqListFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderQ5 extends AndroidInjector.Builder<FaqListFragment> {

}
