/*
 * Dagger module that supplies the SignInProvider. It builds the sign-in config and loads the real
 * sign-in manager by class name only when sign-in is enabled or a forced sign-out is set. Every
 * other path yields a NoOpSignInProvider.
 */
package bbc.mobile.news.v3.common.signin;

import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.PolicyModel;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class SignInModule {

    private static final String TAG = SignInModule.class.getSimpleName();

    @Provides @Singleton SignInProvider provideSignInProvider(FeatureConfigurationProvider featureConfigurationProvider) {
        SignInConfigFactory signInConfigFactory = new SignInConfigFactory(featureConfigurationProvider);
        PolicyModel.SignInConfig signInConfig = signInConfigFactory.getConfig();
        // A forced sign-out still needs the real manager, so either flag is enough to try loading
        // it.
        if (signInConfig != null && (signInConfig.isEnabled() || signInConfig.isForceSignOut())) {

            // Load the sign-in implementation reflectively; fall back to a no-op provider
            // if it is unavailable.
            try {
                Class<?> clazz = Class.forName("bbc.mobile.news.signin.SignInManager");
                Object signInManager = clazz.newInstance();
                // A loaded class that does not implement SignInProvider raises no error and falls
                // through to the no-op provider.
                if (signInManager instanceof SignInProvider) {
                    return (SignInProvider) signInManager;
                }
            } catch (Exception e) {
                e.printStackTrace();
                BBCLog.d(TAG, "Sign in not enabled");
            }
        }

        return new NoOpSignInProvider();
    }
}
