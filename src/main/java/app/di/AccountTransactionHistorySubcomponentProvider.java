/*
 * Each get() builds a fresh AccountTransactionHistorySubcomponentHolder bound to the AppComponent
 * given at construction, so repeated calls never share a holder.
 */
package app.di;

import inject.InstanceProvider;

public class AccountTransactionHistorySubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public AccountTransactionHistorySubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new AccountTransactionHistorySubcomponentHolder();
    }
}
