package uk.co.quarator.chrysalis.webbrowser.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import kotlinx.coroutines.launch
import uk.co.quarator.chrysalis.core.navigation.WebViewNavigator
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.webbrowser.R
import uk.co.quarator.chrysalis.webbrowser.ui.webview.ResolvingWebViewClient
import uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewViewModel

/**
 * Shows the page of the "url" argument. A link the page opens that the app has a screen for opens
 * there (inside the bottom navigation when this browser is part of its graph); other pages open
 * here, the page's frames load in place, and an address of another scheme (mail, phone) goes to
 * the app for it.
 */
class WebBrowserFragment @Inject constructor(
    private val viewModelFactory: ViewModelFactory,
    private val webViewNavigator: WebViewNavigator
) : Fragment() {

    private val viewModel: WebViewViewModel by viewModels { viewModelFactory }
    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            webViewClient = ResolvingWebViewClient(viewModel)
            webView = this
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.resolvedUrls.collect { resolved ->
                val persistBottomNav = findNavController().graph.id == R.id.bottom_nav_graph
                val directions = resolved.link?.let { webViewNavigator.resolvedLinkDirections(it, persistBottomNav) }
                if (directions != null) {
                    findNavController().navigate(directions.navDirections)
                } else {
                    webView?.loadUrl(resolved.url)
                }
            }
        }
        if (savedInstanceState == null) {
            arguments?.getString("url")?.let { webView?.loadUrl(it) }
            viewModel.onPageOpened(arguments?.getString("resourceId"))
        } else if (webView?.restoreState(savedInstanceState) == null) {
            arguments?.getString("url")?.let { webView?.loadUrl(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
    }

    override fun onResume() {
        super.onResume()
        viewModel.maybeShowRatingPrompt(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView = null
    }
}
