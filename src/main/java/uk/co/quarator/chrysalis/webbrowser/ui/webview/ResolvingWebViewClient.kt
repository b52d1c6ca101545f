package uk.co.quarator.chrysalis.webbrowser.ui.webview

import android.content.Intent
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The client of a web view whose links the app resolves: the page's frames load in place, an
 * address of another scheme (mail, phone) goes to the app for it, and any other address the page
 * opens is handed to the view model.
 */
class ResolvingWebViewClient(private val viewModel: WebViewViewModel) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (!request.isForMainFrame) return false
        if (!URLUtil.isNetworkUrl(request.url.toString())) {
            runCatching { view.context.startActivity(Intent(Intent.ACTION_VIEW, request.url)) }
            return true
        }
        viewModel.resolve(request.url.toString())
        return true
    }
}
