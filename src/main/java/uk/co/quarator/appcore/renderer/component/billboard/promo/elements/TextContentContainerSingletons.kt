/*
 * Holds the text preview lambdas: one renders it plain, the other through
 * BillboardThemedTextLambda, which applies the billboard theme.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable

internal val textContentContainerPreviewLambda: @Composable () -> Unit = @Composable { TextContentContainerPreviewLambda.render() }
internal val billboardThemedTextLambda: @Composable () -> Unit = @Composable { BillboardThemedTextLambda.render() }
