/*
 * Shows the transaction history of a payment wallet. onCreate injects dependencies, builds
 * PaymentHistoryViewModel through the injected factory, wires a RecyclerView with
 * TransactionHistoryAdapter and a paging scroll listener, and then requests all wallets for the
 * current user and device. Nine view model streams are observed by AccountHistoryObserver
 * instances that share this activity; each gets its own integer code from 0 to 8. Those observers
 * and the click listeners call back into loadTransactions and updateWalletDisplay and use the
 * public state fields. The filter fragment is hidden on back instead of leaving the screen.
 */
package com.melnoto.evapp.features.paymentmethods;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.paymentmethods.entity.GetAllWalletsRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.TransactionHistoryResponse;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;
import base.ui.ViewModelFactory;


import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import di.FragmentInjectorHolder;

import app.ui.tooltip.BitmapUtils;

import injection.InjectionHelper;

import java.util.ArrayList;

import javax.inject.Inject;

import app.paymentmethods.AccountHistoryObserver;
import app.paymentmethods.AccountTransactionClickListener;
import app.paymentmethods.PaymentHistoryViewModel;
import app.paymentmethods.TransactionHistoryAdapter;
import app.paymentmethods.TransactionHistoryFilterFragment;
import app.paymentmethods.TransactionHistoryScrollListener;
import app.paymentmethods.WalletProfileCallback;
import app.paymentmethods.WalletsResponseCallback;

import kotlin.jvm.internal.Intrinsics;

public final class AccountTransactionHistoryActivity extends BaseActivity implements FragmentInjectorHolder {
    /**
     * Must be injected before onCreate builds the view model; if it is null, onCreate throws.
     */
    @Inject
    public ViewModelFactory mViewModelFactory;
    @Inject
    public DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;

    /**
     * Assigned in onCreate and returned by getViewModel; every use below checks it for null first.
     */
    public PaymentHistoryViewModel viewModel;

    /**
     * Kept on the activity so that onResume can hand the current list back to the adapter.
     */
    public ArrayList<TransactionHistoryResponse.TransactionDetail> transactions = new ArrayList<>();

    public TransactionHistoryAdapter adapter;
    /**
     * Paging state starts at page 1; the scroll listener receives this activity and can read and
     * advance it.
     */
    public int currentPage = 1;
    public final int pageSize = 1;
    public LinearLayoutManager layoutManager;

    public Wallets selectedWallet;
    /**
     * Starts at -1, which is outside any list index.
     */
    public int selectedPosition = -1;
    /**
     * Only its visibility matters to onBackPressed; while it is null, back behaves normally.
     */
    public TransactionHistoryFilterFragment transactionDetailFragment;
    public String searchQuery = "";
    public static final int startIndex = 0;
    public int pageIndex;

    @Override
    public void _$_clearFindViewByIdCache() {

    }

