/*
 * Fills ItemBodyModule's five injected fields from Dagger providers. create builds an injector
 * holding one provider per dependency. injectMembers calls get on each provider and assigns the
 * result directly into the fields, which is why those fields are package-visible rather than
 * private. A null instance is rejected with a NullPointerException before any provider is called.
 */
package bbc.mobile.news.v3.modules.item;

import bbc.mobile.news.v3.common.ads.AdDataHelper;
import bbc.mobile.news.v3.common.ads.widget.AdViewProviderFactory;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemBodyModule_MembersInjector implements MembersInjector<ItemBodyModule> {
    private final Provider<CommonNetworkUtil> commonNetworkUtilProvider;
    private final Provider<EndpointProvider> endpointProvider;
    private final Provider<AdUnitProvider> adUnitProvider;
    private final Provider<AdDataHelper> adDataHelperProvider;
    private final Provider<AdViewProviderFactory> adViewProviderFactoryProvider;

    public ItemBodyModule_MembersInjector(
            Provider<CommonNetworkUtil> mCommonNetworkUtilProvider,
            Provider<EndpointProvider> mEndpointProvider,
            Provider<AdUnitProvider> mAdUnitProvider,
            Provider<AdDataHelper> mAdDataHelperProvider,
            Provider<AdViewProviderFactory> mAdViewProviderFactoryProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider fails
        // later, inside injectMembers.
        assert mCommonNetworkUtilProvider != null;
        this.commonNetworkUtilProvider = mCommonNetworkUtilProvider;
        assert mEndpointProvider != null;
        this.endpointProvider = mEndpointProvider;
        assert mAdUnitProvider != null;
        this.adUnitProvider = mAdUnitProvider;
        assert mAdDataHelperProvider != null;
        this.adDataHelperProvider = mAdDataHelperProvider;
        assert mAdViewProviderFactoryProvider != null;
        this.adViewProviderFactoryProvider = mAdViewProviderFactoryProvider;
    }

    public static MembersInjector<ItemBodyModule> create(
            Provider<CommonNetworkUtil> mCommonNetworkUtilProvider,
            Provider<EndpointProvider> mEndpointProvider,
            Provider<AdUnitProvider> mAdUnitProvider,
            Provider<AdDataHelper> mAdDataHelperProvider,
            Provider<AdViewProviderFactory> mAdViewProviderFactoryProvider) {
        return new ItemBodyModule_MembersInjector(
                mCommonNetworkUtilProvider,
                mEndpointProvider,
                mAdUnitProvider,
                mAdDataHelperProvider,
                mAdViewProviderFactoryProvider);
    }

    /**
     * Every call asks each provider again, so whether modules share an instance depends on how the
     * providers are scoped.
     */
    @Override
    public void injectMembers(ItemBodyModule instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.commonNetworkUtil = commonNetworkUtilProvider.get();
        instance.endpointProvider = endpointProvider.get();
        instance.adUnitProvider = adUnitProvider.get();
        instance.adDataHelper = adDataHelperProvider.get();
        instance.adViewProviderFactory = adViewProviderFactoryProvider.get();
    }
}
