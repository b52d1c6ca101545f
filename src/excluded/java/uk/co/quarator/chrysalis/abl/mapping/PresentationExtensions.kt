/*
 * Maps each presentation model type to its content-layer presentation entity. The top-level
 * Presentation.toEntity checks the runtime type and forwards to the matching per-type overload.
 * That overload either returns a fixed object or builds an instance from a few fields. Subtypes
 * not listed there become UnsupportedPresentation, so a new model subtype needs both an overload
 * and a branch, or it quietly falls to the unsupported case.
 */
package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.chrysalis.abl.model.AudioPresentation
import uk.co.quarator.chrysalis.abl.model.CoverPresentation
import uk.co.quarator.chrysalis.abl.model.GalleryPresentation
import uk.co.quarator.chrysalis.abl.model.GridGalleryPresentation
import uk.co.quarator.chrysalis.abl.model.LegacyPresentation
import uk.co.quarator.chrysalis.abl.model.MultipleRendererPresentation
import uk.co.quarator.chrysalis.abl.model.SingleRendererPresentation
import uk.co.quarator.chrysalis.abl.model.VerticalVideoPresentation
import uk.co.quarator.chrysalis.abl.model.VideoPresentation
import uk.co.quarator.chrysalis.abl.model.VideosOfTheDayPresentation
import uk.co.quarator.chrysalis.abl.model.WebPresentation
import uk.co.quarator.rubik.content.presentation.Presentation
import uk.co.quarator.rubik.content.presentation.UnsupportedPresentation

/**
 * True only for EXTERNAL. The when has no else, so a new source value will not compile until it is
 * mapped here.
 */
internal val WebPresentation.ContentSource.isExternal get() = when (this) {
    WebPresentation.ContentSource.BBC -> false
    WebPresentation.ContentSource.EXTERNAL -> true
}

/**
 * Branches are tried top to bottom, and the first matching is-check wins. By smart cast, each
 * inner call resolves to the overload for that subtype.
 */
internal fun uk.co.quarator.chrysalis.abl.model.Presentation.toEntity(): Presentation = when (this) {
    is AudioPresentation -> toEntity()
    is GalleryPresentation -> toEntity()
    is GridGalleryPresentation -> toEntity()
    is LegacyPresentation -> toEntity()
    is MultipleRendererPresentation -> toEntity()
    is SingleRendererPresentation -> toEntity()
    is VerticalVideoPresentation -> toEntity()
    is VideoPresentation -> toEntity()
    is VideosOfTheDayPresentation -> toEntity()
    is WebPresentation -> toEntity()
    is CoverPresentation -> toEntity()
    else -> UnsupportedPresentation
}

/**
 * Shallow link and collection map to objects with no data; only a carousel story carries its
 * linked article ids across.
 */
internal fun LegacyPresentation.Screen.toEntity() = when (this) {
    is LegacyPresentation.Screen.AppShallowLink -> uk.co.quarator.rubik.content.presentation.LegacyPresentation.Screen.AppShallowLink
    is LegacyPresentation.Screen.Collection -> uk.co.quarator.rubik.content.presentation.LegacyPresentation.Screen.Collection
    is LegacyPresentation.Screen.CarouselStory -> uk.co.quarator.rubik.content.presentation.LegacyPresentation.Screen.CarouselStory(
        linkedArticleIds
    )
}

internal fun AudioPresentation.toEntity() =
    uk.co.quarator.rubik.content.presentation.AudioPresentation

internal fun GalleryPresentation.toEntity() =
    uk.co.quarator.rubik.content.presentation.GalleryPresentation(itemId)

internal fun GridGalleryPresentation.toEntity() =
    uk.co.quarator.rubik.content.presentation.GridGalleryPresentation

internal fun LegacyPresentation.toEntity() =
    uk.co.quarator.rubik.content.presentation.LegacyPresentation(screen.toEntity())

/**
 * Each renderer link is converted in list order, and an empty list gives an empty list.
 */
internal fun MultipleRendererPresentation.toEntity() =
    uk.co.quarator.rubik.content.presentation.MultipleRendererPresentation(
        canShare,
        rendererLinks.map { it.toEntity() }
    )

internal fun SingleRendererPresentation.toEntity() =
    uk.co.quarator.rubik.content.presentation.SingleRendererPresentation(canShare)

internal fun VerticalVideoPresentation.toEntity() =
    uk.co.quarator.rubik.content.presentation.VerticalVideoPresentation(focusedItemIndex)

internal fun VideoPresentation.toEntity() =
    uk.co.quarator.rubik.content.presentation.VideoPresentation

internal fun VideosOfTheDayPresentation.toEntity() =
    uk.co.quarator.rubik.content.presentation.VideosOfTheDayPresentation

/**
 * The entity keeps only whether the content is external, taken from isExternal above.
 */
internal fun WebPresentation.toEntity() =
    uk.co.quarator.rubik.content.presentation.WebPresentation(contentSource.isExternal)

/**
 * Unlike the others, this builds a no-argument CoverPresentation from the dailybriefing content
 * package.
 */
internal fun CoverPresentation.toEntity() =
    uk.co.quarator.chrysalis.content.dailybriefing.CoverPresentation()
