/*
 * Fills the three injectable fields of WidgetConfigureActivity from providers given at
 * construction. The constructor and create take them in the same order, and injectMembers calls
 * each provider's get() and assigns the result. A null activity raises NullPointerException before
 * any provider is used.
 */
package bbc.mobile.news.v3.app;

import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetConfigureActivity_MembersInjector implements MembersInjector<WidgetConfigureActivity> {
    private final Provider<DefaultContentProvider> defaultContentProvider;
    private final Provider<EndpointProvider> endpointProvider;
    private final Provider<NavigationItemManager> navigationItemManagerProvider;

    /**
     * The asserts reject null providers only when Java assertions are enabled; otherwise a null
     * provider fails later, inside injectMembers.
     */
    public WidgetConfigureActivity_MembersInjector(Provider<DefaultContentProvider> mDefaultContentProvider, Provider<EndpointProvider> mEndpointProvider, Provider<NavigationItemManager> mNavigationItemManagerProvider) {
        assert mDefaultContentProvider != null;
        this.defaultContentProvider = mDefaultContentProvider;
        assert mEndpointProvider != null;
        this.endpointProvider = mEndpointProvider;
        assert mNavigationItemManagerProvider != null;
        this.navigationItemManagerProvider = mNavigationItemManagerProvider;
    }

    public static MembersInjector<WidgetConfigureActivity> create(Provider<DefaultContentProvider> mDefaultContentProvider, Provider<EndpointProvider> mEndpointProvider, Provider<NavigationItemManager> mNavigationItemManagerProvider) {
        return new WidgetConfigureActivity_MembersInjector(mDefaultContentProvider, mEndpointProvider, mNavigationItemManagerProvider);
    }

    @Override
    public void injectMembers(WidgetConfigureActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // navigationItemManager must be set before WidgetConfigureActivity builds its list
        // adapter, because that adapter subscribes to the manager at once.
        instance.defaultContentProvider = this.defaultContentProvider.get();
        instance.endpointProvider = this.endpointProvider.get();
        instance.navigationItemManager = this.navigationItemManagerProvider.get();
    }
}
