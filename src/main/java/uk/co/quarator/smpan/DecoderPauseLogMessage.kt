/*
 * Decoder log message whose event text reads "Pause".
 */
package uk.co.quarator.smpan

class DecoderPauseLogMessage(decoder: Decoder) : DecoderLogMessage(decoder) {
    override fun createLogMessageEvent(): String {
        return "Pause"
    }
}
