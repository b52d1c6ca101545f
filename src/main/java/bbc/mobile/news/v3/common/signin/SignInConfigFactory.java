/*
 * Picks the sign-in configuration once, at construction, from the sign-in environment saved in
 * shared preferences. The live or test string resource selects a fixed built-in config, and any
 * other value uses the one from the feature configuration provider. getConfig returns that same
 * object on every call.
 */
package bbc.mobile.news.v3.common.signin;

import android.content.res.Resources;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.R;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.PolicyModel;

public class SignInConfigFactory {

    private static final PolicyModel.SignInConfig LIVE_CONFIG = new PolicyModel.SignInConfig(
            true,
            "newsNMA",
            "https://www.bbc.com/session",
            "https://access.api.bbc.com/v1/user/signOut",
            "https://www.bbc.com/session/tokens",
            "http://www.quarator.co.uk/news"
    );

    private static final PolicyModel.SignInConfig TEST_CONFIG = new PolicyModel.SignInConfig(
            true,
            "newsNMA",
            "https://www.test.bbc.com/session",
            "https://access.test.api.bbc.com/v1/user/signOut",
            "https://www.test.bbc.com/session/tokens",
            "http://www.quarator.co.uk/news"
    );

    private final PolicyModel.SignInConfig config;

    public SignInConfigFactory(FeatureConfigurationProvider featureConfigurationProvider) {
        String environment = SharedPreferencesManager.getSignInEnvironment();
        Resources resources = ContextManager.getContext().getResources();
        // The stored environment is compared with equals, so it must not be null, and matching is
        // exact and case-sensitive.
        if (environment.equals(resources.getString(R.string.bbc_environment_live))) {
            config = LIVE_CONFIG;
        } else if (environment.equals(resources.getString(R.string.bbc_environment_test))) {
            config = TEST_CONFIG;
        } else {
            // Whatever the provider returns is passed through unchecked; SignInModule tests it for
            // null before use.
            config = featureConfigurationProvider.getSignIn();
        }
    }


    public PolicyModel.SignInConfig getConfig() {
        return config;
    }


}
