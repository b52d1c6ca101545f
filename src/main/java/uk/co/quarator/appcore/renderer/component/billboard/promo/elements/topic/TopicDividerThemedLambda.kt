/*
 * Hands TopicDividerLambdas.plainLambda to BillboardTheme, so the themed divider draws exactly the
 * same TopicDivider call as the plain variant, only inside the theme.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements.topic

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

object TopicDividerThemedLambda {
    @Composable
    fun Content() {
        BillboardPromoPlugin.BillboardTheme(TopicDividerLambdas.plainLambda)
    }
}
