/*
 * Decoder log message whose event text reads "Set Volume".
 */
package uk.co.quarator.smpan

class DecoderSetVolumeLogMessage(decoder: Decoder) : DecoderLogMessage(decoder) {
    override fun createLogMessageEvent(): String {
        return "Set Volume"
    }
}
