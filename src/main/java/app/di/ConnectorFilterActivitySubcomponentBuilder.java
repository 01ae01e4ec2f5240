package app.di;

import com.melnoto.evapp.features.chargingstationfilter.ConnectorFilterActivity;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link ConnectorFilterActivity}.
 */
public abstract class ConnectorFilterActivitySubcomponentBuilder extends AndroidInjector.Builder<ConnectorFilterActivity> {

}
