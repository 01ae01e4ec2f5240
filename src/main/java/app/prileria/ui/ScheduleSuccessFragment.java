package app.prileria.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.melnoto.evapp.R;

import app.help.InjectionUtils;
import app.registration.ViewClickListener;
import base.ui.BaseFragment;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

/**
 * Shows the add-schedule success layout and shares SetScheduleViewModel with its host activity.
 */
public final class ScheduleSuccessFragment extends BaseFragment {
    public ViewModelFactory mViewModelFactory;
    public SetScheduleViewModel mViewModel;

    @Override
    public void onAttach(Context context) {
        q.d_2.j(context, "context");
        // Must run before mViewModelFactory is read below. An unset factory leads to the throw
        // branch.
        InjectionUtils.injectFragment(this);
        // Without an activity, mViewModel stays unset and getViewModel later ends in a throw.
        if (getActivity() != null) {
            ViewModelStoreOwner activity = getActivity();
            q.d_2.h(activity);
            ViewModelProvider.Factory viewModelFactory2 = mViewModelFactory;
            if (viewModelFactory2 != null) {
                // Look the view model up in the activity's store, creating it if missing.
                ViewModelStore viewModelStore = activity.getViewModelStore();
                String canonicalName = SetScheduleViewModel.class.getCanonicalName();
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                // This is the key ViewModelProvider uses by default, so default lookups of this
                // class in the same activity get this instance.
                String str = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
                ViewModel viewModel = viewModelStore.a.get(str);
                // An existing instance is reused, and a requery-capable factory is told about it.
                if (SetScheduleViewModel.class.isInstance(viewModel)) {
                    if (viewModelFactory2 instanceof ViewModelProvider.OnRequeryFactory) {
                        ((ViewModelProvider.OnRequeryFactory) viewModelFactory2).onRequery(viewModel);
                    }
                } else {
                    viewModel = viewModelFactory2 instanceof ViewModelProvider.KeyedFactory ? ((ViewModelProvider.KeyedFactory) viewModelFactory2).create(str, SetScheduleViewModel.class) : viewModelFactory2.create(SetScheduleViewModel.class);
                    // If put displaced an older model under this key, it is cleared so it can
                    // release its resources.
                    ViewModel put = viewModelStore.a.put(str, viewModel);
                    if (put != null) {
                        put.onCleared();
                    }
                }
                q.d_2.i(viewModel, "ViewModelProvider(activi\u2026ionViewModel::class.java)");
                mViewModel = (SetScheduleViewModel) viewModel;
            } else {
                q.d_2.r("mViewModelFactory");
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
        q.d_2.r("mViewModel");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public static final int DEFAULT_POSITION = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        q.d_2.j(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_add_schedule_success, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        q.d_2.j(view, "view");
        super.onViewCreated(view, bundle);
        View view2 = getView();
        ((Button) (view2 == null ? null : view2.findViewById(R.id.ok_btn))).setOnClickListener(new ViewClickListener(this));
    }
}
