/*
 * Abstract Dagger Android injector builder for CancellationPolicyFragment; it declares no members.
 */
package app.di;

import app.booking.ui.CancellationPolicyFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderY4 extends
    AndroidInjector.Builder<CancellationPolicyFragment> {

}
