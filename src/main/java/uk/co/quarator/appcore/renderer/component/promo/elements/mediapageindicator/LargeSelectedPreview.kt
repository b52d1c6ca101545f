package uk.co.quarator.appcore.renderer.component.promo.elements.mediapageindicator

import androidx.compose.runtime.Composable

@Suppress("VariableNaming")
object LargeSelectedPreview {
    @Composable
    fun content() {
        // Pairs hasDuration = true with LargeIconPreview; LargeUnselectedPreview is the same call
        // with false.
        LargeMediaPageIndicator(hasDuration = true, content = LargeIconPreview.instance)
    }

    val instance = @Composable { content() }
}
