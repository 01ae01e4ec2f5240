/*
 * Shows the fragment_add_schedule_success layout and wires its OK button to a ViewClickListener
 * built on this fragment. On attach it obtains SetScheduleViewModel from the host activity's
 * view-model store, and getViewModel returns that instance; the view model must therefore be set
 * in onAttach before anything asks for it.
 */
package app.prileria.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.melnoto.evapp.R;

import app.help.InjectionUtils;
import app.registration.ViewClickListener;
import base.ui.BaseFragment;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduleSuccessFragment extends BaseFragment {
    public ViewModelFactory mViewModelFactory;
    public SetScheduleViewModel mViewModel;

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // mViewModelFactory must be non-null by the check below, which runs after injection; if it
        // is null an uninitialized-property exception is thrown.
        InjectionUtils.injectFragment(this);
        // Without an activity the view model stays unset, and a later getViewModel call throws.
        if (getActivity() != null) {
            ViewModelStoreOwner activity = getActivity();
            Intrinsics.checkNotNull(activity);
            ViewModelProvider.Factory viewModelFactory2 = mViewModelFactory;
            if (viewModelFactory2 != null) {
                // Look the view model up in the activity's store, creating it if missing.
                mViewModel = new ViewModelProvider(activity, viewModelFactory2).get(SetScheduleViewModel.class);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
                throw null;
            }
        }
        super.onAttach(context);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public BaseViewModel getViewModel() {
        SetScheduleViewModel setScheduleViewModel = mViewModel;
        if (setScheduleViewModel != null) {
            return setScheduleViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public static final int DEFAULT_POSITION = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_add_schedule_success, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View view2 = getView();
        ((Button) (view2 == null ? null : view2.findViewById(R.id.ok_btn))).setOnClickListener(new ViewClickListener(this));
    }
}
