package app.di;

import com.melnoto.evapp.features.profilemanagement.MyAccountActivity;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link MyAccountActivity}.
 */
public abstract class MyAccountActivitySubcomponentBuilder extends AndroidInjector.Builder<MyAccountActivity> {

}
