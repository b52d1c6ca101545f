/*
 * Builds the DirectionsMapper, qualified as "Discovery", that turns requests to open content into
 * navigation actions starting from DiscoveryFragment. The provider hands a configuration block to
 * the directions builder, which registers one lambda per content kind, and each lambda calls a
 * private helper that picks a generated NavDirections. Whether the bottom navigation is persistent
 * is read once, when the mapper is built. When it is persistent, articles, index pages and some
 * web pages go to graph destinations rather than to activity destinations. Video, vertical video
 * and daily briefing always go to activities.
 */
package uk.co.quarator.chrysalis.discovery.di.modules

import androidx.navigation.NavDirections
import dagger.Module
import dagger.Provides
import javax.inject.Named
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryFragmentDirections
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsBuilder
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.navigation.mapper.directions

@Module
object DiscoveryNavigationModule {

    @Provides
    @Named("Discovery")
    fun providesDiscoveryDestinationMapper(
        bottomNavContext: BottomNavContext
    ): DirectionsMapper = directions {
        // The receiver `this` is the builder, so every handler is registered before the mapper is
        // returned.
        configureDirections(bottomNavContext, this)
    }

    private fun configureDirections(context: BottomNavContext, directions: DirectionsBuilder) {
        // Each lambda below captures this value, so the mapper keeps the answer it had at build
        // time for as long as it lives.
        val isPersistentBottomNav = context.isPersistentBottomNavSupportedInContext()

        with(directions) {
            singleRenderer { url, isArticle ->
                articleDirections(isPersistentBottomNav, url, isArticle)
            }

            multipleRenderer { urls, index, swipeEventCategory, swipeEventAction ->
                multipleArticleDirections(isPersistentBottomNav, urls, index, swipeEventCategory, swipeEventAction)
            }

            swipeRenderer { urls, index, swipeEventCategory, swipeEventAction ->
                swipeArticleDirections(isPersistentBottomNav, urls, index, swipeEventCategory, swipeEventAction)
            }

            video { url ->
                videoWallDirections(url)
            }

            verticalVideo { url, index ->
                verticalVideoDirections(url, index)
            }

            web { hasNavigation, url ->
                webDirections(isPersistentBottomNav, hasNavigation, url)
            }

            dailyBriefing { url ->
                dailyBriefingDirections(url)
            }
        }
    }

    /**
     * The order of the branches matters, because the pure isArticle case must come after the
     * combined one. For example, isArticle=true with persistent=false opens ArticleActivity with a
     * one-element array, while isArticle=false with persistent=true opens IndexGraph(url).
     */
    private fun articleDirections(
        isPersistentBottomNav: Boolean,
        url: String,
        isArticle: Boolean
    ): NavDirections = when {
        isArticle && isPersistentBottomNav -> DiscoveryFragmentDirections.actionDiscoveryFragmentToArticleGraph(arrayOf(url))
        isArticle -> DiscoveryFragmentDirections.actionDiscoveryFragmentToArticleActivity(arrayOf(url))
        isPersistentBottomNav -> DiscoveryFragmentDirections.actionDiscoveryFragmentToIndexGraph(url)
        else -> DiscoveryFragmentDirections.actionDiscoveryFragmentToIndexActivity(url)
    }

    /**
     * Only the graph destination receives the swipe event category and action. The activity
     * destination gets just the URLs and the start index, so those two strings go unused when
     * bottom navigation is not persistent.
     */
    private fun multipleArticleDirections(
        isPersistentBottomNav: Boolean,
        urls: Array<String>,
        index: Int,
        swipeEventCategory: String,
        swipeEventAction: String
    ): NavDirections = if (isPersistentBottomNav) {
        DiscoveryFragmentDirections.actionDiscoveryFragmentToArticleGraph(
            urls,
            index,
            swipeEventCategory,
            swipeEventAction
        )
    } else {
        DiscoveryFragmentDirections.actionDiscoveryFragmentToArticleActivity(urls, index)
    }

    /**
     * Produces the same destinations as the multiple-article case, but it is registered under the
     * builder's separate swipe handler.
     */
    private fun swipeArticleDirections(
        isPersistentBottomNav: Boolean,
        urls: Array<String>,
        index: Int,
        swipeEventCategory: String,
        swipeEventAction: String
    ): NavDirections = if (isPersistentBottomNav) {
        DiscoveryFragmentDirections.actionDiscoveryFragmentToArticleGraph(
            urls,
            index,
            swipeEventCategory,
            swipeEventAction
        )
    } else {
        DiscoveryFragmentDirections.actionDiscoveryFragmentToArticleActivity(urls, index)
    }

    private fun videoWallDirections(url: String): NavDirections = DiscoveryFragmentDirections.actionDiscoveryFragmentToVideoWallActivity(url)

    private fun verticalVideoDirections(url: String, index: Int): NavDirections = DiscoveryFragmentDirections.actionDiscoveryFragmentToVerticalVideoActivity(url, index)

    private fun dailyBriefingDirections(url: String): NavDirections = DiscoveryFragmentDirections.actionDiscoveryFragmentToDailyBriefingActivity(url)

    private fun webDirections(
        isPersistentBottomNav: Boolean,
        hasNav: Boolean,
        url: String
    ): NavDirections = when {
        // The webview graph is used only when bottom navigation is persistent and the page has no
        // navigation of its own. For example, persistent=true with hasNav=true falls through to
        // Web(url, true).
        isPersistentBottomNav && !hasNav -> DiscoveryFragmentDirections.actionDiscoveryFragmentToWebviewGraph(url)
        else -> DiscoveryFragmentDirections.actionDiscoveryFragmentToWeb(url, hasNav)
    }
}
