/*
 * Decoder log message whose event text reads "Attach Surface".
 */
package uk.co.quarator.smpan

class DecoderAttachSurfaceLogMessage(decoder: Decoder) : DecoderLogMessage(decoder) {
    override fun createLogMessageEvent(): String {
        return "Attach Surface"
    }
}
