/*
 * Wraps an EchoClient to send the news app's analytics: session start labels, app foreground and
 * background, page views, user actions and audio/video playback events. startSession stores the
 * client and sets started, and every guarded sender checks isAnalyticsEnabled, so those calls do
 * nothing until a session has begun and the configuration allows analytics. trackPageView gathers
 * device, content and referring labels, normalises them through cleanLabels and sends a view
 * event. It also records the page type so the next page view can report it as the referring page
 * type. The nested helper maps preference values, orientation and follow state to label strings.
 */
package bbc.mobile.news.v3.common.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.support.annotation.NonNull;

import bbc.mobile.news.v3.common.AppConfig;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.signin.SignInProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.BuildConfigHelper;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.content.ItemAudio;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemVideo;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.quarator.echo.EchoClient;
import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.enumerations.EchoCacheMode;
import uk.co.quarator.echo.enumerations.MediaAvType;
import uk.co.quarator.echo.enumerations.MediaConsumptionMode;

public class Echo {
    private static final String logTag = Echo.class.getSimpleName();
    /**
     * Matches a leading run of digits and dots; because it can also match nothing, find() succeeds
     * even when the version name starts with another character.
     */
    private static final Pattern versionPattern = Pattern.compile("[\\d\\.]*");
    private final Context context;
    private final AnalyticsConfigurationProvider analyticsConfiguration;
    private final CommonNetworkUtil networkUtil;
    /**
     * Set only at the end of startSession; until then echoClient is unset and isAnalyticsEnabled
     * reports false.
     */
    private boolean started;
    /**
     * Set by setReferringAction and not cleared after a page view, so the same referring data is
     * reused until it is replaced.
     */
    private AnalyticsModel referringPage;
    /**
     * Page type of the last tracked content, reported as referring_page_type on the next page view
     * and then reset to null.
     */
    private String referringPageType;
    private EchoClient echoClient;
    private SignInProvider signInProvider;
    /**
     * Makes the followed-topics and widget actions go out only on the first page view tracked by
     * this instance.
     */
    private boolean followingTopicsSent = false;
    /**
     * Stored only when analytics is enabled; the content-level AV start and end events are skipped
     * while it is null.
     */
    private ItemMedia currentMedia;

    public Echo(Context context, AnalyticsConfigurationProvider configurationProvider){
        this.context = context;
        this.analyticsConfiguration = configurationProvider;
        this.networkUtil = new CommonNetworkUtil(context);
    }

