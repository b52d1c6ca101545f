package bbc.mobile.news.v3.widget;

import dagger.Subcomponent;

/**
 * Child component whose module supplies the presenter injected into the banner view.
 */
@Subcomponent(modules = NewstreamBannerModule.class)
public interface NewstreamBannerInjector {

    /**
     * Inject a Newstream Banner Presenter into the view object
     *
     * @param view inject the dependencies into the view
     */
    void inject(BaseNewstreamBanner view);
}
