/*
 * Abstract Dagger Android injector builder for QrCodeActivity; it declares no members.
 */
package app.di;

import com.melnoto.evapp.features.qrcode.QrCodeActivity;
import dagger.android.AndroidInjector;

public abstract class QrCodeActivitySubcomponentBuilder extends AndroidInjector.Builder<QrCodeActivity> {

}
