package uk.co.quarator.appcore.renderer.atoms.extension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * This size grown with the user's font scale, so icons keep pace with the text beside them.
 */
@Composable
@ReadOnlyComposable
fun Dp.scaledByFontScale(): Dp = this * LocalDensity.current.fontScale

@JvmName("scaledSizeByFontScale")
@Composable
@ReadOnlyComposable
fun scaledByFontScale(size: Dp): Dp = size.scaledByFontScale()
