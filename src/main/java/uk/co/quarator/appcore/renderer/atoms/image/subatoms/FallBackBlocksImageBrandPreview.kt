/*
 * Composes FallBackBlocksImage tinted with the theme's brand colour, to preview that variant.
 */
package uk.co.quarator.appcore.renderer.atoms.image.subatoms

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

private object FallBackBlocksImageBrandPreview {
    @Composable
    fun Content() {
        // Only tintColor is set here, so the other parameters keep their defaults.
        FallBackBlocksImage(
            tintColor = AppCoreTheme.extendedColors.brand,
        )
    }
}
