/*
 * Renders a contributor's picture as a circle: a Box clipped to CircleShape and sized from the
 * theme's iconCustomLargeM holds an Image that loads the given URL.
 */
package uk.co.quarator.appcore.renderer.component.byline.elements

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import uk.co.quarator.appcore.renderer.atoms.image.Image
import uk.co.quarator.appcore.renderer.internal.RendererConstants
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

@Composable
internal fun BylineContributorImage(imageUrl: String) =
    Box(
        modifier =
        Modifier
            .clip(shape = CircleShape)
            .size(size = AppCoreTheme.sizes.iconCustomLargeM)
            .testTag("BylineContributorImage"),
        contentAlignment = Alignment.TopStart,
    ) {
        // The square aspect ratio with ContentScale.Crop makes the picture fill the clipped box,
        // cropping a non-square source rather than leaving gaps inside the circle. altText is
        // null, so no description is passed.
        Image(
            url = imageUrl,
            altText = null,
            aspectRatio = RendererConstants.AspectRatio.Square.value,
            sources = null,
            contentScale = ContentScale.Crop,
        )
    }
