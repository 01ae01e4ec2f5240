/*
 * Abstract Dagger Android injector builder for RegistrationSuccessFragment; it declares no
 * members.
 */
package app.di;

import app.payment.ui.RegistrationSuccessFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderU6 extends
    AndroidInjector.Builder<RegistrationSuccessFragment> {

}
