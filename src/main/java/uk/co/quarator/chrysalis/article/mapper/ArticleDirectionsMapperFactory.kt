/*
 * Builds the DirectionsMapper for the article pager, mapping each kind of link to a NavDirections
 * action from ArticlePagerFragmentDirections. BottomNavContext decides between in-graph fragment
 * destinations and separate activities, and it is read once each time the directions block runs.
 * The content id passed to create is used only by the gallery route.
 */
package uk.co.quarator.chrysalis.article.mapper

import androidx.navigation.NavDirections
import javax.inject.Inject
import uk.co.quarator.chrysalis.article.ui.pager.ArticlePagerFragmentDirections
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.navigation.mapper.directions

/**
 * Where a link tapped in an article leads: other articles (in the article graph while the bottom
 * navigation stays, else in an article screen of their own), index pages, video, the web, and the
 * gallery of this article's images.
 */
class ArticleDirectionsMapperFactory @Inject constructor(private val bottomNavContext: BottomNavContext) {

    fun create(contentId: String): DirectionsMapper = directions {
        val isPersistentBottomNav = bottomNavContext.isPersistentBottomNavSupportedInContext()

        // Two flags give four cases. An article link with persistent nav goes to the article
        // fragment, and an article link without it goes to ArticleActivity. A non-article link
        // with persistent nav goes to the index graph, and one without it goes to the index
        // activity. A single article url is wrapped in a one-element array, because the article
        // routes take url lists.
        singleRenderer { url, isArticle ->
            when {
                isArticle && isPersistentBottomNav -> ArticlePagerFragmentDirections.actionArticleFragmentToArticleFragment(arrayOf(url))
                isArticle -> ArticlePagerFragmentDirections.actionArticleFragmentToArticleActivity(arrayOf(url))
                isPersistentBottomNav -> ArticlePagerFragmentDirections.actionArticleFragmentToIndexGraph(url)
                else -> ArticlePagerFragmentDirections.actionArticleFragmentToIndexActivity(url)
            }
        }
        multipleRenderer { urls, index, swipeEventCategory, swipeEventAction ->
            articlesDirections(isPersistentBottomNav, urls, index, swipeEventCategory, swipeEventAction)
        }
        swipeRenderer { urls, index, swipeEventCategory, swipeEventAction ->
            articlesDirections(isPersistentBottomNav, urls, index, swipeEventCategory, swipeEventAction)
        }
        video { url -> ArticlePagerFragmentDirections.actionArticleFragmentToVideoWallActivity(url) }
        gallery { selectedId -> ArticlePagerFragmentDirections.actionArticleFragmentToGalleryActivity(contentId, selectedId) }
        // The lambda receives isExternal first, but the action takes url first.
        web { isExternal, url -> ArticlePagerFragmentDirections.actionArticleFragmentToWeb(url, isExternal) }
    }

    private fun articlesDirections(
        isPersistentBottomNav: Boolean,
        urls: Array<String>,
        index: Int,
        swipeEventCategory: String,
        swipeEventAction: String,
    ): NavDirections = if (isPersistentBottomNav) {
        // Only the fragment route carries the swipe event category and action. The activity route
        // gets just the urls and the starting index.
        ArticlePagerFragmentDirections.actionArticleFragmentToArticleFragment(urls, swipeEventCategory, swipeEventAction, index)
    } else {
        ArticlePagerFragmentDirections.actionArticleFragmentToArticleActivity(urls, index)
    }
}
