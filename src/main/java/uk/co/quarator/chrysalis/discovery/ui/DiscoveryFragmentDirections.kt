/*
 * Builds the navigation requests that lead away from the discovery screen, one nested
 * NavDirections class per destination that carries arguments. A caller gets an instance from a
 * companion factory and hands it to a NavController, which reads actionId to pick the graph action
 * and arguments for the destination's Bundle. Each class keeps its constructor values as immutable
 * properties and copies them into a fresh Bundle under fixed string keys every time arguments is
 * read. Actions without arguments skip the nested classes and use ActionOnlyNavDirections with
 * just the resource id. equals, hashCode and toString are value-based, so two requests with the
 * same inputs compare equal, except that string arrays are matched by reference.
 */
package uk.co.quarator.chrysalis.discovery.ui

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.util.Arrays
import uk.co.quarator.chrysalis.navigation.mapper.R

/**
 * The private constructor means the class itself is never instantiated; it only serves as a
 * namespace for the companion factories and the nested action types.
 */
class DiscoveryFragmentDirections private constructor() {
    companion object {
        @CheckResult
        fun actionDiscoveryFragmentToArticleActivity(
                contentIds: Array<String>,
                focusedIndex: Int = 0,
                isFromDeeplink: Boolean = false
        ): NavDirections =
                    DiscoveryToArticleActivityAction(contentIds, focusedIndex, isFromDeeplink)

        /**
         * The swipe strings default to empty values and are put into the Bundle unchanged, so the
         * destination cannot tell a default from an explicitly passed empty string.
         */
        @CheckResult
        fun actionDiscoveryFragmentToArticleGraph(
                contentIds: Array<String>,
                focusedIndex: Int = 0,
                swipeEventCategory: String = "",
                swipeEventAction: String = ""
        ): NavDirections =
                DiscoveryToArticleGraphAction(contentIds, focusedIndex, swipeEventCategory, swipeEventAction)

        /**
         * Returns the same kind of url/external-flag request as actionDiscoveryFragmentToWeb, but
         * bound to the article-to-web action id rather than a discovery one.
         */
        @CheckResult
        fun actionArticleFragmentToWeb(url: String, isExternal: Boolean): NavDirections =
                ArticleFragmentToWebAction(url, isExternal)

        @CheckResult
        fun actionDiscoveryFragmentToDailyBriefingActivity(url: String): NavDirections =
                DiscoveryToDailyBriefingAction(url)

        @CheckResult
        fun actionDiscoveryFragmentToIndexActivity(contentId: String): NavDirections =
                DiscoveryToIndexActivityAction(contentId)

        @CheckResult
        fun actionDiscoveryFragmentToIndexGraph(contentId: String): NavDirections =
                DiscoveryToIndexGraphAction(contentId)

        /**
         * Destinations reached through ActionOnlyNavDirections get an empty argument Bundle, so
         * they must not expect any keys from this screen.
         */
        @CheckResult
        fun actionDiscoveryFragmentToProfileGraph(): NavDirections =
                ActionOnlyNavDirections(R.id.action_discoveryFragment_to_profile_graph)

        @CheckResult
        fun actionDiscoveryFragmentToSearchActivity(): NavDirections =
                ActionOnlyNavDirections(R.id.action_discoveryFragment_to_searchActivity)

        @CheckResult
        fun actionDiscoveryFragmentToSettingsActivity(): NavDirections =
                ActionOnlyNavDirections(R.id.action_discoveryFragment_to_settings_activity)

        @CheckResult
        fun actionDiscoveryFragmentToSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_discoveryFragment_to_settingsFragment)

        /**
         * selectedPosition defaults to 0 and is passed on without any range check against the
         * content it points into.
         */
        @CheckResult
        fun actionDiscoveryFragmentToVerticalVideoActivity(
                contentId: String,
                selectedPosition: Int = 0
        ): NavDirections =
                DiscoveryToVerticalVideoAction(contentId, selectedPosition)

        @CheckResult
        fun actionDiscoveryFragmentToVideoWallActivity(contentId: String): NavDirections =
                DiscoveryToVideoWallAction(contentId)

        @CheckResult
        fun actionDiscoveryFragmentToWeb(url: String, isExternal: Boolean): NavDirections =
                DiscoveryToWebAction(url, isExternal)

