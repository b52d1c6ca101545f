/*
 * Serves feature settings from the policy model. onUpdate stores seven sections of each
 * PolicyModel in fields, and the direct getters call blockUntilPopulated before returning the
 * stored section. The survey settings work differently. getSurvey reads no field and maps each
 * model emitted by a new policyFetcher.fetch() call, so its value can differ from the stored
 * sections.
 */
package bbc.mobile.news.v3.common.provider.policy;

import bbc.mobile.news.v3.common.fetchers.LazyModelFetcherObserver;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.AdvertParams;

import java.util.Map;

import rx.Observable;

public class PolicyFeatureConfigurationProvider extends LazyModelFetcherObserver<PolicyModel> implements FeatureConfigurationProvider {
    private PolicyModel.SignInConfig signInConfig;
    private PolicyModel.UASConfig uasConfig;
    private PolicyModel.NewstreamModel newstream;
    private Map<String, Integer> visualJournalism;
    private PolicyModel.AppRatingModel appRating;
    private AdvertParams adverts;
    private PolicyModel.VariantTestingModel variantTesting;
    /**
     * Kept so getSurvey can start its own fetch.
     */
    private final PolicyFetcher policyFetcher;

    public PolicyFeatureConfigurationProvider(final PolicyFetcher policyFetcher) {
        super(policyFetcher);
        this.policyFetcher = policyFetcher;
    }

    /**
     * Pattern shared by the direct getters: wait with blockUntilPopulated, then return the section
     * stored by the last update.
     */
    @Override
    public PolicyModel.SignInConfig getSignIn() {
        blockUntilPopulated();
        return signInConfig;
    }

    @Override
    public PolicyModel.UASConfig getUas() {
        blockUntilPopulated();
        return uasConfig;
    }

    @Override
    public Observable<PolicyModel.SurveyingModel> getSurvey() {
        // Each subscription calls fetch() again, and switchMap emits one survey section per
        // fetched model.
        return policyFetcher.fetch().switchMap(policyModel -> Observable.just(policyModel.getSurveyingModel()));
    }

    @Override
    public PolicyModel.NewstreamModel getNewstream() {
        blockUntilPopulated();
        return newstream;
    }

    @Override
    public Map<String, Integer> getVisualJournalism() {
        blockUntilPopulated();
        return visualJournalism;
    }

    @Override
    public PolicyModel.AppRatingModel getAppRating() {
        blockUntilPopulated();
        return appRating;
    }

    @Override
    public AdvertParams getAdverts() {
        blockUntilPopulated();
        return adverts;
    }

    @Override
    public PolicyModel.VariantTestingModel getVariantTesting() {
        blockUntilPopulated();
        return variantTesting;
    }

    /**
     * Stores what each model getter returns, replacing every earlier section. Note the name pairs:
     * getAppRatingModel feeds appRating and getAdSettings feeds adverts.
     */
    @Override
    protected void onUpdate(final PolicyModel policyModel) {
        this.signInConfig = policyModel.getSignInConfig();
        this.uasConfig = policyModel.getUasConfig();
        this.newstream = policyModel.getNewstream();
        this.visualJournalism = policyModel.getVisualJournalism();
        this.appRating = policyModel.getAppRatingModel();
        this.adverts = policyModel.getAdSettings();
        this.variantTesting = policyModel.getVariantTesting();
    }
}
