/*
 * Serves app configuration values from the policy model. The superclass is built with the policy
 * fetcher, and onUpdate copies sixteen values from each PolicyModel it receives into fields. Every
 * getter first calls blockUntilPopulated, then returns its field as last copied. Nothing is
 * computed or defaulted here, so a value the policy lacks reaches callers as whatever the model
 * returned.
 */
package bbc.mobile.news.v3.common.provider.policy;

import android.support.annotation.Nullable;

import bbc.mobile.news.v3.common.fetchers.LazyModelFetcherObserver;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.model.app.PolicyModel;

public class PolicyConfigurationProvider extends LazyModelFetcherObserver<PolicyModel> implements AppConfigurationProvider {
    /**
     * Each field mirrors one PolicyModel value and is overwritten on every update.
     */
    private String videoId;
    private String mostPopularId;
    private String trendingTopicsId;
    private String topStoriesId;
    private String helpId;
    private String contactEmail;
    private String mediaATStoreUri;
    private String termsAndConditionsUrl;
    private String privacyPolicyUrl;
    private Integer maxTopicsFollowed;
    private Integer maxIndexesToSync;
    private Integer maxIndexesToSync3G;
    private Integer maxStoriesToSync;
    private Integer maxStoriesToSync3G;
    private String flavour;
    private Integer localNewsCachingRadius;

    /**
     * Package-private, so only code in this package can create instances.
     */
    PolicyConfigurationProvider(final PolicyFetcher policyFetcher) {
        super(policyFetcher);
    }

    /**
     * Pattern shared by all getters: wait with blockUntilPopulated, then return the last stored
     * value.
     */
    @Override
    @Nullable
    public String getVideoId() {
        blockUntilPopulated();
        return videoId;
    }

    @Override
    public String getMostPopularId() {
        blockUntilPopulated();
        return mostPopularId;
    }

    @Override
    public String getTrendingTopicsId() {
        blockUntilPopulated();
        return trendingTopicsId;
    }

    @Override
    public String getTopStoriesId() {
        blockUntilPopulated();
        return topStoriesId;
    }

    @Override
    public String getHelpId() {
        blockUntilPopulated();
        return helpId;
    }

    @Override
    public String getContactEmail() {
        blockUntilPopulated();
        return contactEmail;
    }

    @Override
    public String getMediaATStoreUri() {
        blockUntilPopulated();
        return mediaATStoreUri;
    }

    @Override
    public String getTermsAndConditionsUrl() {
        blockUntilPopulated();
        return termsAndConditionsUrl;
    }

    @Override
    public String getPrivacyPolicyUrl() {
        blockUntilPopulated();
        return privacyPolicyUrl;
    }

    @Override
    public Integer getMaxTopicsFollowed() {
        blockUntilPopulated();
        return maxTopicsFollowed;
    }

    @Override
    @Nullable
    public Integer getMaxIndexesToSync() {
        // The 3G limits are separate values, and this class leaves the choice between them to the
        // caller.
        blockUntilPopulated();
        return maxIndexesToSync;
    }

    @Override
    @Nullable
    public Integer getMaxIndexesToSync3G() {
        blockUntilPopulated();
        return maxIndexesToSync3G;
    }

    @Override
    @Nullable
    public Integer getMaxStoriesToSync() {
        blockUntilPopulated();
        return maxStoriesToSync;
    }

    @Override
    @Nullable
    public Integer getMaxStoriesToSync3G() {
        blockUntilPopulated();
        return maxStoriesToSync3G;
    }

    @Override
    @Nullable
    public String getFlavour() {
        blockUntilPopulated();
        return flavour;
    }

    @Override
    @Nullable
    public Integer getLocalNewsCachingRadius() {
        blockUntilPopulated();
        return localNewsCachingRadius;
    }

    /**
     * Replaces all sixteen values from the new model at once. A null from a later model overwrites
     * an earlier value instead of keeping it.
     */
    @Override
    protected void onUpdate(final PolicyModel policyModel) {
        this.videoId = policyModel.getVideoId();
        this.mostPopularId = policyModel.getMostPopularId();
        this.trendingTopicsId = policyModel.getTrendingTopicsId();
        this.topStoriesId = policyModel.getTopStoriesId();
        this.helpId = policyModel.getHelpId();
        this.contactEmail = policyModel.getContactEmail();
        this.mediaATStoreUri = policyModel.getMediaATStoreUri();
        this.termsAndConditionsUrl = policyModel.getTermsAndConditionsUrl();
        this.privacyPolicyUrl = policyModel.getPrivacyPolicyUrl();
        this.maxTopicsFollowed = policyModel.getMaxTopicsFollowed();
        this.maxIndexesToSync = policyModel.getMaxIndexesToSync();
        this.maxIndexesToSync3G = policyModel.getMaxIndexesToSync3G();
        this.maxStoriesToSync = policyModel.getMaxStoriesToSync();
        this.maxStoriesToSync3G = policyModel.getMaxStoriesToSync3G();
        this.flavour = policyModel.getFlavour();
        this.localNewsCachingRadius = policyModel.getLocalNewsCachingRadius();
    }
}
