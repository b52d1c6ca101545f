package uk.co.quarator.chrysalis.search.di

import dagger.Module
import dagger.Provides
import javax.inject.Named
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.navigation.mapper.directions
import uk.co.quarator.chrysalis.navigation.mapper.toGraphDestinations
import uk.co.quarator.chrysalis.search.ui.SearchFragmentDirections

/**
 * Where the search screen's links lead, by its own actions: with the persistent bottom navigation
 * articles, indexes and the site's pages open inside it, otherwise in their activities (and pages
 * in the browser); videos in the video wall.
 */
@Module
object SearchNavigationModule {

    @Provides
    @Named("Search")
    fun provideDirectionMapper(context: BottomNavContext): DirectionsMapper = directions {
        val persistent = context.isPersistentBottomNavSupportedInContext()
        toGraphDestinations(persistent)
        if (persistent) {
            singleRenderer { url, isArticle ->
                if (isArticle) {
                    SearchFragmentDirections.actionSearchFragmentToArticleGraph(arrayOf(url))
                } else {
                    SearchFragmentDirections.actionSearchFragmentToIndexGraph(url)
                }
            }
        }
        multipleRenderer { urls, index, _, _ ->
            if (persistent) {
                SearchFragmentDirections.actionSearchFragmentToArticleGraph(urls, index)
            } else {
                SearchFragmentDirections.actionSearchFragmentToArticleActivity(urls, index)
            }
        }
        video { url -> SearchFragmentDirections.actionSearchFragmentToVideoWallActivity(url) }
        web { isExternal, url ->
            if (persistent && !isExternal) {
                SearchFragmentDirections.actionSearchFragmentToWebviewGraph(url)
            } else {
                SearchFragmentDirections.actionSearchFragmentToWebBrowser(url, isExternal)
            }
        }
    }
}
