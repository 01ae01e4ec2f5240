/*
 * Abstract Dagger Android injector builder for RFIDOtpActivity; it declares no members.
 */
package app.di;

import com.melnoto.evapp.features.caldenor.RFIDOtpActivity;
import dagger.android.AndroidInjector;

public abstract class RFIDOtpActivitySubcomponentBuilder extends AndroidInjector.Builder<RFIDOtpActivity> {

}
