package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import kotlinx.serialization.Serializable

/**
 * An item of a page. Its "type" field, the class name, tells which one it is.
 */
@Serializable
sealed interface ContentItem
