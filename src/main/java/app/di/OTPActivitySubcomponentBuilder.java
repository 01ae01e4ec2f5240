/*
 * Abstract Dagger Android injector builder for OTPActivity; it declares no members.
 */
package app.di;

import com.melnoto.evapp.features.registration.otp.OTPActivity;
import dagger.android.AndroidInjector;

public abstract class OTPActivitySubcomponentBuilder extends AndroidInjector.Builder<OTPActivity> {}
