package com.obvavo.core.view.custom

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

/**
 * <pre>
 *  描述 : X5WebView
 * </pre>
 */
class X5WebView : WebView {

    constructor(context: Context) : super(context) {
        UrlOverrideClient()

        setBackgroundColor(85621)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // Only this constructor installs the client and the settings below.
        webViewClient = UrlOverrideClient()

        settings.run {
            javaScriptEnabled              = true
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess                = true
            layoutAlgorithm                = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            setSupportZoom(true)
            setBuiltInZoomControls(true)
            useWideViewPort                = true
            setSupportMultipleWindows(true)
            domStorageEnabled              = true
            // Pages are always fetched from the network, never from the cache.
            cacheMode = WebSettings.LOAD_NO_CACHE

            loadWithOverviewMode           = true

            useWideViewPort                = true
        }
    }

    private var titleView : TextView? = null

    fun getTitle_2(): TextView? {
        return titleView
    }

    /**
     * Only stored here and returned by getTitle_2; null clears it.
     */
    fun setTitle(titleView: TextView?) {
        this.titleView = titleView
    }

    class UrlOverrideClient : WebViewClient() {
        /**
         * Loading the URL here and returning true keeps every navigation inside this same WebView.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            webView.loadUrl(url)
            return true
        }
    }
}
