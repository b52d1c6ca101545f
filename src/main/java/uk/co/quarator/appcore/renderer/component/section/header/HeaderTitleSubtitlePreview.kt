/*
 * Calls SectionHeader with the same title and subtitle as ClickableHeaderPreview, but with onClick
 * set to null rather than to a lambda.
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable

internal object HeaderTitleSubtitlePreview {
    @Composable
    fun Content() {
        SectionHeader(headerTitle = "Header Title", headerSubtitle = "subtitle", onClick = null)
    }
}
