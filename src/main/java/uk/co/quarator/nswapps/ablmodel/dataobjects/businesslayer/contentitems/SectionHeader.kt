package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link

/**
 * The header of a section.
 */
data class SectionHeader(
    val text: String,
    val link: Link?
) : ContentItem
