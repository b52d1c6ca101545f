/*
 * Holds seven stored composable lambdas, each of which only calls one attribution object's
 * Content(). Callers can pass these as function values instead of creating new lambdas. Each Alt
 * and non-Alt pair renders the same arguments.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.attribution

import androidx.compose.runtime.Composable

object ComposableSingletons {
    val footballAltLambda: @Composable () -> Unit = { FootballAltAttributionLambda.Content() }
    val ukLambda: @Composable () -> Unit = { UkAttributionLambda.Content() }
    val commonwealthGamesAltLambda: @Composable () -> Unit = { CommonwealthGamesAltAttributionLambda.Content() }
    val commonwealthGamesLambda: @Composable () -> Unit = { CommonwealthGamesAttributionLambda.Content() }
    val footballLambda: @Composable () -> Unit = { FootballAttributionLambda.Content() }
    val ukAltLambda: @Composable () -> Unit = { UkAltAttributionLambda.Content() }
    /**
     * This is the only entry whose target passes null topic and author.
     */
    val untitledLambda: @Composable () -> Unit = { UntitledAttributionLambda.Content() }
}
