/*
 * Builds and wires the app's settings screen from an XML preference tree, then adjusts it for the
 * app build. The fragment inflates the tree in onCreatePreferences, and onCreate then looks up
 * preferences by string-resource keys. It shows or hides items depending on whether the build is
 * the UK app or an internal build, seeds values from PreferencesRepository and attaches click and
 * change handlers. Most handlers either navigate through the NavController to web, article,
 * licence or notification screens, or write flags back into PreferencesRepository. Toolbar setup
 * and the screen-view tracking event run once the view exists, and onResume closes the activity
 * when a UK user has signed out.
 */
package uk.co.quarator.chrysalis.settings.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import kotlin.Lazy

import timber.log.Timber

import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.analytics.push_notifications.PushService
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.android.optimizely.Flag
import uk.co.quarator.android.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.core.referer.Referer
import uk.co.quarator.chrysalis.core.restartApp
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.settings.FeedbackBuilder
import uk.co.quarator.chrysalis.settings.R
import uk.co.quarator.chrysalis.settings.afterPreferenceChange
import uk.co.quarator.chrysalis.settings.navigation.NotificationSettingsLauncher
import uk.co.quarator.chrysalis.settings.preferenceClick
import uk.co.quarator.chrysalis.settings.ui.decoration.PinLastItemToBottomItemDecoration
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase

/**
 * Every collaborator arrives through constructor injection, so this fragment has to be created by
 * a FragmentFactory that can supply them rather than by the default no-argument constructor.
 */
