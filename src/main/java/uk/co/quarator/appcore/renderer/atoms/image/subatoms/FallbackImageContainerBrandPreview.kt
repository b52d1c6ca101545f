/*
 * Previews FallbackImageContainer with a filled container and the theme brand tint, around the
 * sample content from FallbackImageContainerPreviews.
 */
package uk.co.quarator.appcore.renderer.atoms.image.subatoms

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

private object FallbackImageContainerBrandPreview {
    @Composable
    fun Content() {
        // Every container preview shown takes its inner content from the same shared value.
        FallbackImageContainer(
            filledContainerColor = true,
            tintColor = AppCoreTheme.extendedColors.brand,
            content = FallbackImageContainerPreviews.content,
        )
    }
}
