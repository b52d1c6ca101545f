package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

/**
 * An item of a page, as the presentation mappers take it.
 */
sealed interface ContentItem
