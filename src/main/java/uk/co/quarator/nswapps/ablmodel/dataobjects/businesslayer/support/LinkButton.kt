/*
 * A button's title paired with the link that a tap on it follows.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

data class LinkButton(
    val title: String,
    val link: Link
)
