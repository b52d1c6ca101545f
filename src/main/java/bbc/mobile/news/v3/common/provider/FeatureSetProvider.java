/*
 * Answers, asynchronously, whether a named feature set is available, and looks up a feature by
 * name.
 */
package bbc.mobile.news.v3.common.provider;

import bbc.mobile.news.v3.model.app.PolicyModel;

import rx.Observable;

public interface FeatureSetProvider {
    Observable<Boolean> isFeatureAvailable(String featureSet);
    Observable<PolicyModel.Feature> getFeature(String featureName);
}
