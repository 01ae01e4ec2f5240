package app.di;

import com.melnoto.evapp.features.profilemanagement.UpdateProfileActivity;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link UpdateProfileActivity}.
 */
public abstract class UpdateProfileActivitySubcomponentBuilder extends AndroidInjector.Builder<UpdateProfileActivity> {

}
