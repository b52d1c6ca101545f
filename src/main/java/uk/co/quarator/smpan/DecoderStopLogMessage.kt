/*
 * Decoder log message whose event text reads "Stop".
 */
package uk.co.quarator.smpan

class DecoderStopLogMessage(decoder: Decoder) : DecoderLogMessage(decoder) {
    override fun createLogMessageEvent(): String {
        return "Stop"
    }
}
