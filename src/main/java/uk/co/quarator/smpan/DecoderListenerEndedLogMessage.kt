/*
 * Decoder log message whose event text reads "Ended".
 */
package uk.co.quarator.smpan

class DecoderListenerEndedLogMessage(decoder: Decoder) : DecoderLogMessage(decoder) {
    override fun createLogMessageEvent(): String {
        return "Ended"
    }
}
