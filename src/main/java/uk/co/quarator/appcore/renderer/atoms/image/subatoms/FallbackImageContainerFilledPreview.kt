/*
 * Previews FallbackImageContainer with a filled container colour, the default tint and the shared
 * sample content.
 */
package uk.co.quarator.appcore.renderer.atoms.image.subatoms

import androidx.compose.runtime.Composable

private object FallbackImageContainerFilledPreview {
    @Composable
    fun Content() {
        FallbackImageContainer(
            filledContainerColor = true,
            content = FallbackImageContainerPreviews.content,
        )
    }
}
