package uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive

/**
 * How many times the default number of visible children fit on the current screen.
 */
data class BreakpointRatios(val visibleChildrenRatio: Float = 1f) {
    fun adjustedVisibleChildren(defaultVisibleChildren: Float): Float = defaultVisibleChildren * visibleChildrenRatio
}
