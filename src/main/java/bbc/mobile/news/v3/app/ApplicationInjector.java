/*
 * Contract for the application-wide injector that BBCNewsApp creates with
 * ComponentFactory.createInjector in onCreate. It has two kinds of member. The inject methods each
 * take one concrete activity, fragment, service, widget provider, view or helper. The get methods
 * return shared providers and managers, several of which BBCNewsApp reads during startup, at low
 * memory or from lazy CommonManager providers. ActivityInjectorDelegate narrows this type to a
 * subtype T with an unchecked cast, so the object the app creates must really implement that
 * subtype.
 */
package bbc.mobile.news.v3.app;

import bbc.mobile.news.v3.appwidget.GridViewWidgetProvider;
import bbc.mobile.news.v3.appwidget.GridWidgetService;
import bbc.mobile.news.v3.appwidget.HeadlineViewWidgetProvider;
import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.signin.SignInProvider;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;
import bbc.mobile.news.v3.fragments.CollectionFragment;
import bbc.mobile.news.v3.fragments.GenericItemPager;
import bbc.mobile.news.v3.fragments.ItemFragment;
import bbc.mobile.news.v3.fragments.NavDrawerFragment;
import bbc.mobile.news.v3.fragments.PictureGalleryFullScreenFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsMyTopicsFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTabFragment;
import bbc.mobile.news.v3.fragments.mynews.MyNewsFragment;
import bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment;
import bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelLogoGestureListener;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.managers.SyncManager;
import bbc.mobile.news.v3.media.MediaService;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;
import bbc.mobile.news.v3.modules.item.ItemBodyModule;
import bbc.mobile.news.v3.modules.item.lep.ItemCommentaryModule;
import bbc.mobile.news.v3.provider.SyncEventService;
import bbc.mobile.news.v3.provider.SyncService;
import bbc.mobile.news.v3.ui.stream.VideoStreamActivity;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingFragment;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingPresenter;
import bbc.mobile.news.v3.ui.dialog.SignOutDialogFragment;
import bbc.mobile.news.v3.ui.newstream.NewstreamActivity;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamFragment;
import bbc.mobile.news.v3.ui.newstream.items.ads.AdFragment;
import bbc.mobile.news.v3.ui.newstream.items.complete.CompleteFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.onwardjourney.OnwardJourneyFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.states.TeaserFragment;
import bbc.mobile.news.v3.ui.newstream.items.welcome.WelcomeFragment;
import bbc.mobile.news.v3.ui.preference.SettingsActivity;
import bbc.mobile.news.v3.ui.search.EmptyStatePresenterDelegate;
import bbc.mobile.news.v3.ui.search.SearchActivity;
import bbc.mobile.news.v3.ui.search.SearchPresenter;
import bbc.mobile.news.v3.ui.search.SearchStatePresenterDelegate;
import bbc.mobile.news.v3.ui.survey.SurveyHelper;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.ui.visualjournalism.VisualJournalismFragment;
import bbc.mobile.news.v3.view.PhotoView;
import bbc.mobile.news.v3.widget.NewstreamBannerInjector;
import bbc.mobile.news.v3.widget.NewstreamBannerModule;

/**
 * Each inject method has its own name rather than an overload, so the caller must pick the method
 * that matches the object's concrete type.
 */
public interface ApplicationInjector {

    /**
     * Takes the BaseActivity type itself; the concrete activities that follow have their own
     * methods.
     */
    void injectBaseActivity(BaseActivity activity);

    void injectCollectionActivity(CollectionActivity activity);

    void injectItemActivity(ItemActivity activity);

    void injectTopLevelActivity(TopLevelActivity activity);

    void injectVideoStreamActivity(VideoStreamActivity activity);

    void injectWidgetConfigureActivity(WidgetConfigureActivity activity);

    /**
     * Widget classes (the grid provider, its service and the headline provider) have their own
     * entry points, separate from the activities.
     */
    void injectGridViewWidgetProvider(GridViewWidgetProvider gridViewWidgetProvider);

    void injectGridWidgetService(GridWidgetService gridWidgetService);

    void injectHeadlineViewWidgetProvider(HeadlineViewWidgetProvider object);

    void injectCollectionFragment(CollectionFragment collectionFragment);

    void injectGenericItemPager(GenericItemPager genericItemPager);

    void injectItemFragment(ItemFragment itemFragment);

    void injectNavDrawerFragment(NavDrawerFragment navDrawerFragment);

    void injectPictureGalleryFullScreenFragment(PictureGalleryFullScreenFragment pictureGalleryFullScreenFragment);

    void injectEditMyNewsActivity(EditMyNewsActivity editMyNewsActivity);

    void injectEditMyNewsAddTopicsFragment(EditMyNewsAddTopicsFragment editMyNewsAddTopicsFragment);

    void injectEditMyNewsMyTopicsFragment(EditMyNewsMyTopicsFragment editMyNewsMyTopicsFragment);

