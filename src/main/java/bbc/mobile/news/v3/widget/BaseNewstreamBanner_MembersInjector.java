/*
 * Fills a BaseNewstreamBanner's imageManager and presenter fields from two providers. create
 * builds the injector, and injectMembers takes a value from each provider on every call. A null
 * banner makes it throw NullPointerException, while null providers are caught by the constructor's
 * asserts only when Java assertions are enabled.
 */
package bbc.mobile.news.v3.widget;

import bbc.mobile.news.v3.common.net.ImageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseNewstreamBanner_MembersInjector implements MembersInjector<BaseNewstreamBanner> {
    private final Provider<ImageManager> imageManagerProvider;
    private final Provider<NewstreamBannerPresenter> presenterProvider;

    public BaseNewstreamBanner_MembersInjector(Provider<ImageManager> mImageManagerProvider, Provider<NewstreamBannerPresenter> mPresenterProvider) {
        assert mImageManagerProvider != null;
        imageManagerProvider = mImageManagerProvider;
        assert mPresenterProvider != null;
        presenterProvider = mPresenterProvider;
    }

    public static MembersInjector<BaseNewstreamBanner> create(Provider<ImageManager> mImageManagerProvider, Provider<NewstreamBannerPresenter> mPresenterProvider) {
        return new BaseNewstreamBanner_MembersInjector(mImageManagerProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseNewstreamBanner instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Fields are assigned directly, which requires them to be visible to this class in the
            // same package.
            instance.imageManager = this.imageManagerProvider.get();
            instance.presenter = this.presenterProvider.get();
        }
    }
}
