/*
 * Abstract Dagger Android injector builder for HomeMapFragment; it declares no members.
 */
package app.di;

import app.home.observers.HomeMapFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderW5 extends AndroidInjector.Builder<HomeMapFragment> {

}
