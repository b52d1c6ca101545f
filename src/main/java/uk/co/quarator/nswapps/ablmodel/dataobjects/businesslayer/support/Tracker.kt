package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

/**
 * Analytics for a page, link or event: type names the service ("ati_v2", "optimizely_v1", ...) and
 * payload holds its values.
 */
data class Tracker(
    val type: String,
    val payload: Map<String, String?>
)
