package uk.co.quarator.chrysalis.verticalvideo.domain

import io.reactivex.Observable
import uk.co.quarator.rubik.content.VideoPortraitStory

/**
 * The portrait video stories of a vertical video page, by its URL.
 */
interface VerticalVideoRepository {
    fun fetch(url: String): Observable<List<VideoPortraitStory>>
}
