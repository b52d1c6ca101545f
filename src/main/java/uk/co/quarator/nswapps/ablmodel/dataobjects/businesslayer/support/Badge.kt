package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

/**
 * A label on a promo; style says which ("live", "breaking", "video", "audio", ...).
 */
data class Badge(
    val style: String,
    val text: String?
)
