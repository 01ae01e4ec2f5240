/*
 * Abstract Dagger Android injector builder for ConnectChargerFragment; it declares no members.
 */
package app.di;

import app.connector.ConnectChargerFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderQ6 extends AndroidInjector.Builder<ConnectChargerFragment> {

}