    @Override
    public BaseViewModel getViewModel() {
        // Because viewModel is assigned before super.onCreate, this already returns the instance
        // if the base class calls it during creation.
        return this.viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first, since the factory read on the next line is an injected field.
        InjectionHelper.inject(this);
        ViewModelProvider.Factory factory = this.mViewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
            throw null;
        }
        // Scoped to this activity, so the same PaymentHistoryViewModel instance survives
        // configuration changes.
        this.viewModel = new ViewModelProvider(this, factory).get(PaymentHistoryViewModel.class);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts_transaction_history);

        // The adapter starts empty, and the wallet id is taken from selectedWallet if one is
        // already set; data arrives later through the observers and onResume.
        adapter = new TransactionHistoryAdapter(
                new ArrayList<>(),
                selectedWallet != null ? selectedWallet.getWalletId() : null,
                new WalletProfileCallback(this)
        );
        ((RecyclerView) findViewById(R.id.recycle_view_account_trnsaction)).setAdapter(adapter);

        // Vertical list, not reversed; the same manager is shared with the scroll listener so it
        // can see which rows are visible.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        ((RecyclerView) findViewById(R.id.recycle_view_account_trnsaction)).setLayoutManager(layoutManager);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycle_view_account_trnsaction);
        LinearLayoutManager currentLayoutManager = layoutManager;
        Intrinsics.checkNotNull(currentLayoutManager);
        // Paging is driven by scrolling: the listener gets this activity plus the layout manager
        // to decide when more rows are needed.
        recyclerView.addOnScrollListener(new TransactionHistoryScrollListener(this, currentLayoutManager));

        PaymentHistoryViewModel currentViewModel = this.viewModel;
        if (currentViewModel != null) {
            // Each stream is observed with this activity as lifecycle owner, so updates stop after
            // destroy; a null view model or stream just skips that observer.
            SingleLiveEvent historyEvent = currentViewModel.loadingFlag;
            if (historyEvent != null) {
                historyEvent.observe(this, new AccountHistoryObserver(this, 3));
            }
        }

        currentViewModel = this.viewModel;
        if (currentViewModel != null) {
            SingleLiveEvent walletEvent = currentViewModel.refreshFlag;
            if (walletEvent != null) {
                walletEvent.observe(this, new AccountHistoryObserver(this, 4));
            }
        }

        currentViewModel = this.viewModel;
        if (currentViewModel != null) {
            SingleLiveEvent networkErrorEvent = currentViewModel.getNetworkErrorSingleLiveEvent();
            if (networkErrorEvent != null) {
                networkErrorEvent.observe(this, new AccountHistoryObserver(this, 5));
            }
        }

        currentViewModel = this.viewModel;
        if (currentViewModel != null) {
            SingleLiveEvent apiErrorEvent = currentViewModel.getApiErrorSingleLiveEvent();
            if (apiErrorEvent != null) {
                apiErrorEvent.observe(this, new AccountHistoryObserver(this, 6));
            }
        }

        currentViewModel = this.viewModel;
        if (currentViewModel != null) {
            SingleLiveEvent messageEvent = currentViewModel.errorLiveData;
            if (messageEvent != null) {
                messageEvent.observe(this, new AccountHistoryObserver(this, 7));
            }
        }

        currentViewModel = this.viewModel;
        if (currentViewModel != null) {
            SingleLiveEvent unexpectedErrorEvent = currentViewModel.getUnexpectedErrorSingleLiveEvent();
            if (unexpectedErrorEvent != null) {
                unexpectedErrorEvent.observe(this, new AccountHistoryObserver(this, 8));
            }
        }

        currentViewModel = this.viewModel;
        if (currentViewModel != null) {
            // Codes 0, 1 and 2 are given to the three plain LiveData streams; codes 3 to 8 go to
            // the single-shot events above.
            LiveData transactionsLiveData = currentViewModel.walletsLiveData;
            if (transactionsLiveData != null) {
                transactionsLiveData.observe(this, new AccountHistoryObserver(this, 0));
            }
        }

        currentViewModel = this.viewModel;
        if (currentViewModel != null) {
            LiveData walletsLiveData = currentViewModel.transactionHistoryLiveData;
            if (walletsLiveData != null) {
                walletsLiveData.observe(this, new AccountHistoryObserver(this, 1));
            }
        }

        currentViewModel = this.viewModel;
        if (currentViewModel != null) {
            LiveData walletLiveData = currentViewModel.pageNumberLiveData;
            if (walletLiveData != null) {
                walletLiveData.observe(this, new AccountHistoryObserver(this, 2));
            }
        }

        ((ImageView) findViewById(R.id.img_filter)).setOnClickListener(new AccountTransactionClickListener(this, 0));
        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(new AccountTransactionClickListener(this, 1));
        (findViewById(R.id.selected_wallet_container)).setOnClickListener(new AccountTransactionClickListener(this, 2));
        // The device's ANDROID_ID is sent with the user and profile ids in the wallet list
        // request.
        String secureId = Settings.Secure.getString(
                getContentResolver(),
                Settings.Secure.ANDROID_ID);

        PaymentHistoryViewModel requestViewModel = this.viewModel;
        if (requestViewModel != null) {
            Intrinsics.checkNotNullExpressionValue(secureId, "secureId");
            Intrinsics.checkNotNullParameter(secureId, "secureId");
            // postValue switches the progress bar on and is allowed from any thread; the request
            // result is handled by WalletsResponseCallback, which holds the view model.
            requestViewModel.getProgressBarMutableLiveData().postValue(true);
            GetAllWalletsRequestEntity getAllWalletsRequestEntity = new GetAllWalletsRequestEntity(
                    requestViewModel.sharedPreferenceRepository.getUserId(),
                    requestViewModel.sharedPreferenceRepository.getProfileId(),
                    requestViewModel.sharedPreferenceRepository.getProfileType(),
                    secureId);
            // The wallets request is started directly on the repository, with the entity built
            // from the shared preference ids and secureId.
            requestViewModel.paymentRepository.getAllWallets(getAllWalletsRequestEntity, new WalletsResponseCallback(requestViewModel));
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // Only valid after InjectionHelper.inject has run in onCreate; otherwise it throws.
        DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector = this.fragmentDispatchingAndroidInjector;
        if (dispatchingAndroidInjector != null) {
            return dispatchingAndroidInjector;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentDispatchingAndroidInjector");
            throw null;
        }
    }

    @Override
    public void onBackPressed() {
        // When the filter fragment is visible, back only hides it with a slide-right animation and
        // the activity stays open; otherwise default back handling runs.
        if (!(this.transactionDetailFragment != null && this.transactionDetailFragment.isVisible())) {
            super.onBackPressed();
        } else {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_right, android.R.anim.slide_out_right, 0, 0);
            TransactionHistoryFilterFragment filterFragment = this.transactionDetailFragment;
            Intrinsics.checkNotNull(filterFragment);
            transaction.hide((Fragment) filterFragment);
            transaction.commit();
        }
    }

    /**
     * Fetches history for a wallet with a filter. A filterType of "-1" becomes an empty filter:
     * for example ("-1", "x") sends "" and "x", while ("2", "x") sends "2" and "x". A null wallet,
     * or any null id on it, is sent as an empty string.
     */
    public final void loadTransactions(Wallets wallet, String filterType, String filterValue) {
        String selectedFilter;
        if (filterType.equals("-1")) {
            selectedFilter = "";
        } else {
            selectedFilter = filterType;
        }

        PaymentHistoryViewModel currentViewModel = this.viewModel;
        if (currentViewModel != null) {
            String walletId;
            // The labelled block exits with the wallet's id when present; falling through replaces
            // a null wallet or a null id with "".
            resolveWalletId:
            {
                if (wallet != null) {
                    walletId = wallet.getWalletId();
                    if (walletId != null) {
                        break resolveWalletId;
                    }
                }
                walletId = "";
            }

            String profileId;
            resolveProfileId:
            {
                if (wallet != null) {
                    profileId = wallet.getProfileId();
                    if (profileId != null) {
                        break resolveProfileId;
                    }
                }
                profileId = "";
            }

            String profileType;
            resolveProfileType:
            {
                if (wallet != null) {
                    profileType = wallet.getProfileType();
                    if (profileType != null) {
                        break resolveProfileType;
                    }
                }
                profileType = "";
            }

            // Nothing is fetched if the view model was never created.
            currentViewModel.fetchTransactionHistory(walletId, selectedFilter, filterValue, profileId, profileType);
        }
    }

    /**
     * Sets the selected wallet's logo and label. Two hard-coded wallet ids use bundled drawables
     * and fixed labels and return early. Any other wallet tries its Base64 organisation logo; if
     * no bitmap results or decoding throws, the logo is hidden and the label shows the
     * organisation name, or the wallet id when that name is null or empty.
     */
    public final void updateWalletDisplay(Wallets wallet) {
        String walletId = wallet.getWalletId();
        if (Intrinsics.areEqual(walletId, "TATAEZWALLET")) {
            ((ImageView) findViewById(R.id.wallet_logo_iv)).setImageResource(R.drawable.ic_tp_wallet);
            ((ImageView) findViewById(R.id.wallet_logo_iv)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.wallet_name_tv)).setText("EZ charge account");
            return;
        }
        if (Intrinsics.areEqual(walletId, "Paytm")) {
            ((ImageView) findViewById(R.id.wallet_logo_iv)).setImageResource(R.drawable.paytm_wallet_small);
            ((ImageView) findViewById(R.id.wallet_logo_iv)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.wallet_name_tv)).setText("Account");
            return;
        }
        try {
            // A null logo is replaced by an empty string before decoding, so decoding always
            // receives a non-null value.
            String base64Image = wallet.getOrganizationLogo();
            if (base64Image == null) {
                base64Image = "";
            }
            // The two size values are passed to the decoder exactly as given here.
            Bitmap bitmap = BitmapUtils.decodeBase64Bitmap(base64Image, 435, 49);
            if (bitmap != null) {
                ((ImageView) findViewById(R.id.wallet_logo_iv)).setImageBitmap(bitmap);
                ((ImageView) findViewById(R.id.wallet_logo_iv)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.wallet_name_tv)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.wallet_name_tv)).setText(getString(R.string.wallet_org_name_suffix, wallet.getOrganizationName()));
            } else {
                // A null bitmap and a thrown exception both lead to the same text-only fallback,
                // which sets the label and then hides the logo view with GONE.
                CharSequence organizationName = wallet.getOrganizationName();
                if (!(organizationName == null || organizationName.length() == 0)) {
                    ((TextView) findViewById(R.id.wallet_name_tv)).setText(getString(R.string.wallet_org_name_suffix, wallet.getOrganizationName()));
                } else {
                    ((TextView) findViewById(R.id.wallet_name_tv)).setText(wallet.getWalletId());
                }
                ((TextView) findViewById(R.id.wallet_name_tv)).setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.wallet_logo_iv)).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CharSequence organizationName = wallet.getOrganizationName();
            if (!(organizationName == null || organizationName.length() == 0)) {
                ((TextView) findViewById(R.id.wallet_name_tv)).setText(getString(R.string.wallet_org_name_suffix, wallet.getOrganizationName()));
            } else {
                ((TextView) findViewById(R.id.wallet_name_tv)).setText(wallet.getWalletId());
            }
            ((TextView) findViewById(R.id.wallet_name_tv)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.wallet_logo_iv)).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // When the screen returns, the adapter is refreshed with the kept transaction list and the
        // selected wallet's id, or null if no wallet is selected.
        super.onResume();
        TransactionHistoryAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.updateTransactions(this.transactions, this.selectedWallet == null ? null : selectedWallet.getWalletId());
        }
    }
}
