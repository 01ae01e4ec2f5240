/*
 * Shows a bottom sheet with a RecyclerView of wallets, whose adapter gets the current selected ids
 * and a WalletSelectionHandler. The caller sets wallets, both ids and selectionListener before the
 * view is created, because onViewCreated reads them once. When a row is picked, the handler stores
 * the new ids, forwards the wallet to selectionListener and dismisses the sheet. The close button
 * is wired to ViewClickHandler.
 */
package app.paymentmethods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottomsheet.ViewClickHandler;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;

import java.util.ArrayList;

/**
 * Bottom sheet listing the wallets to switch between.
 */
public final class WalletSwitchBottomSheet extends BottomSheetDialogFragment {

    /**
     * A null value here is passed to the adapter as an empty string, and the same applies to
     * selectedProfileId.
     */
    public String selectedWalletId;
    public String selectedProfileId;
    public ArrayList<Wallets> wallets;

    /**
     * May be null, in which case a selection only updates the ids and dismisses the sheet.
     */
    public WalletSelectionListener selectionListener;

    /**
     * Passed to setStyle as the style argument; 0 equals DialogFragment.STYLE_NORMAL.
     */
    public static final int defaultTheme = 0;

    public WalletSwitcherAdapter walletSwitcherAdapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null or empty list sets no adapter, so the list stays blank while the close button
        // still gets its listener.
        if (wallets != null && !wallets.isEmpty()) {
            walletSwitcherAdapter = new WalletSwitcherAdapter(
                    wallets,
                    selectedWalletId != null ? selectedWalletId : "",
                    selectedProfileId != null ? selectedProfileId : "",
                    new WalletSelectionHandler(WalletSwitchBottomSheet.this)
            );
            ((RecyclerView) getView().findViewById(R.id.bottom_sheet_rv)).setAdapter(walletSwitcherAdapter);
            ((RecyclerView) getView().findViewById(R.id.bottom_sheet_rv)).setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        // Wired even when no wallets are shown.
        getView().findViewById(R.id.close_btn_profile_switcher).setOnClickListener(new ViewClickHandler(WalletSwitchBottomSheet.this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which onCreate guarantees.
        setStyle(defaultTheme, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_switching_bottom_sheet, container, false);
    }

    /**
     * Implemented by WalletSelectionHandler for row clicks and by whoever sets selectionListener.
     */
    public interface WalletSelectionListener {
        void onWalletSelected(Wallets wallets);
    }
}
