/*
 * Connects section header data to the renderer. The data's spacing becomes the cell's outer
 * padding, text and indicator become the title and subtitle, and a link, when present, becomes a
 * click that sends an OpenLinkEvent to the renderer's event receiver.
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.section.header.datatypes.SectionHeaderData
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent

/**
 * Draws a section header; one with a link opens it when tapped.
 */
class SectionHeaderPlugin : RendererPlugin<SectionHeaderData> {
    @Composable
    override fun Composable(data: SectionHeaderData, renderer: AppCoreRenderer) {
        // A null link gives a null onClick, which draws a plain title with no chevron.
        SectionHeaderCell(CellSpacing(data.horizontalSpacing, data.verticalSpacing)) {
            SectionHeader(
                headerTitle = data.text,
                headerSubtitle = data.indicator,
                onClick = data.link?.let { link -> { renderer.eventReceiver.handleEvent(OpenLinkEvent(link)) } },
            )
        }
    }
}
