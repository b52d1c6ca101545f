/*
 * Dagger module that supplies application-wide objects from one Application passed in at
 * construction. The Application also serves as the Context binding that the network utility
 * consumes. The network utility, topic override provider and policy change notifier are
 * @Singleton, so the component builds each once. The other bindings are rebuilt or fetched again
 * on every request.
 */
package bbc.mobile.news.v3.app;

import android.app.Application;
import android.content.Context;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;
import bbc.mobile.news.v3.common.endpoints.ProductionEndpointsConfiguration;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;
import bbc.mobile.news.v3.common.provider.TopicOverrideProvider;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class BaseModule {

    private final Application application;

    public BaseModule(Application application) {
        this.application = application;
    }

    @Provides
    Application provideApplication() {
        return application;
    }

    @Provides
    Context provideContext() {
        return application;
    }

    @Provides
    BaseEndpointsConfiguration provideBaseEndpointConfiguration() {
        // A new production configuration is returned on each request because this binding is not
        // scoped.
        return new ProductionEndpointsConfiguration();
    }

    @Provides
    @Singleton
    CommonNetworkUtil provideCommonNetworkUtil(Context context) {
        return new CommonNetworkUtil(context);
    }

    @Provides
    @Singleton
    TopicOverrideProvider provideTopicOverrideProvider(ModelFetcher<FollowingJsonModel> followTopicsFetcher) {
        return new TopicOverrideProvider(followTopicsFetcher);
    }

    @Provides
    @Singleton
    PolicyChangeNotifier providePolicyChangeNotifier(PolicyFetcher policyFetcher) {
        return new PolicyChangeNotifier(policyFetcher);
    }

    @Provides
    AnalyticsManager provideAnalyticsManager() {
        // Nothing is built here: the binding hands out whatever the CommonManager singleton holds
        // at the time of the request.
        return CommonManager.get().getAnalyticsManager();
    }
}
