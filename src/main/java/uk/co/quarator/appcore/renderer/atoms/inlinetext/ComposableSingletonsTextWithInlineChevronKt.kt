package uk.co.quarator.appcore.renderer.atoms.inlinetext

import androidx.compose.runtime.Composable

/**
 * Each lambda is created once and held as a static field. lambda3 nests lambda2 inside
 * SelectAppCoreTheme.
 */
internal object ComposableSingletonsTextWithInlineChevronKt {
    @JvmField
    val lambda1: @Composable () -> Unit = { HeadlineChevronLambda.renderContent() }

    @JvmField
    val lambda2: @Composable () -> Unit = { PreviewChevronTextLambda.renderContent() }

    @JvmField
    val lambda3: @Composable () -> Unit = { SelectThemeLambda.renderContent() }

    @JvmField
    val lambda4: @Composable () -> Unit = { ChevronTextLambda.renderContent() }
}
