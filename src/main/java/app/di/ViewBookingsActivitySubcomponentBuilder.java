package app.di;

import com.melnoto.evapp.features.booking.ViewBookingsActivity;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link ViewBookingsActivity}.
 */
public abstract class ViewBookingsActivitySubcomponentBuilder extends AndroidInjector.Builder<ViewBookingsActivity> {

}
