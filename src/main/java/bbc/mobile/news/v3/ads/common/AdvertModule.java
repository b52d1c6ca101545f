/*
 * Supplies the dependency graph with advertising objects in which every ad switch is off and the
 * ad unit and ad view lookups return null. Each @Provides method builds a new instance on every
 * call, so no object is shared between requests. provideAdDataHelper is the only method that takes
 * inputs, and it is fed the AdUnitProvider and AdvertConfigurationProvider bound later in this
 * same module.
 */
package bbc.mobile.news.v3.ads.common;

import android.support.annotation.NonNull;

import bbc.mobile.news.v3.ads.common.config.AdvertConfiguration;
import bbc.mobile.news.v3.ads.common.interstitials.InterstitialAdvertManager;
import bbc.mobile.news.v3.ads.common.widget.FragmentAdvertHelper;
import bbc.mobile.news.v3.common.ads.AdDataHelper;
import bbc.mobile.news.v3.common.ads.AdvertConfigurationInterface;
import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.common.ads.widget.AdViewProvider;
import bbc.mobile.news.v3.common.ads.widget.AdViewProviderFactory;
import bbc.mobile.news.v3.common.managers.InterstitialAdvertManagerInterface;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;
import bbc.mobile.news.v3.model.app.newstream.NoopNewstreamAdProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.Provides;

/**
 * Module for defining advertising.
 */
@dagger.Module
public class AdvertModule {

    @Provides NewstreamAdProvider provideNewstreamAdProvider() {
        return new NoopNewstreamAdProvider();
    }

    @Provides InterstitialAdvertManagerInterface provideInterstitialAdvertManager() {
        return new InterstitialAdvertManager();
    }

    @Provides FragmentAdvertHelperInterface provideFragmentAdvertHelper() {
        return new FragmentAdvertHelper();
    }

    /**
     * Both arguments come from the bindings below, so the helper is built from a unit provider
     * whose lookups return null and a configuration provider with a fixed configuration.
     */
    @Provides AdDataHelper provideAdDataHelper(AdUnitProvider unitProvider,
                                               AdvertConfigurationProvider configProvider) {
        return new AdDataHelper(unitProvider, configProvider);
    }

    @Provides AdUnitProvider provideAdUnitProvider() {
        // Both overloads ignore their arguments and return null, whether or not the device is a
        // tablet and whichever item is passed.
        return new AdUnitProvider() {
            @Override public String getAdUnitId(boolean isTablet) {
                return null;
            }

            @Override public String getAdUnitId(boolean isTablet, @NonNull ItemContent itemContent) {
                return null;
            }
        };
    }

    @Provides AdvertConfigurationProvider provideAdvertConfiguration() {
        // Each getAdvertConfiguration call builds a new AdvertConfiguration, and passing null is
        // accepted because its constructor ignores the argument.
        return new AdvertConfigurationProvider() {

            @Override
            public AdvertConfigurationInterface getAdvertConfiguration() {
                return new AdvertConfiguration(null);
            }

            @Override
            public void reload() {
                // No op.
            }
        };
    }

    @Provides AdvertStatusProvider provideAdvertStatusProvider() {
        // Every flag returns false: ads overall, plus index, interstitial, article and video
        // pre-roll ads.
        return new AdvertStatusProvider() {

            @Override public boolean getAdsEnabled() {
                return false;
            }

            @Override public boolean getIndexAdsEnabled() {
                return false;
            }

            @Override public boolean getInterstitialAdsEnabled() {
                return false;
            }

            @Override public boolean getArticleAdsEnabled() {
                return false;
            }

            @Override public boolean getVideoPreRollAdsEnabled() {
                return false;
            }
        };
    }

    @Provides AdViewProviderFactory provideAdViewProviderFactory() {
        // The factory object itself is non-null, which satisfies the null check in its provider,
        // but getAdViewProvider returns null.
        return new AdViewProviderFactory() {

            @Override public AdViewProvider getAdViewProvider() {
                return null;
            }
        };
    }
}
