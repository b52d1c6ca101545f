/*
 * The serialized form of a contributor: name must be present, and role, location, image and link
 * become null when their fields are absent.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Image
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link

@Keep
@Serializable
data class Contributor(
    val name: String,
    val role: String? = null,
    val location: String? = null,
    val image: Image? = null,
    val link: Link? = null
)
