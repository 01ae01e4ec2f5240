/*
 * Dagger Android injector builder for OptionsBottomSheet, adding no members of its own.
 */
package app.di;

import dagger.android.AndroidInjector;
import sheets.OptionsBottomSheet;

public abstract class OptionsBottomSheetSubcomponentBuilder extends AndroidInjector.Builder<OptionsBottomSheet> {

}
