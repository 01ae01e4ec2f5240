/*
 * Fragment that inflates a fixed layout and wires its retry button to a ViewClickHandler built
 * with this fragment. It supplies no view model, returning null from getViewModel, and has no view
 * cache to clear.
 */
package app.charger.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melnoto.evapp.R;

import app.bottomsheet.ViewClickHandler;
import base.ui.BaseFragment;
import base.ui.BaseViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class NoBalanceFragment extends BaseFragment {
    public static final int INITIAL_STATE = 0;
    @Override
    public void _$_clearFindViewByIdCache() {
    }
    @Override
    public BaseViewModel getViewModel() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false, so the container is used only for layout parameters and the
        // fragment framework attaches the view.
        return layoutInflater.inflate(R.layout.no_balance_paytm, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View rootView = getView();
        // getView() here returns the view made in onCreateView, so the inflated layout must
        // contain retry_btn_error_fragment.
        Button btn_retry = (Button) (rootView == null ? null : rootView.findViewById(R.id.retry_btn_error_fragment));
        btn_retry.setOnClickListener(new ViewClickHandler(this));
    }
}
