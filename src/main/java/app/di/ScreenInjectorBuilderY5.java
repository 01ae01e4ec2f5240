/*
 * Abstract Dagger Android injector builder for MyBookingFragment; it declares no members.
 */
package app.di;

import app.booking.ui.MyBookingFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderY5 extends AndroidInjector.Builder<MyBookingFragment> {

}
