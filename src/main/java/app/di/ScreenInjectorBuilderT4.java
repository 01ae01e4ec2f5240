/*
 * Abstract Dagger Android injector builder for AllProfileUsageFragment; it declares no members.
 */
package app.di;

import app.usage.ui.AllProfileUsageFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderT4 extends
    AndroidInjector.Builder<AllProfileUsageFragment> {

}
