/*
 * Abstract Dagger Android injector builder for BookingFilterFragment; it declares no members.
 */
package app.di;

import app.booking.ui.BookingFilterFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderZ5 extends AndroidInjector.Builder<BookingFilterFragment> {

}
