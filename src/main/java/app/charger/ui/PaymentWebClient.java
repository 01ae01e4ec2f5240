/*
 * WebViewClient for the fragment's payment web page. It leaves URL loading and page start to the
 * default behaviour. When a page finishes with a URL containing the fragment's callback URL, it
 * passes that URL to navigateToOrderDetails.
 */
package app.charger.ui;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PaymentWebClient extends WebViewClient {
    public final PaytmWebViewFragment fragment;

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(str, "url");
        // Hand the page over once it reaches the callback address
        if (StringsKt.contains(str, String.valueOf(PaytmWebViewFragment.getCallbackUrl(this.fragment)), false)) {
            PaytmWebViewFragment.navigateToOrderDetails(this.fragment, str);
        }
    }

    public PaymentWebClient(PaytmWebViewFragment paytmWebViewFragment) {
        super();
        this.fragment = paytmWebViewFragment;
    }
}
