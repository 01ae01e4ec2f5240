/*
 * Abstract Dagger Android injector builder for the imported sheet type; declares no members.
 */
package app.di;

import app.bottomsheet.PaytmPhoneNumberSheet;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderS4 extends
    AndroidInjector.Builder<PaytmPhoneNumberSheet> {

}
