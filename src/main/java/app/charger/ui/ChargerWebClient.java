/*
 * Watches the resource requests a payment page makes in a WebView. When a request URL exactly
 * matches the host fragment's callback URL, it posts work to the main thread. That work dismisses
 * the fragment's alert sheet if it is showing, then passes the URL to the fragment's order-details
 * navigation. The remaining callbacks either defer to WebViewClient or only check their arguments.
 */
package app.charger.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChargerWebClient extends WebViewClient {
    /**
     * The fragment supplies the callback URL to match and owns the alert sheet and the navigation.
     */
    public final PaytmWebViewFragment host;

    public ChargerWebClient(@NotNull PaytmWebViewFragment host) {
        this.host = host;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(@NotNull WebView view, @NotNull String url) {
        // These checks throw on a null argument; beyond them, a finished page triggers nothing
        // here.
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(
            @Nullable WebView view,
            @NotNull WebResourceRequest request
    ) {
        // On the callback URL, close the alert sheet and hand the URL to the fragment
        if (StringsKt.equals(request.getUrl()
                .toString(),
                String.valueOf(
                        PaytmWebViewFragment.getCallbackUrl(this.host)
                ), false)
        ) {
            // The sheet is dismissed only when it is showing. This runs off the main thread, so
            // the screen work is posted to it.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (this.host.alertBottomSheet.isVisible()) {
                    ((BottomSheetDialogFragment) this.host.alertBottomSheet).dismiss();
                }
                // Navigation runs whether or not the sheet was visible, and only after any
                // dismissal.
                PaytmWebViewFragment.navigateToOrderDetails(
                        this.host, request.getUrl()
                    .toString()
                );
            });
        }
        // The default response is returned even for the callback URL, so the request is not
        // blocked.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(
            @Nullable WebView view,
            @Nullable WebResourceRequest request
    ) {
        return super.shouldOverrideUrlLoading(view, request);
    }
}
