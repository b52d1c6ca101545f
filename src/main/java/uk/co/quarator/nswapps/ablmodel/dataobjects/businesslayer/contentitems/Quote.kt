package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

/**
 * A quotation and who said it.
 */
data class Quote(
    val text: String,
    val source: String?
) : ContentItem
