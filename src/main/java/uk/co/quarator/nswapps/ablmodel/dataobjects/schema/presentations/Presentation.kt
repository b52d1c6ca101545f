package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import kotlinx.serialization.Serializable

/**
 * How a destination or a carousel is presented; its "type" field is the class name.
 */
@Serializable
sealed interface Presentation
