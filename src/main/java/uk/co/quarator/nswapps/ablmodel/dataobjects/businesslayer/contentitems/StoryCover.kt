package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Image
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Text

/**
 * The cover of a story in the daily briefing.
 */
data class StoryCover(
    val image: Image,
    val headline: Headline,
    val summary: Text,
    val link: Link
) : ContentItem
