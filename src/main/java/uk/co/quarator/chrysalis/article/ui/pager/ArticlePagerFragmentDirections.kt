/*
 * Builds navigation requests for each action that leaves the article pager. Each nested data class
 * pairs one fixed action id from R.id with the typed values its destination needs. When the
 * navigation library reads arguments, those values are packed into a Bundle under snake_case keys.
 * Callers go through the companion factory functions, which fill in default values and return the
 * plain NavDirections type, so the concrete class matters only for equality and logging. equals,
 * hashCode and toString are written out explicitly, and hashCode and toString treat the String
 * array field by its contents.
 */
package uk.co.quarator.chrysalis.article.ui.pager

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.navigation.mapper.R

/**
 * Holder only: it has no state, and every direction is built through its companion object.
 */
class ArticlePagerFragmentDirections {
  /**
   * Opens the article activity on a list of content ids, with focusedIndex choosing the entry
   * shown first and isFromDeeplink passed through as a flag.
   */
  data class ArticleFragmentToArticleActivity(
    public val contentIds: kotlin.Array<kotlin.String>,
    public val focusedIndex: kotlin.Int,
    public val isFromDeeplink: kotlin.Boolean
  ) : NavDirections {
    /**
     * Fixed per class, not per instance; the navigation controller looks this id up in the graph,
     * so it has to name an action reachable from the current destination.
     */
    override val actionId: kotlin.Int = R.id.action_articleFragment_to_articleActivity

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, so changing one result does not affect
        // later reads; the keys have to match the argument names the destination declares.
        val result = Bundle()
        result.putStringArray("content_ids", this.contentIds)
        result.putInt("focused_index", this.focusedIndex)
        result.putBoolean("is_from_deeplink", this.isFromDeeplink)
        return result
      }

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ArticleFragmentToArticleActivity) return false

      if (this.contentIds != other.contentIds) return false
      if (this.focusedIndex != other.focusedIndex) return false
      if (this.isFromDeeplink != other.isFromDeeplink) return false
      return true
    }

    public override fun hashCode(): kotlin.Int {
      // Starts from the array's content hash and folds in each later field as 31 * previous +
      // field hash; with a content hash of 10 and focusedIndex 2, the running value is 31 * 10 + 2
      // = 312 before the Boolean is added.
      var result = contentIds.contentHashCode()
      result = 31 * result + focusedIndex.hashCode()
      result = 31 * result + isFromDeeplink.hashCode()
      return result
    }

    public override fun toString(): kotlin.String {
      // contentToString prints the array's elements, e.g. [a, b], rather than its identity; the
      // text begins with an Action prefix that the class name does not have.
      return "ActionArticleFragmentToArticleActivity(contentIds=${contentIds.contentToString()},"+
          " focusedIndex=${focusedIndex}, isFromDeeplink=${isFromDeeplink})"
    }
  }

  /**
   * Moves to another article page within the same fragment destination, carrying the swipe event
   * category and action alongside the content ids and focused index.
   */
  data class ArticleFragmentToArticleFragment(
    public val contentIds: kotlin.Array<kotlin.String>,
    public val swipeEventCategory: kotlin.String,
    public val swipeEventAction: kotlin.String,
    public val focusedIndex: kotlin.Int
  ) : NavDirections {
    override val actionId: kotlin.Int = R.id.action_articleFragment_to_articleFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The order of the put calls has no effect, because the destination reads each value back
        // by its key.
        result.putString("swipe_event_category", this.swipeEventCategory)
        result.putString("swipe_event_action", this.swipeEventAction)
        result.putStringArray("content_ids", this.contentIds)
        result.putInt("focused_index", this.focusedIndex)
        return result
      }

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ArticleFragmentToArticleFragment) return false

      if (this.contentIds != other.contentIds) return false
      if (this.swipeEventCategory != other.swipeEventCategory) return false
      if (this.swipeEventAction != other.swipeEventAction) return false
      if (this.focusedIndex != other.focusedIndex) return false
      return true
    }

    public override fun hashCode(): kotlin.Int {
      var result = contentIds.contentHashCode()
      result = 31 * result + swipeEventCategory.hashCode()
      result = 31 * result + swipeEventAction.hashCode()
      result = 31 * result + focusedIndex.hashCode()
      return result
    }

    public override fun toString(): kotlin.String {
      return "ActionArticleFragmentToArticleFragment(contentIds=${contentIds.contentToString()},"+
          " swipeEventCategory=${swipeEventCategory}, swipeEventAction=${swipeEventAction},"+
          " focusedIndex=${focusedIndex})"
    }
  }

  /**
   * Opens the gallery activity with a content id plus a selected id, both plain Strings stored
   * under separate keys.
   */
  data class ArticleFragmentToGalleryActivity(
    public val contentId: kotlin.String,
    public val selectedId: kotlin.String
  ) : NavDirections {
    override val actionId: kotlin.Int = R.id.action_articleFragment_to_galleryActivity

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("content_id", this.contentId)
        result.putString("selected_id", this.selectedId)
        return result
      }

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ArticleFragmentToGalleryActivity) return false

      if (this.contentId != other.contentId) return false
      if (this.selectedId != other.selectedId) return false
      return true
    }

    public override fun hashCode(): kotlin.Int {
      // Two String hashes combined as 31 * first + second; for contentId "a" (hash 97) and
      // selectedId "b" (hash 98) the result is 31 * 97 + 98 = 3105.
      var result = contentId.hashCode()
      result = 31 * result + selectedId.hashCode()
      return result
    }

    public override fun toString(): kotlin.String {
      return "ActionArticleFragmentToGalleryActivity(contentId=${contentId}, selectedId=${selectedId})"
    }
  }

  /**
   * Carries a single content id to the index activity.
   */
  data class ArticleFragmentToIndexActivity(
    public val contentId: kotlin.String
  ) : NavDirections {
    override val actionId: kotlin.Int = R.id.action_articleFragment_to_indexActivity

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("content_id", this.contentId)
        return result
      }

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ArticleFragmentToIndexActivity) return false

      if (this.contentId != other.contentId) return false
      return true
    }

    public override fun hashCode(): kotlin.Int {
      var result = contentId.hashCode()
      return result
    }

    public override fun toString(): kotlin.String {
      return "ActionArticleFragmentToIndexActivity(contentId=${contentId})"
    }
  }

  /**
   * Takes the same single content_id argument as the index activity direction; only the action id
   * differs, pointing at a separate index graph destination.
   */
  data class ArticleFragmentToIndexGraph(
    public val contentId: kotlin.String
  ) : NavDirections {
    override val actionId: kotlin.Int = R.id.action_articleFragment_to_indexGraph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("content_id", this.contentId)
        return result
      }

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ArticleFragmentToIndexGraph) return false

      if (this.contentId != other.contentId) return false
      return true
    }

    public override fun hashCode(): kotlin.Int {
      var result = contentId.hashCode()
      return result
    }

    public override fun toString(): kotlin.String {
      return "ActionArticleFragmentToIndexGraph(contentId=${contentId})"
    }
  }

  /**
   * Passes a url and a title to the share destination, both as plain Strings.
   */
  data class ArticleFragmentToShare(
    public val url: kotlin.String,
    public val title: kotlin.String
  ) : NavDirections {
    override val actionId: kotlin.Int = R.id.action_articleFragment_to_share

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("title", this.title)
        return result
      }

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ArticleFragmentToShare) return false

      if (this.url != other.url) return false
      if (this.title != other.title) return false
      return true
    }

    public override fun hashCode(): kotlin.Int {
      var result = url.hashCode()
      result = 31 * result + title.hashCode()
      return result
    }

    public override fun toString(): kotlin.String {
      return "ActionArticleFragmentToShare(url=${url}, title=${title})"
    }
  }

  /**
   * Carries a single content id to the video wall activity under the same content_id key the other
   * single-id directions use.
   */
  data class ArticleFragmentToVideoWallActivity(
    public val contentId: kotlin.String
  ) : NavDirections {
    override val actionId: kotlin.Int = R.id.action_articleFragment_to_videoWallActivity

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("content_id", this.contentId)
        return result
      }

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ArticleFragmentToVideoWallActivity) return false

      if (this.contentId != other.contentId) return false
      return true
    }

    public override fun hashCode(): kotlin.Int {
      var result = contentId.hashCode()
      return result
    }

    public override fun toString(): kotlin.String {
      return "ActionArticleFragmentToVideoWallActivity(contentId=${contentId})"
    }
  }

  /**
   * Opens a web destination for the url, with isExternal passed along as a Boolean under its own
   * key.
   */
  data class ArticleFragmentToWeb(
    public val url: kotlin.String,
    public val isExternal: kotlin.Boolean
  ) : NavDirections {
    override val actionId: kotlin.Int = R.id.action_articleFragment_to_web

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putBoolean("is_external", this.isExternal)
        return result
      }

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ArticleFragmentToWeb) return false

      if (this.url != other.url) return false
      if (this.isExternal != other.isExternal) return false
      return true
    }

    public override fun hashCode(): kotlin.Int {
      // Boolean.hashCode gives 1231 for true and 1237 for false; for url "a" (hash 97) and
      // isExternal true the result is 31 * 97 + 1231 = 4238.
      var result = url.hashCode()
      result = 31 * result + isExternal.hashCode()
      return result
    }

    public override fun toString(): kotlin.String {
      return "ActionArticleFragmentToWeb(url=${url}, isExternal=${isExternal})"
    }
  }

  /**
   * Factory entry points: callers build directions here rather than with the constructors, and
   * each one returns the plain NavDirections interface.
   */
  public companion object {
    @CheckResult
    public fun actionArticleFragmentToArticleActivity(
      contentIds: kotlin.Array<kotlin.String>,
      focusedIndex: kotlin.Int = 0,
      isFromDeeplink: kotlin.Boolean = false,
    ): NavDirections =
        ArticleFragmentToArticleActivity(contentIds, focusedIndex, isFromDeeplink)

    /**
     * The swipe category and action default to empty strings and focusedIndex to 0, so a caller
     * can pass only the content ids.
     */
    @CheckResult
    public fun actionArticleFragmentToArticleFragment(
      contentIds: kotlin.Array<kotlin.String>,
      swipeEventCategory: kotlin.String = "",
      swipeEventAction: kotlin.String = "",
      focusedIndex: kotlin.Int = 0,
    ): NavDirections =
        ArticleFragmentToArticleFragment(contentIds, swipeEventCategory, swipeEventAction,
            focusedIndex)

    /**
     * This and the remaining factories have no defaults: every argument has to be supplied.
     */
    @CheckResult
    public fun actionArticleFragmentToGalleryActivity(contentId: kotlin.String, selectedId: kotlin.String): NavDirections =
        ArticleFragmentToGalleryActivity(contentId, selectedId)

    @CheckResult
    public fun actionArticleFragmentToIndexActivity(contentId: kotlin.String): NavDirections =
        ArticleFragmentToIndexActivity(contentId)

    @CheckResult
    public fun actionArticleFragmentToIndexGraph(contentId: kotlin.String): NavDirections =
        ArticleFragmentToIndexGraph(contentId)

    @CheckResult
    public fun actionArticleFragmentToShare(url: kotlin.String, title: kotlin.String): NavDirections
        = ArticleFragmentToShare(url, title)

    @CheckResult
    public fun actionArticleFragmentToVideoWallActivity(contentId: kotlin.String): NavDirections =
        ArticleFragmentToVideoWallActivity(contentId)

    @CheckResult
    public fun actionArticleFragmentToWeb(url: kotlin.String, isExternal: kotlin.Boolean):
        NavDirections = ArticleFragmentToWeb(url, isExternal)
  }
}
