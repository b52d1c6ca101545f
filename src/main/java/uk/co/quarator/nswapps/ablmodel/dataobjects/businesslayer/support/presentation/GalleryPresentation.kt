package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

/**
 * The image gallery, opened at the item with itemId.
 */
data class GalleryPresentation(val itemId: String) : Presentation
