package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

/**
 * Shown by the app's own renderer, alone.
 */
data class SingleRendererPresentation(val canShare: Boolean) : Presentation
