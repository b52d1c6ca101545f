/*
 * Builds a DirectionsMapper, qualified as "Discovery", whose navigation actions all start from
 * TopStoriesFragment. It takes no bottom-navigation context, so every content kind maps to an
 * activity or a web destination, and no choice of graph is made. It registers six handlers on the
 * builder; no daily-briefing handler is registered here.
 */
package uk.co.quarator.chrysalis.discovery.di.modules

import androidx.navigation.NavDirections
import dagger.Module
import dagger.Provides
import javax.inject.Named
import uk.co.quarator.chrysalis.discovery.ui.TopStoriesFragmentDirections
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsBuilder
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.navigation.mapper.directions

@Module
object TopStoriesNavigationModule {

    @Provides
    @Named("Discovery")
    fun providesTopStoriesDestinationMapper(
    ): DirectionsMapper = directions {
        // The builder is passed in as the receiver, and configureDirections fills it before the
        // mapper is returned.
        configureDirections(this)
    }

    private fun configureDirections(directions: DirectionsBuilder) {

        with(directions) {
            singleRenderer { url, isArticle ->
                articleDirections(url, isArticle)
            }

            multipleRenderer { urls, index, swipeEventCategory, swipeEventAction ->
                multipleArticleDirections(urls, index, swipeEventCategory, swipeEventAction)
            }

            swipeRenderer { urls, index, swipeEventCategory, swipeEventAction ->
                swipeArticleDirections(urls, index, swipeEventCategory, swipeEventAction)
            }

            video { url ->
                videoWallDirections(url)
            }

            verticalVideo { url, index ->
                verticalVideoDirections(url, index)
            }

            web { hasNav, url ->
                webDirections(hasNav, url)
            }
        }
    }

    private fun articleDirections(
        url: String,
        isArticle: Boolean
    ): NavDirections = when {
        // For example, isArticle=true wraps the single URL in a one-element array for
        // ArticleActivity, and false opens IndexActivity with the plain URL.
        isArticle -> TopStoriesFragmentDirections.actionTopStoriesFragmentToArticleActivity(arrayOf(url))
        else -> TopStoriesFragmentDirections.actionTopStoriesFragmentToIndexActivity(url)
    }

    /**
     * The swipe category and action are accepted to fit the builder's lambda shape but are not
     * passed on, since the activity destination takes only the URLs and the index.
     */
    private fun multipleArticleDirections(
        urls: Array<String>,
        index: Int,
        swipeEventCategory: String,
        swipeEventAction: String
    ): NavDirections = TopStoriesFragmentDirections.actionTopStoriesFragmentToArticleActivity(urls, index)

    /**
     * Gives exactly the same result as the multiple-article case for the same inputs.
     */
    private fun swipeArticleDirections(
        urls: Array<String>,
        index: Int,
        swipeEventCategory: String,
        swipeEventAction: String
    ): NavDirections = TopStoriesFragmentDirections.actionTopStoriesFragmentToArticleActivity(urls, index)

    private fun videoWallDirections(url: String): NavDirections = TopStoriesFragmentDirections.actionTopStoriesFragmentToVideoWallActivity(url)

    private fun verticalVideoDirections(url: String, index: Int): NavDirections =
        TopStoriesFragmentDirections.actionTopStoriesFragmentToVerticalVideoActivity(url, index)

    /**
     * The hasNav flag is always forwarded to the Web destination. Because there is no persistence
     * check, a page without navigation is not sent to a webview graph.
     */
    private fun webDirections(
        hasNav: Boolean,
        url: String
    ): NavDirections = TopStoriesFragmentDirections.actionTopStoriesFragmentToWeb(url, hasNav)
}
