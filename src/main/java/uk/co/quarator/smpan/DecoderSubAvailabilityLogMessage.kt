/*
 * Decoder log message whose event text reads "Sub Availability".
 */
package uk.co.quarator.smpan

class DecoderSubAvailabilityLogMessage(decoder: Decoder) : DecoderLogMessage(decoder) {
    override fun createLogMessageEvent() = "Sub Availability"
}
