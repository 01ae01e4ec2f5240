package app.di;

import com.melnoto.evapp.features.caldenor.CaldeNorActivity;
import dagger.android.AndroidInjector;

/**
 * Builder type for CaldeNorActivity injectors. It adds nothing to AndroidInjector.Builder.
 */
public abstract class CaldeNorActivitySubcomponentBuilder extends AndroidInjector.Builder<CaldeNorActivity> {

}
