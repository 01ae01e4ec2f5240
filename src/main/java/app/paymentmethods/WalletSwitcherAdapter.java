/*
 * RecyclerView adapter for the wallet switch list. Each row's logo, name and profile-type line are
 * chosen from the wallet's id and organization data. The selection mark is active only when the
 * row matches both the selected wallet id and the selected profile id. Rows are bound from
 * walletList on demand, and each row's base view gets a ClickHandler built from this adapter and
 * that row's holder.
 */
package app.paymentmethods;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;

import java.util.ArrayList;

import app.adapter.ViewInflater;
import app.charger.ui.ClickHandler;
import app.ui.tooltip.BitmapUtils;
import kotlin.jvm.internal.Intrinsics;

public final class WalletSwitcherAdapter extends RecyclerView.Adapter<WalletSwitcherAdapter.WalletSwitcherViewHolder> {
    public WalletSwitchBottomSheet.WalletSelectionListener listener;
    /**
     * Must be non-null, as must selectedWalletId, because onBindViewHolder calls equals on both
     * and a null would throw.
     */
    public String selectedProfileId;
    public String selectedWalletId;
    /**
     * Its size is the row count. Entries must be non-null, since binding checks each one and
     * throws on null.
     */
    public ArrayList<Wallets> walletList;

    public static final class WalletSwitcherViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout itemBase;
        public TextView profileTypeView;
        public ImageView selectionIndicator;
        public ImageView walletLogoView;
        public TextView walletNameView;

        /**
         * Child views are looked up once here, so every rebind of a recycled row reuses them.
         */
        public WalletSwitcherViewHolder(View view) {
            super(view);
            this.walletNameView = (TextView) view.findViewById(R.id.wallet_name_tv);
            this.profileTypeView = (TextView) view.findViewById(R.id.profile_type_tv);
            this.walletLogoView = (ImageView) view.findViewById(R.id.wallet_logo);
            this.selectionIndicator = (ImageView) view.findViewById(R.id.wallet_selection_indicator);
            this.itemBase = (ConstraintLayout) view.findViewById(R.id.wallet_item_base);
        }
    }

    public WalletSwitcherAdapter(ArrayList<Wallets> walletList, String selectedWalletId, String selectedProfileId, WalletSwitchBottomSheet.WalletSelectionListener listener) {
        this.walletList = walletList;
        this.selectedWalletId = selectedWalletId;
        this.selectedProfileId = selectedProfileId;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.walletList.size();
    }

    @Override
    public void onBindViewHolder(WalletSwitcherViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Wallets wallets = this.walletList.get(position);
        Intrinsics.checkNotNullExpressionValue(wallets, "walletList[position]");
        Wallets wallet = wallets;
        // Two fixed wallet ids get a bundled drawable, a fixed label and a hidden profile-type
        // line. Every other wallet is drawn from its organization data.
        if (Intrinsics.areEqual(wallet.getWalletId(), "TATAEZWALLET")) {
            holder.walletLogoView.setImageResource(R.drawable.ic_tp_wallet);
            holder.walletNameView.setText("EZ charge account");
            holder.profileTypeView.setVisibility(View.GONE);
        } else if (!Intrinsics.areEqual(wallet.getWalletId(), "Paytm")) {
            holder.profileTypeView.setText(wallet.getProfileType());
            String organizationLogo = wallet.getOrganizationLogo();
            // Turning a missing logo into an empty string means the decoder never receives null.
            if (organizationLogo == null) {
                organizationLogo = "";
            }
            Bitmap logoBitmap = BitmapUtils.decodeBase64Bitmap(organizationLogo, 435, 49);
            // When a logo decodes, both the image and the name are shown. The name is formatted
            // through wallet_org_name_suffix.
            if (logoBitmap != null) {
                holder.walletLogoView.setImageBitmap(logoBitmap);
                holder.walletNameView.setVisibility(View.VISIBLE);
                TextView walletNameView = holder.walletNameView;
                Context context = holder.walletNameView.getContext();
                walletNameView.setText(context.getString(R.string.wallet_org_name_suffix, wallet.getOrganizationName()));
                holder.walletLogoView.setVisibility(View.VISIBLE);
            } else {
                // No usable logo, so the image is hidden. The name uses the organization name, or
                // the wallet id when that is null, and in the wallet-id case the profile-type line
                // is also hidden.
                if (wallet.getOrganizationName() != null) {
                    TextView walletNameView = holder.walletNameView;
                    Context context = holder.walletNameView.getContext();
                    walletNameView.setText(context.getString(R.string.wallet_org_name_suffix, wallet.getOrganizationName()));
                } else {
                    TextView walletNameView = holder.walletNameView;
                    Context context = holder.walletNameView.getContext();
                    walletNameView.setText(context.getString(R.string.wallet_org_name_suffix, wallet.getWalletId()));
                    holder.profileTypeView.setVisibility(View.GONE);
                }
                holder.walletNameView.setVisibility(View.VISIBLE);
                holder.walletLogoView.setVisibility(View.GONE);
            }
        } else {
            holder.walletLogoView.setImageResource(R.drawable.paytm_wallet_small);
            holder.walletNameView.setText("Account");
            holder.profileTypeView.setVisibility(View.GONE);
        }
        // Example: with ("W1","P1") selected, a W1 row under profile P2 stays inactive. One wallet
        // under two profiles therefore marks only one row.
        if (this.selectedWalletId.equals(wallet.getWalletId()) && this.selectedProfileId.equals(wallet.getProfileId())) {
            holder.selectionIndicator.setImageResource(R.drawable.ic_select_active);
        } else {
            holder.selectionIndicator.setImageResource(R.drawable.ic_select_inactive);
        }
        // A fresh ClickHandler is attached on every bind, tied to this adapter and the holder now
        // showing this position.
        holder.itemBase.setOnClickListener(new ClickHandler(this, holder));
    }

    @Override
    public WalletSwitcherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing false inflates the row against the parent's layout parameters without attaching
        // it, since RecyclerView adds the view itself.
        View inflateView = ViewInflater.inflateView(parent, R.layout.wallet_switcher_list_item, parent, false,
                "from(parent.context).inf…r_list_item,parent,false)");
        return new WalletSwitcherViewHolder(inflateView);
    }
}