class SettingsFragment @Inject constructor(
    private val trackingService: TrackingService,
    private val appInfo: AppInfo,
    private val preferencesRepository: PreferencesRepository,
    private val notificationSettingsLauncher: NotificationSettingsLauncher,
    private val useCase: AppConfigUseCase,
    private val pushService: PushService,
    private val optimizely: OptimizelyService,
    private val signInProvider: SignInProvider,
    private val feedbackBuilder: FeedbackBuilder
) : PreferenceFragmentCompat() {
    /**
     * Deferred so that requireContext() only runs on first use, after the fragment is attached;
     * ContextCompat.getSystemService returns null when the service cannot be obtained, which is
     * why the type is nullable.
     */
    private val clipboardManagerLazy: Lazy<ClipboardManager?> = lazy {
        ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
    }
    /**
     * The only thing this class does with it is dispose it in onDestroyView.
     */
    var disposable: Disposable = CompositeDisposable()

    /**
     * PreferenceFragmentCompat.onCreate calls this, so the tree only exists once super.onCreate
     * has returned; every findPreference lookup in onCreate depends on that order.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The check skips a second dispose when the view is destroyed more than once in the
        // fragment's lifetime.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come after super.onCreate, because the about entry is found by key in the freshly
        // inflated tree.
        updateAboutPreference()

        // The category is only switched on for internal builds; otherwise it keeps whatever
        // enabled and visible state the XML gives it.
        val developerSettingsCategory = findPreference<PreferenceCategory>(getString(R.string.key_developer_settings_category))
        developerSettingsCategory?.run {
            if (appInfo.isInternal) {
                isEnabled = true
                isVisible = true
            }
        }

        // For the UK app, privacy policy, terms, contact us, the two notification-timing entries
        // and the other-apps entry are hidden. Technical feedback is hidden in the opposite case,
        // so exactly one feedback route stays visible.
        val privacyPolicyPreference = findPreference<Preference>(getString(R.string.key_privacy_policy))
        privacyPolicyPreference?.let { privPolicyPreference ->
            if (appInfo.isUKApp) {
                privPolicyPreference.isVisible = false
            }
        }

        val termsOfUsePreference = findPreference<Preference>(getString(R.string.key_terms_of_use))
        termsOfUsePreference?.let { termsPreference ->
            if (appInfo.isUKApp) {
                termsPreference.isVisible = false
            }
        }

        val contactUsPreference = findPreference<Preference>(getString(R.string.key_contact_us))
        contactUsPreference?.let { contactPreference ->
            if (appInfo.isUKApp) {
                contactPreference.isVisible = false
            }
        }

        val sendTechnicalFeedbackPreference = findPreference<Preference>(getString(R.string.key_send_technical_feedback))
        sendTechnicalFeedbackPreference?.let { feedbackPreference ->
            if (!appInfo.isUKApp) {
                feedbackPreference.isVisible = false
            }
        }

        val dontBeLimitedSummaryPref = findPreference<Preference>(getString(R.string.key_db_notification_instant))
        dontBeLimitedSummaryPref?.let { pref ->
            if (appInfo.isUKApp) {
                pref.isVisible = false
            }
        }

        val dontBeLimitedPref = findPreference<Preference>(getString(R.string.key_db_notification_time))
        dontBeLimitedPref?.let { pref ->
            if (appInfo.isUKApp) {
                pref.isVisible = false
            }
        }

        val otherBBCAppsPreference = findPreference<Preference>(getString(R.string.key_other_bbc_apps))
        otherBBCAppsPreference?.let { bbcAppsPref ->
            if (appInfo.isUKApp) {
                bbcAppsPref.isVisible = false
            }
        }

        // The summary shows the stored audience segment, so the entry only displays a value and
        // does not take input.
        val segmentationPreference = findPreference<Preference>(getString(R.string.key_segmentation_group))
        segmentationPreference?.let { pref ->
            pref.summary = preferencesRepository.getAudienceSegment()
        }

        // The switch is seeded from the repository rather than from its own persisted key, so the
        // repository value wins whenever the two differ.
        val enabledPref = findPreference<SwitchPreferenceCompat>(getString(R.string.key_analytics_enabled))
        enabledPref?.let {
            it.isChecked = preferencesRepository.isAnalyticsEnabled
        }
        // Returning true lets the switch persist the new value. When the preference is disabled,
        // the value is still saved but neither push stats nor tracking are told about it.
        findPreference<Preference>(getString(R.string.key_analytics_enabled))?.let { analyticsPreference ->
            analyticsPreference.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
                override fun onPreferenceChange(preference: Preference, value: Any?): Boolean {
                    if (preference.isEnabled) {
                        // The cast relies on this key belonging to a SwitchPreferenceCompat, whose
                        // change value is a Boolean.
                        val newValue = value as Boolean
                        pushService.setStatsCollectionEnabled(newValue)
                        trackingService.setEnabled(newValue)
                    }
                    return true
                }
            }
        }
        // On the UK app this entry is hidden, and its click handler only reacts for other builds.
        preferenceClick(R.string.key_db_notification_time) { onNotificationTimeClick(it) }

        // The carousel switch is seeded from the repository here and written back by
        // onTopicsCarouselClick.
        val isTopicCarouselEnabledPref = findPreference<SwitchPreferenceCompat>(getString(R.string.key_settings_preference_is_topics_carousel_enabled))
        isTopicCarouselEnabledPref?.run {
            isChecked = preferencesRepository.isTopicsCarouselEnabled
        }

        // On the UK app the account entry opens the account manager, and everywhere else it is
        // hidden together with its divider.
        val userAccountPreference = findPreference<Preference>(getString(R.string.key_user_account_settings))
        userAccountPreference?.run {
            if (appInfo.isUKApp) {
                onPreferenceClickListener = Preference.OnPreferenceClickListener { onAccountClick(it) }
            } else {
                isVisible = false
            }
        }

        val userAccountDividerPreference = findPreference<Preference>(getString(R.string.key_user_account_divider))
        userAccountDividerPreference?.run {
            if (!appInfo.isUKApp) {
                isVisible = false
            }
        }

        // The real push device identifier is shown only when appId ends with ".internal", and
        // every other build shows "Not available". The click handler copies whatever the summary
        // holds, so on those builds the copied text is that placeholder.
        val deviceIdPreference = findPreference<Preference>(getString(R.string.key_notification_device_id))
        deviceIdPreference?.let { pref ->
            pref.summary = if (appInfo.appId.endsWith(".internal")) {
                provideCoreComponent(requireContext()).pushService.testConfigurator.deviceIdentifier
            } else {
                "Not available"
            }
            pref.onPreferenceClickListener = Preference.OnPreferenceClickListener { onDeviceIdClick(it) }
        }

        // The entry is hidden when there is no signed-in user or the user has no hashed id. It is
        // only populated and clickable when a hash exists.
        val hashedUserIdPreference = findPreference<Preference>(getString(R.string.key_hashed_user_id))
        hashedUserIdPreference?.let { pref ->

            val hashedUserId = signInProvider.signedInUser?.hashedUserId

            if (hashedUserId != null) {
                pref.summary = if (appInfo.appId.endsWith(".internal")) {
                    signInProvider.signedInUser?.hashedUserId
                } else {
                    "Not available"
                }
                pref.onPreferenceClickListener = Preference.OnPreferenceClickListener { onHashedUserIdClick(it) }
            } else {
                pref.isVisible = false
            }
        }

        preferenceClick(R.string.key_terms_of_use) { onTermsClick(it) }
        preferenceClick(R.string.key_privacy_policy) { onPrivacyPolicyClick(it) }
        preferenceClick(R.string.key_contact_us) { onContactUsClick(it) }
        preferenceClick(R.string.key_send_technical_feedback) { onFeedbackClick(it) }
        preferenceClick(R.string.key_other_bbc_apps) { onOtherBbcAppsClick(it) }
        preferenceClick(R.string.key_third_party_libraries) { onLicensesClick(it) }

        // The handler reapplies the night mode from the repository after the theme preference has
        // changed.
        afterPreferenceChange(R.string.key_dark_theme) {
            applyDarkModePreference()
        }

        // The summary override uses the same UK-and-flag condition as onNotificationSettingsClick,
        // so the text matches the screen that the click actually opens.
        val notificationSettings = findPreference<Preference>(getString(R.string.key_notification_settings))
        notificationSettings?.let { notificationSettingsPref ->
            if (appInfo.isUKApp) {
                if (optimizely.isFeatureEnabled(Flag.NotificationSettingsPage)) {
                    notificationSettingsPref.summary = getString(R.string.settings_notifications_summary_manage_in_app_subscriptions)
                }
            }
        }
        preferenceClick(R.string.key_notification_settings) { onNotificationSettingsClick(it) }

        // A change to any one of these four keys restarts the whole app, so the new configuration
        // is read again at startup.
        afterPreferenceChange(
            R.string.pref_key_optimizely_dev_environment_flag,
            R.string.pref_key_optimizely_dev_tablet_flag,
            R.string.key_new_article_screen_enabled,
            R.string.key_new_search_selection,
        ) { restartApp() }

        preferenceClick(R.string.key_abl_article_page_custom_url_go_to) { onArticleUrlClick(it) }
        preferenceClick(R.string.key_webpage_custom_url_go_to) { onWebUrlClick(it) }
        preferenceClick(R.string.key_reset_onboarding_flag) { onResetOnboardingClick(it) }
        preferenceClick(R.string.key_settings_preference_is_topics_carousel_enabled) { onTopicsCarouselClick(it) }
    }

    override fun onResume() {
        super.onResume()
        // This is a shortcut, for the case of signing out while in Settings.
        if (appInfo.isUKApp && !signInProvider.isSignedIn() && isAdded) {
            requireActivity().finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // The decoration is added in onViewCreated because listView only exists once the view has
        // been created.
        listView.addItemDecoration(PinLastItemToBottomItemDecoration())
        // This event is sent each time the view is created, including after returning from the
        // back stack.
        trackingService.track(Event.Navigate("news.settings.page", "Settings"))
    }

    private fun onTopicsCarouselClick(it: Preference) {
        // The cast assumes the key belongs to the carousel switch, and the handler stores its
        // checked state as read when the click arrives.
        preferencesRepository.isTopicsCarouselEnabled = (it as SwitchPreferenceCompat).isChecked
    }

    /**
     * The handler sets the general onboarding flag and the four per-page flags, so that every
     * onboarding page shows again.
     */
    private fun onResetOnboardingClick(it: Preference) {
        preferencesRepository.showOnboarding = true
        preferencesRepository.setShowOnboardingPage(R.string.key_show_onboarding_chrysalis_update, true)
        preferencesRepository.setShowOnboardingPage(R.string.key_show_onboarding_notifications, true)
        preferencesRepository.setShowOnboardingPage(R.string.key_show_onboarding_my_news, true)
        preferencesRepository.setShowOnboardingPage(R.string.key_show_onboarding_cold_state, true)
    }

    private fun onWebUrlClick(it: Preference) {
        // The stored custom URL is checked with Patterns.WEB_URL. If it fails, a toast is shown
        // and no navigation happens.
        if (Patterns.WEB_URL.matcher(preferencesRepository.getCustomWebPageUrl()).matches()) {
            findNavController().navigate(
                SettingsFragmentDirections.actionSettingsFragmentToWeb(
                    preferencesRepository.getCustomWebPageUrl(),
                    false
                )
            )
        } else {
            Toast.makeText(requireContext(), NOT_A_VALID_URL, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onArticleUrlClick(it: Preference) {
        // The article URL is not validated, and it is passed as a one-element array argument.
        findNavController().navigate(
            SettingsFragmentDirections.actionSettingsFragmentToArticleActivity(
                arrayOf(preferencesRepository.getCustomArticlePageUrl())
            )
        )
    }

    /**
     * The in-app notification screen is used only for the UK app with the NotificationSettingsPage
     * flag on. Every other build opens the legacy launcher with the legacy settings style.
     */
    private fun onNotificationSettingsClick(it: Preference) {
        if(appInfo.isUKApp && optimizely.isFeatureEnabled(Flag.NotificationSettingsPage)){
            findNavController().navigate(SettingsFragmentDirections.actionSettingsFragmentToNotificationSettingsFragment())
        } else {
            notificationSettingsLauncher.launch(requireContext(), R.style.BBCNews_Chrysalis_Legacy_Settings)
        }
    }

    private fun restartApp() {
        // If the fragment has no context, this does nothing.
        context?.let { restartApp(it, Referer.NONE) }
    }

    private fun applyDarkModePreference() {
        // setDefaultNightMode applies to the whole process and recreates started activities whose
        // night mode changes.
        AppCompatDelegate.setDefaultNightMode(preferencesRepository.getDarkModePreference())
    }

    private fun onLicensesClick(it: Preference) {
        openLicenses(findNavController())
    }

    private fun onOtherBbcAppsClick(it: Preference) {
        openStore()
    }

    private fun onFeedbackClick(it: Preference) {
        openFeedback(findNavController())
    }

    private fun onContactUsClick(it: Preference) {
        openContactUsPage(findNavController())
    }

    private fun onPrivacyPolicyClick(it: Preference) {
        openPrivacyPolicy(findNavController())
    }

    private fun onTermsClick(it: Preference) {
        openTerms(findNavController())
    }

    /**
     * Returning true marks the click as handled. The toast appears even when the summary is null
     * and nothing is copied.
     */
    private fun onHashedUserIdClick(pref: Preference): Boolean {
        pref.summary?.let { copyToClipboard(it) }
        Toast.makeText(requireContext(), "Hashed User ID copied to clipboard", Toast.LENGTH_SHORT).show()
        return true
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onNotificationTimeClick(it: Preference) {
        if (!appInfo.isUKApp) {
            Toast.makeText(requireContext(), NOT_SUPPORTED_MESSAGE, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onDeviceIdClick(pref: Preference): Boolean {
        pref.summary?.let { copyToClipboard(it) }
        Toast.makeText(requireContext(), "Device Id copied to clipboard", Toast.LENGTH_SHORT).show()
        return true
    }

    /**
     * The handler opens the account manager and then returns true to consume the click.
     */
    private fun onAccountClick(preference: Preference) = true.also { signInProvider.showAccountManager(requireActivity()) }

    private fun copyToClipboard(it: CharSequence) {
        // If the clipboard service is unavailable, nothing is copied. The clip label is always
        // "id".
        getClipboardManager()?.setPrimaryClip(ClipData.newPlainText("id", it))
    }

    private fun getClipboardManager() = clipboardManagerLazy.value
    private fun setupToolbar() {
        (requireActivity() as? AppCompatActivity)?.let {
            // The toolbar belongs to the host activity, not to this fragment, and its navigation
            // icon behaves like the back button.
            it.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { view -> onToolbarNavigationClick(it, view) }
        }
    }

    private fun onToolbarNavigationClick(it: AppCompatActivity, view: View) {
        it.onBackPressed()
    }

    private fun openContactUsPage(controller: NavController) {
        // The context check means that navigation is skipped when the fragment is not attached.
        context?.let {
            controller.navigate(
                SettingsFragmentDirections.actionSettingsFragmentToWeb(
                    useCase.appConfig.contactUsUri,
                    false
                )
            )
        }
    }

    private fun openLicenses(controller: NavController) {
        controller.navigate(SettingsFragmentDirections.actionSettingsFragmentToLicenseActivity())
    }

    /**
     * The store URL comes from remote app config and opens through an ACTION_VIEW intent.
     */
    private fun openStore() {
        val url = useCase.appConfig.storeUrl
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        try {
            context?.startActivity(intent)
        } catch (e: Throwable) {
            Timber.e(e)
            Toast.makeText(context, resources.getString(R.string.settings_missing_google_play), Toast.LENGTH_LONG).show()
        }
    }

    private fun openPrivacyPolicy(controller: NavController) {
        controller.navigate(
            SettingsFragmentDirections.actionSettingsFragmentToWeb(useCase.appConfig.privacyUrl, false)
        )
    }

    private fun openFeedback(controller: NavController) {
        // The feedback page is built from the same contact-us URI as the contact page, with
        // FeedbackBuilder shaping the final URL.
        val customContactUsUri = useCase.appConfig.contactUsUri
        val url = feedbackBuilder.buildUrl(customContactUsUri)
        controller.navigate(SettingsFragmentDirections.actionSettingsFragmentToWeb(url, false))
    }

    private fun openTerms(controller: NavController) {
        controller.navigate(
            SettingsFragmentDirections.actionSettingsFragmentToWeb(useCase.appConfig.termsUrl, false)
        )
    }

    /**
     * The summary formats the version name together with the version code turned into a string.
     */
    private fun updateAboutPreference() {
        val info = appInfo
        val aboutPreference = findPreference<Preference>(getString(R.string.key_about_the_app))
        aboutPreference?.apply {
            title = getString(R.string.settings_app_info_title)
            summary = getString(R.string.settings_app_info_summary, info.versionName, info.versionCode.toString())
        }
    }

    /**
     * These are user-facing toast texts and are not localised string resources.
     */
    companion object {
        const val NOT_A_VALID_URL = "Please enter a valid webpage URL"
        const val NOT_SUPPORTED_MESSAGE = "Not supported for this app flavour"
    }
}
