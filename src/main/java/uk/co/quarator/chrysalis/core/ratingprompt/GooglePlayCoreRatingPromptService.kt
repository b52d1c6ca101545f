package uk.co.quarator.chrysalis.core.ratingprompt

import android.app.Activity
import com.google.android.play.core.review.ReviewManager
import timber.log.Timber
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase

/**
 * Asks through Google Play's in-app review once the app has been used on enough days and starts,
 * then again after a quiet period; never while remote config asks for an update of this build.
 * The core component keeps one per run, so building it counts a start of the app.
 */
class GooglePlayCoreRatingPromptService(
    private val preferenceService: RatingPromptPreferenceService,
    private val reviewManager: ReviewManager,
    private val appInfo: AppInfo,
    private val appConfigUseCase: AppConfigUseCase,
) : RatingPromptService {

    init {
        preferenceService.recordAppStart()
    }

    override val isRatingPromptRequired: Boolean
        get() = preferenceService.appStarts() >= APP_STARTS_UNTIL_PROMPT &&
            preferenceService.daysSinceFirstSeen() >= DAYS_UNTIL_PROMPT &&
            (preferenceService.daysSinceLastPrompt() ?: DAYS_BETWEEN_PROMPTS) >= DAYS_BETWEEN_PROMPTS &&
            appInfo.versionCode >= appConfigUseCase.appConfig.updateVersionCode

    /**
     * The prompt counts as shown once Play has been asked, whether or not Play shows its dialog.
     */
    override fun showAppRatingPrompt(activity: Activity) {
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                preferenceService.recordPromptShown()
                reviewManager.launchReviewFlow(activity, request.result)
            } else {
                Timber.w(request.exception, "The in-app review could not be requested")
            }
        }
    }

    companion object {
        const val APP_STARTS_UNTIL_PROMPT = 5L
        const val DAYS_UNTIL_PROMPT = 7L
        const val DAYS_BETWEEN_PROMPTS = 90L
    }
}
