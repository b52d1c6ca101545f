/*
 * Shows one page of the article pager: ArticleLoaderViewModel loads the page named by the pager
 * and content id arguments, and each state it emits is rendered as a progress bar, an error view
 * whose retry refetches, a child fragment for Rubik or AppCore content, or a WebView for a
 * resolved link. Navigation messages from child pages and URLs resolved by the web view model
 * become directions through a mapper built for this content id. The WebView lives only as long as
 * the fragment's view.
 */
package uk.co.quarator.chrysalis.article.ui.nativeorweb

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch
import uk.co.quarator.chrysalis.article.R
import uk.co.quarator.chrysalis.article.databinding.FragmentWebOrNativeBinding
import uk.co.quarator.chrysalis.article.mapper.ArticleDirectionsMapperFactory
import uk.co.quarator.chrysalis.article.ui.appcorearticle.AppCoreArticleFragment
import uk.co.quarator.chrysalis.article.ui.nativearticle.NativeArticlePageFragment
import uk.co.quarator.chrysalis.core.messaging.AppCoreNavigateMessage
import uk.co.quarator.chrysalis.core.messaging.FragmentMessageReceiver
import uk.co.quarator.chrysalis.core.messaging.MessageHandlingFragment
import uk.co.quarator.chrysalis.core.messaging.RubikNavigateMessage
import uk.co.quarator.chrysalis.core.navigation.DirectionsWrapper
import uk.co.quarator.chrysalis.core.service.ViewContract
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.webbrowser.ui.webview.ResolvingWebViewClient
import uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewViewModel

/**
 * One page of the article pager: loading, an error with a retry, then the article in the renderer
 * its content is for (Rubik cells or AppCore) or, when the resolver sends the article elsewhere,
 * its web version. Links tapped in the page lead where the article directions say.
 */
class ArticleNativeOrWebFragment @Inject constructor(
    @Named("Article") private val viewModelFactory: ViewModelFactory,
    private val articleDirectionsMapperFactory: ArticleDirectionsMapperFactory,
) : Fragment(R.layout.fragment_web_or_native), MessageHandlingFragment {

    override val messageReceiver = FragmentMessageReceiver(this)

    private val viewModel by viewModels<ArticleLoaderViewModel> { viewModelFactory }
    private val webViewModel by viewModels<WebViewViewModel> { viewModelFactory }
    /**
     * Lazy because the arguments are set only after the fragment is built; a missing content id
     * gives the mapper an empty string.
     */
    private val directionsMapper by lazy { articleDirectionsMapperFactory.create(requireArguments().getString(ARG_CONTENT_ID).orEmpty()) }
    /**
     * Null until a resolved link is shown, and null again once the view is destroyed.
     */
    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        // Both ids are required, and a missing one ends in a RuntimeException. load doesn't
        // refetch a page that already holds a state.
        viewModel.load(
            arguments.getString(ARG_PAGER_ID) ?: throw RuntimeException("Missing pager ID"),
            arguments.getString(ARG_CONTENT_ID) ?: throw RuntimeException("Missing article ID"),
        )
        // AppCore links are mapped with no view and Rubik links with the fragment's current view;
        // a link that maps to no directions is dropped by navigate.
        messageReceiver.setReceiverFor<AppCoreNavigateMessage> { navigate(directionsMapper.mapBusinessLayerLink(link, null)) }
        messageReceiver.setReceiverFor<RubikNavigateMessage> { navigate(directionsMapper.mapRubikLink(link, view)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentWebOrNativeBinding.bind(view)
        binding.articleErrorView.setRetryOnClickListener { viewModel.retry() }
        // Observed with the view's lifecycle, so rendering stops when the view is destroyed and
        // the current state is delivered again to the next view.
        viewModel.state.observe(viewLifecycleOwner) { render(binding, it) }
        viewLifecycleOwner.lifecycleScope.launch {
            webViewModel.resolvedUrls.collect { resolved ->
                val directions = resolved.link?.let { directionsMapper.mapRubikLink(it) }
                // A resolved link that maps to directions navigates inside the app; otherwise the
                // URL loads in the WebView, or nothing happens if none is shown.
                if (directions != null) navigate(directions) else webView?.loadUrl(resolved.url)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.maybeShowRatingPrompt(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the old view's WebView so that showWebVersion builds a fresh one for the next view
        // instead of returning early.
        webView = null
    }

    private fun render(binding: FragmentWebOrNativeBinding, contract: ViewContract) {
        binding.articleProgress.isVisible = contract is ViewContract.Loading
        binding.articleErrorView.isVisible = contract is ViewContract.Error
        when (contract) {
            is ViewContract.Error -> {
                binding.articleErrorView.setErrorMessage(getString(R.string.error_state_message))
                // The loader view model reports only OtherError to monitoring; any other error
                // just shows the message.
                viewModel.onError(contract)
            }
            is ViewContract.FetchedRubik -> showPage(NativeArticlePageFragment::class.java)
            is ViewContract.FetchedAppCore -> showPage(AppCoreArticleFragment::class.java)
            is ViewContract.ResolvedLink -> showWebVersion(binding, contract.uri)
            ViewContract.Loading -> {}
        }
    }

    /**
     * The article's page, made by the screen's fragment factory with this page's arguments, unless
     * it is already shown.
     */
    private fun showPage(pageClass: Class<out Fragment>) {
        // Returns when the container already holds a page of this class, so repeated states or a
        // restored child don't replace it.
        if (pageClass.isInstance(childFragmentManager.findFragmentById(R.id.container))) return
        // Uses the child manager's fragment factory, since NativeArticlePageFragment's constructor
        // takes arguments.
        val page = childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, pageClass.name)
        // The page gets this fragment's own arguments bundle, carrying the same pager and content
        // ids.
        page.arguments = requireArguments()
        childFragmentManager.commit { replace(R.id.container, page) }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun showWebVersion(binding: FragmentWebOrNativeBinding, url: String) {
        // One WebView per view, so later resolved-link states keep the page already loaded.
        if (webView != null) return
        webView = WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            webViewClient = ResolvingWebViewClient(webViewModel)
            loadUrl(url)
        }
        binding.container.addView(webView)
    }

    private fun navigate(directions: DirectionsWrapper?) {
        directions?.let { findNavController().navigate(it.navDirections) }
    }

    private companion object {
        /**
         * These keys must match the ones ArticlePagerFragment writes into each page's arguments.
         */
        const val ARG_CONTENT_ID = "arg_content_id"
        const val ARG_PAGER_ID = "args_pager_id"
    }
}
