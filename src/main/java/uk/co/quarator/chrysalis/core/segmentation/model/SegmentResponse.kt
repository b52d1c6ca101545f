package uk.co.quarator.chrysalis.core.segmentation.model

import kotlinx.serialization.Serializable

/**
 * The segmentation service's answer: the reader's segment, or none.
 */
@Serializable
data class SegmentResponse(val segmentId: String? = null)
