/*
 * Defines typed navigation actions that lead away from the search screen, each pairing an action
 * id from the navigation mapper's R with a Bundle of arguments. Callers get an instance from the
 * companion factories, which fill in defaults, and pass the returned NavDirections to the AndroidX
 * Navigation component, which reads actionId and arguments. Each read of arguments builds a new
 * Bundle from the constructor values. Equality and hashing compare argument values, and arrays are
 * compared by content, so two actions built from equal id lists are equal.
 */
package uk.co.quarator.chrysalis.search.ui

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.navigation.mapper.R

/**
 * The private constructor means the outer class is never created from outside; only its nested
 * action classes and companion factories are used.
 */
class SearchFragmentDirections private constructor() {
    /**
     * Carries a list of content ids plus the index of the one to focus. Nothing checks
     * focusedIndex against the array bounds, so an index of 5 with a three-element array is passed
     * on unchanged.
     */
    class ActionSearchFragmentToArticleActivity(
        val contentIds: Array<String>,
        val focusedIndex: Int,
        val isFromDeeplink: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_searchFragment_to_articleActivity

        /**
         * The key strings must exactly match the names the destination reads the arguments by,
         * because a Bundle lookup with any other key finds nothing.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putStringArray("content_ids", this.contentIds)
                bundle.putInt("focused_index", this.focusedIndex)
                bundle.putBoolean("is_from_deeplink", this.isFromDeeplink)
                return bundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionSearchFragmentToArticleActivity) return false
            // Kotlin arrays use identity for ==, so contentEquals is needed for two separately
            // built arrays holding "a" and "b" to count as equal.
            if (!contentIds.contentEquals(other.contentIds)) return false
            if (focusedIndex != other.focusedIndex) return false
            if (isFromDeeplink != other.isFromDeeplink) return false

            return true
        }

        override fun hashCode(): Int {
            // contentHashCode matches the contentEquals check in equals, so equal actions hash
            // alike. For array hash h, focusedIndex 2 and isFromDeeplink true, the result is 31 *
            // (31 * h + 2) + 1231, wrapping on Int overflow.
            var result = contentIds.contentHashCode()
            result = 31 * result + focusedIndex
            result = 31 * result + isFromDeeplink.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionSearchFragmentToArticleActivity(contentIds=${contentIds.contentToString()}, focusedIndex=$focusedIndex, isFromDeeplink=$isFromDeeplink)"
        }
    }

    /**
     * Uses the same content_ids and focused_index keys as the activity action but has no deep-link
     * flag, and it targets a different action id.
     */
    class ActionSearchFragmentToArticleGraph(
            val contentIds: Array<String>,
            val focusedIndex: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_searchFragment_to_articleGraph

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putStringArray("content_ids", this.contentIds)
                bundle.putInt("focused_index", this.focusedIndex)
                return bundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionSearchFragmentToArticleGraph) return false
            if (!contentIds.contentEquals(other.contentIds)) return false
            // The class check above means this action is never equal to an
            // ActionSearchFragmentToArticleActivity, even with identical ids and index.
            if (focusedIndex != other.focusedIndex) return false

            return true
        }

        override fun hashCode(): Int {
            var result = contentIds.contentHashCode()
            result = 31 * result + focusedIndex
            return result
        }

