package bbc.mobile.news.v3.common.analytics;

import android.content.Context;
import android.support.annotation.Nullable;

import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.signin.SignInProvider;
import bbc.mobile.news.v3.common.util.AsyncInitialiser;
import bbc.mobile.news.v3.common.util.BuildConfigHelper;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemMedia;

import java.util.HashMap;

import rx.Observable;
import rx.schedulers.Schedulers;

import uk.co.quarator.echo.EchoClient;
import uk.co.quarator.echo.enumerations.ApplicationType;

/**
 * Wraps Echo and EchoClient behind two AsyncInitialisers. Both stay null until initAnalytics runs,
 * and every method that checks echoInitialiser for null silently drops its event until then.
 */
public class AnalyticsManager {

    private AsyncInitialiser<Echo> echoInitialiser;
    private AsyncInitialiser<EchoClient> echoClientInitialiser;

    private boolean initialised;

    private boolean analyticsEnabled;

    private ItemContent mediaItemContent;

    public void initAnalytics(final Context appContext, final AnalyticsConfigurationProvider analyticsConfigurationProvider) {

        // Only the first call builds the initialisers. Later calls keep the Echo and EchoClient
        // suppliers bound to the first context and provider, and only refresh the enabled flag
        // below.
        if (echoInitialiser == null) {
            echoInitialiser = new AsyncInitialiser<>(() -> new Echo(appContext, analyticsConfigurationProvider), true);
            echoClientInitialiser = new AsyncInitialiser<>(() -> createEchoClient(appContext, analyticsConfigurationProvider), true);
        }

        initialised = true;
        // Read on every call, so a later initAnalytics can switch the AV start/end events on or
        // off without rebuilding Echo.
        analyticsEnabled = analyticsConfigurationProvider.getAnalyticsEnabled();
    }

    /**
     * Package-private and declared to throw so it can serve directly as the supplier for
     * echoClientInitialiser.
     */
    EchoClient createEchoClient(final Context context, final AnalyticsConfigurationProvider appConfigurationProvider) throws Exception {

        // Page counter handed to the client when it is created.
        final String pageName = "news.appstart.page";
        final String mAppName = BuildConfigHelper.ECHO_APP_NAME;

        return new EchoClient(mAppName, ApplicationType.MOBILE_APP, pageName, context, buildEchoConfig(appConfigurationProvider), null);
    }

    public void sendStartup(
            final Context appContext,
            final AppConfigurationProvider appConfiguration,
            final FeatureConfigurationProvider featureConfiguration,
            final AnalyticsConfigurationProvider analyticsConfiguration,
            final SignInProvider signInProvider,
            final boolean fromWear) {

        // Lets sendStartup be the first analytics call; without this the initialisers would still
        // be null below.
        if (!initialised) {
            initAnalytics(appContext, analyticsConfiguration);
        }

        // Once both Echo and its client are ready, report the startup; results and errors are ignored
        Observable.combineLatest(echoInitialiser.async(), echoClientInitialiser.async(),
                (echo, echoClient) ->
                        sendStartupEvent(echo, echoClient, appConfiguration, featureConfiguration, signInProvider, fromWear)
        )
                .subscribeOn(Schedulers.io())
                .subscribe(aVoid -> { }, throwable -> { });
    }

    /**
     * Returns Void so it can act as the function combining the two ready instances; the value
     * itself is discarded.
     */
    private Void sendStartupEvent(
            Echo echo, EchoClient echoClient, AppConfigurationProvider appConfiguration,
            FeatureConfigurationProvider featureConfiguration, SignInProvider signInProvider, boolean fromWear) {
        echo.startSession(echoClient, appConfiguration, featureConfiguration, signInProvider, fromWear);
        return null;
    }


    /**
     * Site precedence: provider override, then ECHO_SITE if non-empty, else whatever the defaults
     * hold. The customer id and publisher secret likewise fall back to the defaults when blank.
     */
    private HashMap<String, String> buildEchoConfig(final AnalyticsConfigurationProvider appConfigurationProvider) {

        // Copied into a new map so the puts below leave the map returned by getDefaultConfig
        // untouched.
        final HashMap<String, String> echoConfig = new HashMap<>(EchoClient.getDefaultConfig());

        if (appConfigurationProvider.isAnalyticsSiteOverridden()) {
            echoConfig.put("comscore.site", appConfigurationProvider.getAnalyticsSiteOverride());
        } else if (BuildConfigHelper.ECHO_SITE != null && BuildConfigHelper.ECHO_SITE.length() > 0) {
            echoConfig.put("comscore.site", BuildConfigHelper.ECHO_SITE);
        }
        if (BuildConfigHelper.ECHO_CUSTOMER_ID != null && BuildConfigHelper.ECHO_CUSTOMER_ID.length() > 0) {
            echoConfig.put("comscore.customer_id", BuildConfigHelper.ECHO_CUSTOMER_ID);
        }
        if (BuildConfigHelper.ECHO_PUBLISHER_SECRET != null && BuildConfigHelper.ECHO_PUBLISHER_SECRET.length() > 0) {
            echoConfig.put("comscore.publisher_secret", BuildConfigHelper.ECHO_PUBLISHER_SECRET);
        }

        // Always written as "true" or "false", replacing any default value for "enabled".
        echoConfig.put("enabled", String.valueOf(appConfigurationProvider.getAnalyticsEnabled()));

        return echoConfig;
    }

