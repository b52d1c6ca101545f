/*
 * Wraps each caption sample in a composable lambda that callers can pass as content. themeLambda
 * reaches the Arabic sample inside the app theme through MediaCaptionThemeLambda.
 */
package uk.co.quarator.appcore.renderer.component.media.image.elements

import androidx.compose.runtime.Composable

val exampleCaptionLambda: @Composable (() -> Unit) = @Composable {
    MediaCaptionExampleLambda.renderMediaCaptionExampleContent()
}

val arabicCaptionLambda: @Composable (() -> Unit) = @Composable {
    MediaCaptionArabicExampleLambda.renderMediaCaptionArabicExampleContent()
}

val themeLambda: @Composable (() -> Unit) = @Composable {
    MediaCaptionThemeLambda.renderMediaCaptionThemeContent()
}
