/*
 * Dagger Android injector builder for BookSessionActivity, adding no members of its own.
 */
package app.di;

import com.melnoto.evapp.features.booking.BookSessionActivity;

import dagger.android.AndroidInjector;

public abstract class BookSessionSubcomponentBuilder extends AndroidInjector.Builder<BookSessionActivity> {

}
