/*
 * Draws a small media badge that shows an audio or video icon and, optionally, a duration label,
 * in one of three layouts. MediaPageIndicator first builds two pieces of content: the icon, whose
 * size is left open, and the duration text, which is null when there is no duration. It then picks
 * the Large, Small or NoPadding container from mediaPageIndicatorType and gives each one the
 * background modifier. AVIcon draws the tinted drawable that the icon content uses.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.mediapageindicator

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import uk.co.quarator.appcore.renderer.atoms.extension.scaledByFontScale
import uk.co.quarator.appcore.renderer.component.promo.R
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVTypeData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.Duration
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

@Composable
internal fun MediaPageIndicator(
    mediaPageIndicatorType: MediaPageIndicatorType,
    avType: AVTypeData.AVType,
    avContentDescription: String,
    duration: Duration?,
    color: Color = AppCoreTheme.colors.onSurfaceVariant,
    backgroundColor: Color = AppCoreTheme.colors.surface,
) {
    // The icon size is a parameter so each layout can pick its own. Large passes
    // iconCustomSmallXL, while Small and NoPadding pass iconCustomSmallS.
    val avTypeContent: @Composable (Dp) -> Unit = { size ->
        when (avType) {
            AVTypeData.AVType.Audio -> AVIcon(
                R.drawable.gel_listen,
                avContentDescription,
                size,
                color,
                Modifier.testTag("AVTypeImageAudio"),
            )
            AVTypeData.AVType.Video -> AVIcon(
                R.drawable.gel_play,
                avContentDescription,
                size,
                color,
                Modifier.testTag("AVTypeImageVideo"),
            )
        }
    }
    // This stays null when duration is null, so the `durationContent?.invoke()` calls in the
    // branches draw nothing.
    val durationContent: (@Composable () -> Unit)? =
        duration?.let {
            {
                Text(
                    text = duration.timeLabel,
                    modifier =
                        Modifier.semantics(mergeDescendants = false) {
                            contentDescription = duration.screenReader
                        },
                    color = color,
                    style = AppCoreTheme.typography.bodySmall,
                )
            }
        }
    // Only the Large and Small layouts are given this flag; NoPadding does not receive it.
    val hasDuration = duration != null
    when (mediaPageIndicatorType) {
        MediaPageIndicatorType.Large -> {
            LargeMediaPageIndicator(hasDuration, Modifier.background(backgroundColor)) {
                avTypeContent(AppCoreTheme.sizes.iconCustomSmallXL)
                durationContent?.invoke()
            }
        }
        MediaPageIndicatorType.Small -> {
            SmallMediaPageIndicator(hasDuration, Modifier.background(backgroundColor)) {
                avTypeContent(AppCoreTheme.sizes.iconCustomSmallS)
                durationContent?.invoke()
            }
        }
        MediaPageIndicatorType.NoPadding -> {
            NoPaddingMediaPageIndicator(Modifier.background(backgroundColor)) {
                avTypeContent(AppCoreTheme.sizes.iconCustomSmallS)
                durationContent?.invoke()
            }
        }
    }
}

@Composable
internal fun AVIcon(
    @DrawableRes drawableId: Int,
    contentDescription: String,
    size: Dp,
    tint: Color,
    modifier: Modifier = Modifier,
) {
    Image(
        painter = painterResource(drawableId),
        contentDescription = contentDescription,
        modifier = modifier.size(size.scaledByFontScale()),
        colorFilter = ColorFilter.tint(tint),
    )
}
