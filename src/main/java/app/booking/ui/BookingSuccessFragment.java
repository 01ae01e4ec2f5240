/*
 * Shows the booking-success layout in a fragment that shares its view model with the host
 * activity. onAttach injects the factory and then resolves the view model from the activity's
 * store. onViewCreated turns the status bar white and wires two click targets to
 * SuccessFragmentClickListener: action 0 for the book-session section and action 1 for the home
 * button. Those handlers read the view model that onAttach stored.
 */
package app.booking.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.help.InjectionUtils;
import base.ui.BaseFragment;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;
import com.melnoto.evapp.R;
import kotlin.jvm.internal.Intrinsics;

public final class BookingSuccessFragment extends BaseFragment {
    /**
     * Stays null if the fragment attaches with no activity; the click listener checks for that
     * before using it.
     */
    public BookingViewModel2 viewModel;
    /**
     * Filled by InjectionUtils.injectFragment in onAttach; if it is still null when read, an
     * uninitialized-property exception is thrown.
     */
    public ViewModelFactory viewModelFactory;

    @Override // base.ui.BaseFragment
    public void _$_clearFindViewByIdCache() {
    }

    @Override // base.ui.BaseFragment
    public BaseViewModel getViewModel() {
        return this.viewModel;
    }

    @Override // base.ui.BaseFragment, androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Must run first, because the factory it supplies is read right below.
        InjectionUtils.injectFragment(this);
        if (getActivity() != null) {
            ViewModelStoreOwner owner = getActivity();
            Intrinsics.checkNotNull(owner);
            ViewModelProvider.Factory factory = this.viewModelFactory;
            if (factory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
                throw null;
            }
            // The fragment gets the same instance as any ViewModelProvider(activity) lookup of
            // BookingViewModel2.
            this.viewModel = new ViewModelProvider(owner, factory).get(BookingViewModel2.class);
        }
        super.onAttach(context);
    }

    @Override // base.ui.BaseFragment, androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_booking_success, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Window window = null;
        Activity activity = getActivity();
        View findViewById = null;
        // Each window step is skipped when no activity is attached.
        if (activity != null) {
            window = activity.getWindow();
        }
        if (window != null) {
            window.addFlags(Integer.MIN_VALUE);
        }
        if (window != null) {
            window.clearFlags(67108864);
        }
        if (window != null) {
            window.setStatusBarColor(getResources().getColor(in.juspay.hypersdk.R.color.white));
        }
        View view2 = getView();
        if (view2 != null) {
            // The cast below needs book_session_section in the inflated layout, and the one after
            // it needs btn_go_to_home; a null result from findViewById fails there.
            findViewById = view2.findViewById(R.id.book_session_section);
        }
        ((FrameLayout) findViewById).setOnClickListener(new SuccessFragmentClickListener(this, 0));
        View view3 = getView();
        ((Button) (view3 == null ? null : view3.findViewById(R.id.btn_go_to_home))).setOnClickListener(new SuccessFragmentClickListener(this, 1));
    }
}
