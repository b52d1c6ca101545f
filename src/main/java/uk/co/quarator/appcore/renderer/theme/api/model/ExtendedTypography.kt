package uk.co.quarator.appcore.renderer.theme.api.model

import androidx.compose.ui.text.TextStyle

/**
 * Text styles beyond Material's typography.
 */
data class ExtendedTypography(
    val titleLargeProminent: TextStyle,
)
