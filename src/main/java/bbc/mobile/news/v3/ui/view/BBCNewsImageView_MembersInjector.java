/*
 * Dagger members injector that assigns a BBCNewsImageView's five @Inject fields. It holds one
 * Provider per dependency, and injectMembers calls get() on each one when run. This class can
 * assign those fields directly because they are package-private and it sits in the same package.
 * The static create factory just forwards its providers to the constructor.
 */
package bbc.mobile.news.v3.ui.view;

import bbc.mobile.news.v3.common.images.AssetImageIdTransformer;
import bbc.mobile.news.v3.common.images.ImageResolver;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BBCNewsImageView_MembersInjector implements MembersInjector<BBCNewsImageView> {
    private final Provider<CommonNetworkUtil> networkUtilProvider;
    private final Provider<EndpointProvider> endpointProvider;
    private final Provider<ImageManager> imageManagerProvider;
    private final Provider<AssetImageIdTransformer> assetImageIdTransformerProvider;
    private final Provider<ImageResolver> imageResolverProvider;

    public BBCNewsImageView_MembersInjector(Provider<CommonNetworkUtil> mNetworkUtilProvider, Provider<EndpointProvider> mEndpointProvider, Provider<ImageManager> mImageManagerProvider, Provider<AssetImageIdTransformer> mAssetImageIdTransformerProvider, Provider<ImageResolver> mImageResolverProvider) {
        // These null checks take effect only when Java assertions are enabled.
        assert mNetworkUtilProvider != null;
        this.networkUtilProvider = mNetworkUtilProvider;
        assert mEndpointProvider != null;
        this.endpointProvider = mEndpointProvider;
        assert mImageManagerProvider != null;
        this.imageManagerProvider = mImageManagerProvider;
        assert mAssetImageIdTransformerProvider != null;
        this.assetImageIdTransformerProvider = mAssetImageIdTransformerProvider;
        assert mImageResolverProvider != null;
        this.imageResolverProvider = mImageResolverProvider;
    }

    public static MembersInjector<BBCNewsImageView> create(Provider<CommonNetworkUtil> mNetworkUtilProvider, Provider<EndpointProvider> mEndpointProvider, Provider<ImageManager> mImageManagerProvider, Provider<AssetImageIdTransformer> mAssetImageIdTransformerProvider, Provider<ImageResolver> mImageResolverProvider) {
        return new BBCNewsImageView_MembersInjector(mNetworkUtilProvider, mEndpointProvider, mImageManagerProvider, mAssetImageIdTransformerProvider, mImageResolverProvider);
    }

    @Override
    public void injectMembers(BBCNewsImageView instance) {
        // A null view is rejected with a NullPointerException instead of failing partway through
        // assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Whether get() returns a shared or a fresh instance is up to each provider's binding.
            instance.networkUtil = this.networkUtilProvider.get();
            instance.endpointProvider = this.endpointProvider.get();
            instance.imageManager = this.imageManagerProvider.get();
            instance.assetImageIdTransformer = this.assetImageIdTransformerProvider.get();
            instance.imageResolver = this.imageResolverProvider.get();
        }
    }
}
