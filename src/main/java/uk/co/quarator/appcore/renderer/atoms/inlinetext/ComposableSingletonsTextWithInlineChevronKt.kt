package uk.co.quarator.appcore.renderer.atoms.inlinetext

import androidx.compose.runtime.Composable

/**
 * Each lambda is created once and held as a static field. selectThemeLambda nests
 * previewChevronTextLambda inside SelectAppCoreTheme.
 */
internal object ComposableSingletonsTextWithInlineChevronKt {
    @JvmField
    val headlineChevronLambda: @Composable () -> Unit = { HeadlineChevronLambda.renderContent() }

    @JvmField
    val previewChevronTextLambda: @Composable () -> Unit = { PreviewChevronTextLambda.renderContent() }

    @JvmField
    val selectThemeLambda: @Composable () -> Unit = { SelectThemeLambda.renderContent() }

    @JvmField
    val chevronTextLambda: @Composable () -> Unit = { ChevronTextLambda.renderContent() }
}
