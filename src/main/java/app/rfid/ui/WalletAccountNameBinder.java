/*
 * Receives the outcome of the view model's profile lookup and updates the fragment's wallet
 * section. Both outcomes hide the wallet image and the group view, then set the account name text
 * to a name followed by " Account". On not found the name comes from the shared Ref holder, read
 * when the callback runs; on organization found it comes from the callback's argument.
 */
package app.rfid.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.melnoto.evapp.R;


import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Ref;

public final class WalletAccountNameBinder implements CaldeNorViewModel.ProfileLookupListener {
    /**
     * Shared holder whose element is read only when onNotFound runs, so a name written to it after
     * construction is the one shown.
     */
    public final Ref.ObjectRef<String> profileName;
    public final CaldeNorFragment fragment;

    public WalletAccountNameBinder(CaldeNorFragment fragment, Ref.ObjectRef<String> profileName) {
        this.fragment = fragment;
        this.profileName = profileName;
    }

    @Override
    public void onNotFound() {
        // Each lookup re-reads getView(); if the fragment has no view, nothing is updated.
        View view = this.fragment.getView();
        if (view == null) {
            return;
        }
        ((ImageView) (view == null ? null : view.findViewById(R.id.wallet_name_image)))
                .setVisibility(View.GONE);
        View view2 = this.fragment.getView();
        ((Group) (view2 == null ? null : view2.findViewById(R.id.paytm_group)))
                .setVisibility(View.GONE);
        // stringPlus turns a null element into "null", so a null name shows "null Account", while
        // "Main" shows "Main Account".
        View view3 = this.fragment.getView();
        ((TextView) (view3 == null ? null : view3.findViewById(R.id.wallet_account_name_tv)))
                .setText(Intrinsics.stringPlus(this.profileName.element, " Account"));
    }

    @Override
    public void onOrganizationFound(@NotNull String profileName) {
        Intrinsics.checkNotNullParameter(profileName, "profileName");
        View view = this.fragment.getView();
        if (view == null) {
            return;
        }
        ((ImageView) (view == null ? null : view.findViewById(R.id.wallet_name_image)))
                .setVisibility(View.GONE);
        View view2 = this.fragment.getView();
        ((Group) (view2 == null ? null : view2.findViewById(R.id.paytm_group)))
                .setVisibility(View.GONE);
        // Uses the name passed to the callback, which shadows the profileName field, so the shared
        // holder is not read here.
        View view3 = this.fragment.getView();
        ((TextView) (view3 == null ? null : view3.findViewById(R.id.wallet_account_name_tv)))
                .setText(Intrinsics.stringPlus(profileName, " Account"));
    }
}
