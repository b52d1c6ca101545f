/*
 * Injects the two dependencies of PictureGalleryFullScreenFragment by assigning its
 * package-visible fields from Dagger providers. create only wraps the providers; each
 * injectMembers call asks the endpoint provider and then the transformer provider for a value and
 * writes both into the given fragment.
 */
package bbc.mobile.news.v3.fragments;

import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.provider.EndpointProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PictureGalleryFullScreenFragment_MembersInjector
        implements MembersInjector<PictureGalleryFullScreenFragment> {
    private final Provider<EndpointProvider> mEndpointProvider;

    private final Provider<ImageIdTransformer> mImageIdTransformerProvider;

    public PictureGalleryFullScreenFragment_MembersInjector(
            Provider<EndpointProvider> mEndpointProvider,
            Provider<ImageIdTransformer> mImageIdTransformerProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider fails
        // later, inside injectMembers().
        assert mEndpointProvider != null;
        this.mEndpointProvider = mEndpointProvider;
        assert mImageIdTransformerProvider != null;
        this.mImageIdTransformerProvider = mImageIdTransformerProvider;
    }

    @Override
    public void injectMembers(PictureGalleryFullScreenFragment instance) {
        // A null fragment is rejected before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.endpointProvider = mEndpointProvider.get();
        instance.imageIdTransformer = mImageIdTransformerProvider.get();
    }

    /**
     * Same as calling the constructor, and subject to the same assertions.
     */
    public static MembersInjector<PictureGalleryFullScreenFragment> create(
            Provider<EndpointProvider> mEndpointProvider,
            Provider<ImageIdTransformer> mImageIdTransformerProvider) {
        return new PictureGalleryFullScreenFragment_MembersInjector(
                mEndpointProvider, mImageIdTransformerProvider);
    }
}
