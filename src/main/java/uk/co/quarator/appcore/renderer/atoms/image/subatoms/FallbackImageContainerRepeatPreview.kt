/*
 * Composes FallbackImageContainer with filledContainerColor true and the default tint, around the
 * shared preview content.
 */
package uk.co.quarator.appcore.renderer.atoms.image.subatoms

import androidx.compose.runtime.Composable

private object FallbackImageContainerRepeatPreview {
    @Composable
    fun Content() {
        FallbackImageContainer(
            filledContainerColor = true,
            content = FallbackImageContainerPreviews.content,
        )
    }
}
