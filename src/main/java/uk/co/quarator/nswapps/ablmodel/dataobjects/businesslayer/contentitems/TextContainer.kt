package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Text

/**
 * A paragraph of a story, as body text or a crosshead.
 */
data class TextContainer(
    val text: Text,
    val containerType: ContainerType
) : ContentItem {
    enum class ContainerType { BODY, CROSSHEAD }
}
