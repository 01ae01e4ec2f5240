package app.di;

import app.stationdetail.ConnectorListFragment;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link ConnectorListFragment}.
 */
public abstract class ScreenSubcomponentBuilder16 extends AndroidInjector.Builder<ConnectorListFragment> {

}
