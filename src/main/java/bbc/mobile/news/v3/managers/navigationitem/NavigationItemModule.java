/*
 * Wires the navigation classes for dependency injection. The manager is provided as a singleton
 * built from the default content provider and a unit factory, while each request for a unit
 * factory builds a new one from the context, the handrail fetcher and the shared FollowManager.
 */
package bbc.mobile.news.v3.managers.navigationitem;

import android.content.Context;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.model.app.HandrailModel;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class NavigationItemModule {

    @Provides
    @Singleton
    NavigationItemManager provideNavigationItemManager(final DefaultContentProvider defaultContentProvider, final NavigationUnitFactory navigationUnitFactory) {
        return new NavigationItemManager(defaultContentProvider, navigationUnitFactory);
    }

    @Provides
    NavigationUnitFactory provideNavigationUnitFactory(final Context context, final ModelFetcher<HandrailModel> handrailFetcher) {
        final FollowManager followManager = CommonManager.get().getFollowManager();
        return new NavigationUnitFactory(context, handrailFetcher, followManager);
    }

}
