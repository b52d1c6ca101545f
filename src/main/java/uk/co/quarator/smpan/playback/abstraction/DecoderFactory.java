/*
 * Creates Decoder instances for callers that need a fresh one.
 */
package uk.co.quarator.smpan.playback.abstraction;

public interface DecoderFactory {

    Decoder createDecoder();

}
