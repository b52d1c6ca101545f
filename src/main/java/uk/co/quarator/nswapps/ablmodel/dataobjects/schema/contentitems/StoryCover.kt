package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Image
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Text

/**
 * The cover of a story in the daily briefing.
 */
@Keep
@SerialName("StoryCover")
@Serializable
data class StoryCover(
    val image: Image,
    val headline: Headline,
    val summary: Text,
    val link: Link
) : ContentItem
