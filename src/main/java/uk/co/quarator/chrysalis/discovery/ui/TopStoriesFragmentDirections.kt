/*
 * Builds the NavDirections for the top stories fragment's five actions. Each companion function
 * pairs an action id from R with its arguments under fixed string keys, and Action turns these
 * into a Bundle when navigation reads arguments. The receiving destinations read these same key
 * strings, so renaming one here breaks that read.
 */
package uk.co.quarator.chrysalis.discovery.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.discovery.R

class TopStoriesFragmentDirections private constructor() {
    private data class Action(override val actionId: Int, val args: Map<String, Any>) : NavDirections {
        /**
         * Built anew on each read with bundleOf. For example,
         * actionTopStoriesFragmentToVerticalVideoActivity(id) gives content_id and
         * selected_position 0. Values are typed Any, so a type that bundleOf cannot store fails
         * only at run time.
         */
        override val arguments: Bundle
            get() = bundleOf(*args.toList().toTypedArray())
    }

    companion object {
        fun actionTopStoriesFragmentToArticleActivity(
            contentIds: Array<String>,
            focusedIndex: Int = 0,
            isFromDeeplink: Boolean = false
        ): NavDirections = Action(
            R.id.action_topStoriesFragment_to_articleActivity,
            mapOf("content_ids" to contentIds, "focused_index" to focusedIndex, "is_from_deeplink" to isFromDeeplink)
        )

        fun actionTopStoriesFragmentToIndexActivity(contentId: String): NavDirections =
            Action(R.id.action_topStoriesFragment_to_indexActivity, mapOf("content_id" to contentId))

        fun actionTopStoriesFragmentToVideoWallActivity(contentId: String): NavDirections =
            Action(R.id.action_topStoriesFragment_to_videoWallActivity, mapOf("content_id" to contentId))

        fun actionTopStoriesFragmentToVerticalVideoActivity(contentId: String, selectedPosition: Int = 0): NavDirections =
            Action(
                R.id.action_topStoriesFragment_to_verticalVideoActivity,
                mapOf("content_id" to contentId, "selected_position" to selectedPosition)
            )

        fun actionTopStoriesFragmentToWeb(url: String, isExternal: Boolean): NavDirections =
            Action(R.id.action_topStoriesFragment_to_web, mapOf("url" to url, "is_external" to isExternal))
    }
}
