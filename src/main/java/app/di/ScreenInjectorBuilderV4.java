/*
 * Abstract Dagger Android injector builder for the imported fragment type; declares no members.
 */
package app.di;

import app.charger.ui.BillDeskWebFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderV4 extends AndroidInjector.Builder<BillDeskWebFragment> {

}
