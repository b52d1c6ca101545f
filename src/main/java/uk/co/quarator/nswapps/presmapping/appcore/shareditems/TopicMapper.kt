/*
 * Maps an optional topic to a renderer topic, keeping its text and leaving its content description
 * unset.
 */
package uk.co.quarator.nswapps.presmapping.appcore.shareditems

import uk.co.quarator.appcore.renderer.shared.datatypes.Topic
import uk.co.quarator.nswapps.presmapping.appcore.MappingContext
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Topic as ModelTopic

class TopicMapper(private val mappingContext: MappingContext) {
    /**
     * Null gives null, and a topic without a link keeps a null link.
     */
    fun mapOptional(topic: ModelTopic?): Topic? =
        topic?.let { Topic(it.text, mappingContext.linkMapper().mapOptional(it.link), contentDescription = null) }
}
