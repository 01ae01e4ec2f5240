/*
 * Dagger Android injector builder for SearchStateActivity; it adds no members beyond the inherited
 * builder.
 */
package app.di;

import com.melnoto.evapp.features.registration.SearchStateActivity;

import dagger.android.AndroidInjector;

public abstract class SearchStateSubcomponentBuilder extends AndroidInjector.Builder<SearchStateActivity> {

}
