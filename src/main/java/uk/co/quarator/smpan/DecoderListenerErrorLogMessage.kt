/*
 * Decoder log message whose event text reads "Error".
 */
package uk.co.quarator.smpan

class DecoderListenerErrorLogMessage(decoder: Decoder) : DecoderLogMessage(decoder) {
    override fun createLogMessageEvent(): String {
        return "Error"
    }

}
