/*
 * Renders a billboard promo card as one vertical column: an image with a gradient treatment on
 * top, then the text content, an optional topic row and a call-to-action button. All data arrives
 * as plain parameters. Layout of the content, topic and button slots is handed to
 * ContentContainer, which gets the topic and CTA values along with three render lambdas. Taps on
 * the whole card, the topic and the button go to three separate callbacks. Two previews feed it
 * the first preview data entry: one with a vignette and CTA data, and one with no vignette and no
 * CTA values.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.default_

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.atoms.modifiers.accessibleClickable
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPreviewData
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardVignetteType
import uk.co.quarator.appcore.renderer.component.billboard.promo.elements.CallToActionButton
import uk.co.quarator.appcore.renderer.component.billboard.promo.elements.ContentContainer
import uk.co.quarator.appcore.renderer.component.billboard.promo.elements.TextContentContainer
import uk.co.quarator.appcore.renderer.component.billboard.promo.elements.topic.TopicContainer
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic
import uk.co.quarator.appcore.renderer.theme.api.ApplyServiceTheme
import uk.co.quarator.appcore.renderer.theme.api.Current
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode
import uk.co.quarator.appcore.renderer.theme.api.model.Service

/**
 * Image, subtext, badge, topic, kicker and all CTA values are nullable so callers can leave them
 * out. billboardVignetteType is required and passed unchanged to the image container. A null
 * service makes the button fall back to Current.service.
 */
@Composable
fun BillboardPromo(
    text: String,
    imageUrl: String?,
    supportedWidths: List<Int>?,
    subText: String?,
    titleBadge: TitleBadge?,
    topic: Topic?,
    kicker: String?,
    ctaText: String?,
    @DrawableRes ctaIconRes: Int?,
    service: Service?,
    billboardVignetteType: BillboardVignetteType,
    onBillboardClick: () -> Unit,
    onCtaClick: () -> Unit,
    onTopicClick: () -> Unit,
) {
    // The test tag and the card-wide click handler sit on the outer column. A tap anywhere on the
    // card that no inner clickable consumes reaches onBillboardClick.
    Column(
        modifier = Modifier
            .testTag("BillboardPromo")
            .accessibleClickable(onClick = onBillboardClick)
            .background(AppCoreTheme.colors.surfaceContainerLow),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The image comes first in the column, so the vignette choice affects only the top of the
        // card.
        ImageGradientContainer(imageUrl, supportedWidths, billboardVignetteType = billboardVignetteType)
        // This inset is read once and shared by the text box, the topic row and the button, so all
        // three stay aligned on the same horizontal edge.
        val contentPadding = AppCoreTheme.spacing.static4
        // The trailing lambda is the CTA slot. renderTopic gets its title, show flag and content
        // description from ContentContainer, not from this function.
        ContentContainer(
            topic,
            ctaText,
            ctaIconRes,
            renderContent = {
                Box(
                    modifier = Modifier
                        .padding(horizontal = contentPadding, vertical = AppCoreTheme.spacing.static4),
                    contentAlignment = Alignment.TopStart,
                ) {
                    TextContentContainer(
                        titleBadge,
                        kicker,
                        text,
                        subText,
                    )
                }
            },
            renderTopic = { topicTitle, showTopic, contentDescription ->
                TopicContainer(
                    topicTitle,
                    showTopic,
                    contentPadding,
                    contentDescription,
                    onTopicClick,
                )
            },
        ) {
            Box(
                modifier = Modifier.padding(
                    start = contentPadding,
                    end = contentPadding,
                    bottom = AppCoreTheme.spacing.static4,
                ),
                contentAlignment = Alignment.TopStart,
            ) {
                // The button is drawn in dark colour mode under the CTA's service theme, so its
                // colours follow that service rather than the card surface.
                ApplyServiceTheme(service ?: Current.service, ColourMode.Dark) {
                    CallToActionButton(
                        ctaText,
                        ctaIconRes,
                        modifier = Modifier.fillMaxWidth(),
                        onCtaClick,
                    )
                }
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun BillboardWithVignettePreview() {
    // Only the first preview data entry is used. first() throws if the provider yields no values.
    val promoData = BillboardPromoPreviewData().values.first().content

    // These local no-op functions are passed as references so the preview runs without real click
    // handling.
    fun noopBillboardClick() {
        // no-op
    }

    fun noopCtaClick() {
        // no-op
    }

    fun noopTopicClick() {
        // no-op
    }
    // The app theme wraps the billboard theme, so AppCoreTheme lookups inside the composable, such
    // as colours and spacing, resolve during preview.
    SelectAppCoreTheme {
        BillboardPromoPlugin.BillboardTheme {
            // ctaIconRes is derived from the CTA service through the theme assets, and the same
            // service is passed on to theme the button.
            BillboardPromo(
                text = promoData.text,
                imageUrl = promoData.image?.source?.url,
                supportedWidths = promoData.image?.source?.supportedWidths,
                subText = promoData.subText,
                titleBadge = promoData.titleBadge,
                topic = promoData.topic,
                kicker = promoData.kicker,
                ctaText = promoData.cta?.text,
                ctaIconRes = AppCoreTheme.assets.serviceId(promoData.cta?.service),
                service = promoData.cta?.service,
                billboardVignetteType = BillboardVignetteType.WithVignette,
                ::noopBillboardClick,
                ::noopCtaClick,
                ::noopTopicClick,
            )
        }
    }
}

/**
 * This matches the first preview, but uses WithoutVignette and sets every CTA value to null.
 */
@Composable
@Preview(showBackground = true)
fun BillboardWithoutVignettePreview() {
    val promoData = BillboardPromoPreviewData().values.first().content

    fun noopBillboardClick() {
        // no-op
    }

    fun noopCtaClick() {
        // no-op
    }

    fun noopTopicClick() {
        // no-op
    }
    SelectAppCoreTheme {
        BillboardPromoPlugin.BillboardTheme {
            // The three click callbacks are passed by position after the named arguments. This
            // works because every argument is in its declared order.
            BillboardPromo(
                text = promoData.text,
                imageUrl = promoData.image?.source?.url,
                supportedWidths = promoData.image?.source?.supportedWidths,
                subText = promoData.subText,
                titleBadge = promoData.titleBadge,
                topic = promoData.topic,
                kicker = promoData.kicker,
                ctaText = null,
                ctaIconRes = null,
                service = null,
                billboardVignetteType = BillboardVignetteType.WithoutVignette,
                ::noopBillboardClick,
                ::noopCtaClick,
                ::noopTopicClick,
            )
        }
    }
}