    /**
     * Defines what we think has triggered the next page view by interaction etc.
     *
     * @param referringPage what we were on before we moved to another page
     */
    public void setReferringAction(final AnalyticsModel referringPage) {
        if (echoInitialiser != null) {
            echoInitialiser.sync().setReferringAction(referringPage);
        }
    }

    /**
     * Defines what we think has triggered the next page view by interaction etc.
     *
     * @param referringAction what we were on before we moved to another page
     */
    public void setReferringAction(final String referringAction) {
        // Values not listed below keep their raw text as the load type. For example, "from-widget"
        // gives AnalyticsModel("from-widget", "from-tap"), and "from-foo" gives ("from-foo",
        // "from-foo").
        String loadType = referringAction;
        // A switch on a null String throws NullPointerException, so referringAction must not be
        // null.
        switch (referringAction) {
            case "from-back-button":
            case "from-push-ex-app":
            case "from-ex-app":
            case "from-app-load":
            case "from-pull-refresh":
            case "from-follow-icon":
                loadType = "from-auto";
                break;
            case "from-related-story-link":
            case "from-section-header":
            case "from-up-button":
            case "from-actionbar-or-overflow":
            case "from-search":
            case "from-side-nav":
            case "from-tab-switcher":
            case "from-refresh-notification":
            case "from-related-topic-link":
            case "from-inline-link":
            case "from-homed-topic-link":
            case "index-topic-link":
            case "from-ribbon":
            case "from-wear":
            case "from-wear-push":
            case "from-text-link":
            case "from-widget":
                loadType = "from-tap";
                break;
            case "from-swipe":
                loadType = "from-swipe";
                break;
        }
        setReferringAction(new AnalyticsModel(referringAction, loadType));
    }


    public void registerAppForegrounded() {
        if(echoInitialiser != null)
            echoInitialiser.sync().onAppForegrounded();
    }

    public void registerAppBackgrounded() {
        if(echoInitialiser != null)
            echoInitialiser.sync().onAppBackgrounded();

        // Runs even before initialisation, when it has no effect. Otherwise the next page view
        // after returning is credited to "from-ex-app", which maps to "from-auto".
        setReferringAction("from-ex-app");
    }

    /**
     * Sends a page view analytics event to Echo.
     *
     * @param viewedPageContent    the viewed item
     * @param counterNameOverride  the counter name to use instead of the default, e.g. news.appstart.page
     * @param pageTypeOverride     the page type to use instead of the default
     */
    public void sendPageView(final ItemContent viewedPageContent, final String counterNameOverride, final String pageTypeOverride) {
        if (echoInitialiser != null) {
            echoInitialiser.sync().trackPageView(viewedPageContent, counterNameOverride, pageTypeOverride);
        }
    }

    /**
     * Sends an action for changes in UI State
     *
     * @param action      the action type e.g. Tap, Swipe
     * @param description a description of what the action accomplished e.g. "Go to String Resource"
     * @param labels      any additional labels you might want to add
     */
    public void sendAction(final String action, final String description, final AnalyticsModel labels) {
        // Dropped silently until initAnalytics has run, like the other send methods.
        if (echoInitialiser != null) {
            echoInitialiser.sync().sendAction(action, description, labels);
        }
    }

    public void sendWidgetRemoveAction(final String widgetName, final String widgetID, final String topicName) {
        final HashMap<String, String> additionalLabels = new HashMap<>();
        additionalLabels.put("widget_style", widgetName);
        additionalLabels.put("topic_id", widgetID);
        additionalLabels.put("topic_name", topicName);
        // A HashMap argument selects the overload that takes a label map.
        sendAction("remove", "widget", additionalLabels);
    }

