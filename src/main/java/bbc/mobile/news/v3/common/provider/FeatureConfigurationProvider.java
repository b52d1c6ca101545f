/*
 * Gives per-feature settings from the policy model: sign-in, UAS, newstream, visual journalism,
 * app rating, adverts and variant testing. Only the survey settings arrive as an observable. The
 * rest are returned directly.
 */
package bbc.mobile.news.v3.common.provider;

import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.AdvertParams;

import java.util.Map;

import rx.Observable;

public interface FeatureConfigurationProvider {
    PolicyModel.SignInConfig getSignIn();
    PolicyModel.UASConfig getUas();
    Observable<PolicyModel.SurveyingModel> getSurvey();
    PolicyModel.NewstreamModel getNewstream();
    Map<String, Integer> getVisualJournalism();
    PolicyModel.AppRatingModel getAppRating();
    AdvertParams getAdverts();
    PolicyModel.VariantTestingModel getVariantTesting();
}
