/*
 * Draws the bare TopicContainer sample inside BillboardPromoPlugin.BillboardTheme by passing it
 * TopicContainerLambdas.plainLambda, so the plain and themed variants share one TopicContainer
 * call.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements.topic

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

object TopicContainerThemedLambda {
    @Composable
    fun Content() {
        BillboardPromoPlugin.BillboardTheme(TopicContainerLambdas.plainLambda)
    }
}
