package app.di;

import com.melnoto.evapp.features.registration.termsandconditions.TermsAndConditionsActivity;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link TermsAndConditionsActivity}.
 */
public abstract class TermsAndConditionsActivitySubcomponentBuilder extends AndroidInjector.Builder<TermsAndConditionsActivity> {

}
