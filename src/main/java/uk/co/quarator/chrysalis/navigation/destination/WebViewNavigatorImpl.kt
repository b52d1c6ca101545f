/*
 * Maps a Rubik Link to navigation actions that leave the web browser fragment, and installs the
 * web view graph in a host container. resolvedLinkDirections builds a fresh provider with the
 * directions DSL, registers single, multiple, swipe and daily briefing callbacks on it, and lets
 * it map the link. Every callback closes over persistBottomNav, which picks the ...Graph actions
 * when true and the ...Activity actions when false.
 */
package uk.co.quarator.chrysalis.navigation.destination

import androidx.navigation.NavDirections
import kotlin.text.contains
import uk.co.quarator.chrysalis.core.navigation.DirectionsWrapper
import uk.co.quarator.chrysalis.core.navigation.WebViewNavigator
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsBuilder
import uk.co.quarator.chrysalis.navigation.mapper.R
import uk.co.quarator.chrysalis.navigation.setNavGraph
import uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserFragmentDirections
import uk.co.quarator.rubik.content.link.Link
import androidx.appcompat.app.AppCompatActivity
import uk.co.quarator.chrysalis.navigation.mapper.directions

class WebViewNavigatorImpl : WebViewNavigator {

    companion object {
        private fun dailyBriefingDirections(
            url: String,
        ): NavDirections = WebBrowserFragmentDirections.actionWebFragmentToDailyBriefingActivity(url)

        /**
         * Goes to the index destination when sharing is off or the url contains type=topic, and
         * otherwise to the article destination with the url as a one-element array. Example:
         * canShare true with a url holding ?type=topic still goes to the index destination.
         */
        private fun webDirections(
            persistBottomNav: Boolean,
            url: String,
            canShare: Boolean,
        ): NavDirections =
            when {
                !canShare || url.contains("type=topic") -> {
                    if (persistBottomNav) {
                        WebBrowserFragmentDirections.actionWebFragmentToIndexGraph(url)
                    } else {
                        WebBrowserFragmentDirections.actionWebFragmentToIndexActivity(url)
                    }
                }
                else -> {
                    if (persistBottomNav) {
                        WebBrowserFragmentDirections.actionWebFragmentToArticleGraph(arrayOf(url))
                    } else {
                        WebBrowserFragmentDirections.actionWebFragmentToArticleActivity(arrayOf(url))
                    }
                }
            }

        /**
         * Forwards the urls and focused index to the article action chosen by persistBottomNav.
         */
        private fun multipleArticleDirections(
            persistBottomNav: Boolean,
            urls: Array<String>,
            index: Int,
            swipeEventCategory: String,
            swipeEventAction: String,
        ) =
            if (persistBottomNav) {
                WebBrowserFragmentDirections.actionWebFragmentToArticleGraph(urls, index)
            } else {
                WebBrowserFragmentDirections.actionWebFragmentToArticleActivity(urls, index)
            }

        /**
         * Registers the four callbacks on the builder; each one builds directions only when the
         * builder calls it, with persistBottomNav fixed at registration time.
         */
        private fun configureRenderers(
            persistBottomNav: Boolean,
            builder: DirectionsBuilder,
        ) {
            builder.run {
                singleRenderer { url, enableShare ->
                    webDirections(
                        persistBottomNav = persistBottomNav,
                        url = url,
                        canShare = enableShare,
                    )
                }
                // action_type and action_name arrive in the builder's swipeEventCategory and
                // swipeEventAction positions and are passed on positionally.
                multipleRenderer { urls, focusedIndex, action_type, action_name ->
                    multipleArticleDirections(
                        persistBottomNav = persistBottomNav,
                        urls,
                        focusedIndex,
                        action_type,
                        action_name,
                    )
                }
                swipeRenderer { urls, focusedIndex, action_type, action_name ->
                    swipeArticleDirections(
                        persistBottomNav = persistBottomNav,
                        urls,
                        focusedIndex,
                        action_type,
                        action_name,
                    )
                }
                dailyBriefing { url ->
                    dailyBriefingDirections(
                        url,
                    )
                }
            }
        }

        /**
         * Produces the same article actions as multipleArticleDirections, with the arguments
         * passed by name.
         */
        private fun swipeArticleDirections(
            persistBottomNav: Boolean,
            urls: Array<String>,
            index: Int,
            swipeEventCategory: String,
            swipeEventAction: String,
        ): NavDirections =
            if (persistBottomNav) {
                WebBrowserFragmentDirections.actionWebFragmentToArticleGraph(
                    urls = urls,
                    focusedIndex = index,
                )
            } else {
                WebBrowserFragmentDirections.actionWebFragmentToArticleActivity(
                    urls = urls,
                    focusedIndex = index,
                )
            }
    }

    override fun resolvedLinkDirections(
        link: Link,
        persistBottomNav: Boolean,
    ): DirectionsWrapper? {
        // A new provider is built on each call, so no builder state carries over from an earlier
        // link.
        val directionsProvider = directions {
            configureRenderers(persistBottomNav = persistBottomNav, this)
        }

        // The result may be null and is passed straight through to the caller.
        return directionsProvider.mapRubikLink(link)
    }

    /**
     * Goes through setNavGraph, so WebNavigator and ShareNavigator are registered before
     * webview_graph is set on the container's NavHostFragment.
     */
    override fun setWebBrowserNavGraph(
        activity: AppCompatActivity,
        containerId: Int,
    ) = activity.setNavGraph(hostId = containerId, graphId = R.navigation.webview_graph)
}
