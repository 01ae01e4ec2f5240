/*
 * Dagger Android injector builder for InfoBottomSheet, adding no members of its own.
 */
package app.di;

import dagger.android.AndroidInjector;
import sheets.InfoBottomSheet;

public abstract class InfoBottomSheetSubcomponentBuilder extends AndroidInjector.Builder<InfoBottomSheet> {

}
