package uk.co.quarator.appcore.renderer.component.topictag.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.AppCoreLink
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * A topic's tag; with [linkData] it opens the topic, and its tap is announced with the label.
 */
data class TopicTagData(
    val text: String,
    val linkData: LinkData?,
    val horizontalSpacing: Spacing,
    val verticalSpacing: Spacing,
) : Content {
    data class LinkData(val link: AppCoreLink, val linkAccessibilityLabel: String)
}

/**
 * What a tap on a tag does, and how that tap is announced.
 */
data class TopicTagOnClickData(val onClick: () -> Unit, val accessibilityLabel: String)
