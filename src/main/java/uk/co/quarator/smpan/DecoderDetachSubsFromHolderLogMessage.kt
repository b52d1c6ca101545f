/*
 * Decoder log message whose event text reads "Detach Subs From Holder".
 */
package uk.co.quarator.smpan

class DecoderDetachSubsFromHolderLogMessage(decoder: Decoder) : DecoderLogMessage(decoder) {
    override fun createLogMessageEvent() = "Detach Subs From Holder"
}
