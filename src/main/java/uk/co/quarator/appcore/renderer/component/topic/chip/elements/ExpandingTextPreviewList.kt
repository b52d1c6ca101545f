/*
 * Lays out a vertical column of labelled TopicChipExpandingText previews, one per text multiplier,
 * spaced 16 dp apart and aligned to the start edge. Each multiplier is wrapped in a private holder
 * class whose content passes it as textMultiplier and also puts it in the chip's text.
 */
package uk.co.quarator.appcore.renderer.component.topic.chip.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.previews.PreviewLabel

internal object ExpandingTextPreviewList {
    @Composable
    fun content() {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            val multipliers = listOf(1.1f, 1.2f, 1.25f, 1.3f, 1.4f, 1.5f, 2f)

            multipliers.forEach {
                // The label formats to two decimals, so 1.25f shows as x1.25 and 2f as x2.00,
                // whereas the chip text uses Float toString and shows x2.0.
                PreviewLabel("Topic Chip Expanding Text (x%.2f)".format(it)) {
                    ExpandingTextMultiplierPreview(it).content()
                }
            }
        }
    }

    private class ExpandingTextMultiplierPreview(
        val multiplier: Float,
    ) {
        @Composable
        fun content() {
            TopicChipExpandingText(
                textLong = "Arsenal Football Club (Premier League) - x$multiplier multiplier",
                modifier = Modifier.background(AppCoreTheme.colors.surfaceContainer),
                textMultiplier = multiplier,
            )
        }
    }
}
