/*
 * Builds FeedbackViewModel instances from three providers: the session store and feedback
 * repository go into the constructor, and the upgrade checker is then assigned to the public
 * commonRepository field. get() delegates to the static provideInstance, so each call takes values
 * from every provider and returns a new view model. create and newFeedbackViewModel let callers
 * build the factory, or a bare view model, without going through an instance.
 */
package com.melnoto.evapp.features.review;

import app.prefs.SessionStore;
import di.Provider;
import upgrade.UpgradeChecker;

public final class FeedbackViewModel_Factory implements Provider<FeedbackViewModel> {
    private final Provider<SessionStore> sharedPreferenceRepositoryProvider;

    private final Provider<FeedbackRepository> feedbackRepositoryProvider;

    private final Provider<UpgradeChecker> commonRepositoryProvider;

    public FeedbackViewModel_Factory(Provider<SessionStore> sharedPreferenceRepositoryProvider,
                                     Provider<FeedbackRepository> feedbackRepositoryProvider, Provider<UpgradeChecker> commonRepositoryProvider) {
        this.sharedPreferenceRepositoryProvider = sharedPreferenceRepositoryProvider;
        this.feedbackRepositoryProvider = feedbackRepositoryProvider;
        this.commonRepositoryProvider = commonRepositoryProvider;
    }

    @Override
    public FeedbackViewModel get() {
        return provideInstance(sharedPreferenceRepositoryProvider, feedbackRepositoryProvider, commonRepositoryProvider);
    }

    public static FeedbackViewModel provideInstance(Provider<SessionStore> sharedPreferenceRepositoryProvider,
                                                    Provider<FeedbackRepository> feedbackRepositoryProvider, Provider<UpgradeChecker> commonRepositoryProvider) {
        // Constructor arguments are resolved first and commonRepository is set afterwards, so that
        // field is still unassigned while the FeedbackViewModel constructor runs.
        FeedbackViewModel instance=newFeedbackViewModel(sharedPreferenceRepositoryProvider.get(), feedbackRepositoryProvider.get());
        instance.commonRepository = commonRepositoryProvider.get();
        return instance;
    }

    public static FeedbackViewModel_Factory create(Provider<SessionStore> sharedPreferenceRepositoryProvider,
                                                   Provider<FeedbackRepository> feedbackRepositoryProvider, Provider<UpgradeChecker> commonRepositoryProvider) {
        return new FeedbackViewModel_Factory(sharedPreferenceRepositoryProvider, feedbackRepositoryProvider, commonRepositoryProvider);
    }

    /**
     * Builds a view model from its constructor dependencies only; commonRepository stays
     * unassigned until provideInstance or a members injector sets it.
     */
    public static FeedbackViewModel newFeedbackViewModel(
            SessionStore sharedPreferenceRepository, FeedbackRepository feedbackRepository) {
        return new FeedbackViewModel(sharedPreferenceRepository, feedbackRepository);
    }
}
