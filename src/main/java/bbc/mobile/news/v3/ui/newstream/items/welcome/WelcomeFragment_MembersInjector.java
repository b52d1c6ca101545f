/*
 * Assigns the fragment's package-private imageManager field from a provider, which is how the
 * onAttach injection fills it.
 */
package bbc.mobile.news.v3.ui.newstream.items.welcome;

import bbc.mobile.news.v3.common.net.ImageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeFragment_MembersInjector
        implements MembersInjector<WelcomeFragment> {
    private final Provider<ImageManager> imageManagerProvider;

    public WelcomeFragment_MembersInjector(
            Provider<ImageManager> mImageManagerProvider) {
        // The assertion only runs when assertions are enabled; otherwise a null provider fails
        // later, in injectMembers.
        assert mImageManagerProvider != null;
        this.imageManagerProvider = mImageManagerProvider;
    }

    public static MembersInjector<WelcomeFragment> create(
            Provider<ImageManager> mImageManagerProvider) {
        return new WelcomeFragment_MembersInjector(mImageManagerProvider);
    }

    @Override
    public void injectMembers(WelcomeFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on every call, so whether instances are shared depends on how the
        // provider is bound.
        instance.imageManager = imageManagerProvider.get();
    }
}
