/*
 * Supplies preview content for a promo collection: a fixed list of fifteen sample promos is built
 * at construction, and a prefix of it is wrapped into a single captioned collection. The
 * constructor arguments only matter through values, which calls buildCollection with the requested
 * type, item count and colour mode. Every promo shares one topic, and the landscape ones share one
 * aspect ratio object. Timestamps are randomised on each construction, so two instances never
 * promise identical relative times. When no collection type is given, values is empty and the
 * other arguments have no effect.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection

import kotlinx.datetime.Clock
import kotlin.random.Random
import kotlin.random.nextInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.FullPromoData
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.PromoCollectionData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVTypeData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.Duration
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImage
import uk.co.quarator.appcore.renderer.internal.RendererConstants
import uk.co.quarator.appcore.renderer.internal.previews.PreviewData
import uk.co.quarator.appcore.renderer.internal.showcase.CaptionedContent
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadgeType
import uk.co.quarator.appcore.renderer.shared.datatypes.TopSpacingAdjustable
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode
import uk.co.quarator.appcore.renderer.utilities.timestamp.LastUpdated

internal class PromoCollectionBuilderPreviewData(
    itemCount: Int = 1,
    collectionType: PromoCollectionData.Type? = null,
    colourMode: ColourMode = ColourMode.System,
) : PreviewData<PromoCollectionData>() {
    /**
     * Shared by all fifteen promos, so changing its text or link changes every preview item at
     * once. It is declared before promos because property initialisers run top to bottom; moving
     * it below promos would leave it null at the point the promos read it.
     */
    private val topic = Topic("Subject", Link(listOf(Payload("url", "www.promoSubject.com"))), "In the section subject.")
    /**
     * A single landscape ratio reused by the wide images, whose sample sizes such as 3201 by 1801
     * are roughly landscape in shape. The square promos build their own ratio inline instead. Like
     * topic, it must stay above promos in declaration order to be initialised when promos reads
     * it.
     */
    private val aspectRatio =
        PromoImage.Metadata.PromoAspectRatioData(RendererConstants.AspectRatio.Landscape.value)
    /**
     * The order here is significant because buildCollection takes a prefix, so the first items
     * appear in every preview and later ones only for larger counts. The entries vary which
     * optional parts are null, including the image, description, media type, last-updated time and
     * badge, so each count shows a different mix. For example, an item count of 4 shows headlines
     * 1 to 4, where the fourth has no image, no description and no timestamp but does carry a
     * Breaking badge. Headlines 13 to 15 carry only a headline, link, timestamp, topic and badge.
     * Each createLastUpdated call draws its own random offset.
     */
    val promos =
        listOf(
            FullPromoData(
                "This is a promo headline 1. It may span more than one line.",
                Link(listOf(Payload("url", "www.promo.com"))),
                createLastUpdated(),
                MediaType(AVTypeData(AVTypeData.AVType.Video, "Watch"), Duration("0:30", "30 seconds")),
                PromoImage(
                    "https://picsum.photos/3200/3200",
                    PromoImage.Metadata(
                        widthSteps = listOf(600),
                        aspectRatios = PromoImage.Metadata.PromoAspectRatioData(RendererConstants.AspectRatio.Square.value),
                    ),
                ),
                "This is the description of the content that this promo will navigate to when clicked. " +
                    "It gives more details about the subject of the content.",
                topic,
                null,
            ),
            FullPromoData(
                "This is a promo headline 2. It may span more than one line.",
                Link(listOf(Payload("url", "www.promo.com"))),
                createLastUpdated(),
                MediaType(AVTypeData(AVTypeData.AVType.Audio, "Listen"), Duration("0:40", "40 seconds")),
                PromoImage(
                    "https://picsum.photos/3201/1801",
                    PromoImage.Metadata(
                        widthSteps = listOf(600),
                        aspectRatios = aspectRatio,
                    ),
                ),
                "This is the description of the content that this promo will navigate to when clicked." +
                    " It gives more details about the subject of the content.",
                topic,
                TitleBadge(TitleBadgeType.Live, "LIVE"),
            ),
            FullPromoData(
                "This is a promo headline 3. It may span more than one line.",
                Link(listOf(Payload("url", "www.promo.com"))),
                createLastUpdated(),
                MediaType(AVTypeData(AVTypeData.AVType.Video, "Watch"), Duration("0:30", "30 seconds")),
                PromoImage(
                    "https://picsum.photos/3202/1802",
                    PromoImage.Metadata(
                        widthSteps = listOf(600),
                        aspectRatios = aspectRatio,
                    ),
                ),
                null,
                topic,
                null,
            ),
            FullPromoData(
                "This is a promo headline 4. It has no image.",
                Link(listOf(Payload("url", "www.promo.com"))),
                null,
                MediaType(AVTypeData(AVTypeData.AVType.Audio, "Listen"), Duration("0:40", "40 seconds")),
                null,
                null,
                topic,
                TitleBadge(TitleBadgeType.Breaking, "BREAKING"),
            ),
            FullPromoData(
                "This is a promo headline 5. It has a non-landscape image.",
                Link(listOf(Payload("url", "www.promo.com"))),
                createLastUpdated(),
                MediaType(AVTypeData(AVTypeData.AVType.Video, "Watch"), Duration("0:30", "30 seconds")),
                PromoImage(
                    "https://picsum.photos/3204/3204",
                    PromoImage.Metadata(
                        widthSteps = listOf(600),
                        aspectRatios = PromoImage.Metadata.PromoAspectRatioData(
                            RendererConstants.AspectRatio.Square.value,
                        ),
                    ),
                ),
                null,
                topic,
                null,
            ),
            FullPromoData(
                "This is a promo headline 6. It may span more than one line.",
                Link(listOf(Payload("url", "www.promo.com"))),
                createLastUpdated(),
                MediaType(AVTypeData(AVTypeData.AVType.Video, "Watch"), Duration("0:30", "30 seconds")),
                PromoImage(
                    "https://picsum.photos/3205/1805",
                    PromoImage.Metadata(
                        widthSteps = listOf(600),
                        aspectRatios = aspectRatio,
                    ),
                ),
                null,
                topic,
                null,
            ),
            FullPromoData(
                "This is a promo headline 7. It may span more than one line.",
                Link(listOf(Payload("url", "www.promo.com"))),
                createLastUpdated(),
                MediaType(AVTypeData(AVTypeData.AVType.Audio, "Listen"), Duration("0:40", "40 seconds")),
                PromoImage(
                    "https://picsum.photos/3206/1806",
                    PromoImage.Metadata(
                        widthSteps = listOf(600),
                        aspectRatios = aspectRatio,
                    ),
                ),
                null,
                topic,
                null,
            ),
            FullPromoData(
                "This is a promo headline 8. It has no image.",
                Link(listOf(Payload("url", "www.promo.com"))),
                createLastUpdated(),
                MediaType(AVTypeData(AVTypeData.AVType.Video, "Watch"), Duration("0:30", "30 seconds")),
                null,
                null,
                topic,
                null,
            ),
            FullPromoData(
                "This is a promo headline 9. It has a non-landscape image.",
                Link(listOf(Payload("url", "www.promo.com"))),
                createLastUpdated(),
                null,
                PromoImage(
                    "https://picsum.photos/3208/3208",
                    PromoImage.Metadata(
                        widthSteps = listOf(600),
                        aspectRatios = PromoImage.Metadata.PromoAspectRatioData(
                            RendererConstants.AspectRatio.Square.value,
                        ),
                    ),
                ),
                null,
                topic,
                TitleBadge(TitleBadgeType.Live, "LIVE"),
            ),
            FullPromoData(
                "This is a promo headline 10. It may span more than one line.",
                Link(listOf(Payload("url", "www.promo.com"))),
                createLastUpdated(),
                MediaType(AVTypeData(AVTypeData.AVType.Video, "Watch"), Duration("0:30", "30 seconds")),
                PromoImage(
                    "https://picsum.photos/3209/1809",
                    PromoImage.Metadata(
                        widthSteps = listOf(600),
                        aspectRatios = aspectRatio,
                    ),
                ),
                "The description of the promo goes here",
                topic,
                null,
            ),
            FullPromoData(
                "This is a promo headline 11. It may span more than one line.",
                Link(listOf(Payload("url", "www.promo.com"))),
                createLastUpdated(),
                MediaType(AVTypeData(AVTypeData.AVType.Audio, "Listen"), Duration("0:40", "40 seconds")),
                null,
                null,
                topic,
                null,
            ),
            FullPromoData(
                "This is a promo headline 12. It may span more than one line.",
                Link(listOf(Payload("url", "www.promo.com"))),
                createLastUpdated(),
                MediaType(AVTypeData(AVTypeData.AVType.Video, "Watch"), Duration("0:30", "30 seconds")),
                null,
                null,
                topic,
                TitleBadge(TitleBadgeType.Live, "LIVE"),
            ),
            FullPromoData(
                "This is a promo headline 13. It may span more than one line.",
                Link(listOf(Payload("url", "www.promo.com"))),
                createLastUpdated(),
                null,
                null,
                null,
                topic,
                TitleBadge(TitleBadgeType.Breaking, "BREAKING"),
            ),
            FullPromoData(
                "This is a promo headline 14. It may span more than one line.",
                Link(listOf(Payload("url", "www.promo.com"))),
                createLastUpdated(),
                null,
                null,
                null,
                topic,
                TitleBadge(TitleBadgeType.Breaking, "BREAKING"),
            ),
            FullPromoData(
                "This is a promo headline 15. It may span more than one line.",
                Link(listOf(Payload("url", "www.promo.com"))),
                createLastUpdated(),
                null,
                null,
                null,
                topic,
                TitleBadge(TitleBadgeType.Breaking, "BREAKING"),
            ),
        )

    // A timestamp between 30 and 10000 seconds before now
    private fun createLastUpdated(): LastUpdated =
        LastUpdated(
            Clock.System.now().minus(Random.nextInt(30..10000).toDuration(DurationUnit.SECONDS)).toEpochMilliseconds(),
            "en-gb",
        )

    /**
     * Uses promos.take(promoCount), so the item count is clamped by the list size: 1 gives only
     * headline 1, 20 gives all fifteen promos, and 0 gives an empty collection. A negative count
     * makes take throw IllegalArgumentException. The top spacing and the spacing are fixed at None
     * here and cannot be set through the constructor. The colour mode is passed through unchanged.
     */
    private fun buildCollection(
        type: PromoCollectionData.Type,
        promoCount: Int,
        colourMode: ColourMode,
    ) = PromoCollectionData(
        type,
        promos.take(promoCount),
        TopSpacingAdjustable.None,
        Spacing.None,
        colourMode,
    )

    /**
     * Yields at most one entry. The let branch runs only for a non-null collectionType; otherwise
     * the elvis falls back to an empty sequence. sequenceOf receives an already built element, so
     * buildCollection runs when this property is initialised during construction, not when the
     * sequence is iterated.
     */
    override val values =
        collectionType?.let {
            // The caption comes from the simple name of the runtime class of the given type value,
            // followed by the words promo collection. Type values that share one runtime class
            // therefore get identical captions.
            sequenceOf(
                CaptionedContent(
                    content = buildCollection(it, itemCount, colourMode),
                    caption = "${it::class.java.simpleName} promo collection",
                ),
            )
        } ?: emptySequence()
}
