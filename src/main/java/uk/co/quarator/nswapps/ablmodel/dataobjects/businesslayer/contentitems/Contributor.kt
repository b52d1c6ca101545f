/*
 * A contributor as a plain value: only name is required, while role, location, image and link may
 * be null.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Image
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link

data class Contributor(
    val name: String,
    val role: String?,
    val location: String?,
    val image: Image?,
    val link: Link?
)
