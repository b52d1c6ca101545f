/*
 * Calls SectionHeader with a fixed title and subtitle and an empty onClick lambda, where
 * HeaderTitleSubtitlePreview passes null for the same parameter.
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable

internal object ClickableHeaderPreview {
    @Composable
    fun Content() {
        SectionHeader(headerTitle = "Header Title", headerSubtitle = "subtitle", onClick = { })
    }
}
