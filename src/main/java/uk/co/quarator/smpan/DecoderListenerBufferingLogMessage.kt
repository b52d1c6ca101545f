/*
 * "Buffering" event text, logged under the listener base class's prefix.
 */
package uk.co.quarator.smpan

class DecoderListenerBufferingLogMessage(decoder: Decoder) : DecoderLogListenerMessage(decoder) {
    override fun createLogMessageEvent(): String {
        return "Buffering"
    }

}
