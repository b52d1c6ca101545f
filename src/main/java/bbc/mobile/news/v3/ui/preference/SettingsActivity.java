/*
 * Hosts the settings screen. The activity inflates a navigation view into its container, attaches
 * an up-navigation toolbar, and adds a nested preference fragment only on a fresh creation. The
 * fragment loads the settings XML, removes entries the device or configuration cannot use, and
 * wires handlers that open terms, privacy and help, toggle background sync, and register or
 * unregister push. While resumed, it reacts to shared preference changes by sending analytics and
 * rescheduling work; while started, it receives push registration results. Sign-in callbacks only
 * set flags, and the matching dialogs are posted to the main looper on the next resume.
 */
package bbc.mobile.news.v3.ui.preference;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.TwoStatePreference;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.BaseActivity;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo.AnalyticsEventsHelper;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.managers.PushManagerInterface;
import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.provider.MenuStateProvider;
import bbc.mobile.news.v3.common.push.PushManager;
import bbc.mobile.news.v3.common.signin.SignInProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.Constants;
import bbc.mobile.news.v3.common.util.DeviceUtils;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager;
import bbc.mobile.news.v3.fragments.signin.SignInDialogFragment;
import bbc.mobile.news.v3.managers.SyncManager;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.text.MeasureManager;
import bbc.mobile.news.v3.ui.common.ClassicNavigationViewProvider;
import bbc.mobile.news.v3.ui.common.ToolbarDelegate;
import bbc.mobile.news.v3.ui.common.UpNavigationToolbarConfiguration;
import bbc.mobile.news.v3.ui.dialog.SignInFailedDialogFragment;
import bbc.mobile.news.v3.ui.dialog.SignOutDialogFragment;
import bbc.mobile.news.v3.util.ActionBarUtils;
import bbc.mobile.news.v3.util.MyNewsConfig;
import bbc.mobile.news.v3.util.WidgetAlarmUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import istats.apps.mobile.bbc.istats.StatsTracker;

import javax.inject.Inject;

public class SettingsActivity extends BaseActivity {

    /**
     * ButterKnife fills this in onCreate, and it is the parent that the navigation view inflates
     * into.
     */
    @BindView(R.id.container)
    FrameLayout mContainer;
    /**
     * Created in onCreate and detached in onDestroy, so the toolbar wiring lives exactly as long
     * as the activity.
     */
    private ToolbarDelegate toolbarDelegate;

    /**
     * Public entry point for opening settings; it delegates to createIntent, which builds the
     * intent from the application context.
     */
    public static Intent getStartIntent(Context context) {
        return createIntent(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        ClassicNavigationViewProvider navigationViewProvider = new ClassicNavigationViewProvider();
        navigationViewProvider.createView(getLayoutInflater(), mContainer, true);

        toolbarDelegate = new ToolbarDelegate(this, navigationViewProvider, new UpNavigationToolbarConfiguration());
        toolbarDelegate.attach();
        // Pads the top of the content by the action bar height so the toolbar does not cover the
        // first preferences; the cast drops any fractional pixel.
        navigationViewProvider.getContent().setPadding(0, (int) ActionBarUtils.getActionBarHeight(this), 0, 0);

        // After recreation, the fragment manager restores the existing fragment itself, so adding
        // another here would stack a duplicate settings list.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.content, new SettingsFragment()).commit();
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.action_settings);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        toolbarDelegate.detach();
    }

    private static Intent createIntent(Context context) {
        // Using the application context keeps the intent from holding the calling activity.
        return new Intent(context.getApplicationContext(), SettingsActivity.class);
    }

