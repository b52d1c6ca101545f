/*
 * Builds the navigation actions that leave the web browser fragment. Each action holds an action
 * id and a map of arguments, and the map becomes a Bundle each time arguments is read.
 */
package uk.co.quarator.chrysalis.webbrowser.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.webbrowser.R

/**
 * The private constructor leaves the companion's functions as the only way to get an action.
 */
class WebBrowserFragmentDirections private constructor() {
    /**
     * Each read of arguments builds a new Bundle from the map's pairs. For example,
     * actionWebFragmentToIndexGraph("x") gives a Bundle where content_id is "x".
     */
    private data class Action(override val actionId: Int, val args: Map<String, Any>) : NavDirections {
        override val arguments: Bundle
            get() = bundleOf(*args.toList().toTypedArray())
    }

    companion object {
        /**
         * When no index is given, focusedIndex defaults to 0, which selects the first URL.
         */
        fun actionWebFragmentToArticleActivity(urls: Array<String>, focusedIndex: Int = 0): NavDirections =
            Action(R.id.action_webFragment_to_articleActivity, mapOf("content_ids" to urls, "focused_index" to focusedIndex))

        fun actionWebFragmentToArticleGraph(urls: Array<String>, focusedIndex: Int = 0): NavDirections =
            Action(R.id.action_webFragment_to_articleGraph, mapOf("content_ids" to urls, "focused_index" to focusedIndex))

        fun actionWebFragmentToIndexActivity(contentId: String): NavDirections =
            Action(R.id.action_webFragment_to_indexActivity, mapOf("content_id" to contentId))

        /**
         * This is the graph counterpart of the activity action above, with the same content_id
         * argument.
         */
        fun actionWebFragmentToIndexGraph(contentId: String): NavDirections =
            Action(R.id.action_webFragment_to_indexGraph, mapOf("content_id" to contentId))

        fun actionWebFragmentToDailyBriefingActivity(url: String): NavDirections =
            Action(R.id.action_webFragment_to_dailyBriefingActivity, mapOf("url" to url))
    }
}
