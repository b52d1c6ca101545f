package uk.co.quarator.appcore.renderer.component.topic.chip.elements

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/**
 * The chip's title, its font size grown by [textMultiplier]; a long title wraps to a second line
 * and then ends in an ellipsis.
 */
@Composable
internal fun TopicChipExpandingText(textLong: String, modifier: Modifier = Modifier, textMultiplier: Float = 1f) {
    val style = AppCoreTheme.typography.labelLarge
    Text(
        text = textLong,
        modifier = modifier.padding(horizontal = AppCoreTheme.spacing.static3, vertical = AppCoreTheme.spacing.static2),
        color = AppCoreTheme.colors.onSurface,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        style = style.copy(fontSize = style.fontSize * textMultiplier),
    )
}
