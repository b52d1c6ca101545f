package uk.co.quarator.rubik.content

/**
 * A portrait video of a video package.
 */
data class VideoPortraitStory(val media: Media) : Content
