/*
 * Dagger Android injector builder for ReviewActivity, adding no members of its own.
 */
package app.di;

import com.melnoto.evapp.features.review.ReviewActivity;

import dagger.android.AndroidInjector;

public abstract class ReviewSubcomponentBuilder extends AndroidInjector.Builder<ReviewActivity> {

}