    /**
     * Preference UI for the settings XML. It listens to shared preference edits, push registration
     * outcomes and sign-in events from SignInPreference.
     */
    public static class SettingsFragment extends PreferenceFragment implements
            SharedPreferences.OnSharedPreferenceChangeListener, PushManagerInterface.OnRegistrationNotificationListener,
            SignInPreference.OnSignInListener {

        private static final String tag = SettingsFragment.class.getSimpleName();

        /**
         * Each dialog uses a separate fragment tag built from the class name, so the three dialogs
         * never collide in the fragment manager.
         */
        private static final String signInDialogTag = tag + "SIGN_IN_DIALOG";
        private static final String signInFailedDialogTag = tag + "SIGN_IN_FAILED_DIALOG";
        private static final String signOutDialogTag = tag + "SIGN_OUT_DIALOG";

        @Inject AppConfigurationProvider appConfigurationProvider;
        @Inject DefaultContentProvider defaultContentProvider;
        @Inject PolicyFetcher policyFetcher;
        @Inject FeatureConfigurationProvider featureConfigurationProvider;
        @Inject MenuStateProvider menuStateProvider;
        @Inject SignInProvider signInProvider;

        private TwoStatePreference pushPreference;
        private StatsTracker statsTracker;
        /**
         * Set by sign-in callbacks, which may arrive while the fragment is not resumed; onResume
         * clears them and then shows the dialog.
         */
        private boolean signInFailedPending = false;
        private boolean signInPending = false;
        /**
         * onAttach can run again for the same instance, and this flag keeps the injector call to
         * the first attach.
         */
        private boolean needsInjection = true; // make sure we only inject the fragment once

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // With readAgain false, XML defaults are written to shared preferences only if they
            // were never applied, so existing user choices are kept.
            PreferenceManager.setDefaultValues(getActivity(), R.xml.settings, false);
            addPreferencesFromResource(R.xml.settings);
            // Runs in onCreate, so the version row is set up once per fragment instance and not on
            // every start.
            setupAppVersion();
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            if (needsInjection) {
                ((BBCNewsApp) activity.getApplicationContext()).getInjector().injectSettingsFragment(this);
                needsInjection = false;
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // Without push support, the whole notifications category is removed; otherwise its
            // switch is wired up.
            boolean deviceCanSupportPush = PushManager.get().canDeviceSupportPush(getActivity());

            String pushCategoryKey = getString(R.string.pref_key_category_notifications);
            String pushSettingKey = getString(R.string.pref_key_push_notifications);

            Preference pref = getPreferenceScreen().findPreference(pushCategoryKey);
            if (!deviceCanSupportPush) {
                if (pref != null) {
                    getPreferenceScreen().removePreference(pref);
                }
            } else {
                // The switch is found through the category's preference manager, which serves the
                // same screen as the fragment.
                TwoStatePreference pushPref = (TwoStatePreference) pref.getPreferenceManager()
                        .findPreference(pushSettingKey);
                pushPreference = pushPref;
                // The checkbox shows PushManager's final registration state instead of the stored
                // preference value, so it matches what actually happened.
                pushPreference.setChecked(PushManager.get().isRegisteredFinalState());
                pushPref.setOnPreferenceClickListener(this::onPushPreferenceClick);
            }

            findPreference(getString(R.string.pref_key_terms))
                    .setOnPreferenceClickListener(preference -> openTerms(preference));
            findPreference(getString(R.string.pref_key_privacy))
                    .setOnPreferenceClickListener(preference -> openPrivacyPolicy(preference));
            findPreference(getString(R.string.pref_key_help))
                    .setOnPreferenceClickListener(preference -> openHelp(preference));

            findPreference(getString(R.string.pref_key_app_copyright)).setSelectable(false);
            String copyrightYear = getString(R.string.copyright, Utils.getCopyrightYear());
            findPreference(getString(R.string.pref_key_app_copyright)).setSummary(copyrightYear);

            TwoStatePreference syncPref = (TwoStatePreference) findPreference(getString(R.string.pref_key_sync_on));
            // Flips the account's automatic sync based on the current system setting for the
            // authority, then returns true to mark the click handled.
            syncPref.setOnPreferenceClickListener(preference -> {
                SyncManager.getInstance().getAccountObservable().subscribe(object -> {
                    Account account = (Account) object;
                    boolean shouldSync = ContentResolver.getSyncAutomatically(account, Constants.ACCOUNT_AUTHORITY);

                    if (!shouldSync) {
                        // Per-account automatic sync has no effect while the global auto-sync
                        // switch is off, so enabling turns both on; disabling leaves the global
                        // switch alone.
                        ContentResolver.setMasterSyncAutomatically(true);
                        ContentResolver.setSyncAutomatically(account, Constants.ACCOUNT_AUTHORITY, true);
                        CommonManager.get().getAnalyticsManager().sendSetAction("background-sync-on");
                    } else {
                        ContentResolver.setSyncAutomatically(account, Constants.ACCOUNT_AUTHORITY, false);
                        CommonManager.get().getAnalyticsManager().sendSetAction("background-sync-off");
                    }
                    // Runs after either branch, so the sync schedule follows the new setting.
                    SyncManager.getInstance().scheduleSync();
                }, error -> {
                });

                return true;
            });

            // The debug category is removed whenever it exists, so it never shows here.
            pref = getPreferenceScreen().findPreference(getString(R.string.pref_key_category_debug));
            if (pref != null) {
                getPreferenceScreen().removePreference(pref);
            }

            pref = getPreferenceScreen().findPreference(getString(R.string.pref_key_sign_in));
            if (pref != null) {
                // The sign-in row stays only if the provider is available, and then this fragment
                // receives its sign-in and sign-out events.
                if (signInProvider.isAvailable()) {
                    ((SignInPreference) pref).setOnSignInListener(this);
                } else {
                    getPreferenceScreen().removePreference(pref);
                }
            }

            // Paired with the unregister in onStop, so registration results are only delivered
            // while the fragment is started.
            PushManager.get().registerRegistrationListener(this);
        }

        @SuppressWarnings({"UnusedParameters", "unused"})
        boolean openTerms(Preference preference) {
            // statsTracker is only created in onViewCreated when analytics is enabled, and this
            // check uses the same condition.
            if(CommonManager.get().getAnalyticsManager().isAnalyticsEnabled()) {
                statsTracker.registerTerms();
            }
            String url = appConfigurationProvider.getTermsAndConditionsUrl();
            // ACTION_VIEW with the configured URL lets the system choose a handler, such as a
            // browser, outside the app.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            return true;
        }

        @SuppressWarnings({"UnusedParameters", "unused"})
        boolean openPrivacyPolicy(Preference preference) {
            if(CommonManager.get().getAnalyticsManager().isAnalyticsEnabled()) {
                statsTracker.registerPrivacyPolicy();
            }
            String url = appConfigurationProvider.getPrivacyPolicyUrl();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            return true;
        }

        @SuppressWarnings({"UnusedParameters", "unused"})
        boolean openHelp(Preference preference) {
            // Help opens inside the app as an item looked up by the configured help id, not as a
            // web URL.
            Intent intent = ItemActivity.createIntentForId(appConfigurationProvider.getHelpId());
            startActivity(intent);
            return true;
        }

        /**
         * Shows the model's toString text in a plain dialog; ShowPolicyAction calls this with each
         * policy it receives.
         */
        void showPolicy(PolicyModel model) {
            AlertDialog dialog = new AlertDialog.Builder(getActivity()).setMessage(model.toString())
                    .setTitle("Current Policy").create();
            dialog.show();
        }

        /**
         * Static, so it can serve as an error callback without a fragment instance.
         */
        static void logPolicyFetchError(Throwable e) {
            BBCLog.w(tag, "Couldn't fetch policy model.  Error was: " + e.getMessage());
        }

        @Override
        public void onStop() {
            super.onStop();
            PushManager.get().unregisterRegistrationListener(this);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // only creating a tracker if we actually going to use it ;-)
            if(CommonManager.get().getAnalyticsManager().isAnalyticsEnabled()) {
                // The tracker is created only when analytics is enabled; every later statsTracker
                // call is guarded by the same check.
                statsTracker = new StatsTracker(getActivity(), -1);
            }

            // Each list row's summary shows the label of the selected entry, not the stored value.
            // onSharedPreferenceChanged keeps these summaries current after edits.
            Preference pref = findPreference(getString(R.string.pref_key_font_size));
            if (pref instanceof ListPreference) {
                ListPreference listPref = (ListPreference) pref;
                pref.setSummary(listPref.getEntry());
            }

            pref = findPreference(getString(R.string.pref_key_autoplay));
            if (pref instanceof ListPreference) {
                ListPreference listPref = (ListPreference) pref;
                pref.setSummary(listPref.getEntry());
            }

            pref = findPreference(getString(R.string.pref_key_widget_update_period));
            if (pref instanceof ListPreference) {
                ListPreference listPref = (ListPreference) pref;
                pref.setSummary(listPref.getEntry());
            }

            // On tablets, compact mode is removed from the general category.
            if (DeviceUtils.isTablet()) {
                removePreferenceFromCategory(R.string.pref_key_category_general, R.string.pref_key_compact_mode);
            }

            // The topic carousel toggle only stays when My News is the default content.
            if (!MyNewsConfig.isMyNewsDefault(defaultContentProvider)) {
                removePreferenceFromCategory(R.string.pref_key_category_general, R.string.pref_key_my_news_by_topic_carousel);
            }

            if (!CommonManager.get().getWearCommunicationManager().isWearEnabled()) {
                pref = getPreferenceScreen().findPreference(getString(R.string.pref_key_category_wear));
                if (pref != null) {
                    getPreferenceScreen().removePreference(pref);
                }
            }

            // A settings page view is sent each time the fragment's view is created.
            CommonManager.get().getAnalyticsManager().sendPageView(null, "news.settings.page", "settings");
        }

        private void removePreferenceFromCategory(int categoryResId, int preferenceResId) {
            Preference pref = findPreference(getString(preferenceResId));
            // Does nothing if either the preference or the category is missing, so callers need no
            // null checks.
            if (pref == null) return;

            PreferenceCategory notificationsCategory = (PreferenceCategory) findPreference(getString(categoryResId));
            if (notificationsCategory == null) return;

            notificationsCategory.removePreference(pref);
        }

        private void setupAppVersion() {
            Preference appVersion = findPreference(getString(R.string.pref_key_app_version));
            if (appVersion != null) {
                appVersion.setTitle(getActivity().getString(R.string.app_name) + " Version");
                appVersion.setSummary(Utils.getAppVersionNumber(this.getActivity()) + String.format(" - %s",
                        "08/05/2017 15:59:55"));
                // The version row only records a build-tap statistic; onBuildClick returns false,
                // so default click handling continues.
                appVersion.setOnPreferenceClickListener(preference -> onBuildClick(preference));
            }
        }

        @SuppressWarnings("UnusedParameters")
        boolean onBuildClick(Preference preference) {
            if(CommonManager.get().getAnalyticsManager().isAnalyticsEnabled()) {
                statsTracker.registerBuild();
            }
            return false;
        }

        @SuppressLint("deprecation")
        @Override
        public void onResume() {
            super.onResume();
            // Refreshed on every resume so the sync-period summary matches the stored choice.
            ListPreference mSyncPeriod = (ListPreference) findPreference(
                    getString(R.string.pref_key_sync_period));
            mSyncPeriod.setSummary(mSyncPeriod.getEntry());

            final TwoStatePreference syncPref = (TwoStatePreference) findPreference(
                    getString(R.string.pref_key_sync_on));
            // The sync checkbox is reread from the system on each resume, because sync can be
            // switched outside the app; errors leave it unchanged.
            SyncManager.getInstance().getAccountObservable().subscribe(
                    account -> syncPref.setChecked(ContentResolver.getSyncAutomatically((Account) account,
                            Constants.ACCOUNT_AUTHORITY)), error -> {
                    });

            // Registered here and unregistered in onPause, so preference changes are only handled
            // while the fragment is resumed.
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

            // Show any pending dialogs once the fragment has been resumed.
            if (signInFailedPending) {
                signInFailedPending = false;
                // Each flag is cleared before posting so a later resume does not show the dialog
                // twice. Posting to the main looper shows the dialog after onResume has returned.
                new Handler(Looper.getMainLooper()).post(this::showSignInFailedDialog);
            }

            if (signInPending) {
                signInPending = false;
                new Handler(Looper.getMainLooper()).post(this::showSignInDialog);
            }
        }

        @SuppressLint("deprecation")
        void showSignInFailedDialog() {
            FragmentManager fm = getFragmentManager();
            SignInFailedDialogFragment.newInstance().show(fm, signInFailedDialogTag);
        }

        void showSignInDialog() {
            DialogFragment dialog = new SignInDialogFragment();
            dialog.show(getFragmentManager(), signInDialogTag);
        }

        @Override
        public void onPause() {
            // Unregisters before super.onPause, mirroring registration after super.onResume.
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onPause();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

            if (key.equals(getString(R.string.pref_key_font_size))) {

                // The font size is sent as text mapped to an analytics value. The measurement
                // cache is cleared so text is remeasured at the new size.
                String currentSize = String.valueOf(SharedPreferencesManager.getFontSize());
                CommonManager.get().getAnalyticsManager().sendAction("text_resize", AnalyticsEventsHelper.textSizeFloatStringToAnalyticsValue(currentSize), AnalyticsEventsHelper
                        .emptyLabelMap());

                MeasureManager.clearCache();
            }

            if (key.equals(getString(R.string.pref_key_sync_period))) {
                // The new period is read from menuStateProvider for analytics, and then sync is
                // rescheduled so the interval takes effect.
                String syncPeriod = menuStateProvider.getSyncPeriod();
                CommonManager.get().getAnalyticsManager().sendAction("set_sync_freq", AnalyticsEventsHelper.syncPeriodFloatStringToAnalyticsValue(syncPeriod),
                        AnalyticsEventsHelper
                        .emptyLabelMap());
                SyncManager.getInstance().scheduleSync();
            }

            if (key.equals(getString(R.string.pref_key_allow_wear_vibrate))) {
                // Only the vibrate option is forwarded to the wearable, as the full user
                // preference set.
                CommonManager.get().getWearCommunicationManager().sendWearUserPreferences(BBCNewsApp.getInstance());
            }

            if (key.equals(getString(R.string.pref_key_widget_update_period))) {
                // The widget alarm is rescheduled so the new update period takes effect.
                WidgetAlarmUtils.scheduleWidgetAlarm(getActivity());
            }

            if (key.equals(getString(R.string.pref_key_compact_mode))) {
                // The new compact-mode value goes to UserPreferences with the "set" source, and
                // its walkthrough hint is marked unshown so it can appear again.
                UserPreferences.get().setCompactMode(sharedPreferences.getBoolean(key, false), "set");
                WalkThroughManager.get().setHintShown("hintCompactMode", false);
            }

            if (key.equals(getString(R.string.pref_key_my_news_by_topic_carousel))) {
                UserPreferences.get().notifyMyNewsByTopicCarouselChange(sharedPreferences.getBoolean(key, false), "set");
            }

            // After all key-specific handling, any list preference gets its summary updated to the
            // new entry label. Other preference kinds are left as they are.
            Preference pref = findPreference(key);
            if (pref instanceof ListPreference) {
                ListPreference listPref = (ListPreference) pref;
                pref.setSummary(listPref.getEntry());
            }
        }

        @Override
        public void onSuccess() {
            // Registration finished; the switch is synced with the final state, because the click
            // handler does not set it itself.
            pushPreference.setChecked(PushManager.get().isRegisteredFinalState());
        }

        @Override
        public void onFailed() {
            // Shows a toast, then puts the switch back to the actual registration state, so a
            // failed toggle reverts visibly.
            Toast.makeText(getActivity(), getString(R.string.updating_push_settings_failed), Toast.LENGTH_LONG).show();
            pushPreference.setChecked(PushManager.get().isRegisteredFinalState());
        }

        @SuppressWarnings("UnusedParameters")
        private boolean onPushPreferenceClick(Preference preference) {
            // TwoStatePreference toggles itself before this listener runs, so isChecked is the
            // state the user asked for.
            boolean register = ((TwoStatePreference) preference).isChecked();
            if (register) {
                CommonManager.get().getAnalyticsManager().sendClickAction("push-permission-yes", AnalyticsEventsHelper
                        .emptyLabelMap());
                PushManager.get().register();
            } else {
                CommonManager.get().getAnalyticsManager().sendClickAction("push-permission-no", AnalyticsEventsHelper
                        .emptyLabelMap());
                PushManager.get().unregister();
            }
            // Returns false; the switch is later corrected by onSuccess or onFailed once
            // PushManager reports a result.
            return false;
        }

        @Override
        public void onSignIn() {
            // Only sets a flag; the sign-in dialog opens on the next onResume.
            signInPending = true;
        }

        @Override
        public void onSignOut() {
            // Unlike sign-in, the sign-out dialog is posted straight away without waiting for a
            // resume.
            new Handler(Looper.getMainLooper()).post(this::showSignOutDialog);
        }

        @SuppressLint("deprecation")
        void showSignOutDialog() {
            DialogFragment dialog = new SignOutDialogFragment();
            dialog.show(getFragmentManager(), signOutDialogTag);
        }

        @Override
        public void onSignInFailed() {
            signInFailedPending = true;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {
        // Records the back press and sets the referring action before super closes the activity.
        CommonManager.get().getAnalyticsManager().sendClickAction("back-button", AnalyticsEventsHelper.emptyLabelMap());
        CommonManager.get().getAnalyticsManager().setReferringAction("from-back-button");
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up is handled as a finish of this activity, with its own analytics click and
                // referring action.
                CommonManager.get().getAnalyticsManager().sendClickAction("up-button", AnalyticsEventsHelper.emptyLabelMap());
                CommonManager.get().getAnalyticsManager().setReferringAction("from-up-button");
                finish();
                handled = true;
                break;
            default:
                // Other menu items go to BaseActivity.
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
