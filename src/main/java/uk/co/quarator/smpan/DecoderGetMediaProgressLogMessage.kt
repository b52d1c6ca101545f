/*
 * Logs the decoder's progress, read whenever the message text is built.
 */
package uk.co.quarator.smpan

class DecoderGetMediaProgressLogMessage(decoder: Decoder) : DecoderLogMessage(decoder) {
    override fun createLogMessageEvent(): String {
        return "Get Media Progress: " + decoder.progress
    }

}
