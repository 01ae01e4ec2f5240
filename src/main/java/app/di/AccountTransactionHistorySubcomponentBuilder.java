/*
 * Dagger Android injector builder for AccountTransactionHistoryActivity; it inherits everything
 * from AndroidInjector.Builder and adds nothing.
 */
package app.di;

import com.melnoto.evapp.features.paymentmethods.AccountTransactionHistoryActivity;

import dagger.android.AndroidInjector;

public abstract class AccountTransactionHistorySubcomponentBuilder extends AndroidInjector.Builder<AccountTransactionHistoryActivity> {

}
