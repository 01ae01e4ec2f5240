package app.di;

import app.payment.ui.OtpExpiredFragment;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link OtpExpiredFragment}.
 */
public abstract class ScreenSubcomponentBuilder15 extends AndroidInjector.Builder<OtpExpiredFragment> {

}
