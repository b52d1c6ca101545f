package uk.co.quarator.chrysalis.core.fragment

/**
 * A screen whose content can be scrolled back to its top, e.g. when its tab is selected again.
 */
interface TopScrollable {
    fun smoothScrollToTop()

    fun scrollToTop() = smoothScrollToTop()
}
