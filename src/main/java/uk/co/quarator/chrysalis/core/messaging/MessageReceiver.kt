/*
 * Accepts a message of any Message subtype; delivery is up to the implementer.
 */
package uk.co.quarator.chrysalis.core.messaging

interface MessageReceiver {
    fun <T : Message> sendMessage(message: T)
}
