package uk.co.quarator.chrysalis.core.track

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker

/**
 * Told when the user has seen a page's content, with the page's trackers.
 */
interface OnViewedListener {
    fun onContentViewed(trackers: List<Tracker>)
}