    public void sendWidgetSetTopicAction(final String parentTopic) {

        // Any other parentTopic sends an empty action string. A null parentTopic throws from
        // equals.
        String action = "";
        if (parentTopic.equals("Main categories")) {
            action = "set-main-catergory";
        } else if (parentTopic.equals("My topics")) {
            action = "set-my-topics";
        } else if (parentTopic.equals("More topics")) {
            action = "set-more-topics";
        }

        sendAction(action, "widget", Echo.AnalyticsEventsHelper.emptyLabelMap());
    }

    /**
     * Sends an action for changes in UI State
     *
     * @param eventDescription   a description of what the action accomplished e.g. "Go to String Resource..."
     * @param analyticsModelIn Data you want to attach to the labels of the event
     */
    public void sendClickAction(final String eventDescription, final AnalyticsModel analyticsModelIn) {

        if(echoInitialiser != null) {
            echoInitialiser.sync().sendAction("click", eventDescription, analyticsModelIn);
        }
    }


    /**
     * Sends an action for changes in UI State with default labels
     *
     * @param action      the action type e.g. Tap, Swipe
     * @param description a description of what the action accomplished e.g. "Go to String Resource"
     * @param labels      any additional labels you might want to add
     */
    public void sendAction(final String action, final String description, final HashMap<String, String> labels) {

        if(echoInitialiser != null) {
            echoInitialiser.sync().sendAction(action, description, labels);
        }
    }

    public void sendClickAction(final String action, final HashMap<String, String> labels) {
        if(echoInitialiser != null) {
            echoInitialiser.sync().sendAction("click", action, labels);
        }
    }


    public void sendDragAction() {
        sendAction("drag", "refresh", Echo.AnalyticsEventsHelper.emptyLabelMap());
    }

    public void sendSetAction(final String description) {
        sendAction("set", description, Echo.AnalyticsEventsHelper.emptyLabelMap());
    }

    public void sendSwipeAction(final String description) {
        sendAction("swipe", description, Echo.AnalyticsEventsHelper.emptyLabelMap());
    }

    /**
     * Sends out any analytics events that Echo has cached.
     */
    public void sendCachedAnalyticsEvents() {
        if(echoInitialiser != null) {
            echoInitialiser.sync().flushCache();
        }
    }

    /**
     * Media Player tracking methods
     */
    public void setMedia(final ItemMedia itemMedia) {
        if(echoInitialiser != null) {
            echoInitialiser.sync().setMedia(itemMedia);
        }
    }

    public void onAVStartedEvent() {
        // Unlike play, pause and buffer, start and end are gated on the enabled flag. They report
        // mediaItemContent, which is null until setMediaItemContent is called.
        if (isAnalyticsEnabled() && echoInitialiser != null) {
            echoInitialiser.sync().onAVStartedEvent(mediaItemContent);
        }
    }

    public void onAVEndEvent() {
        if (isAnalyticsEnabled() && echoInitialiser != null) {
            echoInitialiser.sync().onAVEndEvent(mediaItemContent);
        }
    }

    public void onAVPlayEvent(final long positionLong) {
        if(echoInitialiser != null) {
            echoInitialiser.sync().onAVPlayEvent(positionLong);
        }
    }

    public void onAVBufferEvent(final long positionLong) {
        if(echoInitialiser != null) {
            echoInitialiser.sync().onAVBufferEvent(positionLong);
        }
    }

    /**
     * Overload of the no-argument onAVEndEvent. This one passes a position and ignores the enabled
     * flag.
     */
    public void onAVEndEvent(final long positionLong) {
        if (echoInitialiser != null) {
            echoInitialiser.sync().onAVEndEvent(positionLong);
        }
    }

    public void onAVPauseEvent(final long positionLong) {
        if(echoInitialiser != null) {
            echoInitialiser.sync().onAVPauseEvent(positionLong);
        }
    }

    public boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public void setMediaItemContent(final ItemContent mediaItemContent) {
        this.mediaItemContent = mediaItemContent;
    }

    /**
     * Static, so it works before initAnalytics.
     */
    public static String getAnalyticsVersionCode(final Context context, final AnalyticsConfigurationProvider analyticsConfigurationProvider){
        return Echo.getAppVersion(context, analyticsConfigurationProvider);
    }

    public EchoClient getEchoClient() {
        // No null check, so initAnalytics must have run first.
        return echoClientInitialiser.sync();
    }

    /**
     * omnitureData may be null.
     */
    public void sendPageView(final String pageName, @Nullable  final HashMap<String, String> omnitureData) {
        if (echoInitialiser != null) {
            echoInitialiser.sync().sendPageView(pageName, omnitureData);
        }
    }
}
