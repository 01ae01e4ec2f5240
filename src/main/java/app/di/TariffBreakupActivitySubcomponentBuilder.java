package app.di;

import com.melnoto.evapp.features.tariffbreakup.TariffBreakupActivity;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link TariffBreakupActivity}.
 */
public abstract class TariffBreakupActivitySubcomponentBuilder extends AndroidInjector.Builder<TariffBreakupActivity> {

}
