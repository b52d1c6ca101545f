package uk.co.quarator.appcore.renderer.shared.appcoretheme

import androidx.compose.runtime.Composable

/**
 * The page and service theme a renderer draws in.
 */
interface PublishedAppCoreTheme {
    @Composable
    fun Apply(content: @Composable () -> Unit)
}
