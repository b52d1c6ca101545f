package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

/**
 * A web view; contentSource says whether the page is external to the app's own site.
 */
data class WebPresentation(val contentSource: String) : Presentation
