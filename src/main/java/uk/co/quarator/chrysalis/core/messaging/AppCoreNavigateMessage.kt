/*
 * Wraps a Link as a Message so it can travel through message receivers.
 */
package uk.co.quarator.chrysalis.core.messaging

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link

data class AppCoreNavigateMessage(val link: Link): Message
