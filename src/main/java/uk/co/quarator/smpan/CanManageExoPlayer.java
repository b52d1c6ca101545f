package uk.co.quarator.smpan;

/**
 * Holds the decoder that surfaces and subtitle holders are given to.
 */
public interface CanManageExoPlayer {

    /**
     * The prepared decoder, or null once it is released.
     */
    void setDecoder(SurfaceAttachable decoder);
}
