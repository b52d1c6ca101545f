package uk.co.quarator.chrysalis.search.data

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.TopicItemData
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.TopicSectionData
import uk.co.quarator.nswapps.schema2rubik.mapping.toEntity
import uk.co.quarator.rubik.content.SectionHeader
import uk.co.quarator.rubik.content.Topic

/**
 * A section of the cold-state topics: its title.
 */
fun TopicSectionData.mapToTopicSection() = SectionHeader(title, null)

/**
 * A cold-state topic: its title and where it leads.
 */
fun TopicItemData.mapToTopicItem() = Topic(title, link.toEntity())
