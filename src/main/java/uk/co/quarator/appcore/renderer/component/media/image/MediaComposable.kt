/*
 * Turns one MediaData into a padded cell that holds a media container. Its three spacing values
 * build the CellSpacing, and the inner horizontal spacing that the cell hands back becomes the
 * container's horizontal padding.
 */
package uk.co.quarator.appcore.renderer.component.media.image

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.media.image.datatypes.MediaData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Link

@Composable
internal fun MediaComposable(
    data: MediaData,
    openLink: (Link) -> Unit,
) {
    MediaCell(
        CellSpacing(
            horizontalOuterSpacing = data.horizontalOuterSpacing,
            verticalOuterSpacing = data.verticalOuterSpacing,
            horizontalInnerSpacing = data.horizontalInnerSpacing,
        ),
    ) {
        // openLink passes through unchanged, so link clicks reach the caller's handler.
        MediaContainer(
            media = data.media,
            displayImage = data.displayImage,
            caption = data.caption,
            horizontalPadding = it,
            openLink = openLink,
        )
    }
}
