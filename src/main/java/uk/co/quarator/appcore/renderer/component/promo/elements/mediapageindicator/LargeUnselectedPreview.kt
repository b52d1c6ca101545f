package uk.co.quarator.appcore.renderer.component.promo.elements.mediapageindicator

import androidx.compose.runtime.Composable

@Suppress("VariableNaming")
object LargeUnselectedPreview {
    @Composable
    fun content() {
        // Mirrors LargeSelectedPreview with hasDuration = false and an identical icon.
        LargeMediaPageIndicator(hasDuration = false, content = LargeSecondIconPreview.instance)
    }

    val instance = @Composable { content() }
}
