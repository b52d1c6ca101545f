package uk.co.quarator.appcore.renderer.component.copyright

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun copyrightLabelLambda() =
    Copyright(label = R.string.copyright_label, year = 2030)

/**
 * Positional form of the call above: label first, then year.
 */
@Composable
@Preview
private fun copyrightLabelAltLambda() =
    Copyright(R.string.copyright_label, 2030)
