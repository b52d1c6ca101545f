/*
 * All topics-screen navigation requests share one private Action type, holding an action id and a
 * map of named arguments. The factory methods pick the id and keys. Article actions default to
 * index 0 and not from a deep link.
 */
package uk.co.quarator.chrysalis.topicsscreen

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.topicsscreen.R

class TopicsFragmentDirections private constructor() {
    private data class Action(override val actionId: Int, val args: Map<String, Any>) : NavDirections {
        override val arguments: Bundle
            get() = bundleOf(*args.toList().toTypedArray())
    }

    companion object {
        fun actionTopicsFragmentToArticleActivity(
            contentIds: Array<String>,
            focusedIndex: Int = 0,
            isFromDeeplink: Boolean = false
        ): NavDirections = Action(
            R.id.action_topicsFragment_to_articleActivity,
            mapOf("content_ids" to contentIds, "focused_index" to focusedIndex, "is_from_deeplink" to isFromDeeplink)
        )

        fun actionTopicsFragmentToIndexActivity(contentId: String): NavDirections =
            Action(R.id.action_topicsFragment_to_indexActivity, mapOf("content_id" to contentId))

        fun actionTopicsFragmentToWeb(url: String, isExternal: Boolean): NavDirections =
            Action(R.id.action_topicsFragment_to_web, mapOf("url" to url, "is_external" to isExternal))
    }
}
