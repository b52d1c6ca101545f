/*
 * Registers a Dagger provider that builds the VariantTestingManager through
 * VariantTestingManagerFactory, and the @Singleton scope makes the component create one manager
 * and reuse it.
 */
package bbc.mobile.news.v3.common.varianttesting;

import android.app.Application;

import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class VariantTestingModule {
    @Singleton
    @Provides
    VariantTestingManager provideVariantTestingManager(Application application,
                                                       FeatureConfigurationProvider featureConfig) {
        return VariantTestingManagerFactory.newInstance(application, featureConfig);
    }
}
