package uk.co.quarator.appcore.renderer.component.promo.elements.mediapageindicator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVTypeData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.Duration
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/**
 * The sizes of the audio or video mark on a promo: large and small with padding around them, or
 * none where the surrounding layout spaces it.
 */
enum class MediaPageIndicatorType {
    Large,
    Small,
    NoPadding,
}

@Composable
internal fun LargeMediaPageIndicator(hasDuration: Boolean, modifier: Modifier = Modifier, content: @Composable () -> Unit) =
    IndicatorRow(hasDuration, AppCoreTheme.spacing.static2, modifier, content)

@Composable
internal fun SmallMediaPageIndicator(hasDuration: Boolean, modifier: Modifier = Modifier, content: @Composable () -> Unit) =
    IndicatorRow(hasDuration, AppCoreTheme.spacing.static1, modifier, content)

@Composable
internal fun NoPaddingMediaPageIndicator(modifier: Modifier = Modifier, content: @Composable () -> Unit) =
    IndicatorRow(true, 0.dp, modifier, content)

/**
 * The icon, then the running time after a gap when there is one.
 */
@Composable
private fun IndicatorRow(hasDuration: Boolean, padding: Dp, modifier: Modifier, content: @Composable () -> Unit) {
    Row(
        modifier = modifier.padding(padding),
        horizontalArrangement = Arrangement.spacedBy(if (hasDuration) AppCoreTheme.spacing.static1 else 0.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
    }
}

/**
 * The mark of a promo's media type, read out with its label.
 */
@Composable
internal fun DefaultPromoMediaPageIndicator(type: MediaPageIndicatorType, avType: AVTypeData, durationData: Duration?) {
    MediaPageIndicator(type, avType.type, avType.label, durationData)
}

/**
 * The colours the indicator previews draw with.
 */
internal object MediaPageIndicatorPreview {
    val backgroundColor = Color.White
    val contentColor = Color.Black
}
