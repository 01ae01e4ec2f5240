package app.charger.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import app.events.DispatchRunnable;
import java.net.URISyntaxException;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import logging.Logger;

public final class BillDeskWebViewClient extends WebViewClient {


    public static final int DEFAULT_CODE = 0;

    /** The URI permission grants that a link from the page may not pass on to another app. */
    static final int URI_GRANT_FLAGS = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION;

    public final BillDeskWebFragment fragment;

    public BillDeskWebViewClient(BillDeskWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        try {
            if (fragment.isAdded()) {

                // Unless the fragment has already redirected, every finished page posts
                // DispatchRunnable to run 6000 ms later. Several finished pages can therefore
                // queue several runs.
                if (!fragment.hasRedirected) {
                    new Handler()
                            .postDelayed(
                                    new DispatchRunnable(fragment),

                                    6000L
                            );
                }

            } else {
                // When the fragment is no longer added, its activity, if still reachable, is
                // finished instead.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            // Any failure here is only logged, and the page stays as loaded.
            Logger.error(e);

        }
    }


    // for upi url it returns true but for billDesk url it returns false

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        Uri requestUri = request != null ? request.getUrl() : null;
        String uri = requestUri != null ? requestUri.toString() : null;
        // Only these two case-sensitive prefixes go to other apps; every other URL gets the
        // default handling.
        if (uri != null && (StringsKt.startsWith(uri, "intent://", false) ||
                StringsKt.startsWith(uri, "upi://pay", false))) {
            try {
                // Attempt to parse the URI and get the intent
                Intent intent = Intent.parseUri(uri, 1);
                if (intent != null) {
                    // Let the page pick only public browsable handlers, never a fixed component,
                    // and pass on no URI permission grants
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(intent.getFlags() & ~URI_GRANT_FLAGS);
                    Context context = webView == null ? null : webView.getContext();
                    if (webView != null) {
                        // Loading stops before another app is started, so the WebView does not
                        // also try to open the deep link.
                        webView.stopLoading();
                    }
                    // Check if the intent can be resolved
                    PackageManager packageManager = context == null ? null : context.getPackageManager();
                    // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept
                    // implicit intents count as handlers.
                    if ((packageManager == null ? null : packageManager.resolveActivity(intent, 65536)) != null) {
                        Intent createdIntent = Intent.createChooser(intent, "Pay with...");
                        // The result comes back to the fragment's onActivityResult under its
                        // requestCode.
                        fragment.startActivityForResult(createdIntent, fragment.requestCode, null);
                    } else {
                        // Handle the fallback URL if the app is not installed
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        if (fallbackUrl == null) {
                            fallbackUrl = "";
                        }
                        if (webView != null) {
                            webView.loadUrl(fallbackUrl);
                        }
                    }
                    // UPI deep link handled, don't load the original URL
                    return true;
                }
            } catch (URISyntaxException e) {
                // Parse failures are only logged, and the link then falls through to the default
                // handling below.
                Logger.error(e);
            } catch (Exception e) {
                Logger.error(e);
            }
        }

        return super.shouldOverrideUrlLoading(webView, request);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(url, "url");

        // Check if the URL is an intent:// or upi://pay deep link
        if (StringsKt.startsWith(url, "intent://", false) ||
            StringsKt.startsWith(url, "upi://pay", false)) {
            try {
                // Parse the URL into an Intent
                Context context = webView.getContext();
                Intent intent = Intent.parseUri(url, 1);

                if (intent != null) {
                    // Let the page pick only public browsable handlers, never a fixed component,
                    // and pass on no URI permission grants
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(intent.getFlags() & ~URI_GRANT_FLAGS);

                    // Stop the WebView from loading the URL since we're handling it with an app
                    webView.stopLoading();

                    // Check if the intent can be resolved (an app is available to handle it)
                    if (context.getPackageManager().resolveActivity(intent, 65536) != null) {
                        Intent createdIntent = Intent.createChooser(intent, "Pay with...");
                        fragment.startActivityForResult(createdIntent, fragment.requestCode, null);
                    } else {
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        if (fallbackUrl == null) {
                            fallbackUrl = "";
                        }
                        webView.loadUrl(fallbackUrl);
                    }
                    return true;  // Return true to indicate that we have handled the URL
                }
            } catch (URISyntaxException e) {
                Logger.error(e);
            } catch (Exception e) {
                Logger.error(e);

            }
        }

        // For normal URLs, let the WebView load them
        return false;
    }


    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (request != null) {
            // This runs for every resource request, not only page navigations, so the callback
            // check also sees subresources.
            String requestUrl = request.getUrl().toString();
            Intrinsics.checkNotNullExpressionValue(requestUrl, "request.url.toString()");

            Fragment fragment2 = fragment;
            Objects.requireNonNull(fragment2);

            String callbackUrl = new String();

            if (fragment2.getArguments() != null) {
                Bundle arguments = fragment2.getArguments();
                Intrinsics.checkNotNull(arguments);
                // If CALLBACK_URL is absent, String.valueOf turns the null into the text "null",
                // which ordinary URLs do not start with.
                callbackUrl = arguments.getString("CALLBACK_URL");
            }
            if (StringsKt.startsWith(requestUrl, String.valueOf(callbackUrl), false)) {
                // A visible alert sheet is dismissed before the order status screen opens. This
                // runs on a WebView background thread, so the screen work is posted to the main
                // thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (fragment.alertBottomSheetFragment.isVisible()) {
                        fragment.alertBottomSheetFragment.dismiss();
                    }
                    fragment.openOrderStatus();
                });
                // The callback request itself still loads normally, because super returns null.
                return super.shouldInterceptRequest(view, request);
            }
        }


        // Same deep-link handling as shouldOverrideUrlLoading, but the request is never blocked:
        // the method always ends at super.
        if (request != null && (StringsKt.startsWith(request.getUrl().toString(), "intent://", false) || StringsKt.startsWith(request.getUrl().toString(), "upi://pay", false))) {
            try {
                String urlString = request.getUrl().toString();
                Intrinsics.checkNotNullExpressionValue(urlString, "request.url.toString()");
                Context context = view == null ? null : view.getContext();
                Intent intent = Intent.parseUri(urlString, 1);
                if (intent != null) {
                    // Let the page pick only public browsable handlers, never a fixed component,
                    // and pass on no URI permission grants
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(intent.getFlags() & ~URI_GRANT_FLAGS);
                    if (view != null) {
                        view.stopLoading();
                    }
                    PackageManager packageManager = context == null ? null : context.getPackageManager();
                    if ((packageManager == null ? null : packageManager.resolveActivity(intent, 65536)) != null) {
                        Intent createdIntent = Intent.createChooser(intent, "Pay with...");
                        try {
                            // A failure to start the chooser is only logged, and the request
                            // continues.
                            this.fragment.startActivityForResult(createdIntent, this.fragment.requestCode, null);

                        } catch (Exception e) {
                            Logger.error(e);

                        }
                    } else {
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        if (fallbackUrl == null) {
                            fallbackUrl = "";
                        }
                        if (view != null) {
                            view.loadUrl(fallbackUrl);
                        }
                    }
                }
            } catch (URISyntaxException e) {

                Logger.error(e);
            } catch (Exception e) {

                Logger.error(e);
            }
        }

        // Returning super's null lets the WebView fetch every request itself, handled deep links
        // included.
        return super.shouldInterceptRequest(view, request);
    }

}
