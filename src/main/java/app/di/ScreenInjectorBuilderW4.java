/*
 * Abstract Dagger Android injector builder for BookedSessionEstimationFragment; it declares no
 * members.
 */
package app.di;

import app.charger.ui.BookedSessionEstimationFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderW4 extends
    AndroidInjector.Builder<BookedSessionEstimationFragment> {

}
