/*
 * Dagger Android injector builder for DetailsBottomSheet, adding no members of its own.
 */
package app.di;

import dagger.android.AndroidInjector;
import sheets.DetailsBottomSheet;

public abstract class DetailsBottomSheetSubcomponentBuilder extends AndroidInjector.Builder<DetailsBottomSheet> {

}
