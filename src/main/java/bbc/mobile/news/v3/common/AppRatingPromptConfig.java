/*
 * Returns the policy's app rating model, or a fixed disabled default when the policy supplies
 * none.
 */
package bbc.mobile.news.v3.common;

import bbc.mobile.news.v3.model.app.PolicyModel;

public final class AppRatingPromptConfig {

    private static final Boolean defaultEnabled = false;
    private static final PolicyModel.AppRatingModel defaultModel = new PolicyModel.AppRatingModel(defaultEnabled, 42, 10, 14, 0);

    public static PolicyModel.AppRatingModel getAppRatingModelWithDefaults(PolicyModel.AppRatingModel appRatingModel) {
        return appRatingModel == null ? defaultModel : appRatingModel;
    }
}
