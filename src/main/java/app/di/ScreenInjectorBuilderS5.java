/*
 * Abstract Dagger Android injector builder for FilterTimeFragment; it declares no members.
 */
package app.di;

import app.usage.FilterTimeFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderS5 extends AndroidInjector.Builder<FilterTimeFragment> {

}
