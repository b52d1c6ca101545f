/*
 * Pairs a bare TopicDivider lambda with a themed one. The bodies run only when invoked, so the
 * order of declaration inside the object does not matter.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements.topic

import androidx.compose.runtime.Composable

internal object TopicDividerLambdas {
    val plainLambda: @Composable (() -> Unit) = {
        TopicDividerPlainLambda.Content()
    }

    val themedLambda: @Composable (() -> Unit) = {
        TopicDividerThemedLambda.Content()
    }
}
