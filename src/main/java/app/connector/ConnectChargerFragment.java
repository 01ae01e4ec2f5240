/*
 * Shows the tariff breakup layout as a fragment, hides its charger type icon, header and charger
 * name, and wires the close button. onAttach fetches the ConnectorDetailViewModel that is shared
 * across the hosting activity. onViewCreated then hands each connectorDetail value to a
 * CallbackDispatcher, so the activity and this fragment work on the same view model state.
 * onAttach has to run before onViewCreated; if the fragment had no activity at attach time, the
 * view model stays null and no observer is registered.
 */
package app.connector;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.dispatch.CallbackDispatcher;
import app.help.InjectionUtils;

import base.ui.BaseFragment;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import com.melnoto.evapp.R;

import kotlin.jvm.internal.Intrinsics;


public final class ConnectChargerFragment extends BaseFragment {

    /**
     * Filled in onAttach when the fragment has an activity; onViewCreated skips observing while it
     * is null.
     */
    public ConnectorDetailViewModel viewModel;
    /**
     * onAttach reads it right after InjectionUtils.injectFragment and throws an
     * uninitialized-property exception if it is still null at that point.
     */
    public ViewModelFactory viewModelFactory;
    public static final int INITIAL_INDEX = 0;
    public String text = "";
    /** User group of the rate shown; CallbackDispatcher (kind 23) sets it and picks the tariffs by it. */
    public String userGroup;

    @Override
    public final void _$_clearFindViewByIdCache() {
    }

    @Override
    public final BaseViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Runs before the factory field is read below.
        InjectionUtils.injectFragment(this);
        if (getActivity() != null) {
            ViewModelStoreOwner currentActivity = getActivity();
            Intrinsics.checkNotNull(currentActivity);
            ViewModelProvider.Factory factory = viewModelFactory;
            if (factory == null) {
                // throwUninitializedPropertyAccessException throws by itself, so the throw null
                // after it is never reached and only ends the branch for Java's flow rules.
                Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
                throw null;
            }
            // Reuses the activity scoped view model, or creates and stores a new one.
            viewModel = new ViewModelProvider(currentActivity, factory).get(ConnectorDetailViewModel.class);
        }
        super.onAttach(context);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        View rootView = getView();
        ImageView imageView = rootView == null ? null : (ImageView)
                rootView.findViewById(R.id.close_button_connect_charger);
        // Type code 0 makes FragmentClickListener finish the hosting activity.
        imageView.setOnClickListener(new FragmentClickListener(this, 0));

        // The three header views use INVISIBLE rather than GONE, so they keep their layout space
        // and the rest of the layout does not shift.
        View accessGetView = getView();
        ((ImageView) (accessGetView == null ? null : accessGetView.findViewById(R.id.iv_charger_type)))
                .setVisibility(View.INVISIBLE);

        accessGetView = getView();
        ((TextView) (accessGetView == null ? null : accessGetView.findViewById(R.id.tv_header_info)))
                .setVisibility(View.INVISIBLE);

        accessGetView = getView();
        ((TextView) (accessGetView == null ? null : accessGetView.findViewById(R.id.tv_charger_name)))
                .setVisibility(View.INVISIBLE);

        // A local copy, so the null checks and the observe call all work on one read of the field.
        ConnectorDetailViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            LiveData connectorDetail = viewModel.connectorDetail;
            if (connectorDetail != null) {
                // CallbackDispatcher gets connectorDetail values while the fragment's view is at
                // least started.
                connectorDetail.observe(getViewLifecycleOwner(), new CallbackDispatcher(this));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tariff_breakup, container, false);
    }
}
