/*
 * Decoder log message whose event text reads "Release".
 */
package uk.co.quarator.smpan

class DecoderReleaseLogMessage(decoder: Decoder) : DecoderLogMessage(decoder) {
    override fun createLogMessageEvent(): String {
        return "Release"
    }
}
