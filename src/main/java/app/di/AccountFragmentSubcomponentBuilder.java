/*
 * Dagger Android injector builder for AccountFragment, adding no members of its own.
 */
package app.di;

import account.AccountFragment;
import dagger.android.AndroidInjector;

public abstract class AccountFragmentSubcomponentBuilder extends AndroidInjector.Builder<AccountFragment> {

}
