package uk.co.quarator.rubik.socialembed.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A web view for one embedded post. It tells when the post has loaded, with the height its page
 * needs in pixels, or that it failed.
 */
class EmbeddedHtmlWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    @SuppressLint("SetJavaScriptEnabled")
    fun load(url: String, onLoaded: (height: Int) -> Unit, onError: () -> Unit) {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            private var failed = false

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) {
                    failed = true
                    onError()
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                if (!failed) onLoaded((contentHeight * resources.displayMetrics.density).toInt())
            }
        }
        loadUrl(url)
    }
}
