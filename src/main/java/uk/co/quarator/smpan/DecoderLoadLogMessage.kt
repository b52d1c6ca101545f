/*
 * Decoder log message whose event text reads "Load".
 */
package uk.co.quarator.smpan

class DecoderLoadLogMessage(decoder: Decoder) : DecoderLogMessage(decoder) {
    override fun createLogMessageEvent(): String {
        return "Load"
    }
}
