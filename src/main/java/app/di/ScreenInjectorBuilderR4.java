/*
 * Abstract Dagger Android injector builder for ScheduleSuccessFragment; it declares no members.
 */
package app.di;

import app.prileria.ui.ScheduleSuccessFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderR4 extends AndroidInjector.Builder<ScheduleSuccessFragment> {

}
