package app.di;

import com.melnoto.evapp.features.login.LoginActivity;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link LoginActivity}.
 */
public abstract class LoginActivitySubcomponentBuilder extends AndroidInjector.Builder<LoginActivity> {

}
