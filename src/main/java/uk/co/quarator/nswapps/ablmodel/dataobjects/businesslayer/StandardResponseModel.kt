package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer

/**
 * An ABL response as the app uses it: a page of content or a resolved link.
 */
sealed interface StandardResponseModel
