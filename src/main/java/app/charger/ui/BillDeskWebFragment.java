/*
 * Shows a payment web page inside a WebView and leads to the transaction status screen when the
 * flow ends or is abandoned. onAttach injects the factory and builds the PaymentViewModel.
 * onViewCreated creates the confirmation sheet, shows the redirecting layout instead of the web
 * layout, configures the WebView and loads the URL from the "HTML" argument. Tapping the cancel
 * image shows that sheet with a BillDeskCancelListener, whose positive button calls
 * openOrderStatus; a matching activity result calls it too. openOrderStatus forwards ORDER_ID and
 * ADD from this fragment's arguments to BillDeskTransactionStatusFragment.
 */
package app.charger.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.melnoto.evapp.R;

import app.bottomsheet.HtmlBottomSheet;
import app.help.InjectionUtils;
import base.ui.BaseFragment;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;
import kotlin.jvm.internal.Intrinsics;

public final class BillDeskWebFragment extends BaseFragment
        implements View.OnClickListener {

    /**
     * Expected to be set by InjectionUtils.injectFragment in onAttach; if it is still null there,
     * onAttach throws.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Created in onAttach; getViewModel throws when it is read before that.
     */
    public PaymentViewModel viewModel;

    /**
     * Window of the host activity, taken in onViewCreated only to set the status bar color.
     */
    public Window window;

    /**
     * Replaced with a new sheet in every onViewCreated; onClick and BillDeskCancelListener throw
     * if they read it before the first one exists.
     */
    public HtmlBottomSheet alertBottomSheetFragment;

    public boolean hasRedirected;
    /**
     * Only an activity result with this code, 1, opens the order status screen.
     */
    public int requestCode = 1;

    /** This function opens the order status fragment */
    public final void openOrderStatus() {
        // Stays empty when there are no arguments; when arguments exist without ORDER_ID,
        // getString gives null and the check below throws.
        String orderId = new String();
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            Intrinsics.checkNotNull(arguments);
            orderId = arguments.getString("ORDER_ID");
        }
        Intrinsics.checkNotNull(orderId);

        Bundle bundle = new Bundle();
        bundle.putString("ORDER_ID", orderId);

        // Unlike the order id, a missing ADD is passed on as null without a check.
        String add = new String();
        if (getArguments() != null) {
            Bundle arguments2 = getArguments();
            Intrinsics.checkNotNull(arguments2);
            add = arguments2.getString("ADD");
        }
        bundle.putString("ADD", add);
        changeFragment(BillDeskTransactionStatusFragment.class, bundle);
    }

    /** This function attach billdesk web */
    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection must run first, since the factory read next comes from it.
        InjectionUtils.injectFragment(this);
        ViewModelProvider.Factory localViewModelFactory = this.viewModelFactory;
        if (localViewModelFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
            throw null;
        }
        // The view model is scoped to this fragment and built before super.onAttach.
        viewModel = new ViewModelProvider(this, localViewModelFactory).get(PaymentViewModel.class);
        super.onAttach(context);
    }

    /** Shows a confirmation sheet when the cancel button is tapped. */
    @Override
    public void onClick(View view) {
        // Only the cancel image reacts; clicks on other views or a null view do nothing.
        if (view != null && view.getId() == R.id.img_cancel) {
            Bundle b = new Bundle();
            b.putString("TITLE_TEXT_STRING", "Billdesk");
            b.putString("DESC_TEXT_STRING", getResources().getString(R.string.paytm_webview_close));

            b.putString("OK_BTN_TEXT_STRING", getResources().getString(R.string.yes));
            b.putString("NEGATIVE_BTN_TEXT_STRING", getResources().getString(R.string.no));

            // A click before onViewCreated finds no sheet and throws here.
            if (alertBottomSheetFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("alertBottomSheetFragment");
                throw null;
            }
            alertBottomSheetFragment.setArguments(b);
            // A new listener for each show ties the sheet's buttons back to this fragment.
            alertBottomSheetFragment.setListener(
                    new BillDeskCancelListener(this));
            alertBottomSheetFragment.show(getChildFragmentManager(), "");
        }
    }

    /** This function setup billdesk view */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each new view gets a fresh sheet, which onClick later fills and shows.
        this.alertBottomSheetFragment = new HtmlBottomSheet();

        ((ConstraintLayout) (getView() == null ? null : getView()).findViewById(R.id.layout_web_view)).setVisibility(View.GONE);
        ((ConstraintLayout) (getView() == null ? null : getView()).findViewById(R.id.layout_redirecting)).setVisibility(View.VISIBLE);


        // Throws if the fragment is not attached to an activity.
        Activity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        this.window = activity.getWindow();
        // The window can be null, in which case the status bar color is left unchanged.
        if (window != null) {
            window.setStatusBarColor(getResources().getColor(in.juspay.hypersdk.R.color.white));
        }

        ((ImageView) (getView() == null ? null : getView()).findViewById(R.id.img_cancel)).setOnClickListener(this);

        // Each setting looks the WebView up again: file access and built-in zoom are off, and
        // JavaScript, DOM storage and multiple windows are on.
        WebSettings webSettings = ((WebView) (getView() == null ? null : getView()).findViewById(R.id.webViewBillDesk)).getSettings();
        Intrinsics.checkNotNull(webSettings);
        webSettings.setAllowFileAccess(false);
        webSettings = ((WebView) (getView() == null ? null : getView()).findViewById(R.id.webViewBillDesk)).getSettings();
        Intrinsics.checkNotNull(webSettings);
        webSettings.setBuiltInZoomControls(false);
        webSettings = ((WebView) (getView() == null ? null : getView()).findViewById(R.id.webViewBillDesk)).getSettings();
        Intrinsics.checkNotNull(webSettings);
        webSettings.setJavaScriptEnabled(true);
        webSettings = ((WebView) (getView() == null ? null : getView()).findViewById(R.id.webViewBillDesk)).getSettings();
        Intrinsics.checkNotNull(webSettings);
        webSettings.setDomStorageEnabled(true);
        webSettings = ((WebView) (getView() == null ? null : getView()).findViewById(R.id.webViewBillDesk)).getSettings();
        Intrinsics.checkNotNull(webSettings);
        webSettings.setSupportMultipleWindows(true);
        // The same WebView gets a BillDeskWebViewClient and then a PopupWindowChromeClient, both
        // holding this fragment.
        View webViewHolder = getView() == null ? null : getView().findViewById(R.id.webViewBillDesk);
        Intrinsics.checkNotNull(webViewHolder);
        ((WebView) webViewHolder).setWebViewClient(new BillDeskWebViewClient(this));
        ((WebView) (getView() == null ? null : getView()).findViewById(R.id.webViewBillDesk)).setWebChromeClient(new PopupWindowChromeClient(this));
        // The URL comes from the "HTML" argument; with no arguments or no such key, an empty
        // string is loaded.
        WebView webView = ((WebView) (getView() == null ? null : getView()).findViewById(R.id.webViewBillDesk));
        String str;
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            Intrinsics.checkNotNull(arguments);
            str = arguments.getString("HTML");
        } else {
            str = new String();
        }
        webView.loadUrl(str != null ? str : "");
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public BaseViewModel getViewModel() {
        // Returns the PaymentViewModel built in onAttach, or throws if onAttach has not run.
        PaymentViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        throw null;
    }

    /** This function setup billdesk Activityresult */
    @Override
    public void onActivityResult(int requestCode, int i2, Intent intent) {
        // The result code and data are ignored; only the request code decides.
        if (requestCode == this.requestCode) {
            openOrderStatus();
        }
        super.onActivityResult(requestCode, i2, intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Not attached to the container here; the fragment manager adds the returned view.
        return inflater.inflate(R.layout.fragment_bill_desk_web, container, false);
    }
}
