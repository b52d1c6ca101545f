/*
 * Maps a CollectionHeader into a single SectionHeaderData with theme spacing on both axes.
 */
package uk.co.quarator.nswapps.presmapping.appcore.items

import uk.co.quarator.appcore.renderer.component.section.header.datatypes.SectionHeaderData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.CollectionHeader
import uk.co.quarator.nswapps.presmapping.appcore.MappingContext

class SectionHeaderMapper(private val mappingContext: MappingContext) {
    /**
     * The link goes through the link mapper's optional path, so the header may have no link. The
     * header's subtitle becomes the indicator.
     */
    fun map(contentItem: CollectionHeader): List<Content> = listOf(
        SectionHeaderData(
            text = contentItem.text,
            link = mappingContext.linkMapper().mapOptional(contentItem.link),
            indicator = contentItem.subtitle,
            horizontalSpacing = Spacing.Theme,
            verticalSpacing = Spacing.Theme
        ),
    )
}
