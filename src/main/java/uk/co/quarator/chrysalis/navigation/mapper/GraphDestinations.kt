package uk.co.quarator.chrysalis.navigation.mapper

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections

/**
 * Directions straight to the graphs' shared destinations, for screens whose graph entry declares no
 * actions of its own. With the persistent bottom navigation, articles, indexes and pages without
 * their own navigation open inside it (the article, index and web view graphs); otherwise in their
 * activities, and other web pages in the browser.
 */
fun DirectionsBuilder.toGraphDestinations(persistentBottomNav: Boolean) {
    singleRenderer { url, isArticle ->
        when {
            isArticle -> articles(persistentBottomNav, arrayOf(url), 0)
            persistentBottomNav -> Destination(R.id.indexGraph, bundleOf("content_id" to url))
            else -> Destination(R.id.indexActivity, bundleOf("content_id" to url))
        }
    }
    multipleRenderer { urls, index, _, _ -> articles(persistentBottomNav, urls, index) }
    swipeRenderer { urls, index, _, _ -> articles(persistentBottomNav, urls, index) }
    video { url -> Destination(R.id.videoWallActivity, bundleOf("content_id" to url)) }
    verticalVideo { url, index ->
        Destination(R.id.verticalVideoActivity, bundleOf("content_id" to url, "selected_position" to index))
    }
    web { hasNavigation, url ->
        if (persistentBottomNav && !hasNavigation) {
            Destination(R.id.webview_graph, bundleOf("url" to url))
        } else {
            Destination(R.id.web, bundleOf("url" to url, "is_external" to hasNavigation))
        }
    }
}

private fun articles(persistentBottomNav: Boolean, urls: Array<String>, index: Int): NavDirections = Destination(
    if (persistentBottomNav) R.id.articleGraph else R.id.articleActivity,
    bundleOf("content_ids" to urls, "focused_index" to index)
)

private class Destination(override val actionId: Int, override val arguments: Bundle) : NavDirections
