/*
 * Answers feature-flag queries from the policy model. Each call to getFeature fetches the policy,
 * takes its map of feature names, and looks up one name, falling back to a shared empty Feature
 * when the name is absent. isFeatureAvailable builds on getFeature and reduces each Feature to its
 * enabled flag. The lazy-observer base is given the same fetcher, but onUpdate keeps no state, so
 * every lookup goes through policyFetcher.fetch() rather than a stored field.
 */
package bbc.mobile.news.v3.common.provider.policy;

import bbc.mobile.news.v3.common.fetchers.LazyModelFetcherObserver;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.model.app.PolicyModel;

import java.util.Map;

import rx.Observable;

class PolicyFeatureSetProvider extends LazyModelFetcherObserver<PolicyModel> implements FeatureSetProvider {

    // Returned when the policy has no entry for the requested feature
    final static PolicyModel.Feature defaultFeature = new PolicyModel.Feature();
    private final PolicyFetcher policyFetcher;

    PolicyFeatureSetProvider(PolicyFetcher policyFetcher) {
        super(policyFetcher);
        this.policyFetcher = policyFetcher;
    }

    @Override
    protected void onUpdate(PolicyModel policyModel) {

    }
    @Override
    public Observable<PolicyModel.Feature> getFeature(final String featureName) {
        // switchMap drops the inner stream for an earlier policy once a newer one arrives; because
        // Observable.just emits once and completes, each emitted policy yields exactly one feature
        // map.
        return policyFetcher.fetch()
                .switchMap(policyModel -> Observable.just(policyModel.getFeatureSet()))
                .map(stringFeatureMap -> {
                    PolicyModel.Feature feature = stringFeatureMap.get(featureName);
                    // A name missing from the map becomes defaultFeature, so subscribers get that
                    // shared object instead of null.
                    if(feature == null) return defaultFeature;
                    return feature;
                });
    }

    @Override
    public Observable<Boolean> isFeatureAvailable(final String featureName) {
        // Emits one Boolean per policy that getFeature emits; an unknown name reports whatever
        // defaultFeature.isEnabled() returns.
        return getFeature(featureName).map(feature -> feature.isEnabled());
    }
}
