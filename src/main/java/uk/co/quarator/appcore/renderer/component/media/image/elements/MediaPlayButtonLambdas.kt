/*
 * Wraps four play-button samples as composable lambdas that callers can pass as content: video and
 * audio, each with and without a duration. Each lambda only forwards to its sample object's render
 * function.
 */
package uk.co.quarator.appcore.renderer.component.media.image.elements

import androidx.compose.runtime.Composable

val videoDurationLambda: @Composable (() -> Unit) = @Composable {
    MediaPlayButtonVideoDurationLambda.renderMediaPlayButtonVideoDurationContent()
}

val videoLambda: @Composable (() -> Unit) = @Composable {
    MediaPlayButtonVideoLambda.renderMediaPlayButtonVideoContent()
}

val audioDurationLambda: @Composable (() -> Unit) = @Composable {
    MediaPlayButtonAudioDurationLambda.renderMediaPlayButtonAudioDurationContent()
}

val audioLambda: @Composable (() -> Unit) = @Composable {
    MediaPlayButtonAudioLambda.renderMediaPlayButtonAudioContent()
}
