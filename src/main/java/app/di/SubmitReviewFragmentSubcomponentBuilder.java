package app.di;

import com.melnoto.evapp.features.review.SubmitReviewFragment;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link SubmitReviewFragment}.
 */
public abstract class SubmitReviewFragmentSubcomponentBuilder extends AndroidInjector.Builder<SubmitReviewFragment> {

}
