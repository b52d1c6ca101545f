/*
 * Maps a TopicContainer into one TopicTagData, pairing the topic text with optional link data
 * built by mapLinkData, with theme spacing on both axes.
 */
package uk.co.quarator.nswapps.presmapping.appcore.items

import uk.co.quarator.appcore.renderer.component.topictag.datatypes.TopicTagData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.TopicContainer
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link
import uk.co.quarator.nswapps.presmapping.appcore.MappingContext
import uk.co.quarator.nswapps.presmapping.appcore.R

class TopicContainerMapper(private val mappingContext: MappingContext) {
    fun map(contentItem: TopicContainer): List<Content> = listOf(
        TopicTagData(
            text = contentItem.text,
            linkData = mapLinkData(contentItem.link),
            horizontalSpacing = Spacing.Theme,
            verticalSpacing = Spacing.Theme,
        ),
    )

    /**
     * When the link mapper's optional mapping gives null, the tag gets no link data at all.
     * Otherwise the mapped link is paired with a click label for accessibility, read from string
     * resources.
     */
    fun mapLinkData(link: Link?) = mappingContext.linkMapper().mapOptional(link)?.let {
        TopicTagData.LinkData(
            link = it,
            linkAccessibilityLabel = mappingContext.androidContext.resources.getString(R.string.topic_tag_accessibility_click_label),
        )
    }
}
