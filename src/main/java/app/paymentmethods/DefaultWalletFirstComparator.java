/*
 * Sorts Wallets with isDefault true first: the flags are compared in swapped order, so a default
 * t1 against a non-default t2 gives a negative result.
 */
package app.paymentmethods;

import com.melnoto.evapp.features.paymentmethods.entity.Wallets;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class DefaultWalletFirstComparator<T> implements Comparator {

    @Override // java.util.Comparator
    public final int compare(Object t1, Object t2) {
        return ComparisonsKt.compareValues(((Wallets) t2).isDefault(), ((Wallets) t1).isDefault());
    }
}
