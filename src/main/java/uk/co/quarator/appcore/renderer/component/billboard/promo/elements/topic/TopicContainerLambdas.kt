/*
 * Holds two composable lambdas for the topic container. One renders it bare. The other reaches the
 * same bare lambda through TopicContainerThemedLambda, which wraps it in BillboardTheme.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements.topic

import androidx.compose.runtime.Composable

internal object TopicContainerLambdas {
    /**
     * The body runs only when the lambda is invoked, so it can name plainLambda even though
     * plainLambda is declared below it.
     */
    val themedLambda: @Composable (() -> Unit) = {
        TopicContainerThemedLambda.Content()
    }

    val plainLambda: @Composable (() -> Unit) = {
        TopicContainerPlainLambda.Content()
    }
}
