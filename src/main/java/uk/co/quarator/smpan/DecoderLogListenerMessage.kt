/*
 * Base for listener log messages: createLogMessage prefixes the subclass's event text with the
 * decoder. equals treats any two instances as equal, whatever their decoder or subclass.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.logging.Logger

abstract class DecoderLogListenerMessage(var decoder: Decoder) : Logger.LogMessage {
    override fun createLogMessage() = "Decoder Log Listener ($decoder): ${createLogMessageEvent()}"

    abstract fun createLogMessageEvent(): String

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is DecoderLogListenerMessage) return false
        return true
    }

}
