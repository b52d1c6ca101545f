/*
 * Decoder log message whose event text reads "Cancel Load".
 */
package uk.co.quarator.smpan

class DecoderCancelLoadLogMessage(decoder: Decoder) : DecoderLogMessage(decoder) {
    override fun createLogMessageEvent(): String {
        return "Cancel Load"
    }
}
