package uk.co.quarator.appcore.renderer.component.imageviewer

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.atoms.image.ImageCopyright
import uk.co.quarator.appcore.renderer.atoms.image.Image
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.theme.api.ApplyServiceTheme
import uk.co.quarator.appcore.renderer.theme.api.Current
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

@Composable
internal fun ImageWithCopyright(
    src: String?,
    altText: String?,
    attribution: String?,
    aspectRatio: Float?,
    imageWidths: List<Int>?
) {
    Box {
        // Fit scaling keeps the whole image visible within its bounds, and the nullable sizing
        // arguments are handed to Image unchanged.
        Image(
            src,
            altText,
            aspectRatio,
            imageWidths,
            ContentScale.Fit
        )
        // A null attribution draws no label at all, so the Box then holds only the image.
        if (attribution != null) {
            // The copyright label is always drawn in the light colour mode over the image's bottom-start corner
            ApplyServiceTheme(Current.service, ColourMode.Light) {
                // The ImageViewerCopyright test tag lets UI tests find the label.
                ImageCopyright(
                    Modifier
                        .align(Alignment.BottomStart)
                        .testTag("ImageViewerCopyright"),
                    attribution
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ImageWithCopyrightComposablePreview() {
    SelectAppCoreTheme {
        ImageWithCopyright(
            src = "https://picsum.photos/seed/picsum/500/500",
            altText = null,
            attribution = "Mock attribution",
            aspectRatio = 1f,
            imageWidths = null
        )
    }
}

/**
 * Passing attribution as null shows the image on its own, for comparison with the preview above.
 */
@Preview(showBackground = true)
@Composable
fun ImageWithNoCopyrightComposablePreview() {
    SelectAppCoreTheme {
        ImageWithCopyright(
            src = "https://picsum.photos/seed/picsum/500/500",
            altText = null,
            attribution = null,
            aspectRatio = 1f,
            imageWidths = null
        )
    }
}
