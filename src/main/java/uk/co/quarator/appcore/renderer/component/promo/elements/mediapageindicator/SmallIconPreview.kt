/*
 * Draws gel_listen through AVIcon at 16 dp with the onSecondaryContainer tint, the same call as
 * LargeIconPreview, and is passed as content by SmallSelectedPreview.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.mediapageindicator

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.component.promo.R
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

@Suppress("VariableNaming")
internal object SmallIconPreview {
    @Composable
    fun content() {
        AVIcon(
            drawableId = R.drawable.gel_listen,
            contentDescription = "",
            size = 16.dp,
            tint = AppCoreTheme.colors.onSecondaryContainer
        )
    }

    /**
     * Lambda form of content(), read by SmallSelectedPreview as its content slot.
     */
    val instance = @Composable { content() }
}
