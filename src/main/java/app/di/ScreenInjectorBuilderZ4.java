/*
 * Abstract Dagger Android injector builder for BookingSuccessFragment; it declares no members.
 */
package app.di;

import app.booking.ui.BookingSuccessFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderZ4 extends AndroidInjector.Builder<BookingSuccessFragment> {

}
