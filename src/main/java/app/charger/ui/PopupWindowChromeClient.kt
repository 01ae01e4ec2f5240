package app.charger.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Message
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.Logger
import java.net.URISyntaxException

class PopupWindowChromeClient(val fragment: BillDeskWebFragment) : WebChromeClient() {
    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        // Application context when the activity is attached, else requireContext, which throws if
        // the fragment is detached.
        var mContext = fragment.activity?.applicationContext

        if (mContext == null) {
            mContext = fragment.requireContext()
        }

        val mWebView = WebView(mContext)
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.setSupportZoom(true)
        mWebView.settings.builtInZoomControls = true
        mWebView.settings.pluginState = WebSettings.PluginState.ON
        mWebView.settings.setSupportMultipleWindows(true)

        view?.addView(mWebView)

        (resultMsg?.obj as WebView.WebViewTransport).webView = mWebView
        // The transport must hold the new WebView before sendToTarget, so the engine loads the
        // popup's content into it.
        resultMsg.sendToTarget()

        mWebView.webViewClient = PaymentUrlWebViewClient(fragment)
        // Sharing this chrome client lets a popup open further popups the same way.
        mWebView.webChromeClient = this
        return true
    }

    override fun onCloseWindow(window: WebView?) {
        // Windows whose parent is not a WebView are left as they are.
        val parent = window?.parent as? WebView ?: return
        (parent as ViewGroup).removeView(window)
        window.destroy()
    }

    class PaymentUrlWebViewClient(private val fragment: BillDeskWebFragment) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // These URLs become Android intents instead of being loaded. Clearing the component
            // and selector and adding BROWSABLE means only browsable activities can match, not a
            // component named by the page; URI permission grants the link asks for are dropped.
            if (url.startsWith("intent://") || url.startsWith("upi://pay")) {
                try {
                    val context: Context = view.context
                    val intent: Intent? = Intent.parseUri(
                        url, Intent.URI_INTENT_SCHEME
                    )
                    intent?.let {
                        it.addCategory(Intent.CATEGORY_BROWSABLE)
                        it.component = null
                        it.selector = null
                        it.flags = it.flags and BillDeskWebViewClient.URI_GRANT_FLAGS.inv()
                        view.stopLoading()
                        val packageManager: PackageManager = context.packageManager
                        // Null when no installed activity handles the intent, which sends the page
                        // to its fallback URL instead of the chooser.
                        val info: ResolveInfo? = packageManager.resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY)
                        if (info != null) {
                            val newIntent =
                                Intent.createChooser(it, "Pay with...")
                            fragment.startActivityForResult(newIntent, fragment.requestCode)
                        } else {
                            val fallbackUrl: String? = it.getStringExtra("browser_fallback_url")
                            view.loadUrl(fallbackUrl ?: "")
                        }
                        return true
                    }
                    return true
                } catch (e: URISyntaxException) {
                    Logger.error(e)
                } catch (e: Exception) {
                    Logger.error(e)
                }
            } else {
                view.loadUrl(url)
            }
            // Returning true on every path keeps WebView from loading URLs itself; each load goes
            // through loadUrl or an intent.
            return true
        }
    }
}
