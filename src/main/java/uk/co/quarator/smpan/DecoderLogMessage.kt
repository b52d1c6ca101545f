package uk.co.quarator.smpan

import uk.co.quarator.smpan.logging.Logger

/** The log messages of this package name the player's decoder by its short name. */
typealias Decoder = uk.co.quarator.smpan.playback.abstraction.Decoder

/**
 * Base for messages about one decoder, prefixed "Decoder Log" with the decoder's toString in
 * parentheses.
 */
abstract class DecoderLogMessage(var decoder: Decoder) : Logger.LogMessage {
    override fun createLogMessage() = "Decoder Log ($decoder): ${createLogMessageEvent()}"

    abstract fun createLogMessageEvent(): String
}
