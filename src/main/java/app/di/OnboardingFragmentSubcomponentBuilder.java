/*
 * Dagger Android injector builder for OnboardingFragment, adding no members of its own.
 */
package app.di;

import dagger.android.AndroidInjector;
import onboarding.OnboardingFragment;

public abstract class OnboardingFragmentSubcomponentBuilder extends AndroidInjector.Builder<OnboardingFragment> {

}
