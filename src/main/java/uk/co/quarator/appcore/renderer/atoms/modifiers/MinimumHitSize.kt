package uk.co.quarator.appcore.renderer.atoms.modifiers

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.internal.RendererConstants

/**
 * Makes the element at least as large as the smallest tappable size.
 */
internal fun Modifier.minimumHitSize() =
    sizeIn(minWidth = RendererConstants.minimumHitSize.width, minHeight = RendererConstants.minimumHitSize.height)
