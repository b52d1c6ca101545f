/*
 * Maps topic tag data onto the tag composable. Text and spacing pass straight through, and link
 * data, when present, becomes a click that sends an OpenLinkEvent together with the link's
 * accessibility label.
 */
package uk.co.quarator.appcore.renderer.component.topictag

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.topictag.datatypes.TopicTagData
import uk.co.quarator.appcore.renderer.component.topictag.datatypes.TopicTagOnClickData
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent

/**
 * Draws a topic tag; a tag with a link opens it when tapped.
 */
class TopicTagPlugin : RendererPlugin<TopicTagData> {
    @Composable
    override fun Composable(data: TopicTagData, renderer: AppCoreRenderer) {
        TopicTagComposable(
            text = data.text,
            horizontalOuterSpacing = data.horizontalSpacing,
            verticalOuterSpacing = data.verticalSpacing,
            onClickData = data.linkData?.let {
                // Null linkData passes null onClickData, which gives a tag with no click.
                TopicTagOnClickData({ renderer.eventReceiver.handleEvent(OpenLinkEvent(it.link)) }, it.linkAccessibilityLabel)
            },
        )
    }
}
