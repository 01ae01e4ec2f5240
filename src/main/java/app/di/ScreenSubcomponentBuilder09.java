package app.di;

import app.help.ProfileSpecificFaqFragment;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link ProfileSpecificFaqFragment}.
 */
public abstract class ScreenSubcomponentBuilder09 extends AndroidInjector.Builder<ProfileSpecificFaqFragment> {

}
