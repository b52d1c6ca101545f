/*
 * Holds the remote app policy as a read-only model: the kill switch, a user message, legal and
 * help links, endpoints, default content, sync limits and per-feature settings, with related
 * settings grouped into nested config types. The outer class has no constructor or setters, so
 * callers only read a filled instance through its getters. Several getters do more than return a
 * field. Sync and radius limits fall back to fixed defaults when a value is absent, default
 * content is chosen per device, and endpoint lookup is passed to the shared endpoint
 * configuration. A newstream instance can also swap its content id for a test path when a stored
 * preference is set.
 */
package bbc.mobile.news.v3.model.app;

import android.support.annotation.Nullable;

import bbc.mobile.news.v3.common.AppConfig;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.util.DeviceUtils;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.content.AdvertParams;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PolicyModel {

    private static final long serialVersionUID = 1L;

    @SuppressWarnings("unused")
    private static final String TAG = PolicyModel.class.getSimpleName();

    private float mVersion;
    private String mFlavour;

    private boolean mKillSwitch;
    private UserMessage mUserMessage;

    private String mContactEmail;
    private String mTermsAndConditionsUrl;
    private Map<String, Integer> mVisualJournalism;
    private String mPrivacyPolicyUrl;
    private String mStoreUrl;
    private String mHelpUrl;

    private Map<String, EndPointParams> mEndpoints;
    private DefaultContent mDefaultContent;
    private String mStartingContent;
    private String mTrendingTopicsId;
    private String mHandrailId;
    private String mTopStoriesId;
    private String mMostPopularId;
    private String mVideoId;

    private Integer[] mImageChefRecipes;

    /**
     * Sync limits are boxed Integers so an absent value stays null and the matching getter can
     * return its own default instead.
     */
    private Integer mMaxIndexesToSync;
    private Integer mMaxIndexesToSync3G;

    private Integer mMaxStoriesToSync;
    private Integer mMaxStoriesToSync3G;

    private Integer mMaxTopicsFollowed;
    private Integer mLocalNewsCachingRadius;

    private UASConfig mUas;
    private SignInConfig mSignIn;
    private NewstreamModel mNewstream;
    private SurveyingModel mSurveying;
    private AppRatingModel mAppRatingPrompt;

    private VariantTestingModel mVariantTesting;

    /**
     * Starts as the immutable empty map from Collections, so getFeatureSet yields a non-null map
     * unless the field is replaced; calling put on that default throws
     * UnsupportedOperationException.
     */
    private Map<String, Feature> mFeatureSet = Collections.emptyMap();

    private AdvertParams mAd_settings;

    public float getVersion() {
        return mVersion;
    }

    public String getFlavour() {
        return mFlavour;
    }

    public boolean isKillSwitchFlipped() {
        return mKillSwitch;
    }

    public String getContactEmail() {
        return mContactEmail;
    }

    public String getTermsAndConditionsUrl() {
        return mTermsAndConditionsUrl;
    }

    public Map<String, Integer> getVisualJournalism() {
        return mVisualJournalism;
    }

    public String getPrivacyPolicyUrl() {
        return mPrivacyPolicyUrl;
    }

    public String getMediaATStoreUri() {
        return mStoreUrl;
    }

    public String getHelpId() {
        return mHelpUrl;
    }

    /**
     * Only the raw endpoint map is supplied here; which entry matches the type, and what happens
     * when none does, is decided on each call by the endpoint configuration obtained from
     * CommonManager.
     */
    public EndPointParams getEndpoint(EndPointParams.EndPoint type) {
        return CommonManager.get().getEndpointConfiguration().getEndpoint(mEndpoints, type);
    }

    public Map<String, EndPointParams> getEndpoints() {
        return mEndpoints;
    }

    /**
     * Requires mDefaultContent to be set, since it is dereferenced without a check and a null
     * value throws NullPointerException; DefaultContent then picks the tablet or default list.
     */
    public List<DefaultContent.Content> getDefaultContent() {
        return mDefaultContent.getDefaultContentForDevice();
    }

    public String getStartingContent() {
        return mStartingContent;
    }

    public UserMessage getUserMessage() {
        return mUserMessage;
    }

    public String getMostPopularId() {
        return mMostPopularId;
    }

    public String getVideoId() {
        return mVideoId;
    }

    public String getTrendingTopicsId() {
        return mTrendingTopicsId; }

    public String getTopStoriesId() {
        return mTopStoriesId;
    }

    public Integer[] getImageChefRecipes()  {
        return mImageChefRecipes;
    }

    /**
     * Returns 25 when the policy supplies no value, so callers never receive null; the 3G index
     * limit below shares that default.
     */
    public Integer getMaxIndexesToSync() {
        return (mMaxIndexesToSync == null) ? 25 : mMaxIndexesToSync;
    }

    public Integer getMaxIndexesToSync3G() {
        return (mMaxIndexesToSync3G == null) ? 25 : mMaxIndexesToSync3G;
    }

    /**
     * Falls back to -1 when unset, while the 3G story limit falls back to 10, so the two story
     * limits differ when neither is configured.
     */
    public Integer getMaxStoriesToSync() {
        return (mMaxStoriesToSync == null) ? -1 : mMaxStoriesToSync;
    }

    public Integer getMaxStoriesToSync3G() {
        return (mMaxStoriesToSync3G == null) ? 10 : mMaxStoriesToSync3G;
    }

    /**
     * An unset follow limit becomes 0 rather than null.
     */
    public Integer getMaxTopicsFollowed() {
        return (mMaxTopicsFollowed == null) ? 0 : mMaxTopicsFollowed;
    }

    /**
     * An unset caching radius becomes 1.
     */
    public Integer getLocalNewsCachingRadius() {
        return (mLocalNewsCachingRadius == null) ? 1 : mLocalNewsCachingRadius;
    }

    public SignInConfig getSignInConfig(){
        return mSignIn;
    }

    public UASConfig getUasConfig(){
        return mUas;
    }

    /**
     * Marked nullable because no default is assigned, so callers must check it before reading
     * instances; the same holds for the surveying model below.
     */
    @Nullable
    public NewstreamModel getNewstream() {
        return mNewstream;
    }

    @Nullable
    public SurveyingModel getSurveyingModel(){
        return mSurveying;
    }

    public AppRatingModel getAppRatingModel() {
        return mAppRatingPrompt;
    }

    public VariantTestingModel getVariantTesting() {
        return mVariantTesting;
    }

    public Map<String, Feature> getFeatureSet() {
        return mFeatureSet;
    }

    /**
     * Prints the raw fields, so an unset limit shows as null rather than the getter's default, and
     * each field after the first starts on a new line; nested configs such as sign-in, UAS, the
     * feature set and advert settings are left out.
     */
    @Override
    public String toString() {
        return "PolicyModel{" +
               "mVersion=" + mVersion +
               ",\n mFlavour='" + mFlavour + '\'' +
               ",\n mKillSwitch=" + mKillSwitch +
               ",\n mEndpoints=" + mEndpoints +
               ",\n mDefaultContent=" + mDefaultContent +
               ",\n mStartingContent='" + mStartingContent + '\'' +
               ",\n mUserMessage=" + mUserMessage +
               ",\n mContactEmail='" + mContactEmail + '\'' +
               ",\n mTermsAndConditionsUrl='" + mTermsAndConditionsUrl + '\'' +
               ",\n mPrivacyPolicyUrl='" + mPrivacyPolicyUrl + '\'' +
               ",\n mStoreUrl='" + mStoreUrl + '\'' +
               ",\n mHelpUrl='" + mHelpUrl + '\'' +
               ",\n mTrendingTopicsId='" + mTrendingTopicsId + '\'' +
               ",\n mHandrailId='" + mHandrailId + '\'' +
               ",\n mTopStoriesId='" + mTopStoriesId + '\'' +
               ",\n mMostPopularId='" + mMostPopularId + '\'' +
               ",\n mVideoId='" + mVideoId + '\'' +
               ",\n mImageChefRecipes=" + Arrays.toString(mImageChefRecipes) +
               ",\n mMaxIndexesToSync=" + mMaxIndexesToSync +
               ",\n mMaxIndexesToSync3G=" + mMaxIndexesToSync3G +
               ",\n mMaxStoriesToSync=" + mMaxStoriesToSync +
               ",\n mMaxStoriesToSync3G=" + mMaxStoriesToSync3G +
               ",\n mMaxTopicsFollowed=" + mMaxTopicsFollowed +
               ",\n mLocalNewsCachingRadius=" + mLocalNewsCachingRadius +
               '}';
    }

    public AdvertParams getAdSettings() {
        return mAd_settings;
    }

    /**
     * Neither field has an initial value, so the experiments list is null unless one is supplied.
     */
    public static class VariantTestingModel {
        private boolean mEnabled;
        private List<String> mActiveExperiments;

        public boolean isEnabled() {
            return mEnabled;
        }

        public List<String> getActiveExperiments() {
            return mActiveExperiments;
        }
    }

    /**
     * Enabled is a boxed Boolean while the counts are primitive ints, so only the enabled flag can
     * be absent.
     */
    public static class AppRatingModel  {
        private Boolean mEnabled;
        private int mDaysUntilPrompt;
        private int mUsesUntilPrompt;
        private int mRemindPeriod;
        private int mRemindLaunches;

        public AppRatingModel(Boolean enabled, int daysUntilPrompt, int usesUntilPrompt, int remindPeriod, int remindLaunches){
            this.mEnabled = enabled;
            this.mDaysUntilPrompt = daysUntilPrompt;
            this.mUsesUntilPrompt = usesUntilPrompt;
            this.mRemindPeriod = remindPeriod;
            this.mRemindLaunches = remindLaunches;
        }

        /**
         * May return null when the model was built with a null flag; unboxing it directly in a
         * condition would throw NullPointerException.
         */
        public Boolean getIsEnabled() {
            return mEnabled;
        }

        public int getDaysUntilPrompt() {
            return mDaysUntilPrompt;
        }

        public int getUsesUntilPrompt() {
            return mUsesUntilPrompt;
        }

        public int getRemindPeriod() {
            return mRemindPeriod;
        }

        public int getRemindLaunches() {
            return mRemindLaunches;
        }
    }

    /**
     * The survey array has no initial value and stays null unless one is supplied.
     */
    public static class SurveyingModel {
        private boolean mEnabled;
        private String[] mActiveSurveys;


        public boolean isEnabled() {
            return mEnabled;
        }

        public String[] getActiveSurveys() {
            return mActiveSurveys;
        }
    }

    /**
     * Both fields start from defaults, disabled with an empty immutable config, so an unconfigured
     * feature answers every query without null checks.
     */
    public static class Feature {
        private boolean mEnabled = false;
        private Map<String,String> mConfig = Collections.emptyMap();

        public boolean isEnabled() {
            return mEnabled;
        }

        /**
         * Returns null both for a missing key and for a key mapped to null; use
         * hasConfigValue(String) to tell them apart.
         */
        @Nullable
        public String getConfigValue(String key) {
            return mConfig.get(key);
        }

        public boolean hasConfigValue(String key) {
            return mConfig.containsKey(key);
        }

        /**
         * True when the config holds at least one entry, whatever its keys.
         */
        public boolean hasConfigValue() {
            return !mConfig.isEmpty();
        }
    }

    public static class NewstreamModel {
        private NewstreamInstanceModel[] mInstances;

        public NewstreamInstanceModel[] getInstances() {
            return mInstances;
        }
    }

    /**
     * Content id lookups can be redirected to a fixed test path through a stored preference; all
     * other values are returned as held.
     */
    public static class NewstreamInstanceModel {
        private static final String TEST_NEWSTREAM_ID = "/cps/news/video_and_audio/video_experience_newstream/";

        private String mCpsId;
        private String mNewstreamId;
        private boolean mEnabled = false;
        private boolean mWelcomeEnabled;
        private String mSecondLevelAdUnit;
        private String mNativeAdTemplateId;
        private int[] mAdPositions;
        private AppConfig.NewstreamInstanceConfig[] mInstances;

        /**
         * Only the flag and content id are set here; the other fields keep their defaults, which
         * are false for welcome and null for the ids, ad unit, template and positions.
         */
        public NewstreamInstanceModel(boolean enabled, String cpsId) {
            this.mEnabled = enabled;
            this.mCpsId = cpsId;
        }

        /**
         * The preference is read on every call, so turning test content on or off changes the
         * returned id at once; while it is on, the stored id is ignored.
         */
        public String getCpsId() {
            return SharedPreferencesManager.hasTestNewstreamContent()
                    ? TEST_NEWSTREAM_ID
                    : mCpsId;
        }

        public String getNewstreamId() {
            return mNewstreamId;
        }

        /**
         * Always the fixed test path, whatever the preference says.
         */
        public String getTestId() {
            return TEST_NEWSTREAM_ID;
        }

        public boolean isEnabled() {
            return mEnabled;
        }

        public boolean isWelcomeEnabled() {
            return mWelcomeEnabled;
        }

        public String getSecondLevelAdUnit() {
            return mSecondLevelAdUnit;
        }

        public String getNativeAdTemplateId() {
            return mNativeAdTemplateId;
        }

        public int[] getAdPositions() {
            return mAdPositions;
        }
    }

    /**
     * Force sign-out is not a constructor parameter, so instances built through the constructor
     * report false from isForceSignOut.
     */
    public static class SignInConfig {

        private boolean mEnabled;
        private boolean mForceSignOut;
        private String mClientID;
        private String mSignInBaseURL;
        private String mSignOutURL;
        private String mRefreshBaseURL;
        private String mRedirectURL;

        public SignInConfig(boolean enabled, String clientID, String signInBaseURL, String signOutBaseURL,
                            String refreshBaseURL, String redirectURL){
            this.mEnabled = enabled;
            this.mClientID = clientID;
            this.mSignInBaseURL = signInBaseURL;
            this.mSignOutURL = signOutBaseURL;
            this.mRefreshBaseURL = refreshBaseURL;
            this.mRedirectURL = redirectURL;
        }
        public boolean isForceSignOut() {
            return mForceSignOut;
        }

        public String getSignInBaseUrl() {
            return mSignInBaseURL;
        }

        public String getSignOutURL() {
            return mSignOutURL;
        }

        public String getRefreshBaseURL() {
            return mRefreshBaseURL;
        }
        public boolean isEnabled() {
            return mEnabled;
        }

        public String getClientId(){
            return mClientID;
        }

        public String getRedirectURL() {
            return mRedirectURL;
        }
    }

    /**
     * Plain holder for the enabled flag, client id and URL passed to the constructor.
     */
    public static class UASConfig {

        private boolean mEnabled;
        private String mClientId;
        private String mUrl;

        public UASConfig(boolean enabled, String clientId, String url) {
            this.mEnabled = enabled;
            this.mClientId = clientId;
            this.mUrl = url;
        }

        public boolean isEnabled() {
            return mEnabled;
        }

        public String getClientId() {
            return mClientId;
        }

        public String getUrl() {
            return mUrl;
        }
    }

    /**
     * Message fields have no initial values, so each getter returns null, or false for
     * canContinue, unless a value is supplied.
     */
    public static class UserMessage implements Serializable {

        private static final long serialVersionUID = 1L;

        private String mText;
        private String mUrl;
        private boolean mCanContinue;
        private String mTitle;
        private String mUrlButtonText;

        public String getText() {
            return mText;
        }

        public String getUrl() {
            return mUrl;
        }

        public boolean canContinue() {
            return mCanContinue;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getUrlButtonText() {
            return mUrlButtonText;
        }

        @Override
        public String toString() {
            return "UserMessage{" +
                   "mText='" + mText + '\'' +
                   ",\n mUrl='" + mUrl + '\'' +
                   ",\n mTitle='" + mTitle + '\'' +
                   ",\n mUrlButtonText='" + mUrlButtonText + '\'' +
                   ",\n mCanContinue=" + mCanContinue +
                   '}';
        }
    }

    /**
     * Holds a general content list and an optional tablet list; the device type picks between them
     * each time the content is read.
     */
    public static class DefaultContent implements Serializable {

        private static final long serialVersionUID = 1L;

        private List<Content> mDefault;
        private List<Content> mTablet;

        /**
         * On a tablet with both lists set, the tablet list wins; on a tablet with no tablet list,
         * or on any phone, the default list is returned, which may itself be null.
         */
        public List<Content> getDefaultContentForDevice() {
            return (DeviceUtils.isTablet() && (mTablet != null)) ? mTablet : mDefault;
        }

        @Override
        public String toString() {
            // Calls getDefaultContentForDevice, so the printed choice depends on the device
            // running the code.
            return "DefaultContent{" +
                   "default=" + ((mDefault == null) ? "null" : mDefault.toString()) +
                   "tablet=" + ((mTablet == null) ? "null" : mTablet.toString()) +
                   "getDefaultContentForDevice()=" + getDefaultContentForDevice() +
                   '}';
        }

        /**
         * Hide-from-widget is not a constructor parameter, so instances built through the
         * constructor always return false from hideFromWidget.
         */
        public static class Content implements Serializable {

            private String mId;
            private String mName;
            private String mType;
            private boolean mHideFromWidget;

            public Content(String id, String name, String type) {
                this.mId = id;
                this.mName = name;
                this.mType = type;
            }

            public boolean hideFromWidget() {
                return mHideFromWidget;
            }

            public String getId() {
                return mId;
            }

            public String getName() {
                return mName;
            }

            public String getType() {
                return mType;
            }

            @Override
            public String toString() {
                return "Content{" +
                       "mId='" + mId + '\'' +
                       ",\n mName='" + mName + '\'' +
                       ",\n mType='" + mType + '\'' +
                       '}';
            }
        }
    }
}
