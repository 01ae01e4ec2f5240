/*
 * Assigns ReviewActivity's three public dependency fields (fragment injector, view model factory
 * and session store) from providers, taking one value from each provider on each injectMembers
 * call. The static inject methods perform the plain field writes and can also be used on their
 * own, and create is a static entry point that wraps the constructor. Injection has to happen
 * before ReviewActivity.onCreate reads mViewModelFactory, or the activity's getter throws.
 */
package com.melnoto.evapp.features.review;

import androidx.fragment.app.Fragment;

import app.prefs.SessionStore;

import base.ui.ViewModelFactory;

import dagger.android.DispatchingAndroidInjector;

import di.GenericFactory;
import di.Provider;

public final class ReviewActivity_MembersInjector implements GenericFactory<ReviewActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

    private final Provider<ViewModelFactory> mViewModelFactoryProvider;

    private final Provider<SessionStore> sharedPreferenceRepositoryProvider;

    public ReviewActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
                                          Provider<ViewModelFactory> mViewModelFactoryProvider,
                                          Provider<SessionStore> sharedPreferenceRepositoryProvider) {
        this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
        this.mViewModelFactoryProvider = mViewModelFactoryProvider;
        this.sharedPreferenceRepositoryProvider = sharedPreferenceRepositoryProvider;
    }

    public static GenericFactory<ReviewActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
            Provider<ViewModelFactory> mViewModelFactoryProvider,
            Provider<SessionStore> sharedPreferenceRepositoryProvider) {
        return new ReviewActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider, mViewModelFactoryProvider, sharedPreferenceRepositoryProvider);
    }

    /**
     * Each provider is queried once per call, and its value overwrites whatever the activity's
     * field held before.
     */
    @Override
    public void injectMembers(ReviewActivity instance) {
        injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
        injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
        injectSharedPreferenceRepository(instance, sharedPreferenceRepositoryProvider.get());
    }

    /**
     * These are plain field writes with no null check, unlike the activity's setters. A null from
     * a provider therefore leaves the field unset, and the matching getter throws when it is later
     * read.
     */
    public static void injectFragmentDispatchingAndroidInjector(ReviewActivity instance,
                                                                DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
        instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
    }

    public static void injectMViewModelFactory(ReviewActivity instance, ViewModelFactory mViewModelFactory) {
        instance.mViewModelFactory = mViewModelFactory;
    }

    public static void injectSharedPreferenceRepository(ReviewActivity instance,
                                                        SessionStore sharedPreferenceRepository) {
        instance.sharedPreferenceRepository = sharedPreferenceRepository;
    }
}
