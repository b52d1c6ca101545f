/*
 * Dispatches each incoming Message to a single handler picked by the message's exact runtime
 * class, on behalf of one fragment. Handlers come from setReceiverFor or the two forwarding
 * setters, and each setter rejects a second handler for a class that is already registered.
 * Forwarding handlers hand the message to a tagged child or to the parent, but only when that
 * fragment is a MessageHandlingFragment; otherwise they log an error. Handlers must be registered
 * before messages arrive, because sendMessage drops unregistered messages without logging.
 */
package uk.co.quarator.chrysalis.core.messaging

import androidx.fragment.app.Fragment
import timber.log.Timber
import kotlin.reflect.KClass

class FragmentMessageReceiver(val fragment: Fragment) : MessageReceiver {

    /**
     * This map is replaced by a new one on each registration rather than mutated. It stays public
     * because the public inline setters below read and reassign it.
     */
    var messageReceiverMap: Map<KClass<out Message>, (Message) -> Unit> = mapOf()

    // region For setting and implementation of forwarding messages to the child or parent

    fun forwardMessageToChild(message: Message, childFragmentTag: String) {
        // This returns null when no child with this tag is currently in the child fragment
        // manager.
        val childFragment = fragment.childFragmentManager.findFragmentByTag(childFragmentTag)
        if (childFragment == null) {
            Timber.e(
                "Tried to send ${message::class.simpleName} to child with " +
                    "tag $childFragmentTag on behalf of ${fragment::class.simpleName} " +
                    "but could not find any such child"
            )
            return
        }
        if (childFragment !is MessageHandlingFragment) {
            Timber.e(
                "Tried to send ${message::class.simpleName} to child with " +
                    "tag $childFragmentTag on behalf of ${fragment::class.simpleName} " +
                    "but this fragment is not a MessageHandlingFragment"
            )
            return
        }
        // The child's own receiver dispatches the message again by class, so it may handle it or
        // forward it further.
        childFragment.messageReceiver.sendMessage(message)
    }

    fun forwardMessageToParent(message: Message) {
        // This is null when the fragment is hosted directly by an activity rather than by another
        // fragment.
        val parentFragment = fragment.parentFragment
        if (parentFragment is MessageHandlingFragment) {
            parentFragment.messageReceiver.sendMessage(message)
        } else {
            val currentParent = fragment.parentFragment
            val parentText = if (currentParent == null) {
                "parent is null"
            } else {
                "parent ${currentParent::class.simpleName} is not a " +
                    "MessageHandlingFragment"
            }
            Timber.e(
                "Tried to send ${message::class.simpleName} to parent on behalf of " +
                    "${fragment::class.simpleName} but failed because $parentText"
            )
        }
    }

    /**
     * Use this to automatically forward messages of type [T] to the parent.
     */
    inline fun <reified T : Message> setForwardingToParentFor(): FragmentMessageReceiver {
        // The handler ignores the message's type and forwards whatever it is given.
        val messageHandler = { message: Message -> forwardMessageToParent(message) }
        val messageClass = T::class

        if (messageClass in messageReceiverMap) {
            throw IllegalStateException(
                "Only one message handler should be set for this message class : ${messageClass
                    .simpleName}"
            )
        }

        // The plus operator builds a new map with the entry added.
        messageReceiverMap = messageReceiverMap + (messageClass to messageHandler)
        // Returning the receiver lets registrations chain, e.g.
        // setForwardingToParentFor<A>().setForwardingToChildFor<B>("list").
        return this
    }

    /**
     * Use this to automatically forward messages of type [T] to a child with the given tag.
     */
    inline fun <reified T : Message> setForwardingToChildFor(
        childFragmentTag: String
    ): FragmentMessageReceiver {
        // The tag is captured at registration time, so the child is looked up afresh on every
        // message.
        val messageHandler = { message: Message ->
            forwardMessageToChild(message, childFragmentTag)
        }
        val messageClass = T::class

        if (messageClass in messageReceiverMap) {
            throw IllegalStateException(
                "Only one message handler should be set for this message class : ${messageClass
                    .simpleName}"
            )
        }

        messageReceiverMap = messageReceiverMap + (messageClass to messageHandler)
        return this
    }

    // endregion

    /**
     * Use this to set handlers for any message type that can be processed by this fragment.
     */
    inline fun <reified T : Message> setReceiverFor(crossinline messageReceiver: T.() -> Unit) {
        // The cast holds because sendMessage finds this handler only under T's exact class.
        val messageHandler = { message: Message -> messageReceiver(message as T) }
        val messageClass = T::class

        if (messageClass in messageReceiverMap) {
            throw IllegalStateException(
                "Only one message handler should be set for this message class : ${messageClass
                    .simpleName}"
            )
        }

        // Unlike the forwarding setters, this returns Unit, so it cannot be chained.
        messageReceiverMap = messageReceiverMap + (messageClass to messageHandler)
    }

    /**
     * Called internally when receiving a message from a different fragment.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Message> sendMessage(message: T) {
        // Lookup uses the exact runtime class. A handler registered for a supertype never receives
        // its subclasses, and unmatched messages are ignored.
        val messageHandler = messageReceiverMap[message::class] ?: return

        messageHandler(message)
    }
}
