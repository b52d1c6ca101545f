/*
 * A topic name, with the link to its page when it has one.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

data class Topic(
    val text: String,
    val link: Link?
)
