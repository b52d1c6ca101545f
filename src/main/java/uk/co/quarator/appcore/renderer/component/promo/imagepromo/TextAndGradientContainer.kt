/*
 * Draws the text block that sits over the foot of an image promo: an optional media indicator, the
 * title and an optional timestamp, stacked with static1 gaps and inset by static3. A
 * surface-coloured vertical gradient lies behind them.
 */
package uk.co.quarator.appcore.renderer.component.promo.imagepromo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.TimestampData
import uk.co.quarator.appcore.renderer.component.promo.elements.mediapageindicator.MediaPageIndicator
import uk.co.quarator.appcore.renderer.component.promo.elements.mediapageindicator.MediaPageIndicatorType
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/**
 * The text of an image promo over the foot of its image: the media mark, the title and the
 * timestamp on a gradient that darkens towards the bottom so the text stays readable.
 */
@Composable
internal fun TextAndGradientContainer(title: String, timestamp: TimestampData?, mediaType: MediaType?) {
    // The surface colour is read once, so the gradient stops and the indicator's background share
    // one colour. The gradient runs from transparent at the top, to 0.8 alpha at 40% of the
    // height, to opaque at the bottom. Because background comes before padding, the gradient also
    // fills the padded edge.
    val surface = AppCoreTheme.colors.surface
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(0f to surface.copy(alpha = 0f), 0.4f to surface.copy(alpha = 0.8f), 1f to surface))
            .padding(AppCoreTheme.spacing.static3),
        verticalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static1),
    ) {
        // NoPadding is used because the column's padding already insets the indicator. Its
        // transparent background lets the gradient show through. The duration is always passed
        // here, even for live content.
        mediaType?.let {
            MediaPageIndicator(
                MediaPageIndicatorType.NoPadding,
                it.avTypeData.type,
                it.contentDescription,
                it.duration,
                backgroundColor = surface.copy(alpha = 0f),
            )
        }
        Text(text = title, color = AppCoreTheme.colors.onSurface, style = AppCoreTheme.typography.titleMedium)
        // Only the timestamp's text is drawn here; no spoken description is attached to it.
        timestamp?.let {
            Text(text = it.text, color = AppCoreTheme.colors.onSurfaceVariant, style = AppCoreTheme.typography.bodySmall)
        }
    }
}
