/*
 * Abstract Dagger Android injector builder for the imported fragment type; declares no members.
 */
package app.di;

import app.charger.ui.BillDeskStatusFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderU4 extends AndroidInjector.Builder<BillDeskStatusFragment> {

}
