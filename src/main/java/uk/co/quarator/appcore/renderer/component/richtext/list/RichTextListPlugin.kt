/*
 * Renders a list as one padded column. An invisible start label comes first, then one row per item
 * with its marker and styled text, then an invisible end label. The outer spacing is worked out
 * the same way as for a single rich text. Link taps become OpenLinkEvents sent to the renderer's
 * event receiver.
 */
package uk.co.quarator.appcore.renderer.component.richtext.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import uk.co.quarator.appcore.renderer.component.richtext.RichTextContainer
import uk.co.quarator.appcore.renderer.component.richtext.list.datatypes.RichTextListData
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent

/**
 * Draws a list: each item after its number or bullet, between the spoken start and end labels. A
 * tapped link goes to the renderer's event receiver.
 */
class RichTextListPlugin : RendererPlugin<RichTextListData> {
    @Composable
    override fun Composable(data: RichTextListData, renderer: AppCoreRenderer) {
        // The outer padding comes from the data's horizontal and vertical Spacing, as in
        // RichTextComposable.
        val cellSpacing = CellSpacing(horizontalOuterSpacing = data.horizontalSpacing, verticalOuterSpacing = data.verticalSpacing)
        Column(
            modifier = Modifier.padding(cellSpacing.outerSpacing()),
            verticalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static2),
        ) {
            // This empty Box carries only a content description, so a screen reader announces the
            // start of the list. spacedBy still puts a static2 gap after it, and another before
            // the end Box.
            Box(modifier = Modifier.semantics { contentDescription = data.contentDescriptionForStartOfList })
            data.listItems.forEachIndexed { index, item ->
                Row(horizontalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static2)) {
                    // index starts at zero, so the first item reads "1." and the third (index 2)
                    // reads "3.". An unordered list uses a bullet for every item.
                    val marker = if (data.ordering == RichTextListData.Ordering.Ordered) "${index + 1}." else "•"
                    Text(text = marker, color = AppCoreTheme.colors.onSurface, style = AppCoreTheme.typography.bodyLarge)
                    // Each link tap is wrapped in an OpenLinkEvent and handed to
                    // renderer.eventReceiver, not to a callback.
                    RichTextContainer(item.text, item.spanRange) { renderer.eventReceiver.handleEvent(OpenLinkEvent(it)) }
                }
            }
            // Mirrors the start label so a screen reader announces where the list ends.
            Box(modifier = Modifier.semantics { contentDescription = data.contentDescriptionForEndOfList })
        }
    }
}
