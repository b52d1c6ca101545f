/*
 * Previews FallbackImageContainer with no filled container colour and the default tint, around the
 * shared sample content.
 */
package uk.co.quarator.appcore.renderer.atoms.image.subatoms

import androidx.compose.runtime.Composable

private object FallbackImageContainerUnfilledPreview {
    @Composable
    fun Content() {
        FallbackImageContainer(
            filledContainerColor = false,
            content = FallbackImageContainerPreviews.content,
        )
    }
}
