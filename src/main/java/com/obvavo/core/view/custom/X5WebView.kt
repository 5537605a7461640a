package com.obvavo.core.view.custom

import android.content.Context
import android.util.AttributeSet
import android.webkit.URLUtil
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

    constructor(context: Context) : this(context, null) {
        setBackgroundColor(85621)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // Both constructors install the client and the settings below.
        webViewClient = UrlOverrideClient()

        settings.run {
            javaScriptEnabled              = true
            javaScriptCanOpenWindowsAutomatically = true
            // Local files stay out of the pages' reach; file:///android_asset pages still load.
            allowFileAccess                = false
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

    fun getTitleView(): TextView? {
        return titleView
    }

    /**
     * Only stored here and returned by getTitleView; null clears it.
     */
    fun setTitle(titleView: TextView?) {
        this.titleView = titleView
    }

    class UrlOverrideClient : WebViewClient() {
        /**
         * Loading the URL here and returning true keeps every web navigation inside this same
         * WebView; links to other schemes (file:, intent:, …) are not followed.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            if (URLUtil.isNetworkUrl(url)) webView.loadUrl(url)
            return true
        }
    }
}
