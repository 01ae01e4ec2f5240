package app.di;

import app.forgotpassword.ForgotPasswordSheet;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link ForgotPasswordSheet}.
 */
public abstract class ScreenSubcomponentBuilder05 extends AndroidInjector.Builder<ForgotPasswordSheet> {

}