        override fun toString(): String {
            return "ActionSearchFragmentToArticleGraph(contentIds=${contentIds.contentToString()}, focusedIndex=$focusedIndex)"
        }
    }

    /**
     * Carries a single content id under the key content_id, not the content_ids array that the
     * article actions use.
     */
    class ActionSearchFragmentToIndexGraph(val contentId: String) : NavDirections {
        override val actionId: Int = R.id.action_searchFragment_to_indexGraph

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("content_id", this.contentId)
                return bundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionSearchFragmentToIndexGraph) return false
            if (contentId != other.contentId) return false

            return true
        }

        /**
         * Equality depends only on contentId, so the hash is just that string's hash.
         */
        override fun hashCode() = contentId.hashCode()

        override fun toString() = "ActionSearchFragmentToIndexGraph(contentId=$contentId)"
    }

    /**
     * Uses the same content_id key as the index-graph action, but the class check in equals keeps
     * the two types distinct.
     */
    class ActionSearchFragmentToVideoWallActivity(val contentId: String) : NavDirections {
        override val actionId: Int = R.id.action_searchFragment_to_videoWallActivity

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("content_id", this.contentId)
                return bundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionSearchFragmentToVideoWallActivity) return false
            if (contentId != other.contentId) return false

            return true
        }

        override fun hashCode() = contentId.hashCode()

        override fun toString() = "ActionSearchFragmentToVideoWallActivity(contentId=$contentId)"
    }

    /**
     * Passes the url together with an is_external flag. Both must match for two instances to be
     * equal.
     */
    class ActionSearchFragmentToWebBrowser(val url: String, val isExternal: Boolean) : NavDirections {
        override val actionId: Int = R.id.action_searchFragment_to_webBrowser

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("url", this.url)
                bundle.putBoolean("is_external", this.isExternal)
                return bundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionSearchFragmentToWebBrowser) return false
            if (url != other.url) return false
            if (isExternal != other.isExternal) return false

            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + isExternal.hashCode()
            return result
        }

        override fun toString() = "ActionSearchFragmentToWebBrowser(url=$url, isExternal=$isExternal)"
    }

    /**
     * Its argument keys and layout are the same as the web-browser action's, but it uses the
     * articleFragment-to-web action id. Because of the class check, instances of the two types
     * never compare equal.
     */
    class ActionArticleFragmentToWeb(val url: String, val isExternal: Boolean) : NavDirections {
        override val actionId: Int = R.id.action_articleFragment_to_web

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("url", this.url)
                bundle.putBoolean("is_external", this.isExternal)
                return bundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionArticleFragmentToWeb) return false
            if (url != other.url) return false
            if (isExternal != other.isExternal) return false

            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + isExternal.hashCode()
            return result
        }

        override fun toString() = "ActionArticleFragmentToWeb(url=$url, isExternal=$isExternal)"
    }

    class ActionSearchFragmentToWebviewGraph(val url: String) : NavDirections {
        override val actionId: Int = R.id.action_searchFragment_to_webview_graph

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("url", this.url)
                return bundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionSearchFragmentToWebviewGraph) return false
            if (url != other.url) return false

            return true
        }

        /**
         * With a single field, the 31-multiplier pattern reduces to the url's own hash.
         */
        override fun hashCode(): Int {
            var result = url.hashCode()
            return result
        }

        override fun toString() = "ActionSearchFragmentToWebviewGraph(url=$url)"
    }

    /**
     * Each factory returns the NavDirections interface, so callers depend only on actionId and
     * arguments and not on the concrete class.
     */
    companion object {
        /**
         * CheckResult lets lint warn when the result is discarded, because building a direction on
         * its own navigates nowhere. focusedIndex defaults to 0 and isFromDeeplink to false.
         */
        @CheckResult
        fun actionSearchFragmentToArticleActivity(
            contentIds: Array<String>,
            focusedIndex: Int = 0,
            isFromDeeplink: Boolean = false
        ): NavDirections = ActionSearchFragmentToArticleActivity(contentIds, focusedIndex, isFromDeeplink)
        /**
         * focusedIndex defaults to 0, which focuses the first content id.
         */
        @CheckResult
        fun actionSearchFragmentToArticleGraph(
            contentIds: Array<String>,
            focusedIndex: Int = 0
        ): NavDirections = ActionSearchFragmentToArticleGraph(contentIds, focusedIndex)
        @CheckResult
        fun actionSearchFragmentToIndexGraph(contentId: String): NavDirections = ActionSearchFragmentToIndexGraph(contentId)
        @CheckResult
        fun actionSearchFragmentToVideoWallActivity(contentId: String): NavDirections = ActionSearchFragmentToVideoWallActivity(contentId)
        /**
         * isExternal has no default here, so every caller must choose it explicitly.
         */
        @CheckResult
        fun actionSearchFragmentToWebBrowser(url: String, isExternal: Boolean): NavDirections = ActionSearchFragmentToWebBrowser(url, isExternal)
        @CheckResult
        fun actionArticleFragmentToWeb(url: String, isExternal: Boolean): NavDirections = ActionArticleFragmentToWeb(url, isExternal)
        /**
         * This is the only web action without an isExternal flag; it passes just the url.
         */
        @CheckResult
        fun actionSearchFragmentToWebviewGraph(url: String): NavDirections = ActionSearchFragmentToWebviewGraph(url)
    }
}
