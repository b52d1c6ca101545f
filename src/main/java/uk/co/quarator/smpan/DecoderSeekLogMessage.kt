/*
 * Logs a seek with the target position given at construction.
 */
package uk.co.quarator.smpan

class DecoderSeekLogMessage(decoder: Decoder, private val position: Long) : DecoderLogMessage(decoder)  {
    override fun createLogMessageEvent(): String {
        return "Seek position: $position"
    }

}
