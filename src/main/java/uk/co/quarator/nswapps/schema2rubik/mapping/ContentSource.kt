package uk.co.quarator.nswapps.schema2rubik.mapping

/**
 * Whether a web destination's contentSource lies outside the app's own site.
 */
fun isExternal(contentSource: String): Boolean = contentSource.equals("external", ignoreCase = true)
