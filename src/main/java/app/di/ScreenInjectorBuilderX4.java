/*
 * Abstract Dagger Android injector builder for BookingCalendarFragment; it declares no members.
 */
package app.di;

import app.booking.ui.BookingCalendarFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderX4 extends AndroidInjector.Builder<BookingCalendarFragment> {

}