    /**
     * Builds "<name digits>[x].<versionCode>[-<site override>]", and returns "0" if the package
     * lookup fails. For example, name "3.4.1 beta", code 1234 and no override give "3.4.1.1234",
     * or "3.4.1x.1234" in a debug build. A name such as "beta 3" matches an empty run at its
     * start, giving ".1234".
     */
    static String getAppVersion(Context context, AnalyticsConfigurationProvider config) {
        StringBuilder versionNumber = new StringBuilder();
        String s =  "0";
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(
                    context.getApplicationInfo().packageName,0);
            Matcher matcher = versionPattern.matcher(pkgInfo.versionName);
            if (matcher.find()) {
                versionNumber.append(matcher.group(0));
                if(BuildConfigHelper.DEBUG){
                    versionNumber.append("x");
                }
                versionNumber.append(".");
            }

            versionNumber.append(pkgInfo.versionCode);
            if (config.isAnalyticsSiteOverridden()) {
                versionNumber.append("-");
                versionNumber.append(config.getAnalyticsSiteOverride());
            }
        } catch (PackageManager.NameNotFoundException e) {
            return s;
        }
            s = versionNumber.toString();
        return s;
    }

    /**
     * Must be called before any other tracking, because it supplies the client that the guarded
     * methods use. Labels added here are attached to the client itself, while per-event labels are
     * passed with each call.
     */
    void startSession(EchoClient echoClient, AppConfigurationProvider appConfiguration, FeatureConfigurationProvider featureConfiguration, SignInProvider signInProvider, boolean fromWear) {
        this.echoClient = echoClient;
        this.signInProvider = signInProvider;
        // Offline cache mode holds events locally until flushCache, which onAppBackgrounded calls.
        this.echoClient.setCacheMode(EchoCacheMode.OFFLINE);
        this.echoClient.addLabel("b_ap_edition", appConfiguration.getFlavour());
        this.echoClient.addLabel("ns_ap_ver", getAppVersion(context, analyticsConfiguration));
        this.echoClient.addLabel("startup_viewing_mode", AnalyticsEventsHelper.getViewingMode());
        this.echoClient.addLabel("from_wear", String.valueOf(fromWear));
        this.echoClient.addLabel("startup_my_news_interface", analyticsConfiguration.getMyNewsInterface());
        AppConfig.NewstreamInstanceConfig newstreamInstanceConfig = AppConfig.getNewstream(featureConfiguration.getNewstream());
        this.echoClient.addLabel("ten_to_watch_enabled", String.valueOf(newstreamInstanceConfig.getNewstreamId().equals("")));
        this.echoClient.addLabel("welcome_enabled", String.valueOf(newstreamInstanceConfig.isWelcomeEnabled()));

        // The daxcorp label is added only when the build constant is non-null and non-empty.
        if(BuildConfigHelper.ECHO_DAXCORP_SITE != null && BuildConfigHelper.ECHO_DAXCORP_SITE.length() > 0) {
            this.echoClient.addLabel("b_daxcorp", BuildConfigHelper.ECHO_DAXCORP_SITE);
        }

        // A failure of the app-start event is logged and does not stop the session, so started
        // still becomes true.
        try {
            this.echoClient.viewEvent("news.appstart.page", AnalyticsEventsHelper.emptyLabelMap());
        } catch (Exception ex) {
            BBCLog.e(logTag, "Caught Echo exception", ex);
        }
        started = true;
    }

    public void setReferringAction(AnalyticsModel analyticsModel) {
        referringPage = analyticsModel;
    }

    void onAppForegrounded() {
        if(isAnalyticsEnabled()){
            try{
                echoClient.appForegrounded(AnalyticsEventsHelper.emptyLabelMap());
            } catch (Exception ex) {
                BBCLog.e(logTag, "Caught Echo exception", ex);
            }
        }
    }

    /**
     * The backgrounded event is sent first and the cache is flushed afterwards, so that event is
     * included in the flush.
     */
    void onAppBackgrounded() {
        if(isAnalyticsEnabled()) {
            try {
                echoClient.appBackgrounded(AnalyticsEventsHelper.emptyLabelMap());
            } catch (Exception ex) {
                BBCLog.e(logTag, "Caught Echo exception", ex);
            }
            flushCache();
        }
    }

    void flushCache() {
        if(isAnalyticsEnabled()) {
            try{
                echoClient.flushCache();
            } catch (Exception ex) {
                BBCLog.e(logTag, "Caught Echo exception", ex);
            }
        }
    }

    /**
     * Live media has no fixed length, so only on-demand media sets one.
     */
    public void setMedia(ItemMedia media){
        if(isAnalyticsEnabled()) {
            currentMedia = media;
            try{
                echoClient.setMedia(toEchoMedia(media));
                if(!media.isLive()) {
                    echoClient.setMediaLength(media.getDuration());
                }
            } catch (Exception ex) {
                BBCLog.e(logTag, "Caught Echo exception", ex);
            }
        }
    }

    /**
     * Any media that is not ItemAudio is reported as VIDEO, and its external id becomes the clip
     * id.
     */
    private Media toEchoMedia(ItemMedia media){
        Media result = new Media(
                (media instanceof ItemAudio) ? MediaAvType.AUDIO
                        : MediaAvType.VIDEO,
                media.isLive() ? MediaConsumptionMode.LIVE
                        : MediaConsumptionMode.ON_DEMAND);
        result.setClipId(media.getExternalId());
        return result;
    }

    /**
     * Skipped entirely when the referring object is "from-follow-icon". The counterName argument
     * overrides the content's counter name, and no view event is sent if neither is present. The
     * first-run actions are still sent in that case.
     */
    void trackPageView(ItemContent viewedPageContent, String counterName, String pageType) {
        if(isAnalyticsEnabled() && (referringPage == null || !"from-follow-icon".equals(referringPage.getReferringObject()))){
            // these labels will be added to every page view
            HashMap<String, String> labels = new HashMap<>();
            // getOrientationName can return null, and cleanLabels later drops null values, so the
            // orientation label is simply left out.
            labels.put("ns_ap_ot", AnalyticsEventsHelper.getOrientationName(context));
            labels.put("ns_radio", networkUtil.getConnectionType().toString());
            labels.put("viewing_mode", AnalyticsEventsHelper.getViewingMode());
            labels.put("my_news_interface", analyticsConfiguration.getMyNewsInterface());
            String followed = AnalyticsEventsHelper.getFollowedState(viewedPageContent);
            if(followed != null){
                labels.put("b_ap_isfollowed", followed);
            }
            // Despite the variable's name, this holds the accessibility setting; the label is
            // added only when it is true.
            boolean analyticsEnabled = analyticsConfiguration.isAccessibilityEnabled();
            if(analyticsEnabled) {
                labels.put("b_ap_accessibility", String.valueOf(analyticsEnabled));
            }
            // The stored referring type is read here before being reset, so each page type is
            // reported as a referrer at most once. This call can throw IllegalStateException,
            // which is not caught here.
            labels.putAll(buildReferringLabels(referringPage, referringPageType, true));
            referringPageType = null;

            String contentName = null;
            if(viewedPageContent != null)
            {
                labels.put("b_ap_homeindex", getHomeIndex(viewedPageContent));
                labels.put("b_ap_ad_enabled", viewedPageContent.getAllowAdvertising() ? "1" : "0");
                if (viewedPageContent.getIStatsByNation() != null) {
                    labels.put("by_nation", viewedPageContent.getIStatsByNation());
                }
                String deeperPageType;
                contentName = viewedPageContent.getIStatsCounterName();
                // page_type falls back from the content's own type to the pageType argument and
                // then to "none".
                if(viewedPageContent.getIStatsPageType() != null)
                {
                    deeperPageType = viewedPageContent.getIStatsPageType();
                }
                else if (pageType != null)
                {
                    deeperPageType = pageType;
                }
                else
                {
                    deeperPageType = "none";
                }
                labels.put("page_type", deeperPageType);

                if (viewedPageContent.getIStatsAssetId() != null) {
                    labels.put("b_ap_cpsid", viewedPageContent.getIStatsAssetId());
                }
            } else {
                if(pageType != null){
                    labels.put("page_type", pageType);
                } else {
                    labels.put("page_type", "none");
                }
            }

            if(counterName != null) {
                // the override takes precedence over the content's counter name
                contentName = counterName;
            }
            cleanLabels(labels);
            if(contentName != null){
                try{
                    echoClient.viewEvent(contentName, labels);
                } catch (Exception ex) {
                    BBCLog.e(logTag, "Caught Echo exception", ex);
                }
            }

            if(!followingTopicsSent) {
                // sent once, on the first tracked page view
                sendFollowedTopicsAction();
                sendWidgetInstalledAction();
            }

            // The type is stored after the event is sent, so it describes this page when the next
            // page is tracked.
            if(viewedPageContent != null)
            {
                referringPageType = viewedPageContent.getIStatsPageType();
            }
        }
    }

    /**
     * A collection reports its own asset id. Other content reports the asset id of a related
     * home-section collection, and with several such relations the last one in the list wins. If
     * none matches, the result is an empty string.
     */
    private String getHomeIndex(ItemContent viewedPageContent)
    {
        String collectionName = "";
        if (viewedPageContent instanceof ItemCollection) {
            collectionName = viewedPageContent.getIStatsAssetId();
        } else if (viewedPageContent.getRelations() != null) {
            for (RelationModel relation : viewedPageContent.getRelations()) {
                if (relation != null && "bbc.mobile.news.home_section".equals(relation.getSecondaryType())
                        && (relation.getContent() instanceof ItemCollection)) {
                    collectionName = ((ItemCollection) relation.getContent()).getIStatsAssetId();
                }
            }
        }
        return collectionName;
    }

    /**
     * The flag is set first, so even a failed send is not retried. The count is zero-padded to
     * three digits: 7 becomes "007", while 1234 stays "1234".
     */
    private void sendFollowedTopicsAction() {
        HashMap<String, String> followLabels = new HashMap<>();
        followingTopicsSent = true;
        int subscriptionCount = CommonManager.get().getFollowManager().getFollowed().size();
        followLabels.put("followed_topics_number", String.format("%03d", subscriptionCount));
        if(subscriptionCount == 0)
        {
            sendAction("following_topics", "no", followLabels);
        }
        else
        {
            sendAction("following_topics", "yes", followLabels);
        }
    }

    private void sendWidgetInstalledAction(){
        HashMap<String, String> widgetLabels = new HashMap<>();
        // Counts every entry stored in the widget preferences, reported as yes or no with the same
        // three-digit padding.
        int widgetCount = SharedPreferencesManager.getWidgetSharedPreferences(context).getAll().size();
        widgetLabels.put("installed_widgets_number", String.format("%03d", widgetCount));
        if(widgetCount == 0){
            sendAction("widget_installed", "no", widgetLabels);
        } else {
            sendAction("widget_installed", "yes", widgetLabels);
        }
    }

    /**
     * Returns an empty map when referringPage is null. It throws when the referring object or load
     * type is missing. Only the object, slot, module and presenter keys take the "referring_"
     * prefix. b_apev_type and referring_page_type are always unprefixed, and slot and module
     * numbers of -1 are left out.
     */
    private HashMap<String, String> buildReferringLabels(AnalyticsModel referringPage, String referringPageType, boolean addReferringPrefix) {
        HashMap<String, String> referringLabels = new HashMap<>();
        if(referringPage != null) {
            if(referringPage.getReferringObject() == null) {
                throw new IllegalStateException("Referring object is null - !!");
            }
            if(referringPage.getLoadType() == null) {
                throw new IllegalStateException("Referring load type is null - !!");
            }
            String prefix = "";
            if(addReferringPrefix){
                prefix = "referring_";
            }
            referringLabels.put(prefix + "object", referringPage.getReferringObject());
            referringLabels.put("b_apev_type", referringPage.getLoadType());
            if (referringPageType != null) {
                referringLabels.put("referring_page_type", referringPageType);
            }
            if(referringPage.getPageSlotNumber() != -1) {
                referringLabels.put(prefix + "page_slot_number", String.valueOf(referringPage.getPageSlotNumber()));
            }
            if(referringPage.getModuleNumber() != -1){
                referringLabels.put(prefix + "module_number", String.valueOf(referringPage.getModuleNumber()));
            }
            if(referringPage.getModuleSlotNumber() != -1){
                referringLabels.put(prefix + "module_slot_number", String.valueOf(referringPage.getModuleSlotNumber()));
            }

            if(referringPage.getPresenterName() != null){
                referringLabels.put(prefix + "presenter_name", referringPage.getPresenterName());
            }
            if(referringPage.getModuleName() != null){
                referringLabels.put(prefix + "module_name", referringPage.getModuleName());
            }
        }

        return referringLabels;
    }

    /**
     * Cleaning changes the caller's map in place before it is sent.
     */
    public void sendAction(String action, String value, HashMap<String, String> labels) {
        if(isAnalyticsEnabled()) {
            try {
                cleanLabels(labels);
                echoClient.userActionEvent(action, value, labels);
            } catch (Exception ex) {
                BBCLog.e(logTag, "Caught Echo exception", ex);
            }
        }
    }

    /**
     * A null model sends nothing. Its labels are built without the "referring_" prefix and without
     * a page type.
     */
    public void sendAction(String action, String value, AnalyticsModel analyticsModel) {
        if(isAnalyticsEnabled()) {
            if (analyticsModel != null) {
                sendAction(action, value, buildReferringLabels(analyticsModel, null, false));
            }
        }
    }

    /**
     * The enabled check happens inside sendAction, which this call reaches through
     * buildMediaLabels.
     */
    public void onAVStartedEvent(ItemContent itemContent) {
        if (currentMedia != null) {
            sendAction("click", "play", buildMediaLabels(itemContent, currentMedia));
        }
    }

    public void onAVEndEvent(ItemContent itemContent) {
        if (currentMedia != null) {
            sendAction("click", "end", buildMediaLabels(itemContent, currentMedia));
        }
    }

    @NonNull
    private HashMap<String, String> buildMediaLabels(ItemContent itemContent, ItemMedia media) {
        HashMap<String, String> mediaLabels = new HashMap<>();
        mediaLabels.put("page_type", media.getType());
        if(itemContent != null)
        {
            if ((itemContent.getHomedCollection() != null)) {
                mediaLabels.put("b_ap_homeindex", itemContent.getHomedCollection().getName());
            }
            mediaLabels.put("b_ap_ad_enabled", itemContent.getAllowAdvertising() ? "1" : "0");
        }
        mediaLabels.put("b_ap_st_pl", media.getCaption());
        mediaLabels.put("b_av_format", (media instanceof ItemVideo) ? "video" : "audio");
        mediaLabels.put("b_ap_st_ty", media.isLive() ? "live" : "vod");
        mediaLabels.put("media_id", media.getExternalId());
        mediaLabels.put("ns_ap_an", "news");
        return mediaLabels;
    }

    /**
     * The playhead position is passed in milliseconds together with the shared empty label map.
     */
    public void onAVPauseEvent(long playheadPosInMillis) {
        if(isAnalyticsEnabled()) {
            try {
                echoClient.avPauseEvent(playheadPosInMillis, AnalyticsEventsHelper.emptyLabelMap());
            } catch (Exception ex) {
                BBCLog.e(logTag, "Caught Echo exception", ex);
            }
        }
    }

    public void onAVPlayEvent(long playheadPosInMillis) {
        if(isAnalyticsEnabled()) {
            try {
                echoClient.avPlayEvent(playheadPosInMillis, AnalyticsEventsHelper.emptyLabelMap());
            } catch (Exception ex) {
                BBCLog.e(logTag, "Caught Echo exception", ex);
            }
        }
    }

    public void onAVBufferEvent(long playheadPosInMillis) {
        if(isAnalyticsEnabled()) {
            try {
                echoClient.avBufferEvent(playheadPosInMillis, AnalyticsEventsHelper.emptyLabelMap());
            } catch (Exception ex) {
                BBCLog.e(logTag, "Caught Echo exception", ex);
            }
        }
    }

    public void onAVEndEvent(long playheadPosInMillis) {
        if(isAnalyticsEnabled()) {
            try {
                echoClient.avEndEvent(playheadPosInMillis, AnalyticsEventsHelper.emptyLabelMap());
            } catch (Exception ex) {
                BBCLog.e(logTag, "Caught Echo exception", ex);
            }
        }
    }

    // ----------------- cleaning values of labels
    private void cleanLabels(HashMap<String, String> labels) {
        // The keys are iterated from a copy, so entries can be removed from the map during the
        // loop.
        final Set<String> labelKeys = new HashSet<>(labels.keySet());
        for (String currentLabel : labelKeys) {
            String currentValue = labels.get(currentLabel);
            if(currentValue == null) {
                labels.remove(currentLabel);
            } else {
                labels.put(currentLabel, cleanLabelValue(labels.get(currentLabel), currentLabel));
            }
        }
    }

    /**
     * Each label name picks a normalisation rule. "language" and "echo_event" keep their case and
     * turn spaces and other disallowed characters into dashes, so "en GB" becomes "en-GB". The
     * name and version keys are lowercased as well, so "My App" becomes "my-app". topic_name and
     * b_ap_st_pl pass through unchanged. Every other key is lowercased but keeps its spaces: " Top
     * Stories! " becomes "top stories". In each rule, runs of dashes collapse to one, and leading
     * or trailing dashes are removed.
     */
    private String cleanLabelValue(String labelValue, String labelName){
        String value = null;
        switch (labelName){
            case "language" :
            case "echo_event" :
                if(labelValue != null)
                    value = labelValue.trim().replaceAll(" ", "-").replaceAll("[^0-9a-zA-Z\\-._]", "-").replaceAll("\\-+", "-").replaceAll("^\\-", "").replaceAll("\\-$", "");
                break;
            case "name":
            case "app_name":
            case "app_type":
            case "ns_ap_ver":
            case "ml_name":
            case "ml_version" :
                if(labelValue != null)
                    value = labelValue.trim().toLowerCase().replaceAll(" ", "-").replaceAll("[^0-9a-z\\-._]", "-").replaceAll("\\-+", "-").replaceAll("^\\-", "").replaceAll("\\-$", "");
                break;
            case "topic_name":
            case "b_ap_st_pl":
                value = labelValue;
                break;
            default:
                if(labelValue != null)
                    value = labelValue.trim().toLowerCase().replaceAll("[^0-9a-z\\-._ ]", "-").replaceAll("\\-+", "-").replaceAll("^\\-", "").replaceAll("\\-$", "");
                break;
        }
        return value;
    }


    /**
     * Unlike the other senders, this sends the map as given, without checking isAnalyticsEnabled
     * or cleaning the labels.
     */
    public void sendPageView(String counterName, HashMap<String, String> analyticsData) {
        try {
            echoClient.viewEvent(counterName, analyticsData);
        }
        catch (Exception ex) {
            BBCLog.e(logTag, "Caught Echo exception", ex);
        }
    }

    public boolean isAnalyticsEnabled()
    {
        // Both conditions are needed: the configuration flag alone is not enough before
        // startSession has set the client.
        return started && analyticsConfiguration.getAnalyticsEnabled();
    }

    // ------------------------- Helper classes
    public static final class AnalyticsEventsHelper {
        @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
        private static final HashMap<String, String> emptyLabels = new HashMap<>();

        /**
         * Returns one shared map instance rather than a new map for each call.
         */
        public static HashMap<String, String> emptyLabelMap(){
            return emptyLabels;
        }

        /**
         * Float.valueOf("1.2") produces the same float as the 1.2f literal, so the exact
         * comparisons match the stored preference strings. A string that is not a number throws
         * NumberFormatException.
         */
        public static String textSizeFloatStringToAnalyticsValue(String textSizeValue){
            final float textSize = Float.valueOf(textSizeValue);
            if(textSize == 0.8f){
                return "small";
            } else if (textSize == 1.0f){
                return "normal";
            } else if (textSize == 1.2f){
                return "large";
            } else if (textSize == 1.4f){
                return "huge";
            } else {
                return "unknown";
            }
        }

        /**
         * The value is a number of seconds: 3600 gives "1-hour", 10800 gives "3-hours", 21600
         * gives "6-hours", 86400 gives "daily", and anything else gives "unknown". A string that
         * is not an integer throws NumberFormatException.
         */
        public static String syncPeriodFloatStringToAnalyticsValue(String syncPeriodValue) {
            final int syncPeriod = Integer.parseInt(syncPeriodValue);
            if(syncPeriod == (60 * 60)) {
                return "1-hour";
            } else if (syncPeriod == (3 * 60 * 60)){
                return "3-hours";
            } else if (syncPeriod == (6 * 60 * 60)) {
                return "6-hours";
            } else if (syncPeriod == (24 * 60 * 60)) {
                return "daily";
            } else {
                return "unknown";
            }
        }

        /**
         * Returns null for any orientation value outside the three listed constants.
         */
        static String getOrientationName(Context context) {
            int screenOrientation = context.getResources().getConfiguration().orientation;
            switch (screenOrientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    return "landscape";
                case Configuration.ORIENTATION_PORTRAIT:
                    return "portrait";
                case Configuration.ORIENTATION_UNDEFINED:
                    return "undefined";
                default:
                    return null;
            }
        }

        static String getViewingMode() {
            return UserPreferences.get().isCompactMode() ? "compact" : "standard";
        }

        /**
         * Only collections have a follow state. For any other content, or for null, it returns
         * null, and trackPageView then omits b_ap_isfollowed.
         */
        static String getFollowedState(ItemContent content) {
            if (content != null && content instanceof ItemCollection) {
                return CommonManager.get().getFollowManager().isFollowed(content.getId()) ? "yes" : "no";
            }
            return null;
        }
    }
}
