/*
 * Abstract Dagger Android injector builder for FaqTypeSelectionFragment; it declares no members.
 */
package app.di;

import app.help.FaqTypeSelectionFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderR5 extends AndroidInjector.Builder<FaqTypeSelectionFragment> {

}
