package uk.co.quarator.chrysalis.core.ratingprompt

import android.app.Activity

/**
 * Asks the reader, now and then, to rate the app in the store.
 */
interface RatingPromptService {
    val isRatingPromptRequired: Boolean

    fun showAppRatingPrompt(activity: Activity)
}
