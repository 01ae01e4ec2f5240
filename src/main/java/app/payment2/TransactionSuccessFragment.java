/*
 * Shows the transaction success screen after money is added, with its OK button wired to a
 * ViewClickHandler. onAttach obtains a NegativeBalanceViewModel through the injected factory from
 * a ViewModelProvider scoped to the host activity, and getViewModel returns that instance.
 */
package app.payment2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import base.ui.BaseFragment;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;
import app.bottomsheet.ViewClickHandler;
import app.help.InjectionUtils;

import com.melnoto.evapp.R;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionSuccessFragment extends BaseFragment {
    public static final int STATE_IDLE = 0;

    public ViewModelFactory viewModelFactory;

    public NegativeBalanceViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection runs before the factory is read; if viewModelFactory is still null afterwards,
        // the code throws UninitializedPropertyAccessException.
        InjectionUtils.injectFragment(this);
        // With no activity, the view model stays unset and any later getViewModel call throws.
        if (getActivity() != null) {
            FragmentActivity requireActivity = getActivity();
            Intrinsics.checkNotNull(requireActivity);
            ViewModelProvider.Factory factory = this.viewModelFactory;
            if (factory != null) {
                // Because the provider is scoped to the activity, any provider on that same
                // activity asking for NegativeBalanceViewModel receives this same instance.
                ViewModel viewModel2 = new ViewModelProvider((ViewModelStoreOwner) requireActivity, factory).get(NegativeBalanceViewModel.class);
                Intrinsics.checkNotNullExpressionValue(viewModel2, "ViewModelProvider(activi…nceViewModel::class.java)");
                this.viewModel = (NegativeBalanceViewModel) viewModel2;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
                throw null;
            }
        }
        super.onAttach(context);
    }

    @Override
    public BaseViewModel getViewModel() {
        NegativeBalanceViewModel negativeBalanceViewModel = this.viewModel;
        if (negativeBalanceViewModel != null) {
            return negativeBalanceViewModel;
        }
        // Reached when onAttach skipped setup because getActivity was null.
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_transaction_success, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // getView returns the view inflated in onCreateView; if that layout has no ok_btn, the
        // lookup yields null and setOnClickListener throws NullPointerException.
        View view2 = getView();
        ((Button) (view2 == null ? null : view2.findViewById(R.id.ok_btn))).setOnClickListener(new ViewClickHandler(this));
    }


}
