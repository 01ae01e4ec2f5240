package app.di;

import app.profile.ProfileSwitcherBottomSheet;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link ProfileSwitcherBottomSheet}.
 */
public abstract class ScreenSubcomponentBuilder11 extends AndroidInjector.Builder<ProfileSwitcherBottomSheet> {

}
