/*
 * Builds a fixed set of captioned preview variants from two composables that subclasses supply,
 * and exposes them as preview parameters. Two colour-mode sets come first, Light then Dark, each
 * holding News, Sport, right-to-left and long-text entries. Then come one font-scale entry per
 * DynamicFontScales entry for content, and the same again for longTextContent. Each entry wraps
 * its composable in SelectAppCoreTheme, adding a CompositionLocalProvider where the variant
 * changes density or layout direction.
 */
package uk.co.quarator.appcore.renderer.internal.previews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import uk.co.quarator.appcore.renderer.internal.RendererConstants
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode
import uk.co.quarator.appcore.renderer.theme.api.model.Service

/**
 * This class allows consuming modules to expose a set of accessibility previews
 * using Compose previews.
 *
 * Previews currently capture the following:
 * - News & Sport theme
 * - Long Text
 * - Right-To-Left
 * - Light & Dark colour modes
 * - All fontScales which are configured based on [RendererConstants.DynamicFontScales].
 * - Support for custom long text elements
 *
 * Example usage with a [@Preview][androidx.compose.ui.tooling.preview.Preview]-annotated composable:
 *
 * ```
 * @Preview
 * @Composable
 * private fun FeatureA11yPreview(
 *     @PreviewParameter(ComponentA11yPreviewsProvider::class) input: A11yPreviewContent,
 * ) = input.content()
 * ```
 */
abstract class A11yPreviews : PreviewParameterProvider<A11yPreviews.A11yPreviewContent> {
    /**
     * Pairs a caption with the composable to render; captions combine the variant and mode names,
     * such as "Sport - Dark".
     */
    data class A11yPreviewContent(
        val caption: String,
        val content: @Composable () -> Unit,
    )

    /**
     * Rendered by every variant except the Long Text entries.
     */
    abstract val content: @Composable () -> Unit
    /**
     * Rendered by the Long Text entries and by its own run of font-scale entries.
     */
    abstract val longTextContent: @Composable () -> Unit

    /**
     * With N font scales this yields 8 colour-mode entries followed by 2N font-scale entries; the
     * Sequence plus the List concatenates in that order.
     */
    override val values: Sequence<A11yPreviewContent> =
        previewSet(ColourMode.Light) +
                previewSet(ColourMode.Dark) +
                fontScalePreviews(content) + fontScalePreviews(longTextContent)

    private fun fontScalePreviews(content: @Composable () -> Unit) = RendererConstants.DynamicFontScales.entries.map { scales ->
        A11yPreviewContent("Font Scale ${scales.name}") {
            SelectAppCoreTheme {
                // Keeps the current screen density and replaces only fontScale, so sp-sized text
                // changes while dp sizes stay fixed.
                CompositionLocalProvider(
                    LocalDensity provides Density(LocalDensity.current.density, scales.value()),
                ) {
                    content()
                }
            }
        }
    }

    private fun previewSet(colourMode: ColourMode): Sequence<A11yPreviewContent> = sequenceOf(
        A11yPreviewContent("News - ${colourMode.name}") {
            SelectAppCoreTheme(Service.News, colourMode = colourMode) {
                content()
            }
        },
        A11yPreviewContent("Sport - ${colourMode.name}") {
            SelectAppCoreTheme(Service.Sport, colourMode = colourMode) {
                content()
            }
        },
        A11yPreviewContent("Right-To-Left - ${colourMode.name}") {
            // The right-to-left and long-text entries pass no service, so they use
            // SelectAppCoreTheme's default.
            SelectAppCoreTheme(colourMode = colourMode) {
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    content()
                }
            }
        },
        A11yPreviewContent("Long Text - ${colourMode.name}") {
            SelectAppCoreTheme(colourMode = colourMode) {
                longTextContent()
            }
        },
    )
}