    void injectEditMyNewsTabFragment(EditMyNewsTabFragment editMyNewsTabFragment);

    void injectMyNewsFragment(MyNewsFragment myNewsFragment);

    void injectMyNewsByTimeFragment(MyNewsByTimeFragment myNewsByTimeFragment);

    void injectMyNewsByTopicFragment(MyNewsByTopicFragment myNewsByTopicFragment);

    void injectTopLevelLogoGestureListener(TopLevelLogoGestureListener topLevelLogoGestureListener);

    void injectTopLevelPagerFragment(TopLevelPagerFragment topLevelPagerFragment);

    /**
     * Non-UI objects such as SyncManager and the services below are injected through this same
     * interface.
     */
    void injectSyncManager(SyncManager syncManager);

    void injectMediaService(MediaService mediaService);

    void injectItemBodyModule(ItemBodyModule itemBodyModule);

    void injectItemCommentaryModule(ItemCommentaryModule itemCommentaryModule);

    void injectSyncEventService(SyncEventService syncEventService);

    void injectSyncService(SyncService syncService);

    void injectDeepLinkingFragment(DeepLinkingFragment deepLinkingFragment);

    void injectDeepLinkingPresenter(DeepLinkingPresenter deepLinkingPresenter);

    void injectSignOutDialogFragment(SignOutDialogFragment signOutDialogFragment);

    void injectNewstreamActivity(NewstreamActivity activity);

    void injectNewstreamFragment(NewstreamFragment fragment);

    void injectAdFragment(AdFragment fragment);

    void injectCompleteFragment(CompleteFragment fragment);

    void injectNewstreamStoryFragment(NewstreamStoryFragment fragment);

    void injectOnwardJourneyFragment(OnwardJourneyFragment fragment);

    void injectTeaserFragment(TeaserFragment fragment);

    void injectWelcomeFragment(WelcomeFragment fragment);

    /**
     * Takes the nested SettingsFragment, not SettingsActivity.
     */
    void injectSettingsFragment(SettingsActivity.SettingsFragment fragment);

    void injectEmptyStatePresenterDelegate(EmptyStatePresenterDelegate delegate);

    void injectSearchActivity(SearchActivity searchActivity);

    void injectSearchPresenter(SearchPresenter searchPresenter);

    void injectSearchStatePresenterDelegate(SearchStatePresenterDelegate searchStatePresenterDelegate);

    void injectSurveyHelper(SurveyHelper surveyHelper);

    /**
     * Views are injected too, here BBCNewsImageView and later PhotoView.
     */
    void injectBBCNewsImageView(BBCNewsImageView bbcNewsImageView);

    void injectVisualJournalismFragment(VisualJournalismFragment visualJournalismFragment);

    void injectPhotoView(PhotoView photoView);

    /**
     * BBCNewsApp reads this inside the FollowManager provider it registers with CommonManager,
     * through getInjector(), and passes the result to the FollowManager constructor.
     */
    AppConfigurationProvider getAppConfigurationProvider();

    /**
     * BBCNewsApp calls getSignIn() on this during onCreate; a null sign-in config skips all
     * sign-in setup. The same provider is also handed to SignInConfigFactory.
     */
    FeatureConfigurationProvider getFeatureConfigurationProvider();

    ImageIdTransformer getImageIdTransformer();

    /**
     * Passed to ItemLayoutFilterImpl, which BBCNewsApp installs as the DatabaseManager item layout
     * filter in onCreate.
     */
    PageableProvider getPageableProvider();

    AdvertStatusProvider getAdvertStatusProvider();

    AdvertConfigurationProvider getAdvertConfigurationProvider();

    /**
     * Passed, with the application context, to AnalyticsManager.initAnalytics during onCreate.
     */
    AnalyticsConfigurationProvider getAnalyticsConfigurationProvider();

    /**
     * BBCNewsApp clears this manager's cache on low memory and on the five trim levels it handles.
     */
    ImageManager getImageManager();

    /**
     * BBCNewsApp only fetches this when a sign-in config exists. It then calls initAuthToolkit,
     * and calls signOut when the config forces sign-out.
     */
    SignInProvider getSignInProvider();

    /**
     * At startup BBCNewsApp calls reset() on the returned provider unless it is a
     * NoopNewstreamAdProvider.
     */
    NewstreamAdProvider getNewstreamAdProvider();

    /**
     * BBCNewsApp returns this from the internal endpoint LazySingleton it registers with
     * CommonManager.
     */
    BaseEndpointsConfiguration getBaseEndpointsConfiguration();

    /**
     * The full-screen video activity is not injected; it hands this to the media controller.
     */
    VariantTestingManager getVariantTestingManager();

    /**
     * The only member that takes a module argument; it returns a separate NewstreamBannerInjector
     * instead of filling an object or returning a shared provider.
     */
    NewstreamBannerInjector createNewstreamBannerInjector(NewstreamBannerModule newstreamBannerModule);
}
