/*
 * Lays out the expanded billboard promo for tablets. A full-width clickable box draws
 * caller-supplied image content first, then overlays a text column that takes a fraction of the
 * width. ContentContainer fills that column through three render lambdas, one each for the text,
 * the topic and the call to action. Data flows down from parameters into those lambdas, and clicks
 * flow back out through three separate callbacks. A preview feeds it the first preview data entry
 * inside the app and billboard themes.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.expanded

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import uk.co.quarator.appcore.renderer.atoms.modifiers.accessibleClickable
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPreviewData
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardPromoData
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

@Composable
@Preview(device = "spec:parent=pixel_tablet,orientation=portrait")
internal fun BillboardExpandedWithVignettePreview() {
    // Only the first preview value is used, and first() throws if the preview provider yields no
    // values.
    val promoData: BillboardPromoData = BillboardPromoPreviewData().values.first().content

    SelectAppCoreTheme {
        BillboardPromoPlugin.BillboardTheme {
            // When there is no CTA, the service is null, and that null goes both to serviceId and
            // to the service parameter.
            BillboardPromoExpanded(
                text = promoData.text,
                subText = promoData.subText,
                titleBadge = promoData.titleBadge,
                topic = promoData.topic,
                kicker = promoData.kicker,
                ctaText = promoData.cta?.text,
                imageRes = AppCoreTheme.assets.serviceId(promoData.cta?.service),
                service = promoData.cta?.service,
                imageContent = { Asset() },
                onBillboardClick = remember { {} },
                onCtaClick = remember { {} },
                onTopicClick = remember { {} },
            )
        }
    }
}

/**
 * With the default contentWidthFraction of 0.5, the text column covers the start half of the
 * billboard and the image shows beside it.
 */
@Composable
internal fun BillboardPromoExpanded(
    text: String,
    subText: String?,
    titleBadge: TitleBadge?,
    topic: Topic?,
    kicker: String?,
    ctaText: String?,
    @DrawableRes imageRes: Int?,
    service: Service?,
    imageContent: @Composable () -> Unit,
    minHeight: Dp = BillboardPromoPlugin.defaultTabletMinimumHeight,
    contentWidthFraction: Float = 0.5f,
    onBillboardClick: () -> Unit,
    onCtaClick: () -> Unit,
    onTopicClick: () -> Unit,
) {
    // heightIn sets a floor and height(IntrinsicSize.Max) sizes the box to its tallest child, so
    // the billboard grows with longer text but never drops below minHeight. The click modifier
    // applies to the whole area, image included.
    Box(
        modifier = Modifier
            .testTag("BillboardPromoTablet")
            .background(AppCoreTheme.colors.surfaceContainerLow)
            .heightIn(min = minHeight)
            .height(IntrinsicSize.Max)
            .fillMaxWidth()
            .accessibleClickable(onBillboardClick),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Emitted before the text column, so inside this Box it is drawn underneath the column.
        imageContent()

        // One inset is shared by the text, topic and CTA paddings, so all three line up on the
        // same start edge.
        val sideInset = AppCoreTheme.spacing.static7

        // The column width is a fraction of the billboard's width, so 0.5 on a billboard 1200dp
        // wide gives a 600dp column.
        Box(
            modifier = Modifier
                .fillMaxWidth(contentWidthFraction)
                .padding(vertical = AppCoreTheme.spacing.static7),
            contentAlignment = Alignment.TopStart,
        ) {
            ContentContainer(
                topic = topic,
                ctaText = ctaText,
                imageRes = imageRes,
                renderContent = {
                    Box(
                        modifier = Modifier.padding(
                            start = sideInset,
                            end = sideInset,
                            bottom = AppCoreTheme.spacing.static4,
                        ),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // These arguments are passed by position, so their order must match the
                        // parameter order of TextContentContainer.
                        TextContentContainer(titleBadge, kicker, text, subText)
                    }
                },
                renderTopic = { title, label, contentDescription ->
                    TopicContainer(title, label, sideInset, contentDescription, onTopicClick)
                },
                renderCta = {
                    ApplyServiceTheme(
                        service = service ?: Current.service,
                        mode = ColourMode.Dark,
                    ) {
                        // The ApplyServiceTheme around this box recolours the button in dark mode
                        // for the promo's service, and uses Current.service when service is null.
                        Box(
                            modifier = Modifier.padding(horizontal = sideInset),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // The same imageRes handed to ContentContainer is reused here as the
                            // button icon.
                            CallToActionButton(
                                iconRes = imageRes,
                                text = ctaText,
                                onClick = onCtaClick,
                            )
                        }
                    }
                }
            )
        }
    }
}
