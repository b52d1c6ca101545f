/*
 * Builds the daily briefing notification settings from a ConfigMap. from() reads one key per
 * field, choosing the boolean, string or long lookup to match the field's type. Hour and minute
 * arrive as longs and are narrowed to Int. No field is validated, so whatever the map returns is
 * passed through as is.
 */
package uk.co.quarator.chrysalis.core.remoteconfig.domain

data class DailyBriefingProps(
    val enabled: Boolean,
    val userMessage: String,
    val timeHour: Int,
    val timeMin: Int,
    val endpoint: String,
    val endSlateTitle: String,
    val endSlateSubtitle: String,
    val startSlateTitle: String,
    val startSlateSubtitle: String
) {
    /**
     * These strings are the parameter names looked up in the ConfigMap. FEATURE_FLAG_KEY supplies
     * enabled, and each remaining key feeds the field of the same meaning.
     */
    companion object {
        const val FEATURE_FLAG_KEY = "daily_briefing_notifications"
        const val USER_MESSAGE_KEY = "daily_briefing_user_message"
        const val TIME_HOUR_KEY = "daily_briefing_not_time_hour"
        const val TIME_MIN_KEY = "daily_briefing_not_time_min"
        const val ENDPOINT = "daily_briefing_endpoint"
        const val END_SLATE_TITLE = "daily_briefing_end_slate_title"
        const val END_SLATE_SUBTITLE = "daily_briefing_end_slate_subtitle"
        const val START_SLATE_TITLE = "daily_briefing_start_slate_title"
        const val START_SLATE_SUBTITLE = "daily_briefing_start_slate_subtitle"

        /**
         * toInt keeps only the low 32 bits, so an out-of-range long wraps rather than failing.
         * With ConfigMap.EMPTY the result is enabled false, empty strings, and hour and minute of
         * 100.
         */
        fun from(config: ConfigMap) = DailyBriefingProps(
            enabled = config.booleanFor(FEATURE_FLAG_KEY),
            userMessage = config.stringFor(USER_MESSAGE_KEY),
            timeHour = config.longFor(TIME_HOUR_KEY).toInt(),
            timeMin = config.longFor(TIME_MIN_KEY).toInt(),
            endpoint = config.stringFor(ENDPOINT),
            endSlateTitle = config.stringFor(END_SLATE_TITLE),
            endSlateSubtitle = config.stringFor(END_SLATE_SUBTITLE),
            startSlateTitle = config.stringFor(START_SLATE_TITLE),
            startSlateSubtitle = config.stringFor(START_SLATE_SUBTITLE)
        )
    }
}
