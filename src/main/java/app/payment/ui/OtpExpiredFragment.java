/*
 * Shows the expired-OTP screen: it injects dependencies on attach, inflates the
 * fragment_otp_expired layout and sets a ViewClickHandler built with this fragment as the
 * regenerate button's click listener.
 */
package app.payment.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import base.ui.BaseFragment;
import base.ui.BaseViewModel;

import com.melnoto.evapp.R;

import app.help.InjectionUtils;

import app.bottomsheet.ViewClickHandler;
import kotlin.jvm.internal.Intrinsics;


public final class OtpExpiredFragment extends BaseFragment {

    public void _$_clearFindViewByIdCache() {
    }

    /**
     * This screen gives the base fragment no view model.
     */
    public BaseViewModel getViewModel() {
        return null;
    }

    static {
        DEFAULT_ARG = 0;
    }

    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection runs before super.onAttach, so injected members are already set when the base
        // class's attach handling runs.
        InjectionUtils.inject(this);
        super.onAttach(context);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_otp_expired, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View rootView = this.getView();
        ((Button) (rootView == null ? null : rootView.findViewById(R.id.regenerate_otp_btn))).setOnClickListener(new ViewClickHandler(this));
    }

    public static final int DEFAULT_ARG;
}
