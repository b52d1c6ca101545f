/*
 * Draws a TopicDivider using all of its default arguments.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements.topic

import androidx.compose.runtime.Composable

object TopicDividerPlainLambda {
    @Composable
    fun Content() {
        TopicDivider()
    }
}
