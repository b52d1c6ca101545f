/*
 * Decoder log message whose event text reads "Detach Surface".
 */
package uk.co.quarator.smpan

class DecoderDetachSurfaceLogMessage(decoder: Decoder) : DecoderLogMessage(decoder) {
    override fun createLogMessageEvent(): String {
        return "Detach Surface"
    }
}
