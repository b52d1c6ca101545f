package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

/**
 * The title of a section of a story or a topic page.
 */
data class SectionTitle(
    val section: Section
) : ContentItem {
    enum class Section { STORY, TOPIC }
}
