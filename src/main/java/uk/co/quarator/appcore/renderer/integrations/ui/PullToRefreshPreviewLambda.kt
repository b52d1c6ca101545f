/*
 * Holds a composable lambda that shows the loaded screen content preview.
 */
package uk.co.quarator.appcore.renderer.integrations.ui

import androidx.compose.runtime.Composable

public val pullToRefreshPreviewLambda: @Composable () -> Unit = { Loaded_ScreenContentPreview() }
