/*
 * Fills the commonRepository field of an existing FeedbackViewModel, taking a value from the
 * UpgradeChecker provider on each injectMembers call; create wraps the constructor.
 */
package com.melnoto.evapp.features.review;

import di.GenericFactory;
import di.Provider;
import upgrade.UpgradeChecker;

public final class FeedbackViewModel_MembersInjector implements GenericFactory<FeedbackViewModel> {
    private final Provider<UpgradeChecker> commonRepositoryProvider;

    public FeedbackViewModel_MembersInjector(Provider<UpgradeChecker> commonRepositoryProvider) {
        this.commonRepositoryProvider = commonRepositoryProvider;
    }

    public static GenericFactory<FeedbackViewModel> create(Provider<UpgradeChecker> commonRepositoryProvider) {
        return new FeedbackViewModel_MembersInjector(commonRepositoryProvider);
    }

    @Override
    public void injectMembers(FeedbackViewModel instance) {
        // Overwrites whatever the field already held.
        instance.commonRepository = commonRepositoryProvider.get();
    }
}
