/*
 * Shows a Paytm payment page, given as HTML in the "HTML" argument, inside a WebView with
 * JavaScript and DOM storage on. The cancel icon opens a yes/no HtmlBottomSheet, and
 * PaytmAlertListener handles the answer. "Yes" replaces this fragment with
 * RegistrationSuccessFragment, passing on the ORDER_ID and ADD arguments. onAttach must build the
 * view model before anything calls getViewModel.
 */
package app.charger.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.melnoto.evapp.R;

import app.bottomsheet.HtmlBottomSheet;
import app.help.InjectionUtils;
import app.payment.ui.RegistrationSuccessFragment;
import base.ui.BaseFragment;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class PaytmWebViewFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Replaced with a new sheet on every cancel tap. PaytmAlertListener dismisses whichever sheet
     * this field holds at that moment.
     */
    public HtmlBottomSheet alertBottomSheet;
    public ViewModelFactory viewModelFactory;
    public PaymentViewModel viewModel;

    /**
     * Throws if onAttach has not yet built the view model.
     */
    @Override
    public BaseViewModel getViewModel() {
        PaymentViewModel paymentViewModel = viewModel;
        if (paymentViewModel != null) {
            return paymentViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_paytm_webview, viewGroup, false);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View view2 = getView();
        ((ImageView) (view2 == null ? null : view2.findViewById(R.id.img_cancel))).setOnClickListener(this);
        this.alertBottomSheet = new HtmlBottomSheet();
        View view3 = getView();
        // File access and built-in zoom are turned off, and JavaScript and DOM storage are turned
        // on. Each setting re-finds the WebView from the inflated layout.
        WebSettings settings = ((WebView) (view3 == null ? null : view3.findViewById(R.id.webViewPaytm))).getSettings();
        Intrinsics.checkNotNull(settings);
        settings.setAllowFileAccess(false);
        View view4 = getView();
        WebSettings settings2 = ((WebView) (view4 == null ? null : view4.findViewById(R.id.webViewPaytm))).getSettings();
        Intrinsics.checkNotNull(settings2);
        settings2.setBuiltInZoomControls(false);
        View view5 = getView();
        WebSettings settings3 = ((WebView) (view5 == null ? null : view5.findViewById(R.id.webViewPaytm))).getSettings();
        Intrinsics.checkNotNull(settings3);
        settings3.setJavaScriptEnabled(true);
        View view6 = getView();
        WebSettings settings4 = ((WebView) (view6 == null ? null : view6.findViewById(R.id.webViewPaytm))).getSettings();
        Intrinsics.checkNotNull(settings4);
        settings4.setDomStorageEnabled(true);
        View view7 = getView();
        ((WebView) (view7 == null ? null : view7.findViewById(R.id.webViewPaytm))).setWebViewClient(new PaymentWebClient(this));
        View view8 = getView();
        ((WebView) (view8 == null ? null : view8.findViewById(R.id.webViewPaytm))).setWebViewClient(new ChargerWebClient(this));
        View view9 = getView();
        WebView webView = (WebView) (view9 != null ? view9.findViewById(R.id.webViewPaytm) : null);
        // Starts as an empty string. It stays empty when there are no arguments, and becomes null
        // when the arguments lack "HTML".
        String str = new String();
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            Intrinsics.checkNotNull(arguments);
            str = arguments.getString("HTML");
        }
        // A missing page loads as an empty HTML document rather than failing.
        webView.loadData(str == null ? "" : str, "text/html", "UTF-8");
    }

    @Override
    public void onClick(View view) {
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        // Only the cancel icon reacts; taps from other views, or a null view, are ignored.
        if (valueOf != null && valueOf.intValue() == R.id.img_cancel) {
            this.alertBottomSheet = new HtmlBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", getResources().getString(R.string.paytm_title));
            bundle.putString("DESC_TEXT_STRING", getResources().getString(R.string.paytm_webview_close));
            bundle.putString("OK_BTN_TEXT_STRING", getResources().getString(R.string.yes));
            bundle.putString("NEGATIVE_BTN_TEXT_STRING", getResources().getString(R.string.no));
            HtmlBottomSheet htmlBottomSheet = this.alertBottomSheet;
            if (htmlBottomSheet != null) {
                htmlBottomSheet.setArguments(bundle);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("alertBottomSheetFragment");
                throw null;
            }
            HtmlBottomSheet htmlBottomSheet2 = this.alertBottomSheet;
            if (htmlBottomSheet2 != null) {
                htmlBottomSheet2.setListener(new PaytmAlertListener(this));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("alertBottomSheetFragment");
                throw null;
            }
            HtmlBottomSheet htmlBottomSheet3 = this.alertBottomSheet;
            if (htmlBottomSheet3 != null) {
                htmlBottomSheet3.show(getChildFragmentManager(), "");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("alertBottomSheetFragment");
                throw null;
            }
        }
    }

    /**
     * The factory is injected and the view model created before super.onAttach. A factory that
     * injection left unset throws here.
     */
    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        InjectionUtils.injectFragment(this);
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory != null) {
            this.viewModel = new ViewModelProvider(this, viewModelFactory).get(PaymentViewModel.class);
            super.onAttach(context);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
            throw null;
        }
    }

    /**
     * Returns "" when the fragment has no arguments, and null when the arguments lack
     * "CALLBACK_URL".
     */
    public static final String getCallbackUrl(PaytmWebViewFragment paytmWebViewFragment) {
        Objects.requireNonNull(paytmWebViewFragment);
        String str = new String();
        if (paytmWebViewFragment.getArguments() != null) {
            Bundle arguments = paytmWebViewFragment.getArguments();
            Intrinsics.checkNotNull(arguments);
            str = arguments.getString("CALLBACK_URL");
        }
        return str;
    }

    /**
     * The string parameter is not read.
     */
    public static final void navigateToOrderDetails(PaytmWebViewFragment paytmWebViewFragment, String str) {
        Objects.requireNonNull(paytmWebViewFragment);
        String str2 = new String();
        if (paytmWebViewFragment.getArguments() != null) {
            Bundle arguments = paytmWebViewFragment.getArguments();
            Intrinsics.checkNotNull(arguments);
            str2 = arguments.getString("ORDER_ID");
        }
        // Throws when arguments exist but lack ORDER_ID. With no arguments at all, the order id
        // passed on is "".
        Intrinsics.checkNotNull(str2);
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_ID", str2);
        String str3 = new String();
        if (paytmWebViewFragment.getArguments() != null) {
            Bundle arguments2 = paytmWebViewFragment.getArguments();
            Intrinsics.checkNotNull(arguments2);
            str3 = arguments2.getString("ADD");
        }
        // ADD is passed through even when null, and is "" when there are no arguments.
        bundle.putString("ADD", str3);
        paytmWebViewFragment.changeFragment(RegistrationSuccessFragment.class, bundle);
    }
}
