/*
 * Draws the image part of the expanded billboard promo, choosing one of two image composables by
 * vignette type. Both variants get the same url and width list and are pinned to the end edge of a
 * full-size Box. They differ only in the composable used, the share of the width taken and the
 * test tag. The two previews render each variant with identical inputs so they can be compared
 * side by side.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.expanded

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardVignetteType
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme

@Composable
fun ImageContentContainer(
    billboardVignetteType: BillboardVignetteType,
    url: String?,
    supportedWidths: List<Int>?
) {
    // The Box fills its parent and aligns to CenterEnd, so the image, which takes only part of the
    // width, sits flush against the end edge.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.CenterEnd) {
        // These tags let UI tests tell which of the two variants was rendered.
        val tagWithVignette = "BillboardPromoTabletWithVignette"
        val tagWithoutVignette = "BillboardPromoTabletWithoutVignette"
        // The when covers both vignette types, so adding a type means adding a branch here.
        when (billboardVignetteType) {
            BillboardVignetteType.WithVignette -> {
                // The vignette variant takes 0.6 of the Box width, so the 600dp preview gives it
                // 360dp.
                ImageGradientContainerExpandedWithVignette(
                    imageUrl = url,
                    supportedWidths = supportedWidths,
                    modifier = Modifier
                        .fillMaxWidth(0.6f)
                        .testTag(tagWithVignette)
                )
            }

            BillboardVignetteType.WithoutVignette -> {
                // Without a vignette the image takes half the width, which is 300dp in the 600dp
                // preview.
                ImageGradientContainerExpandedWithoutVignette(
                    imageUrl = url,
                    supportedWidths = supportedWidths,
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .testTag(tagWithoutVignette)
                )
            }
        }
    }
}

/**
 * The preview uses a 600x300dp canvas with no system UI, the same size as the preview below.
 */
@Preview(widthDp = 600, heightDp = 300, showSystemUi = false)
@Composable
fun With_Vignette_ImageContentPreview() {
    SelectAppCoreTheme {
        ImageContentContainer(
            billboardVignetteType = BillboardVignetteType.WithVignette,
            url = "https://images.example/sport/tennis/images/live/preview.jpg",
            supportedWidths = listOf(1400, 1536, 1920)
        )
    }
}

@Preview(widthDp = 600, heightDp = 300, showSystemUi = false)
@Composable
fun Without_Vignette_ImageContentPreview() {
    SelectAppCoreTheme {
        ImageContentContainer(
            billboardVignetteType = BillboardVignetteType.WithoutVignette,
            url = "https://images.example/sport/tennis/images/live/preview.jpg",
            supportedWidths = listOf(1400, 1536, 1920)
        )
    }
}
