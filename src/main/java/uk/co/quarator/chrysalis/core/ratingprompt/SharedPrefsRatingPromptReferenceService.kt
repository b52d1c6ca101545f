/*
 * Records app starts and prompt showings in the preferences, and turns the stored millisecond
 * times into whole days for the rating prompt's rules. recordAppStart sets the first-seen date
 * once and raises the start count by one, while recordPromptShown stamps the last reminder time.
 */
package uk.co.quarator.chrysalis.core.ratingprompt

import java.util.concurrent.TimeUnit
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.rubik.rubiktime.CurrentTime

/**
 * Keeps the rating prompt's dates and count in the app's preferences, timed by [currentTime].
 */
class SharedPrefsRatingPromptReferenceService(
    private val preferences: PreferencesRepository,
    private val currentTime: CurrentTime,
    appInfo: AppInfo,
) : RatingPromptPreferenceService {

    override fun recordAppStart() {
        // The first-seen date is written only on the first recorded start, so later starts never
        // move it.
        if (!preferences.hasRatingPromptFirstSeenValue()) preferences.updateRatingPromptFirstSeenDate(currentTime.time())
        preferences.updateRatingPromptNumberOfAppStarts(appStarts() + 1)
    }

    override fun recordPromptShown() = preferences.updateRatingPromptLastReminder(currentTime.time())

    override fun appStarts(): Long = preferences.getRatingPromptNumberOfAppStarts()

    override fun daysSinceFirstSeen(): Long =
        if (preferences.hasRatingPromptFirstSeenValue()) daysSince(preferences.getRatingPromptFirstSeenDate()) else 0

    /**
     * Gives null rather than zero when no prompt was ever recorded, so a caller can tell "never
     * prompted" from "prompted today".
     */
    override fun daysSinceLastPrompt(): Long? =
        if (preferences.hasRatingPromptReminderValue()) daysSince(preferences.getRatingPromptLastReminder()) else null

    /**
     * Whole days, rounded down: 47 hours after the stored time gives 1.
     */
    private fun daysSince(time: Long) = TimeUnit.MILLISECONDS.toDays(currentTime.time() - time)
}
