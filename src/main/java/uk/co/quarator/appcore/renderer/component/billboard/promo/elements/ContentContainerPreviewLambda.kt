/*
 * Renders ContentContainer with fixed sample data: a topic, a call-to-action label, the sounds
 * drawable and three shared composable lambdas.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.R
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic

internal object ContentContainerPreviewLambda {
    @Composable
    fun render() {
        // The lambdas are top-level values, so every call passes the same instances.
        ContentContainer(
            Topic("Topic", null, ""),
            "Listen to the episode",
            R.drawable.sounds,
            contentContainerFirstLambda,
            contentContainerSecondLambda,
            callToActionPreviewLambda
        )
    }
}
