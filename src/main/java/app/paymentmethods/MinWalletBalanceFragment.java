/*
 * Shows a low wallet balance screen whose message and button label come from the fragment
 * arguments. onAttach injects dependencies and obtains the view model. onViewCreated fills the
 * message and wires the cancel image and the main button, and openAddMoneyScreen passes the same
 * four argument strings on to AddMoneyFragment. The four argument getters all read one shared
 * arguments bundle: they return an empty string when no bundle exists, but null when the bundle
 * lacks the key. Tapping the cancel image pops the back stack.
 */
package app.paymentmethods;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.charger.ui.AddMoneyFragment;
import base.ui.BaseFragment;
import base.ui.BaseViewModel;
import app.bottomsheet.ViewClickHandler;
import app.help.InjectionUtils;

import com.melnoto.evapp.R;

public final class MinWalletBalanceFragment extends BaseFragment implements View.OnClickListener {
    public static final int INITIAL_VALUE = 0;
    public MinWalletBalanceViewModel mMinWalletBalanceViewModel;

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Returns the view model created in onAttach; called before onAttach has run, it throws
     * IllegalStateException instead of returning null.
     */
    @Override
    public BaseViewModel getViewModel() {
        MinWalletBalanceViewModel minWalletBalanceViewModel = this.mMinWalletBalanceViewModel;
        if (minWalletBalanceViewModel != null) {
            return minWalletBalanceViewModel;
        }
        throw new IllegalStateException("mMinWalletBalanceViewModel has not been initialized");
    }

    /**
     * Injection and the view model lookup both happen before super.onAttach, so the field is
     * already set when the base class attach runs; ViewModelProvider(this) scopes the model to
     * this fragment, so it survives configuration changes.
     */
    @Override
    public void onAttach(Context context) {
        InjectionUtils.injectFragment(this);
        ViewModel viewModel = new ViewModelProvider(this).get(MinWalletBalanceViewModel.class);
        this.mMinWalletBalanceViewModel = (MinWalletBalanceViewModel) viewModel;
        super.onAttach(context);
    }

    /**
     * An empty string comes back only when there is no arguments bundle at all; a bundle without
     * "WALLET_AMOUNT" gives null, which callers such as openAddMoneyScreen must allow for.
     */
    public final String getWalletAmount() {
        String str = new String();
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            return arguments.getString("WALLET_AMOUNT");
        }
        return str;
    }

    /**
     * The key "MININUM_WALLET" is written the same way here and in openAddMoneyScreen, so both
     * must stay in step with whatever code fills these arguments.
     */
    public final String getMinimumWallet() {
        String str = new String();
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            return arguments.getString("MININUM_WALLET");
        }
        return str;
    }

    public final String getPhoneNumber() {
        String str = new String();
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            return arguments.getString("PHONE_NUMBER");
        }
        return str;
    }

    public final String getWalletName() {
        String str = new String();
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            return arguments.getString("WALLET_NAME");
        }
        return str;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((ImageView) (getView() == null ? null : getView().findViewById(R.id.img_cancel))).setOnClickListener(this);
        // Missing arguments count as false, so the default is the minimum balance message with the
        // minimum wallet value formatted in; only a true INSUFFICIENT_ERROR flag switches to the
        // insufficient balance message.
        if (!(getArguments() == null ? false : getArguments().getBoolean("INSUFFICIENT_ERROR"))) {
            TextView textView = (TextView) (getView() == null ? null : getView().findViewById(R.id.txt_check_wallet_balance));
            String string = getString(R.string.minimum_balance_error_msg, new Object[]{getMinimumWallet()});
            textView.setText(string);
        } else {
            TextView textView = (TextView) (getView() == null ? null : getView().findViewById(R.id.txt_check_wallet_balance));
            textView.setText(getString(R.string.insufficient_balance_error_msg));
        }
        // A null wallet name, or either of the two listed names, keeps the button text from the
        // layout; any other name relabels it to OK, while the click handler set below stays the
        // same.
        String walletName = getWalletName();
        if (walletName != null && !"TATAEZWALLET".equals(walletName) && !"Paytm".equals(walletName)) {
            View buttonRoot = getView();
            ((Button) (buttonRoot == null ? null : buttonRoot.findViewById(R.id.btn_add_money))).setText(getString(R.string.ok));
        }
        // The main button is handed to ViewClickHandler, and onClick is registered only on the
        // cancel image.
        View listenerRoot = getView();
        ((Button) (listenerRoot == null ? null : listenerRoot.findViewById(R.id.btn_add_money))).setOnClickListener(new ViewClickHandler(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_min_wallet_balance, viewGroup, false);
    }

    /**
     * Each value is copied under its own key only when non-null, so a missing argument stays
     * absent in the new bundle rather than being stored as null; ADD is set every time.
     */
    public final void openAddMoneyScreen() {
        Bundle bundle = new Bundle();
        if (getMinimumWallet() != null) {
            bundle.putString("MININUM_WALLET", getMinimumWallet());
        }
        if (getWalletAmount() != null) {
            bundle.putString("WALLET_AMOUNT", getWalletAmount());
        }
        if (getPhoneNumber() != null) {
            bundle.putString("PHONE_NUMBER", getPhoneNumber());
        }
        if (getWalletName() != null) {
            bundle.putString("WALLET_NAME", getWalletName());
        }
        bundle.putString("ADD", "117");
        changeFragment(AddMoneyFragment.class, bundle);
    }

    @Override
    public void onClick(View view) {
        // A null view yields no id, so nothing happens, and any id other than the cancel image
        // leaves notCancelClick true and is ignored.
        Integer num;
        if (view == null) {
            num = null;
        } else {
            num = Integer.valueOf(view.getId());
        }
        boolean notCancelClick = true;
        if (num != null && num.intValue() == R.id.img_cancel) {
            notCancelClick = false;
        }
        if (!notCancelClick) {
            // Popping the back stack leaves this screen; without an activity or manager the tap
            // has no effect.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    supportFragmentManager.popBackStack();
                }
            }
        }
    }
}
