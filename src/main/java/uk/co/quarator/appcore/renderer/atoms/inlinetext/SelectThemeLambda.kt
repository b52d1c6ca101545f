package uk.co.quarator.appcore.renderer.atoms.inlinetext

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme

internal object SelectThemeLambda {
    @Composable
    fun renderContent() {
        // Wraps the chevron text of previewChevronTextLambda in SelectAppCoreTheme instead of
        // rendering it bare.
        SelectAppCoreTheme(content = ComposableSingletonsTextWithInlineChevronKt.previewChevronTextLambda)
    }
}
