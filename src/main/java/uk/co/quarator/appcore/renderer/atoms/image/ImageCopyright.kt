package uk.co.quarator.appcore.renderer.atoms.image

import androidx.compose.runtime.Composable

val copyrightLambda: @Composable () -> Unit = {
    ImageCopyright(copyright = "Getty Images")
}