        @CheckResult
        fun actionDiscoveryFragmentToWebviewGraph(url: String): NavDirections =
            DiscoveryToWebviewGraphAction(url)
    }

    /**
     * Arguments for the article activity: the ordered content ids, which of them gets focus, and
     * whether navigation began from a deep link.
     */
    class DiscoveryToArticleActivityAction(
            val contentIds: Array<String>,
            val focusedIndex: Int,
            val isFromDeeplink: Boolean
    ) : NavDirections {
        /**
         * A new Bundle is built on each read, so changing a returned Bundle does not affect later
         * reads; the array itself is put in, not a copy of its elements.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The destination has to read these exact key strings; renaming one here without
                // changing the reader makes that argument arrive missing.
                result.putStringArray("content_ids", contentIds)
                result.putInt("focused_index", focusedIndex)
                result.putBoolean("is_from_deeplink", isFromDeeplink)
                return result
            }

        /**
         * Assigned once per instance; the id must exist as an action leaving the current
         * destination in the navigation graph, or the controller cannot resolve it.
         */
        override val actionId: Int = R.id.action_discoveryFragment_to_articleActivity

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiscoveryToArticleActivityAction) return false

            // Arrays are compared by reference
            if (contentIds != other.contentIds) return false
            // Int and Boolean properties compare by value, so only contentIds is checked by
            // identity.
            if (focusedIndex != other.focusedIndex) return false
            if (isFromDeeplink != other.isFromDeeplink) return false
            return true
        }

        /**
         * contentHashCode hashes the elements, which still agrees with equals: equal objects share
         * the same array reference and so the same content hash.
         */
        override fun hashCode(): Int {
            var result = contentIds.contentHashCode()
            // Int.hashCode() is the value itself and Boolean.hashCode() is 1231 for true and 1237
            // for false, so with content hash h, index 2 and false the result is 31 * (31 * h + 2)
            // + 1237 = 961 * h + 1299.
            result = 31 * result + focusedIndex.hashCode()
            result = 31 * result + isFromDeeplink.hashCode()
            return result
        }

        /**
         * Arrays.toString prints the elements, for example [x, y], where interpolating the array
         * directly would print only its type and identity hash.
         */
        override fun toString(): String =
                "ActionDiscoveryFragmentToArticleActivity(contentIds=${Arrays.toString(contentIds)}, focusedIndex=$focusedIndex, isFromDeeplink=$isFromDeeplink)"
    }

    /**
     * Same content list and focus as the article-activity request, plus the two swipe event
     * strings for the article graph.
     */
    class DiscoveryToArticleGraphAction(
            val contentIds: Array<String>,
            val focusedIndex: Int,
            val swipeEventCategory: String,
            val swipeEventAction: String
    ) : NavDirections {
        /**
         * Keys content_ids and focused_index match the article-activity request, so a reader of
         * those two keys can serve either destination.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putStringArray("content_ids", contentIds)
                result.putInt("focused_index", focusedIndex)
                result.putString("swipe_event_category", swipeEventCategory)
                result.putString("swipe_event_action", swipeEventAction)
                return result
            }

        override val actionId: Int = R.id.action_discoveryFragment_to_articleGraph

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiscoveryToArticleGraphAction) return false

            // Arrays are compared by reference
            if (contentIds != other.contentIds) return false
            if (focusedIndex != other.focusedIndex) return false
            if (swipeEventCategory != other.swipeEventCategory) return false
            if (swipeEventAction != other.swipeEventAction) return false
            return true
        }

        /**
         * Follows the same 31-multiplier chain as the other classes, folding all four properties
         * in declaration order.
         */
        override fun hashCode(): Int {
            var result = contentIds.contentHashCode()
            result = 31 * result + focusedIndex.hashCode()
            // Equivalent to two ordinary chaining steps; with running value r, category "a" (hash
            // 97) and action "b" (hash 98) it yields (31 * r + 97) * 31 + 98 = 961 * r + 3105.
            result = ((31 * result) + swipeEventCategory.hashCode()) * 31 + swipeEventAction.hashCode()
            return result
        }

        override fun toString(): String =
                "ActionDiscoveryFragmentToArticleGraph(contentIds=${Arrays.toString(contentIds)}, focusedIndex=$focusedIndex, swipeEventCategory=$swipeEventCategory, swipeEventAction=$swipeEventAction)"
    }

    /**
     * Holds the target url and whether it should open outside the app; both go into the Bundle as
     * given, without validation.
     */
    class ArticleFragmentToWebAction(
            val url: String,
            val isExternal: Boolean
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", url)
                result.putBoolean("is_external", isExternal)
                return result
            }

        override val actionId: Int = R.id.action_articleFragment_to_web

        /**
         * Each equals first returns true on identity and then requires the exact same nested
         * class, so requests of different action types never compare equal even when their fields
         * match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ArticleFragmentToWebAction) return false

            if (url != other.url) return false
            if (isExternal != other.isExternal) return false
            return true
        }

        /**
         * For url "a" (hash 97) and isExternal true this gives 31 * 97 + 1231 = 4238.
         */
        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + isExternal.hashCode()
            return result
        }

        override fun toString(): String =
                "ActionArticleFragmentToWeb(url=$url, isExternal=$isExternal)"
    }

    /**
     * Carries only a url, under the same url key the web actions use.
     */
    class DiscoveryToDailyBriefingAction(
            val url: String
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", url)
                return result
            }

        override val actionId: Int = R.id.action_discoveryFragment_to_dailyBriefingActivity

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiscoveryToDailyBriefingAction) return false

            if (url != other.url) return false
            return true
        }

        /**
         * With a single property the hash is just the url's string hash, consistent with equals
         * comparing only url.
         */
        override fun hashCode(): Int = url.hashCode()

        override fun toString(): String =
                "ActionDiscoveryFragmentToDailyBriefingActivity(url=$url)"
    }

    /**
     * Activity and graph variants of the index destination put the identical content_id argument
     * and differ only in actionId.
     */
    class DiscoveryToIndexActivityAction(
            val contentId: String
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("content_id", contentId)
                return result
            }

        override val actionId: Int = R.id.action_discoveryFragment_to_indexActivity

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiscoveryToIndexActivityAction) return false

            if (contentId != other.contentId) return false
            return true
        }

        override fun hashCode(): Int = contentId.hashCode()

        override fun toString(): String =
                "ActionDiscoveryFragmentToIndexActivity(contentId=$contentId)"
    }

    class DiscoveryToIndexGraphAction(
            val contentId: String
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("content_id", contentId)
                return result
            }

        override val actionId: Int = R.id.action_discoveryFragment_to_indexGraph

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiscoveryToIndexGraphAction) return false

            if (contentId != other.contentId) return false
            return true
        }

        override fun hashCode(): Int = contentId.hashCode()

        override fun toString(): String =
                "ActionDiscoveryFragmentToIndexGraph(contentId=$contentId)"
    }

    /**
     * Opens the vertical video destination at one content id, with selectedPosition as the
     * starting position.
     */
    class DiscoveryToVerticalVideoAction(
            val contentId: String,
            val selectedPosition: Int
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("content_id", contentId)
                // Stored as an Int, so the destination must read selected_position with the Int
                // getter, or it gets that getter's default instead.
                result.putInt("selected_position", selectedPosition)
                return result
            }

        override val actionId: Int = R.id.action_discoveryFragment_to_verticalVideoActivity

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiscoveryToVerticalVideoAction) return false

            if (contentId != other.contentId) return false
            if (selectedPosition != other.selectedPosition) return false
            return true
        }

        /**
         * For a content id with hash c and position 3 the result is 31 * c + 3.
         */
        override fun hashCode(): Int {
            var result = contentId.hashCode()
            result = 31 * result + selectedPosition.hashCode()
            return result
        }

        override fun toString(): String =
                "ActionDiscoveryFragmentToVerticalVideoActivity(contentId=$contentId, selectedPosition=$selectedPosition)"
    }

    /**
     * Same content_id argument as the index actions, differing only in the action id it resolves
     * to.
     */
    class DiscoveryToVideoWallAction(
            val contentId: String
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("content_id", contentId)
                return result
            }

        override val actionId: Int = R.id.action_discoveryFragment_to_videoWallActivity

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiscoveryToVideoWallAction) return false

            if (contentId != other.contentId) return false
            return true
        }

        override fun hashCode(): Int = contentId.hashCode()

        override fun toString(): String =
                "ActionDiscoveryFragmentToVideoWallActivity(contentId=$contentId)"
    }

    /**
     * Field for field the same as ArticleFragmentToWebAction; only the action id and the toString
     * label tell the two apart.
     */
    class DiscoveryToWebAction(
            val url: String,
            val isExternal: Boolean
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", url)
                result.putBoolean("is_external", isExternal)
                return result
            }

        override val actionId: Int = R.id.action_discoveryFragment_to_web

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiscoveryToWebAction) return false

            if (url != other.url) return false
            if (isExternal != other.isExternal) return false
            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + isExternal.hashCode()
            return result
        }

        /**
         * The label is a fixed string rather than the class name, so renaming the class leaves
         * logs unchanged.
         */
        override fun toString(): String = "ActionDiscoveryFragmentToWeb(url=$url, isExternal=$isExternal)"
    }

    /**
     * Puts only a url into the Bundle, with no is_external flag, unlike the two web actions.
     */
    class DiscoveryToWebviewGraphAction(
        val url: String
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", url)
                return result
            }

        /**
         * This resource name contains an underscore before Graph, which other ids here do not, so
         * a rename in the navigation XML must match it exactly.
         */
        override val actionId: Int = R.id.action_discoveryFragment_to_webview_Graph

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiscoveryToWebviewGraphAction) return false

            if (url != other.url) return false
            return true
        }

        override fun hashCode(): Int = url.hashCode()

        override fun toString(): String =
            "ActionDiscoveryFragmentToWebviewGraph(url=$url)"
    }
}
