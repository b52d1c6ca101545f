package uk.co.quarator.rubik.content.presentation

/**
 * The image gallery, opened at the item with itemId.
 */
data class GalleryPresentation(val itemId: String) : Presentation
