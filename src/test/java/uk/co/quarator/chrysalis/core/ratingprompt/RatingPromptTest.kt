/*
 * Drives GooglePlayCoreRatingPromptService over real preferences and a clock that the test moves
 * forward in days. Each startApp builds a new reference service over the same preferences, so the
 * count of starts carries over between calls. The clock is read again at each
 * isRatingPromptRequired check. FakeReviewManager completes the review flow locally, and the main
 * looper must be idled before the prompt is recorded.
 */
package uk.co.quarator.chrysalis.core.ratingprompt

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.preference.PreferenceManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import bbc.mobile.news.v3.R
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DarkModePreferenceMapper
import uk.co.quarator.news.app.NewsAppsInfo
import uk.co.quarator.nswapps.remoteconfig.news.GetAppConfigUseCase
import uk.co.quarator.nswapps.remoteconfig.news.repository.FirebaseRemoteConfigRepository
import uk.co.quarator.rubik.rubiktime.CurrentTime

/**
 * When the app asks for a store rating: after five starts and a week of use, then not again for
 * ninety days. Each service built is one start of the app, as the core component keeps one a run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatingPromptTest {
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = SharedPreferencesRepository(
        context, PreferenceManager.getDefaultSharedPreferences(context), DarkModePreferenceMapper(context), NewsAppsInfo()
    )
    private val appConfigUseCase = GetAppConfigUseCase(
        FirebaseRemoteConfigRepository(FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(R.xml.default_remote_config_values) })
    )
    /**
     * The clock starts at day 1000; only the differences between readings matter to the
     * assertions.
     */
    private var now = TimeUnit.DAYS.toMillis(1000)
    private val clock = object : CurrentTime {
        override fun time() = now
    }

    private fun startApp() = GooglePlayCoreRatingPromptService(
        SharedPrefsRatingPromptReferenceService(preferences, clock, NewsAppsInfo()),
        FakeReviewManager(context),
        NewsAppsInfo(),
        appConfigUseCase,
    )

    private fun afterDays(days: Long) {
        now += TimeUnit.DAYS.toMillis(days)
    }

    @Test
    fun askedAfterFiveStartsAndAWeekThenNotForNinetyDays() {
        // Only the service from the last start is queried; the earlier four just raise the count.
        repeat(4) { startApp() }
        val fifthStart = startApp()
        afterDays(6)
        // Day 6, five starts: under a week, so no prompt. One more day tips it over.
        assertFalse(fifthStart.isRatingPromptRequired)
        afterDays(1)
        assertTrue(fifthStart.isRatingPromptRequired)

        fifthStart.showAppRatingPrompt(Robolectric.buildActivity(Activity::class.java).setup().get())
        // Idling the main looper lets the review flow's completion run and record the prompt
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fifthStart.isRatingPromptRequired)
        afterDays(89)
        // 89 days after the prompt is still inside the ninety-day gap; one more day makes it due
        // again.
        assertFalse(fifthStart.isRatingPromptRequired)
        afterDays(1)
        assertTrue(fifthStart.isRatingPromptRequired)
    }

    @Test
    fun fourStartsInAMonthAreNotEnough() {
        repeat(3) { startApp() }
        val fourthStart = startApp()
        afterDays(30)
        // Thirty days have passed, so time is no obstacle, but four starts fall short.
        assertFalse(fourthStart.isRatingPromptRequired)
        // A fifth start on the same day meets both conditions at once.
        assertTrue(startApp().isRatingPromptRequired)
    }
}
