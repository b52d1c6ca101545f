package uk.co.quarator.appcore.renderer.internal

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

object RendererConstants {
    /**
     * Width to height ratios of images.
     */
    enum class AspectRatio(val value: Float) {
        Landscape(16f / 9f),
        Square(1f),
        Portrait(9f / 16f),
    }

    /**
     * The font scales the layouts are checked at; a layout switches to its accessible form above
     * a given one.
     */
    enum class DynamicFontScales(private val scale: Float) {
        S(0.85f),
        M(1f),
        L(1.3f),
        XL(1.5f),
        XXL(2f);

        fun value(): Float = scale
    }

    /**
     * The smallest size a tappable element may take.
     */
    val minimumHitSize = DpSize(48.dp, 48.dp)
}
