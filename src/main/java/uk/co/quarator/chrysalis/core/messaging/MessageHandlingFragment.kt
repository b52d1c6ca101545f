package uk.co.quarator.chrysalis.core.messaging

/**
 * A fragment that other fragments can send [Message]s to.
 */
interface MessageHandlingFragment {
    val messageReceiver: MessageReceiver
}
