package uk.co.quarator.chrysalis.core.ratingprompt

/**
 * What the rating prompt remembers between runs: when the app was first started, how often it
 * has been started and when the prompt was last shown.
 */
interface RatingPromptPreferenceService {
    /**
     * Counts a start of the app; the first one also sets the date the app was first seen.
     */
    fun recordAppStart()

    fun recordPromptShown()

    fun appStarts(): Long

    fun daysSinceFirstSeen(): Long

    /**
     * Null until the prompt has been shown once.
     */
    fun daysSinceLastPrompt(): Long?
}
