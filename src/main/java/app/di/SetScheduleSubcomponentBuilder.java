/*
 * Dagger Android injector builder for SetScheduleActivity; it adds no members beyond the inherited
 * builder.
 */
package app.di;

import com.melnoto.evapp.features.prileria.SetScheduleActivity;

import dagger.android.AndroidInjector;

public abstract class SetScheduleSubcomponentBuilder extends AndroidInjector.Builder<SetScheduleActivity> {

}
