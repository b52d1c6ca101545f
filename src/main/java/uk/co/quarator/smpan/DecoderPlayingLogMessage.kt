/*
 * Decoder log message whose event text reads "Play".
 */
package uk.co.quarator.smpan

class DecoderPlayingLogMessage(decoder: Decoder) : DecoderLogMessage(decoder) {
    override fun createLogMessageEvent(): String {
        return "Play"
    }
}
