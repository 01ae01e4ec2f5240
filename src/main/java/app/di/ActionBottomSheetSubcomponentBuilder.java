/*
 * Dagger Android injector builder for ActionBottomSheet, adding no members of its own.
 */
package app.di;

import dagger.android.AndroidInjector;
import sheets.ActionBottomSheet;

public abstract class ActionBottomSheetSubcomponentBuilder extends AndroidInjector.Builder<ActionBottomSheet> {

}
