package app.di;

import com.melnoto.evapp.features.profilemanagement.UpdateEmailActivity;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link UpdateEmailActivity}.
 */
public abstract class UpdateEmailActivitySubcomponentBuilder extends AndroidInjector.Builder<UpdateEmailActivity> {

}
