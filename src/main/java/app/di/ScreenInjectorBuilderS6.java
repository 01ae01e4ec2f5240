/*
 * Abstract Dagger Android injector builder for TermsAndConditionsFragment; it declares no members.
 */
package app.di;

import app.home.observers.TermsAndConditionsFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderS6 extends AndroidInjector.Builder<TermsAndConditionsFragment> {

}
