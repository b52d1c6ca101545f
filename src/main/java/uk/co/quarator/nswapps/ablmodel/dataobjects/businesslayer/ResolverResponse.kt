/*
 * The result of resolving a link: the single link it resolved to.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link

data class ResolverResponse(val resolvedLink: Link) : StandardResponseModel
