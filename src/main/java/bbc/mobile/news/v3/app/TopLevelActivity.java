/*
 * The app's main screen, which hosts a TopLevelPagerFragment in R.id.top_level. onCreate sets the
 * theme, injects its configuration providers, starts variant testing, sends startup analytics,
 * records the launch time and informs the rating manager. On first creation it may also offer push
 * registration, sets the "from-app-load" referring action, may show the accessibility prompt, and
 * places the pager. A later intent whose extras include "select_uri" rebuilds the pager. Each
 * onStart retries push registration while it is incomplete and still enabled.
 */
package bbc.mobile.news.v3.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.managers.AppRatingManager;
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.push.PushManager;
import bbc.mobile.news.v3.common.signin.SignInProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.common.varianttesting.VariantManagerProvider;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.managers.BBCAccessibilityManager;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;

import java.util.Date;

import javax.inject.Inject;

public class TopLevelActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, VariantManagerProvider {

    private static final String TAG = TopLevelActivity.class.getSimpleName();

    @SuppressWarnings("unused") // automatically used by dagger
    @Inject
    VariantTestingManager variantTestingManager;

    @SuppressWarnings("unused") // automatically used by dagger
    @Inject
    AppConfigurationProvider appConfigurationProvider;

    @SuppressWarnings("unused") // automatically used by dagger
    @Inject
    AnalyticsConfigurationProvider analyticsConfigurationProvider;

    @SuppressWarnings("unused") // automatically used by dagger
    @Inject
    FeatureConfigurationProvider featureConfigurationProvider;

    @SuppressWarnings("unused") // automatically used by dagger
    @Inject
    NavigationItemManager navigationItemManager;

    @SuppressWarnings("unused") // required by dagger
    @Inject
    SignInProvider signInProvider;

    private final ActivityInjectorDelegate injectorDelegate = new ActivityInjectorDelegate(this) {
        @Override
        public void onInjectorReady(ApplicationInjector applicationInjector) {
            applicationInjector.injectTopLevelActivity(TopLevelActivity.this);
        }
    };


    /**
     * Sets the "select_uri" key even when its value is null, so onNewIntent's hasExtra check is
     * true for any intent built here.
     */
    public static Intent createIntent(Context context) {
        return createIntentForUri(context, null);
    }

    /**
     * The uri tells the pager which tab to pick; the tab is selected later from the activity's
     * current intent.
     */
    public static Intent createIntentForUri(Context context, @Nullable String selectTabUri) {
        Intent intent = new Intent(context, TopLevelActivity.class);
        intent.putExtra("select_uri", selectTabUri);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, because views take their
        // styling from it when they are created.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must come first, because start() and sendStartup both use injected fields that are null
        // until this call.
        injectorDelegate.inject();
        variantTestingManager.start();

        CommonManager.get().getAnalyticsManager().sendStartup(
                getApplicationContext(),
                appConfigurationProvider,
                featureConfigurationProvider,
                analyticsConfigurationProvider,
                signInProvider,
                false);
        // Stores the launch time as milliseconds since the epoch.
        SharedPreferencesManager.setAppLastOpened(new Date().getTime());
        AppRatingManager.appLaunched(this, featureConfigurationProvider.getAppRating(), false, true);

        // Only the first creation prompts the user and places the pager; after recreation, the
        // fragment manager restores the pager that was already showing.
        if (savedInstanceState == null) {
            if (PushManager.get().canDeviceSupportPush(getApplicationContext())) {
                PushManager.get().possiblyAskUserToRegister(this);
            }

            CommonManager.get().getAnalyticsManager().setReferringAction("from-app-load");

            BBCAccessibilityManager.getInstance().showPromptIfNeeded(this);
            showTopLevelPager();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Swapped in before the pager is rebuilt, so getIntent returns the new "select_uri".
        setIntent(intent);
        if (intent.hasExtra("select_uri")) {
            showTopLevelPager();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Re-registration is tried on each start while registration has not reached its final
        // state and the user has push notifications enabled.
        if (!PushManager.get().isRegisteredFinalState() && SharedPreferencesManager.getPushNotificationsEnabled()) {
            BBCLog.d(TAG, "Trying to re-register for push notifications");
            PushManager.get().register();
        }
    }

    @Override
    protected void onDestroy() {
        // Completes the navigation item manager before the base class tears down the activity.
        getNavigationItemManager().complete();
        super.onDestroy();
    }

    private void showTopLevelPager() {
        // Uses replace instead of add, so a call from onNewIntent swaps in a fresh pager instead
        // of stacking a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.top_level, TopLevelPagerFragment.newInstance()).commit();
    }

    @Override
    public VariantTestingManager getVariantTestingManager() {
        return variantTestingManager;
    }

    private NavigationItemManager getNavigationItemManager() {
        return navigationItemManager;
    }
}
