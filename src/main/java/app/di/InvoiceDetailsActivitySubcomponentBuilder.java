package app.di;

import com.melnoto.evapp.features.profilemanagement.InvoiceDetailsActivity;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link InvoiceDetailsActivity}.
 */
public abstract class InvoiceDetailsActivitySubcomponentBuilder extends AndroidInjector.Builder<InvoiceDetailsActivity> {

}
