package uk.co.quarator.nswapps.presmapping.appcore.shareditems

import uk.co.quarator.appcore.renderer.component.ctabanner.datatypes.CTAButton
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.LinkButton
import uk.co.quarator.nswapps.presmapping.appcore.MappingContext
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link as ModelLink

/**
 * A content link becomes a renderer link whose one payload carries it, typed by the name of its
 * presentation, with its trackers.
 */
class LinkMapper(private val mappingContext: MappingContext) {
    fun map(link: ModelLink): Link = Link(
        payloads = listOf(Payload(link.presentation::class.java.simpleName, link)),
        trackers = link.trackers.map(mappingContext.trackerMapper()::map),
    )

    fun mapOptional(link: ModelLink?): Link? = link?.let(::map)

    fun mapButton(button: LinkButton) = CTAButton(button.title, map(button.link))
}
