/*
 * Decoder log message whose event text reads "Attach Subs To Holder".
 */
package uk.co.quarator.smpan

class DecoderAttachSubsToHolderLogMessage(decoder: Decoder) : DecoderLogMessage(decoder) {
    override fun createLogMessageEvent() = "Attach Subs To Holder"
}
