/*
 * Decoder log message whose event text reads "Ready".
 */
package uk.co.quarator.smpan

class DecoderListenerReadyLogMessage(decoder: Decoder) : DecoderLogMessage(decoder) {
    override fun createLogMessageEvent(): String {
        return "Ready"
    }
}
