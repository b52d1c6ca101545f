package uk.co.quarator.chrysalis.core.segmentation

import io.reactivex.Completable

/**
 * The reader's audience segment, which the feeds are asked for (their {segment_id}).
 */
interface SegmentationUseCase {
    /**
     * Asks the segmentation service for the signed-in reader's segment and stores it; with no
     * reader, or no segment in the answer, the stored segment is cleared. A failed request leaves
     * it as it was.
     */
    fun updateSegment(): Completable
}
