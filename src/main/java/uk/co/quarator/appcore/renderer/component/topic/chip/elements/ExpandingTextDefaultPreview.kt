/*
 * Renders one TopicChipExpandingText with a long hyphen-separated label on the theme's
 * surfaceContainer background, leaving textMultiplier at whatever default the composable declares.
 */
package uk.co.quarator.appcore.renderer.component.topic.chip.elements

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

internal object ExpandingTextDefaultPreview {
    @Composable
    fun content() {
        TopicChipExpandingText(
            textLong = "Arsenal Football Club - Premier League - London - England - Mens",
            modifier = Modifier.background(AppCoreTheme.colors.surfaceContainer),
        )
    }
}
