/*
 * Gives previews lists of numbered blocks to use as child content, plus a renderer builder with a
 * single plugin for those blocks. The plugin draws each block as a tinted, centred label box at
 * least 48 dp wide and as tall as its height. The given behaviour decides whether the box wraps,
 * fills the width or fills the whole space.
 */
package uk.co.quarator.appcore.renderer.internal.previews.multitype

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Behaviour
import uk.co.quarator.appcore.renderer.shared.datatypes.Content

/**
 * Numbered blocks of several sizes for the previews of the components that hold other content
 * (carousels, grid rows), and a renderer builder that draws them taking their space as the
 * behaviour says.
 */
object PreviewMultiTypeRenderer {
    /**
     * Private, so only the lists below create blocks, and this class is the one plugin key.
     */
    private data class PreviewBlock(val label: String, val height: Dp) : Content

    /**
     * Labels count from 1, so the heights 48, 64 and 40 become blocks "1", "2" and "3".
     */
    val previewContentSmall: List<Content> = listOf(48, 64, 40).mapIndexed { i, h -> PreviewBlock("${i + 1}", h.dp) }

    val previewContentLarge: List<Content> = listOf(160, 220, 120, 180, 200).mapIndexed { i, h -> PreviewBlock("${i + 1}", h.dp) }

    /**
     * Equal heights let a preview show the layout without uneven rows.
     */
    val previewContentLargeSameHeight: List<Content> = List(5) { PreviewBlock("${it + 1}", 180.dp) }

    /**
     * Returns the builder rather than a renderer, so a preview can register the plugin of the
     * component it shows before building.
     */
    fun baseRendererBuilder(behaviour: Behaviour): AppCoreRendererImpl.Builder = AppCoreRendererImpl.Builder().apply {
        pluginMap[PreviewBlock::class] = object : RendererPlugin<PreviewBlock> {
            @Composable
            override fun Composable(data: PreviewBlock, renderer: AppCoreRenderer) {
                // The behaviour modifier comes first and the minimums after it, so WrapContent
                // leaves the box at its minimum size and ExpandFully fills the parent.
                Box(
                    behaviour.modifier.widthIn(min = 48.dp).heightIn(min = data.height).background(AppCoreTheme.colors.primaryContainer),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(data.label, color = AppCoreTheme.colors.onPrimaryContainer)
                }
            }
        }
    }
}
