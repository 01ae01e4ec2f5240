/*
 * Dagger members injector for SubmitReviewFragment. It keeps a Provider of ViewModelFactory, and
 * on each injectMembers call it asks that provider for a factory. It then writes the factory
 * straight into the fragment's public mViewModelFactory field, which onAttach reads once injection
 * has run.
 */
package com.melnoto.evapp.features.review;

import base.ui.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubmitReviewFragment_MembersInjector implements MembersInjector<SubmitReviewFragment> {
    public SubmitReviewFragment_MembersInjector(Provider<ViewModelFactory> mViewModelFactoryProvider) {
        this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    }

    private final Provider<ViewModelFactory> mViewModelFactoryProvider;

    public static MembersInjector<SubmitReviewFragment> create(Provider<ViewModelFactory> mViewModelFactoryProvider) {
        return new SubmitReviewFragment_MembersInjector(mViewModelFactoryProvider);
    }

    @Override public void injectMembers(SubmitReviewFragment instance) {
        injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    }

    /**
     * The static form lets generated code set the field without creating an injector, bypassing
     * the fragment's setter.
     */
    public static void injectMViewModelFactory(SubmitReviewFragment instance, ViewModelFactory mViewModelFactory){
        instance.mViewModelFactory = mViewModelFactory;
    }
}
