/*
 * Dagger Android injector builder for BookingSuccessActivity; it adds no members beyond the
 * inherited builder.
 */
package app.di;

import com.melnoto.evapp.features.booking.BookingSuccessActivity;

import dagger.android.AndroidInjector;

public abstract class BookingSuccessSubcomponentBuilder extends AndroidInjector.Builder<BookingSuccessActivity> {

}
