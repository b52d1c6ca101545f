/*
 * Wires the application's object graph with Dagger. The builder collects the modules. The
 * constructor turns each module provide method into a Provider, and the public methods either
 * return an object from one of those providers or fill the injectable members of the activity,
 * fragment, service, view or helper passed in. A shared Gson and OkHttp client factory feed body
 * sources, extractors and network fetchers, which in turn feed model fetchers, managers and then
 * the members injectors. Providers wrapped in DoubleCheck keep one instance for the life of this
 * object, while the others go back to their module method on each get(). Callers must go through
 * newBuilder(), setBaseModule and build() before using any getter or inject method, and no
 * dependency object is created until its provider is first asked.
 */
package bbc.mobile.news.v3.app;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import bbc.mobile.news.v3.ads.common.AdvertModule;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideAdDataHelperFactory;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideAdUnitProviderFactory;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideAdViewProviderFactoryFactory;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideAdvertConfigurationFactory;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideAdvertStatusProviderFactory;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideFragmentAdvertHelperFactory;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideInterstitialAdvertManagerFactory;
import bbc.mobile.news.v3.ads.common.AdvertModule_ProvideNewstreamAdProviderFactory;
import bbc.mobile.news.v3.appwidget.GridViewWidgetProvider;
import bbc.mobile.news.v3.appwidget.GridViewWidgetProvider_MembersInjector;
import bbc.mobile.news.v3.appwidget.GridWidgetService;
import bbc.mobile.news.v3.appwidget.GridWidgetService_MembersInjector;
import bbc.mobile.news.v3.appwidget.HeadlineViewWidgetProvider;
import bbc.mobile.news.v3.appwidget.HeadlineViewWidgetProvider_MembersInjector;
import bbc.mobile.news.v3.common.ads.AdDataHelper;
import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.common.ads.widget.AdViewProviderFactory;
import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;
import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.fetchers.FollowTopicsFetcherModule;
import bbc.mobile.news.v3.common.fetchers.FollowTopicsFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.common.fetchers.FollowTopicsFetcherModule_ProvideFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.FollowTopicsFetcherModule_ProvideNetworkFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.HandrailFetcherModule;
import bbc.mobile.news.v3.common.fetchers.HandrailFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.common.fetchers.HandrailFetcherModule_ProvideHandrailFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.HandrailFetcherModule_ProvideNetworkFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideAssetFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideItemFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideItemFetcherWithCacheFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideItemResolverFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideNetworkFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.ItemFetcherModule_ProvideNetworkFetcherWithCacheFactory;
import bbc.mobile.news.v3.common.fetchers.LocatorFetcherModule;
import bbc.mobile.news.v3.common.fetchers.LocatorFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.common.fetchers.LocatorFetcherModule_ProvideLocatorFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.LocatorFetcherModule_ProvideLocatorRegionFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.LocatorFetcherModule_ProvideNetworkFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcherModule;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcherModule_ProvideAssetFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcherModule_ProvideNetworkFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcherModule_ProvidePolicyFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.SearchFetcherModule;
import bbc.mobile.news.v3.common.fetchers.SearchFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.common.fetchers.SearchFetcherModule_ProvideNetworkFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.SearchFetcherModule_ProvideSearchFetcherFactory;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.cache.Cache;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.ExtractorModule;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.ExtractorModule_ProvideGsonFactory;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySourceModule;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySourceModule_ProvideAssetSourceFactory;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySourceModule_ProvideReaderNetworkSourceFactory;
import bbc.mobile.news.v3.common.images.AssetImageIdTransformer;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.images.ImageResolver;
import bbc.mobile.news.v3.common.images.ImageTransformerModule;
import bbc.mobile.news.v3.common.images.ImageTransformerModule_ProvideAssetImageIdTransformerFactory;
import bbc.mobile.news.v3.common.images.ImageTransformerModule_ProvideImageIdTransformerFactory;
import bbc.mobile.news.v3.common.images.ImageTransformerModule_ProvideImageResolverFactory;
import bbc.mobile.news.v3.common.images.ImageTransformerModule_ProvideImagesIdTransformerFactory;
import bbc.mobile.news.v3.common.images.ImageTransformerModule_ProvideMoiraIdTransformerFactory;
import bbc.mobile.news.v3.common.images.ImagesImageChefIdTransformer;
import bbc.mobile.news.v3.common.local.LocalNewsModule;
import bbc.mobile.news.v3.common.local.LocalNewsModule_ProvideLocalNewsCacheFactory;
import bbc.mobile.news.v3.common.local.LocalNewsModule_ProvideLocalNewsCachedFetcherFactory;
import bbc.mobile.news.v3.common.local.LocalNewsModule_ProvideLocalNewsRegionFetcherFactory;
import bbc.mobile.news.v3.common.local.LocalNewsModule_ProvideLocalNewsStateFactory;
import bbc.mobile.news.v3.common.local.LocalNewsStateHolder;
import bbc.mobile.news.v3.common.local.location.LocationFetcherModule;
import bbc.mobile.news.v3.common.local.location.LocationFetcherModule_ProvideCachedLocationFetcherFactory;
import bbc.mobile.news.v3.common.local.location.LocationFetcherModule_ProvideLocationCacheFactory;
import bbc.mobile.news.v3.common.local.location.LocationFetcherModule_ProvideLocationFetcherFactory;
import bbc.mobile.news.v3.common.managers.FollowedItemManager;
import bbc.mobile.news.v3.common.managers.FollowedItemManagerModule;
import bbc.mobile.news.v3.common.managers.FollowedItemManagerModule_ProvideFollowedItemManagerFactory;
import bbc.mobile.news.v3.common.managers.FollowedItemManagerModule_ProvideItemCollectionManagerFactory;
import bbc.mobile.news.v3.common.managers.InterstitialAdvertManagerInterface;
import bbc.mobile.news.v3.common.managers.ItemCollectionManager;
import bbc.mobile.news.v3.common.net.DownloadManagerModule;
import bbc.mobile.news.v3.common.net.DownloadManagerModule_ProvideOkHttpClientFactoryFactory;
import bbc.mobile.news.v3.common.net.DownloadManagerModule_ProvideOkHttpDownloadManagerFactory;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.ImageManagerModule;
import bbc.mobile.news.v3.common.net.ImageManagerModule_ProvideImageManagerFactory;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.net.OkHttpDownloadManager;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.common.provider.MenuStateProvider;
import bbc.mobile.news.v3.common.provider.TopicOverrideProvider;
import bbc.mobile.news.v3.common.provider.ImageConfigurationProvider;
import bbc.mobile.news.v3.common.provider.policy.PolicyProviderModule;
import bbc.mobile.news.v3.common.provider.policy.PolicyProviderModule_ImageConfigurationProviderFactory;
import bbc.mobile.news.v3.common.provider.policy.PolicyProviderModule_ProvideAppConfigurationProviderFactory;
import bbc.mobile.news.v3.common.provider.policy.PolicyProviderModule_ProvideDefaultContentProviderFactory;
import bbc.mobile.news.v3.common.provider.policy.PolicyProviderModule_ProvideEndpointProviderFactory;
import bbc.mobile.news.v3.common.provider.policy.PolicyProviderModule_ProvideFeatureConfigurationProviderFactory;
import bbc.mobile.news.v3.common.provider.policy.PolicyProviderModule_ProvideFeatureSetProviderFactory;
import bbc.mobile.news.v3.common.provider.preferences.PreferencesProviderModule;
import bbc.mobile.news.v3.common.provider.preferences.PreferencesProviderModule_ProvideAnalyticsConfigurationProviderFactory;
import bbc.mobile.news.v3.common.provider.preferences.PreferencesProviderModule_ProvideMenuStateProviderFactory;
import bbc.mobile.news.v3.common.provider.preferences.PreferencesProviderModule_ProvideSharedPreferencesAccessorFactory;
import bbc.mobile.news.v3.common.search.SearchService;
import bbc.mobile.news.v3.common.search.SearchServiceModule;
import bbc.mobile.news.v3.common.search.SearchServiceModule_ProvideSearchServiceFactory;
import bbc.mobile.news.v3.common.search.article.ArticleSearchModule;
import bbc.mobile.news.v3.common.search.article.ArticleSearchModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.common.search.article.ArticleSearchModule_ProvideNetworkFetcherFactory;
import bbc.mobile.news.v3.common.search.article.ArticleSearchModule_ProvidePaginatedFetcherFactory;
import bbc.mobile.news.v3.common.search.article.ArticleSearchModule_ProvideSearchServiceFactory;
import bbc.mobile.news.v3.common.search.article.ArticleSearchService;
import bbc.mobile.news.v3.common.search.article.model.RawSearchResponse;
import bbc.mobile.news.v3.common.signin.SignInModule;
import bbc.mobile.news.v3.common.signin.SignInModule_ProvideSignInProviderFactory;
import bbc.mobile.news.v3.common.signin.SignInProvider;
import bbc.mobile.news.v3.common.util.AsyncInitialiser;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.common.util.SharedPreferencesAccessor;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingModule;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingModule_ProvideVariantTestingManagerFactory;
import bbc.mobile.news.v3.fragments.CollectionFragment;
import bbc.mobile.news.v3.fragments.CollectionFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.GenericItemPager;
import bbc.mobile.news.v3.fragments.GenericItemPager_MembersInjector;
import bbc.mobile.news.v3.fragments.ItemFragment;
import bbc.mobile.news.v3.fragments.ItemFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.NavDrawerFragment;
import bbc.mobile.news.v3.fragments.NavDrawerFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.PictureGalleryFullScreenFragment;
import bbc.mobile.news.v3.fragments.PictureGalleryFullScreenFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity_MembersInjector;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsMyTopicsFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsMyTopicsFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTabFragment;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTabFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.mynews.MyNewsFragment;
import bbc.mobile.news.v3.fragments.mynews.MyNewsFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment;
import bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment;
import bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment_MembersInjector;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelLogoGestureListener;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelLogoGestureListener_MembersInjector;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment_MembersInjector;
import bbc.mobile.news.v3.layout.fetchers.LayoutFetcherModule;
import bbc.mobile.news.v3.layout.fetchers.LayoutFetcherModule_ProvideExtractorFactory;
import bbc.mobile.news.v3.layout.fetchers.LayoutFetcherModule_ProvideFetcherFactory;
import bbc.mobile.news.v3.layout.fetchers.LayoutFetcherModule_ProvideLayoutModelProviderFactory;
import bbc.mobile.news.v3.layout.fetchers.LayoutFetcherModule_ProvideNetworkFetcherFactory;
import bbc.mobile.news.v3.layout.fetchers.LayoutFetcherModule_ProvidePageableProviderFactory;
import bbc.mobile.news.v3.layout.model.LayoutMap;
import bbc.mobile.news.v3.layout.providers.LayoutModelProvider;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.managers.SyncManager;
import bbc.mobile.news.v3.managers.SyncManager_MembersInjector;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemModule;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemModule_ProvideNavigationItemManagerFactory;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemModule_ProvideNavigationUnitFactoryFactory;
import bbc.mobile.news.v3.media.MediaService;
import bbc.mobile.news.v3.media.MediaService_MembersInjector;
import bbc.mobile.news.v3.model.app.HandrailModel;
import bbc.mobile.news.v3.model.app.LocalNewsModel;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.app.SearchableTopicResults;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.LocationResults;
import bbc.mobile.news.v3.modules.item.ItemBodyModule;
import bbc.mobile.news.v3.modules.item.ItemBodyModule_MembersInjector;
import bbc.mobile.news.v3.modules.item.lep.ItemCommentaryModule;
import bbc.mobile.news.v3.modules.item.lep.ItemCommentaryModule_MembersInjector;
import bbc.mobile.news.v3.provider.SyncEventService;
import bbc.mobile.news.v3.provider.SyncEventService_MembersInjector;
import bbc.mobile.news.v3.provider.SyncService;
import bbc.mobile.news.v3.provider.SyncService_MembersInjector;
import bbc.mobile.news.v3.ui.stream.VideoStreamActivity;
import bbc.mobile.news.v3.ui.stream.VideoStreamActivity_MembersInjector;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingFragment;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingFragment_MembersInjector;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingPresenter;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingPresenter_MembersInjector;
import bbc.mobile.news.v3.ui.dialog.SignOutDialogFragment;
import bbc.mobile.news.v3.ui.dialog.SignOutDialogFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.NewstreamActivity;
import bbc.mobile.news.v3.ui.newstream.NewstreamActivity_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamFragment;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.ads.AdFragment;
import bbc.mobile.news.v3.ui.newstream.items.ads.AdFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.complete.CompleteFragment;
import bbc.mobile.news.v3.ui.newstream.items.complete.CompleteFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamStoryFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.story.onwardjourney.OnwardJourneyFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.onwardjourney.OnwardJourneyFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.story.states.TeaserFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.states.TeaserFragment_MembersInjector;
import bbc.mobile.news.v3.ui.newstream.items.welcome.WelcomeFragment;
import bbc.mobile.news.v3.ui.newstream.items.welcome.WelcomeFragment_MembersInjector;
import bbc.mobile.news.v3.ui.preference.SettingsActivity;
import bbc.mobile.news.v3.ui.preference.SettingsActivity_MembersInjector;
import bbc.mobile.news.v3.ui.preference.SettingsActivity_SettingsFragment_MembersInjector;
import bbc.mobile.news.v3.ui.search.EmptyStatePresenterDelegate;
import bbc.mobile.news.v3.ui.search.EmptyStatePresenterDelegate_MembersInjector;
import bbc.mobile.news.v3.ui.search.SearchActivity;
import bbc.mobile.news.v3.ui.search.SearchActivity_MembersInjector;
import bbc.mobile.news.v3.ui.search.SearchPresenter;
import bbc.mobile.news.v3.ui.search.SearchStatePresenterDelegate;
import bbc.mobile.news.v3.ui.search.SearchStatePresenterDelegate_MembersInjector;
import bbc.mobile.news.v3.ui.survey.SurveyHelper;
import bbc.mobile.news.v3.ui.survey.SurveyHelper_MembersInjector;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView_MembersInjector;
import bbc.mobile.news.v3.ui.visualjournalism.VisualJournalismFragment;
import bbc.mobile.news.v3.ui.visualjournalism.VisualJournalismFragment_MembersInjector;
import bbc.mobile.news.v3.view.PhotoView;
import bbc.mobile.news.v3.view.PhotoView_MembersInjector;
import bbc.mobile.news.v3.widget.BaseNewstreamBanner;
import bbc.mobile.news.v3.widget.BaseNewstreamBanner_MembersInjector;
import bbc.mobile.news.v3.widget.NewstreamBannerInjector;
import bbc.mobile.news.v3.widget.NewstreamBannerModule;
import bbc.mobile.news.v3.widget.NewstreamBannerModule_ProvideNewstreamBannerPresenterFactory;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.io.Reader;
import java.util.List;

import javax.inject.Provider;

/**
 * Implements ReleaseApplicationInjector over a fixed graph. The constructor assigns every provider
 * and injector field exactly once and nothing reassigns them afterwards, so all getters and inject
 * methods on one instance see the same wiring and share the same scoped singletons. Two instances
 * built separately keep separate singletons.
 */
public final class DaggerReleaseApplicationInjector implements ReleaseApplicationInjector {
  /**
   * Unscoped and built from BaseModule alone. It feeds both the policy fetcher and the endpoint
   * provider, and getBaseEndpointsConfiguration returns whatever the module yields on each call.
   */
  private Provider<BaseEndpointsConfiguration> baseEndpointsConfigurationProvider;
  /**
   * Context from BaseModule. The asset source, the OkHttp client factory, the image manager, the
   * location fetcher, the layout fetcher, the preferences accessor and the banner presenter all
   * read it.
   */
  private Provider<Context> contextProvider;
  /**
   * Body source keyed by String that yields String bodies. The policy and item asset fetchers both
   * read through it, so these two asset paths share one source definition.
   */
  private Provider<BodySource<String, String>> assetSourceProvider;
  /**
   * Wrapped in DoubleCheck during initialisation, so the policy, handrail, follow-topics, search,
   * item and locator extractors and MediaService all receive the same Gson instance.
   */
  private Provider<Gson> gsonProvider;
  private Provider<Extractor<PolicyModel>> policyExtractorProvider;
  /**
   * Shares its type with policyNetworkFetcherProvider. The two differ only in their body source:
   * this one reads through assetSourceProvider, the other through readerNetworkSourceProvider.
   */
  private Provider<Fetcher<String, PolicyModel>> policyAssetFetcherProvider;
  private Provider<CommonNetworkUtil> commonNetworkUtilProvider;
  private Provider<OkHttpClientFactory> okHttpClientFactoryProvider;
  /**
   * Body source that yields a Reader for a String key, built on the OkHttp client factory. Every
   * network fetcher in this graph, including the policy, handrail, follow-topics, layout, search,
   * item, locator and article-search ones, is built on it.
   */
  private Provider<BodySource<String, Reader>> readerNetworkSourceProvider;
  private Provider<Fetcher<String, PolicyModel>> policyNetworkFetcherProvider;
  /**
   * Single PolicyFetcher that most configuration providers read from. Because it is scoped, the
   * endpoint, app, feature, image, default content and feature-set providers and the policy change
   * notifier all observe one policy source.
   */
  private Provider<PolicyFetcher> policyFetcherProvider;
  /**
   * Scoped endpoint provider built from the base endpoints and the policy fetcher. Most
   * network-backed fetchers and many injectors take it, so it has to be assigned before any of
   * them.
   */
  private Provider<EndpointProvider> endpointProvider;
  private Provider<Extractor<HandrailModel>> handrailExtractorProvider;
  private Provider<Fetcher<String, HandrailModel>> handrailNetworkFetcherProvider;
  private Provider<ModelFetcher<HandrailModel>> handrailFetcherProvider;
  private Provider<AppConfigurationProvider> appConfigurationProvider;
  private Provider<FeatureConfigurationProvider> featureConfigurationProvider;
  private Provider<ImageConfigurationProvider> imageConfigurationProvider;
  /**
   * Raw Provider type, which is one reason the initialise methods suppress unchecked warnings. It
   * is only passed on to the combined image id transformer.
   */
  private Provider moiraIdTransformerProvider;
  private Provider<ImagesImageChefIdTransformer> imagesIdTransformerProvider;
  private Provider<AssetImageIdTransformer> assetImageIdTransformerProvider;
  /**
   * Combined transformer built from the moira, images and asset transformers. It is unscoped, so
   * each get() asks the module again.
   */
  private Provider<ImageIdTransformer> imageIdTransformerProvider;
  private Provider<Extractor<FollowingJsonModel>> followTopicsExtractorProvider;
  private Provider<Fetcher<String, FollowingJsonModel>> followTopicsNetworkFetcherProvider;
  /**
   * Scoped following fetcher. The topic override provider and EditMyNewsAddTopicsFragment both
   * take this one instance.
   */
  private Provider<ModelFetcher<FollowingJsonModel>> followingFetcherProvider;
  private Provider<TopicOverrideProvider> topicOverrideProvider;
  private Provider<DefaultContentProvider> defaultContentProvider;
  private Provider<Extractor<LayoutMap>> layoutExtractorProvider;
  private Provider<Fetcher<String, LayoutMap>> layoutNetworkFetcherProvider;
  /**
   * Scoped layout fetcher. It is the only layer of the layout chain kept as a single instance; the
   * model and pageable providers above it are unscoped.
   */
  private Provider<ModelFetcher<LayoutMap>> layoutFetcherProvider;
  private Provider<LayoutModelProvider> layoutModelProvider;
  private Provider<PageableProvider> pageableProvider;
  private Provider<AdvertStatusProvider> advertStatusProvider;
  private Provider<AdvertConfigurationProvider> advertConfigurationProvider;
  /**
   * Scoped AsyncInitialiser around the shared preferences accessor. The menu state and analytics
   * configuration providers both wrap this single initialiser.
   */
  private Provider<AsyncInitialiser<SharedPreferencesAccessor>> sharedPreferencesAccessorProvider;
  private Provider<MenuStateProvider> menuStateProvider;
  private Provider<AnalyticsConfigurationProvider> analyticsConfigurationProvider;
  private Provider<Extractor<SearchableTopicResults>> searchExtractorProvider;
  private Provider<Fetcher<String, SearchableTopicResults>> searchNetworkFetcherProvider;
  private Provider<ModelFetcher<SearchableTopicResults>> searchFetcherProvider;
  private Provider<SearchService> searchServiceProvider;
  private Provider<ImageManager> imageManagerProvider;
  private Provider<SignInProvider> signInProvider;
  private Provider<NewstreamAdProvider> newstreamAdProvider;
  private Provider<PolicyChangeNotifier> policyChangeNotifierProvider;
  private Provider<InterstitialAdvertManagerInterface> interstitialAdvertManagerProvider;
  private Provider<Extractor<ItemContent>> itemExtractorProvider;
  /**
   * Shares its type with itemNetworkFetcherProvider and has the same three inputs. This one is
   * scoped and the other is not, so only results from itemFetcherWithCacheProvider share a single
   * network fetcher.
   */
  private Provider<Fetcher<String, ItemContent>> itemNetworkFetcherWithCacheProvider;
  private Provider<Fetcher<String, ItemContent>> itemAssetFetcherProvider;
  /**
   * One of three ItemFetcher<ItemContent> providers, alongside itemResolverProvider and
   * itemFetcherProvider. This one is built on the scoped network fetcher; the other two are built
   * on the unscoped one.
   */
  private Provider<ItemFetcher<ItemContent>> itemFetcherWithCacheProvider;
  /**
   * Scoped base location fetcher. The cached location fetcher wraps this same instance, and the
   * local news state holder receives it directly as well.
   */
  private Provider<Fetcher<Empty, Location>> locationFetcherProvider;
  private Provider<Cache<Empty, Location>> locationCacheProvider;
  /**
   * Same type as locationFetcherProvider, but built from the location cache and the base fetcher,
   * so a consumer can pick either the raw source or the cached one.
   */
  private Provider<Fetcher<Empty, Location>> cachedLocationFetcherProvider;
  private Provider<Cache<Location, List<LocalNewsModel>>> localNewsCacheProvider;
  private Provider<Extractor<LocationResults>> locatorExtractorProvider;
  private Provider<Fetcher<String, LocationResults>> locatorNetworkFetcherProvider;
  /**
   * Locator fetcher keyed by Location. The region fetcher beside it is keyed by String, and both
   * are built on the same locator network fetcher and endpoint provider.
   */
  private Provider<Fetcher<Location, LocationResults>> locatorFetcherProvider;
  private Provider<Fetcher<String, LocationResults>> locatorRegionFetcherProvider;
  private Provider<Fetcher<Location, List<LocalNewsModel>>> localNewsRegionFetcherProvider;
  /**
   * Cached local news fetcher layered over localNewsRegionFetcherProvider, using
   * localNewsCacheProvider as its cache. Both layers are scoped.
   */
  private Provider<Fetcher<Location, List<LocalNewsModel>>> localNewsCachedFetcherProvider;
  private Provider<Fetcher<String, ItemContent>> itemNetworkFetcherProvider;
  /**
   * Takes the same inputs as itemFetcherProvider but comes from a different module method. The
   * local news state holder and DeepLinkingPresenter use this one.
   */
  private Provider<ItemFetcher<ItemContent>> itemResolverProvider;
  private Provider<Fetcher<Empty, LocalNewsStateHolder>> localNewsStateHolderProvider;
  /**
   * Raw Provider type that is consumed only by the navigation item manager factory.
   */
  private Provider navigationUnitFactoryProvider;
  private Provider<NavigationItemManager> navigationItemManagerProvider;
  private Provider<Application> applicationProvider;
  private Provider<VariantTestingManager> variantTestingManagerProvider;
  /**
   * Start of the members-injector fields. Each injector is created once in the constructor and
   * reused for every instance passed to the matching inject method, pulling values from its
   * providers at each injectMembers call.
   */
  private MembersInjector<TopLevelActivity> topLevelActivityInjector;
  private MembersInjector<VideoStreamActivity> videoStreamActivityInjector;
  private MembersInjector<WidgetConfigureActivity> widgetConfigureActivityInjector;
  /**
   * Unscoped, built on itemFetcherWithCacheProvider. It is only consumed by the followed item
   * manager provider.
   */
  private Provider<ItemCollectionManager> itemCollectionManagerProvider;
  /**
   * Unscoped, so each injection of the grid widget service, the headline widget provider or
   * MyNewsByTimeFragment asks the module again through itemCollectionManagerProvider.
   */
  private Provider<FollowedItemManager> followedItemManagerProvider;
  private MembersInjector<GridWidgetService> gridWidgetServiceInjector;
  private MembersInjector<HeadlineViewWidgetProvider> headlineViewWidgetProviderInjector;
  private MembersInjector<GridViewWidgetProvider> gridViewWidgetProviderInjector;
  private Provider<FragmentAdvertHelperInterface> fragmentAdvertHelperProvider;
  private Provider<AnalyticsManager> analyticsManagerProvider;
  private MembersInjector<CollectionFragment> collectionFragmentInjector;
  private Provider<AdUnitProvider> adUnitProvider;
  private Provider<ItemFetcher<ItemContent>> itemFetcherProvider;
  private MembersInjector<ItemFragment> itemFragmentInjector;
  /**
   * Scoped feature-set provider. TopLevelPagerFragment is its only consumer in this graph.
   */
  private Provider<FeatureSetProvider> featureSetProvider;
  private MembersInjector<TopLevelPagerFragment> topLevelPagerFragmentInjector;
  private MembersInjector<MediaService> mediaServiceInjector;
  /**
   * Scoped download manager on the shared OkHttp client factory. SyncEventService and SyncService
   * both receive this one instance.
   */
  private Provider<OkHttpDownloadManager> okHttpDownloadManagerProvider;
  private MembersInjector<SyncEventService> syncEventServiceInjector;
  private MembersInjector<SettingsActivity.SettingsFragment> settingsFragmentInjector;
  private MembersInjector<TopLevelLogoGestureListener> topLevelLogoGestureListenerInjector;
  private MembersInjector<ItemCommentaryModule> itemCommentaryModuleInjector;
  private MembersInjector<PhotoView> photoViewInjector;
  private Provider<ImageResolver> imageResolverProvider;
  private MembersInjector<BBCNewsImageView> bBCNewsImageViewInjector;
  private Provider<AdDataHelper> adDataHelperProvider;
  private Provider<AdViewProviderFactory> adViewProviderFactoryProvider;
  private MembersInjector<ItemBodyModule> itemBodyModuleInjector;
  private MembersInjector<SyncManager> syncManagerInjector;
  private MembersInjector<SurveyHelper> surveyHelperInjector;
  private MembersInjector<VisualJournalismFragment> visualJournalismFragmentInjector;
  private MembersInjector<SyncService> syncServiceInjector;
  private MembersInjector<DeepLinkingFragment> deepLinkingFragmentInjector;
  private MembersInjector<DeepLinkingPresenter> deepLinkingPresenterInjector;
  private MembersInjector<MyNewsFragment> myNewsFragmentInjector;
  private MembersInjector<SettingsActivity> settingsActivityInjector;
  private MembersInjector<SignOutDialogFragment> signOutDialogFragmentInjector;
  private MembersInjector<CollectionActivity> collectionActivityInjector;
  private MembersInjector<BaseActivity> baseActivityInjector;
  private MembersInjector<ItemActivity> itemActivityInjector;
  private MembersInjector<PictureGalleryFullScreenFragment> pictureGalleryFullScreenFragmentInjector;
  private MembersInjector<CompleteFragment> completeFragmentInjector;
  private MembersInjector<TeaserFragment> teaserFragmentInjector;
  private MembersInjector<WelcomeFragment> welcomeFragmentInjector;
  private MembersInjector<MyNewsByTimeFragment> myNewsByTimeFragmentInjector;
  private MembersInjector<NewstreamActivity> newstreamActivityInjector;
  private MembersInjector<OnwardJourneyFragment> onwardJourneyFragmentInjector;
  private MembersInjector<NewstreamFragment> newstreamFragmentInjector;
  private MembersInjector<NewstreamStoryFragment> newstreamStoryFragmentInjector;
  private MembersInjector<AdFragment> adFragmentInjector;
  private MembersInjector<GenericItemPager> genericItemPagerInjector;
  private MembersInjector<SearchActivity> searchActivityInjector;
  /**
   * Extractor for raw search responses. Unlike most extractors here it takes no Gson provider.
   */
  private Provider<Extractor<RawSearchResponse>> rawSearchResponseExtractorProvider;
  private Provider<Fetcher<String, RawSearchResponse>> articleSearchNetworkFetcherProvider;
  /**
   * Raw Provider type for the paginated article-search fetcher. It is consumed only by the article
   * search service factory.
   */
  private Provider paginatedFetcherProvider;
  private Provider<ArticleSearchService> articleSearchServiceProvider;
  private MembersInjector<SearchStatePresenterDelegate> searchStatePresenterDelegateMembersInjector;
  private MembersInjector<EmptyStatePresenterDelegate> emptyStatePresenterDelegateMembersInjector;
  /**
   * Holds the members injector that injectEditMyNewsTabFragment runs, despite the Provider suffix
   * in its name.
   */
  private MembersInjector<EditMyNewsTabFragment> editMyNewsTabFragmentMembersInjectorProvider;
  private MembersInjector<EditMyNewsActivity> editMyNewsActivityInjector;
  private MembersInjector<EditMyNewsAddTopicsFragment> editMyNewsAddTopicsFragmentInjector;
  private MembersInjector<EditMyNewsMyTopicsFragment> editMyNewsMyTopicsFragmentInjector;
  private MembersInjector<MyNewsByTopicFragment> myNewsByTopicFragmentInjector;
  private MembersInjector<NavDrawerFragment> navDrawerFragmentInjector;

  /**
   * Private, so instances come only from Builder.build(), which passes itself in after filling in
   * default modules.
   */
  private DaggerReleaseApplicationInjector(Builder builder) {  
    // This check only runs when Java assertions are enabled. build() always passes its own
    // non-null reference, so the check cannot fail on that path.
    assert builder != null;
    // initialize must run before initialize2. The second method reads fields set by the first,
    // such as defaultContentProvider, imageManagerProvider, endpointProvider and
    // policyChangeNotifierProvider. Reversing the calls would hand null providers to those
    // injectors.
    initialize(builder);
    initialize2(builder);
  }

  /**
   * The only entry point for callers. setBaseModule must be called on the returned builder before
   * build(), otherwise build() throws.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Unchecked warnings are suppressed because raw Provider fields such as
   * moiraIdTransformerProvider and navigationUnitFactoryProvider are passed where typed providers
   * are expected. No provider's get() is called in this method; each line only creates a factory
   * or a DoubleCheck wrapper.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each statement captures provider fields assigned on earlier lines. Moving a line above the
    // assignment of a field it reads would capture null, and the failure would only surface at the
    // first get().
    this.baseEndpointsConfigurationProvider = BaseModule_ProvideBaseEndpointConfigurationFactory.create(builder.baseModule);
    this.contextProvider = BaseModule_ProvideContextFactory.create(builder.baseModule);
    this.assetSourceProvider = BodySourceModule_ProvideAssetSourceFactory.create(builder.bodySourceModule, contextProvider);
    // DoubleCheck caches the first Gson that the module returns and hands the same object to later
    // get() calls. Without it, each extractor's get() would go back to the module for a Gson.
    this.gsonProvider = DoubleCheck.provider(ExtractorModule_ProvideGsonFactory.create(builder.extractorModule));
    // The policy extractor is unscoped, but it reads the single Gson, so both policy fetchers
    // parse with the same Gson instance.
    this.policyExtractorProvider = PolicyFetcherModule_ProvideExtractorFactory.create(builder.policyFetcherModule, gsonProvider);
    // Asset path for the policy: text comes from assetSourceProvider and is parsed by the policy
    // extractor.
    this.policyAssetFetcherProvider = PolicyFetcherModule_ProvideAssetFetcherFactory.create(builder.policyFetcherModule, assetSourceProvider, policyExtractorProvider);
    // Scoped, so the OkHttp client factory and the nine injectors that take
    // commonNetworkUtilProvider all share one CommonNetworkUtil.
    this.commonNetworkUtilProvider = DoubleCheck.provider(BaseModule_ProvideCommonNetworkUtilFactory.create(builder.baseModule, contextProvider));
    // Scoped OkHttp client factory built from the context and the shared network util. The reader
    // network source, the image manager, the download manager, MediaService and
    // ItemCommentaryModule all take this one instance.
    this.okHttpClientFactoryProvider = DoubleCheck.provider(DownloadManagerModule_ProvideOkHttpClientFactoryFactory.create(builder.downloadManagerModule, contextProvider, commonNetworkUtilProvider));
    // Unscoped, so each network fetcher's get() receives the source that the module returns at
    // that moment, although all of them sit on the same client factory.
    this.readerNetworkSourceProvider = BodySourceModule_ProvideReaderNetworkSourceFactory.create(builder.bodySourceModule, okHttpClientFactoryProvider);
    // Network path for the policy. It reuses the policy extractor, so asset and network policies
    // are parsed the same way.
    this.policyNetworkFetcherProvider = PolicyFetcherModule_ProvideNetworkFetcherFactory.create(builder.policyFetcherModule, readerNetworkSourceProvider, policyExtractorProvider);
    // The scoped policy fetcher joins the asset fetcher, the network fetcher and the base
    // endpoints. The configuration providers below read from this single fetcher, which is why it
    // must be assigned before them.
    this.policyFetcherProvider = DoubleCheck.provider(PolicyFetcherModule_ProvidePolicyFetcherFactory.create(builder.policyFetcherModule, policyAssetFetcherProvider, policyNetworkFetcherProvider, baseEndpointsConfigurationProvider));
    // The endpoint provider depends on the policy fetcher, so endpoints can follow the policy. The
    // handrail, follow-topics, layout, search, item, locator and paginated search fetchers all
    // take it.
    this.endpointProvider = DoubleCheck.provider(PolicyProviderModule_ProvideEndpointProviderFactory.create(builder.policyProviderModule, baseEndpointsConfigurationProvider, policyFetcherProvider));
    // Start of the handrail chain. Follow topics, layout and search repeat the same shape: an
    // unscoped extractor and an unscoped network fetcher, wrapped by one scoped ModelFetcher that
    // also takes the endpoint provider.
    this.handrailExtractorProvider = HandrailFetcherModule_ProvideExtractorFactory.create(builder.handrailFetcherModule, gsonProvider);
    this.handrailNetworkFetcherProvider = HandrailFetcherModule_ProvideNetworkFetcherFactory.create(builder.handrailFetcherModule, endpointProvider, readerNetworkSourceProvider, handrailExtractorProvider);
    // Scoped, so the navigation unit factory receives the same handrail fetcher whenever it is
    // asked.
    this.handrailFetcherProvider = DoubleCheck.provider(HandrailFetcherModule_ProvideHandrailFetcherFactory.create(builder.handrailFetcherModule, endpointProvider, handrailNetworkFetcherProvider));
    // This provider and the next two each read the single policy fetcher and are each scoped, so
    // consumers of app, feature or image configuration share one object per kind.
    this.appConfigurationProvider = DoubleCheck.provider(PolicyProviderModule_ProvideAppConfigurationProviderFactory.create(builder.policyProviderModule, policyFetcherProvider));
    this.featureConfigurationProvider = DoubleCheck.provider(PolicyProviderModule_ProvideFeatureConfigurationProviderFactory.create(builder.policyProviderModule, policyFetcherProvider));
    this.imageConfigurationProvider = DoubleCheck.provider(PolicyProviderModule_ImageConfigurationProviderFactory.create(builder.policyProviderModule, policyFetcherProvider));
    // Unscoped moira transformer built from the endpoints and the image configuration. It is
    // passed only to the combined image id transformer.
    this.moiraIdTransformerProvider = ImageTransformerModule_ProvideMoiraIdTransformerFactory.create(builder.imageTransformerModule, endpointProvider, imageConfigurationProvider);
    // Images transformer that needs nothing beyond its module.
    this.imagesIdTransformerProvider = ImageTransformerModule_ProvideImagesIdTransformerFactory.create(builder.imageTransformerModule);
    // Asset image transformer built on the context. Besides the combined transformer, the image
    // resolver and BBCNewsImageView also take it directly.
    this.assetImageIdTransformerProvider = ImageTransformerModule_ProvideAssetImageIdTransformerFactory.create(builder.imageTransformerModule, contextProvider);
    // Unscoped combination of the three transformers. Example: getImageIdTransformer called twice
    // calls the module twice, while the scoped image manager keeps whichever transformer it
    // received on its own first get().
    this.imageIdTransformerProvider = ImageTransformerModule_ProvideImageIdTransformerFactory.create(builder.imageTransformerModule, moiraIdTransformerProvider, imagesIdTransformerProvider, assetImageIdTransformerProvider);
    // Start of the follow-topics chain, with the same shape as the handrail chain.
    this.followTopicsExtractorProvider = FollowTopicsFetcherModule_ProvideExtractorFactory.create(builder.followTopicsFetcherModule, gsonProvider);
    this.followTopicsNetworkFetcherProvider = FollowTopicsFetcherModule_ProvideNetworkFetcherFactory.create(builder.followTopicsFetcherModule, endpointProvider, readerNetworkSourceProvider, followTopicsExtractorProvider);
    this.followingFetcherProvider = DoubleCheck.provider(FollowTopicsFetcherModule_ProvideFetcherFactory.create(builder.followTopicsFetcherModule, endpointProvider, followTopicsNetworkFetcherProvider));
    // The scoped topic override provider comes from BaseModule and is built on the following
    // fetcher.
    this.topicOverrideProvider = DoubleCheck.provider(BaseModule_ProvideTopicOverrideUtilsFactory.create(builder.baseModule, followingFetcherProvider));
    // Default content comes from the policy. It is scoped and is the provider passed to the most
    // injectors in this graph.
    this.defaultContentProvider = DoubleCheck.provider(PolicyProviderModule_ProvideDefaultContentProviderFactory.create(builder.policyProviderModule, policyFetcherProvider));
    // The layout extractor takes no Gson provider, unlike the policy, handrail, follow-topics,
    // search, item and locator extractors.
    this.layoutExtractorProvider = LayoutFetcherModule_ProvideExtractorFactory.create(builder.layoutFetcherModule);
    this.layoutNetworkFetcherProvider = LayoutFetcherModule_ProvideNetworkFetcherFactory.create(builder.layoutFetcherModule, endpointProvider, readerNetworkSourceProvider, layoutExtractorProvider);
    // Only the layout fetcher also takes the context, in addition to the endpoints and its network
    // fetcher.
    this.layoutFetcherProvider = DoubleCheck.provider(LayoutFetcherModule_ProvideFetcherFactory.create(builder.layoutFetcherModule, contextProvider, endpointProvider, layoutNetworkFetcherProvider));
    // Unscoped, so each get() asks the module for a layout model provider built on the single
    // layout fetcher.
    this.layoutModelProvider = LayoutFetcherModule_ProvideLayoutModelProviderFactory.create(builder.layoutFetcherModule, layoutFetcherProvider);
    // Unscoped pageable provider built on the unscoped layout model provider. Example: two calls
    // to getPageableProvider run the module twice and ask layoutModelProvider twice, yet both
    // results sit on the same scoped layout fetcher.
    this.pageableProvider = LayoutFetcherModule_ProvidePageableProviderFactory.create(builder.layoutFetcherModule, layoutModelProvider);
    // The advert status and configuration providers need nothing beyond the advert module and are
    // unscoped, so each injection asks the module again.
    this.advertStatusProvider = AdvertModule_ProvideAdvertStatusProviderFactory.create(builder.advertModule);
    this.advertConfigurationProvider = AdvertModule_ProvideAdvertConfigurationFactory.create(builder.advertModule);
    // Scoped preferences accessor built on the context. It is wrapped in AsyncInitialiser, and its
    // consumers share this one initialiser.
    this.sharedPreferencesAccessorProvider = DoubleCheck.provider(PreferencesProviderModule_ProvideSharedPreferencesAccessorFactory.create(builder.preferencesProviderModule, contextProvider));
    // Unscoped menu state provider built on the shared accessor. The analytics configuration
    // provider, the settings fragment and the sync manager take it.
    this.menuStateProvider = PreferencesProviderModule_ProvideMenuStateProviderFactory.create(builder.preferencesProviderModule, sharedPreferencesAccessorProvider);
    // The analytics configuration receives both the accessor and the menu state provider, so it is
    // assigned after both of them.
    this.analyticsConfigurationProvider = PreferencesProviderModule_ProvideAnalyticsConfigurationProviderFactory.create(builder.preferencesProviderModule, sharedPreferencesAccessorProvider, menuStateProvider);
    // Start of the search chain, with the same shape as the handrail chain.
    this.searchExtractorProvider = SearchFetcherModule_ProvideExtractorFactory.create(builder.searchFetcherModule, gsonProvider);
    this.searchNetworkFetcherProvider = SearchFetcherModule_ProvideNetworkFetcherFactory.create(builder.searchFetcherModule, endpointProvider, readerNetworkSourceProvider, searchExtractorProvider);
    this.searchFetcherProvider = DoubleCheck.provider(SearchFetcherModule_ProvideSearchFetcherFactory.create(builder.searchFetcherModule, endpointProvider, searchNetworkFetcherProvider));
    // The unscoped search service combines the scoped search fetcher with default content.
    // SearchStatePresenterDelegate and EditMyNewsTabFragment take it.
    this.searchServiceProvider = SearchServiceModule_ProvideSearchServiceFactory.create(builder.searchServiceModule, searchFetcherProvider, defaultContentProvider);
    // Scoped image manager on the context, the shared OkHttp client factory and the combined
    // transformer. Many fragments, views, services and the banner injector share this instance.
    this.imageManagerProvider = DoubleCheck.provider(ImageManagerModule_ProvideImageManagerFactory.create(builder.imageManagerModule, contextProvider, okHttpClientFactoryProvider, imageIdTransformerProvider));
    // Scoped sign-in provider that depends only on feature configuration. TopLevelActivity, the
    // settings fragment and the sign-out dialog share it.
    this.signInProvider = DoubleCheck.provider(SignInModule_ProvideSignInProviderFactory.create(builder.signInModule, featureConfigurationProvider));
    // Unscoped with no inputs, so NewstreamFragment, AdFragment and getNewstreamAdProvider each
    // trigger a fresh module call.
    this.newstreamAdProvider = AdvertModule_ProvideNewstreamAdProviderFactory.create(builder.advertModule);
    // Scoped change notifier built on the policy fetcher. Every activity injector that takes it
    // receives the same notifier.
    this.policyChangeNotifierProvider = DoubleCheck.provider(BaseModule_ProvidePolicyChangeNotifierFactory.create(builder.baseModule, policyFetcherProvider));
    // Unscoped interstitial manager, handed to activity injectors alongside the policy change
    // notifier and to ItemFragment.
    this.interstitialAdvertManagerProvider = AdvertModule_ProvideInterstitialAdvertManagerFactory.create(builder.advertModule);
    // The item extractor is shared by the cached network fetcher, the asset fetcher and the plain
    // network fetcher.
    this.itemExtractorProvider = ItemFetcherModule_ProvideExtractorFactory.create(builder.itemFetcherModule, gsonProvider);
    // Scoped network fetcher, so every ItemFetcher from itemFetcherWithCacheProvider is built on
    // this one instance.
    this.itemNetworkFetcherWithCacheProvider = DoubleCheck.provider(ItemFetcherModule_ProvideNetworkFetcherWithCacheFactory.create(builder.itemFetcherModule, endpointProvider, readerNetworkSourceProvider, itemExtractorProvider));
    // Item asset path on the same asset source as the policy. The three item fetchers below all
    // take it.
    this.itemAssetFetcherProvider = ItemFetcherModule_ProvideAssetFetcherFactory.create(builder.itemFetcherModule, assetSourceProvider, itemExtractorProvider);
    // Unscoped itself, but its network layer is the scoped fetcher above. The followed-items
    // chain, CollectionFragment, the banner presenter and several MyNews and search delegates take
    // it.
    this.itemFetcherWithCacheProvider = ItemFetcherModule_ProvideItemFetcherWithCacheFactory.create(builder.itemFetcherModule, endpointProvider, itemNetworkFetcherWithCacheProvider, itemAssetFetcherProvider);
    // Scoped base location fetcher built on the context.
    this.locationFetcherProvider = DoubleCheck.provider(LocationFetcherModule_ProvideLocationFetcherFactory.create(builder.locationFetcherModule, contextProvider));
    this.locationCacheProvider = DoubleCheck.provider(LocationFetcherModule_ProvideLocationCacheFactory.create(builder.locationFetcherModule));
    // Scoped cached fetcher over the scoped cache and base fetcher. The state holder gets both
    // this and the base fetcher, and they share the same underlying location source.
    this.cachedLocationFetcherProvider = DoubleCheck.provider(LocationFetcherModule_ProvideCachedLocationFetcherFactory.create(builder.locationFetcherModule, locationCacheProvider, locationFetcherProvider));
    // The local news cache depends on app configuration, so it must be assigned after
    // appConfigurationProvider.
    this.localNewsCacheProvider = DoubleCheck.provider(LocalNewsModule_ProvideLocalNewsCacheFactory.create(builder.localNewsModule, appConfigurationProvider));
    // Every layer of the locator chain is scoped, including the extractor and network fetcher,
    // unlike the handrail, follow-topics and search chains.
    this.locatorExtractorProvider = DoubleCheck.provider(LocatorFetcherModule_ProvideExtractorFactory.create(builder.locatorFetcherModule, gsonProvider));
    this.locatorNetworkFetcherProvider = DoubleCheck.provider(LocatorFetcherModule_ProvideNetworkFetcherFactory.create(builder.locatorFetcherModule, readerNetworkSourceProvider, locatorExtractorProvider));
    // The Location-keyed locator fetcher and the String-keyed region fetcher on the next line
    // share one network fetcher and the endpoints.
    this.locatorFetcherProvider = DoubleCheck.provider(LocatorFetcherModule_ProvideLocatorFetcherFactory.create(builder.locatorFetcherModule, locatorNetworkFetcherProvider, endpointProvider));
    this.locatorRegionFetcherProvider = DoubleCheck.provider(LocatorFetcherModule_ProvideLocatorRegionFetcherFactory.create(builder.locatorFetcherModule, locatorNetworkFetcherProvider, endpointProvider));
    // The scoped region fetcher combines both locator fetchers to map a Location to a list of
    // LocalNewsModel.
    this.localNewsRegionFetcherProvider = DoubleCheck.provider(LocalNewsModule_ProvideLocalNewsRegionFetcherFactory.create(builder.localNewsModule, locatorFetcherProvider, locatorRegionFetcherProvider));
    // Scoped cached local news fetcher over the local news cache and the region fetcher.
    this.localNewsCachedFetcherProvider = DoubleCheck.provider(LocalNewsModule_ProvideLocalNewsCachedFetcherFactory.create(builder.localNewsModule, localNewsCacheProvider, localNewsRegionFetcherProvider));
    // Same three inputs as the cached network fetcher above, but unscoped. The resolver and
    // itemFetcherProvider use it.
    this.itemNetworkFetcherProvider = ItemFetcherModule_ProvideNetworkFetcherFactory.create(builder.itemFetcherModule, endpointProvider, readerNetworkSourceProvider, itemExtractorProvider);
    // Item resolver built on the unscoped network fetcher and the item asset fetcher. It must be
    // assigned before the state holder that takes it.
    this.itemResolverProvider = ItemFetcherModule_ProvideItemResolverFactory.create(builder.itemFetcherModule, endpointProvider, itemNetworkFetcherProvider, itemAssetFetcherProvider);
    // Scoped state holder with five inputs. It is the last local-news piece, and
    // EditMyNewsAddTopicsFragment and NavDrawerFragment both read this one holder.
    this.localNewsStateHolderProvider = DoubleCheck.provider(LocalNewsModule_ProvideLocalNewsStateFactory.create(builder.localNewsModule, contextProvider, locationFetcherProvider, cachedLocationFetcherProvider, localNewsCachedFetcherProvider, itemResolverProvider));
    // The unscoped navigation unit factory uses the context and the scoped handrail fetcher.
    this.navigationUnitFactoryProvider = NavigationItemModule_ProvideNavigationUnitFactoryFactory.create(builder.navigationItemModule, contextProvider, handrailFetcherProvider);
    // Scoped navigation item manager built on default content and the unit factory.
    // TopLevelActivity, the widget configuration, the top-level pager, the logo gesture listener
    // and the nav drawer share it.
    this.navigationItemManagerProvider = DoubleCheck.provider(NavigationItemModule_ProvideNavigationItemManagerFactory.create(builder.navigationItemModule, defaultContentProvider, navigationUnitFactoryProvider));
    // The Application provider is read only by the variant testing manager.
    this.applicationProvider = BaseModule_ProvideApplicationFactory.create(builder.baseModule);
    // Scoped variant testing manager. Several activities and ItemFragment receive the same
    // instance.
    this.variantTestingManagerProvider = DoubleCheck.provider(VariantTestingModule_ProvideVariantTestingManagerFactory.create(builder.variantTestingModule, applicationProvider, featureConfigurationProvider));
    // First members injector. The position of each provider must match the parameter order of the
    // matching create method, because each position fills a specific member of the target.
    this.topLevelActivityInjector = TopLevelActivity_MembersInjector.create(policyChangeNotifierProvider, interstitialAdvertManagerProvider, variantTestingManagerProvider, appConfigurationProvider, analyticsConfigurationProvider, featureConfigurationProvider, navigationItemManagerProvider, signInProvider);
    // VideoStreamActivity, CollectionActivity and ItemActivity get the notifier, the interstitial
    // manager and the variant testing manager. Several other activities get only the first two.
    this.videoStreamActivityInjector = VideoStreamActivity_MembersInjector.create(policyChangeNotifierProvider, interstitialAdvertManagerProvider, variantTestingManagerProvider);
    this.widgetConfigureActivityInjector = WidgetConfigureActivity_MembersInjector.create(defaultContentProvider, endpointProvider, navigationItemManagerProvider);
    // Unscoped item collection manager on the cached item fetcher, used only by the followed item
    // manager.
    this.itemCollectionManagerProvider = FollowedItemManagerModule_ProvideItemCollectionManagerFactory.create(builder.followedItemManagerModule, itemFetcherWithCacheProvider);
    // Unscoped, so each widget or fragment injection that takes it runs the module again over a
    // new item collection manager.
    this.followedItemManagerProvider = FollowedItemManagerModule_ProvideFollowedItemManagerFactory.create(builder.followedItemManagerModule, itemCollectionManagerProvider);
    // The grid widget service needs the network util, the transformer, the image manager and
    // followed items.
    this.gridWidgetServiceInjector = GridWidgetService_MembersInjector.create(commonNetworkUtilProvider, imageIdTransformerProvider, imageManagerProvider, followedItemManagerProvider);
    this.headlineViewWidgetProviderInjector = HeadlineViewWidgetProvider_MembersInjector.create(appConfigurationProvider, defaultContentProvider, followedItemManagerProvider);
    this.gridViewWidgetProviderInjector = GridViewWidgetProvider_MembersInjector.create(defaultContentProvider);
    // The fragment advert helper and the analytics manager on the next line are both unscoped and
    // come straight from their modules.
    this.fragmentAdvertHelperProvider = AdvertModule_ProvideFragmentAdvertHelperFactory.create(builder.advertModule);
    this.analyticsManagerProvider = BaseModule_ProvideAnalyticsManagerFactory.create(builder.baseModule);
    // CollectionFragment reads items through the cached item fetcher and reads layout through the
    // model and pageable providers.
    this.collectionFragmentInjector = CollectionFragment_MembersInjector.create(itemFetcherWithCacheProvider, defaultContentProvider, layoutModelProvider, pageableProvider, fragmentAdvertHelperProvider, imageManagerProvider, analyticsManagerProvider);
    // Unscoped ad unit provider, shared by reference among ItemFragment, ItemCommentaryModule,
    // ItemBodyModule and the ad data helper.
    this.adUnitProvider = AdvertModule_ProvideAdUnitProviderFactory.create(builder.advertModule);
    // Same inputs as the resolver, from a different module method. ItemFragment, SyncService and
    // NewstreamStoryFragment use it.
    this.itemFetcherProvider = ItemFetcherModule_ProvideItemFetcherFactory.create(builder.itemFetcherModule, endpointProvider, itemNetworkFetcherProvider, itemAssetFetcherProvider);
    // The largest injector, with eleven providers in the order its create method expects.
    this.itemFragmentInjector = ItemFragment_MembersInjector.create(commonNetworkUtilProvider, appConfigurationProvider, defaultContentProvider, pageableProvider, advertStatusProvider, adUnitProvider, interstitialAdvertManagerProvider, itemFetcherProvider, imageManagerProvider, variantTestingManagerProvider, analyticsManagerProvider);
    // Scoped feature-set provider from the policy. It is assigned here, just before
    // TopLevelPagerFragment, its only consumer.
    this.featureSetProvider = DoubleCheck.provider(PolicyProviderModule_ProvideFeatureSetProviderFactory.create(builder.policyProviderModule, policyFetcherProvider));
    this.topLevelPagerFragmentInjector = TopLevelPagerFragment_MembersInjector.create(appConfigurationProvider, analyticsConfigurationProvider, navigationItemManagerProvider, endpointProvider, imageManagerProvider, defaultContentProvider, featureSetProvider);
    // MediaService receives the shared Gson and OkHttp client factory directly, along with advert
    // and configuration providers.
    this.mediaServiceInjector = MediaService_MembersInjector.create(appConfigurationProvider, endpointProvider, commonNetworkUtilProvider, advertStatusProvider, advertConfigurationProvider, okHttpClientFactoryProvider, imageManagerProvider, gsonProvider);
    // The scoped download manager must be assigned before the two sync injectors that take it.
    this.okHttpDownloadManagerProvider = DoubleCheck.provider(DownloadManagerModule_ProvideOkHttpDownloadManagerFactory.create(builder.downloadManagerModule, okHttpClientFactoryProvider));
    this.syncEventServiceInjector = SyncEventService_MembersInjector.create(appConfigurationProvider, imageIdTransformerProvider, endpointProvider, okHttpDownloadManagerProvider, imageManagerProvider);
    // The settings fragment receives the policy fetcher itself, as well as the configuration
    // providers derived from it.
    this.settingsFragmentInjector = SettingsActivity_SettingsFragment_MembersInjector.create(appConfigurationProvider, defaultContentProvider, policyFetcherProvider, featureConfigurationProvider, menuStateProvider, signInProvider);
    this.topLevelLogoGestureListenerInjector = TopLevelLogoGestureListener_MembersInjector.create(appConfigurationProvider, navigationItemManagerProvider);
    // The commentary module gets the shared OkHttp client factory and the ad unit provider.
    this.itemCommentaryModuleInjector = ItemCommentaryModule_MembersInjector.create(endpointProvider, commonNetworkUtilProvider, adUnitProvider, okHttpClientFactoryProvider);
    this.photoViewInjector = PhotoView_MembersInjector.create(imageManagerProvider);
    // Unscoped image resolver built on the context and the asset and combined transformers. It is
    // assigned before BBCNewsImageView and MyNewsByTopicFragment, which take it.
    this.imageResolverProvider = ImageTransformerModule_ProvideImageResolverFactory.create(builder.imageTransformerModule, contextProvider, assetImageIdTransformerProvider, imageIdTransformerProvider);
    this.bBCNewsImageViewInjector = BBCNewsImageView_MembersInjector.create(commonNetworkUtilProvider, endpointProvider, imageManagerProvider, assetImageIdTransformerProvider, imageResolverProvider);
    // The ad data helper combines the ad unit and advert configuration providers. ItemBodyModule
    // is its only consumer.
    this.adDataHelperProvider = AdvertModule_ProvideAdDataHelperFactory.create(builder.advertModule, adUnitProvider, advertConfigurationProvider);
    this.adViewProviderFactoryProvider = AdvertModule_ProvideAdViewProviderFactoryFactory.create(builder.advertModule);
    // ItemBodyModule gets the ad data helper and a view provider factory, both unscoped.
    this.itemBodyModuleInjector = ItemBodyModule_MembersInjector.create(commonNetworkUtilProvider, endpointProvider, adUnitProvider, adDataHelperProvider, adViewProviderFactoryProvider);
    this.syncManagerInjector = SyncManager_MembersInjector.create(commonNetworkUtilProvider, appConfigurationProvider, defaultContentProvider, menuStateProvider);
    this.surveyHelperInjector = SurveyHelper_MembersInjector.create(featureConfigurationProvider);
    this.visualJournalismFragmentInjector = VisualJournalismFragment_MembersInjector.create(featureConfigurationProvider);
    // SyncService shares the scoped download manager with SyncEventService and pulls items through
    // itemFetcherProvider.
    this.syncServiceInjector = SyncService_MembersInjector.create(commonNetworkUtilProvider, imageIdTransformerProvider, endpointProvider, pageableProvider, okHttpDownloadManagerProvider, imageManagerProvider, itemFetcherProvider);
    this.deepLinkingFragmentInjector = DeepLinkingFragment_MembersInjector.create(defaultContentProvider);
    // The deep linking presenter resolves items through itemResolverProvider.
    this.deepLinkingPresenterInjector = DeepLinkingPresenter_MembersInjector.create(itemResolverProvider);
  }

  /**
   * Second half of the constructor wiring. It relies on fields assigned in initialize and creates
   * only the article-search chain itself.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {
    // MyNewsFragment only needs default content.
    this.myNewsFragmentInjector = MyNewsFragment_MembersInjector.create(defaultContentProvider);
    // The settings, base and edit-my-news activities get only the policy change notifier and the
    // interstitial manager.
    this.settingsActivityInjector = SettingsActivity_MembersInjector.create(policyChangeNotifierProvider, interstitialAdvertManagerProvider);
    this.signOutDialogFragmentInjector = SignOutDialogFragment_MembersInjector.create(signInProvider);
    this.collectionActivityInjector = CollectionActivity_MembersInjector.create(policyChangeNotifierProvider, interstitialAdvertManagerProvider, variantTestingManagerProvider);
    this.baseActivityInjector = BaseActivity_MembersInjector.create(policyChangeNotifierProvider, interstitialAdvertManagerProvider);
    this.itemActivityInjector = ItemActivity_MembersInjector.create(policyChangeNotifierProvider, interstitialAdvertManagerProvider, variantTestingManagerProvider);
    this.pictureGalleryFullScreenFragmentInjector = PictureGalleryFullScreenFragment_MembersInjector.create(endpointProvider, imageIdTransformerProvider);
    // CompleteFragment, TeaserFragment, WelcomeFragment and GenericItemPager each take only the
    // shared image manager.
    this.completeFragmentInjector = CompleteFragment_MembersInjector.create(imageManagerProvider);
    this.teaserFragmentInjector = TeaserFragment_MembersInjector.create(imageManagerProvider);
    this.welcomeFragmentInjector = WelcomeFragment_MembersInjector.create(imageManagerProvider);
    // MyNewsByTimeFragment takes followed items plus the advert and analytics providers, in the
    // order its create method expects.
    this.myNewsByTimeFragmentInjector = MyNewsByTimeFragment_MembersInjector.create(pageableProvider, advertStatusProvider, advertConfigurationProvider, fragmentAdvertHelperProvider, imageManagerProvider, followedItemManagerProvider, analyticsManagerProvider);
    this.newstreamActivityInjector = NewstreamActivity_MembersInjector.create(variantTestingManagerProvider, featureConfigurationProvider);
    this.onwardJourneyFragmentInjector = OnwardJourneyFragment_MembersInjector.create(imageIdTransformerProvider, imageManagerProvider);
    // NewstreamFragment gets the unscoped newstream ad provider and advert configuration together
    // with feature configuration.
    this.newstreamFragmentInjector = NewstreamFragment_MembersInjector.create(newstreamAdProvider, advertConfigurationProvider, featureConfigurationProvider, advertStatusProvider);
    this.newstreamStoryFragmentInjector = NewstreamStoryFragment_MembersInjector.create(itemFetcherProvider);
    this.adFragmentInjector = AdFragment_MembersInjector.create(newstreamAdProvider);
    this.genericItemPagerInjector = GenericItemPager_MembersInjector.create(imageManagerProvider);
    // SearchActivity adds the image manager to the usual activity pair.
    this.searchActivityInjector = SearchActivity_MembersInjector.create(policyChangeNotifierProvider, interstitialAdvertManagerProvider, imageManagerProvider);
    // Scoped raw-search extractor that takes no Gson and is built only from its module.
    this.rawSearchResponseExtractorProvider = DoubleCheck.provider(ArticleSearchModule_ProvideExtractorFactory.create(builder.articleSearchModule));
    // Article-search network fetcher on the shared reader source. It takes no endpoint provider;
    // the paginated layer adds endpoints.
    this.articleSearchNetworkFetcherProvider = ArticleSearchModule_ProvideNetworkFetcherFactory.create(builder.articleSearchModule, readerNetworkSourceProvider, rawSearchResponseExtractorProvider);
    // Raw-typed paginated fetcher built on the network fetcher and the endpoints.
    this.paginatedFetcherProvider = ArticleSearchModule_ProvidePaginatedFetcherFactory.create(builder.articleSearchModule, articleSearchNetworkFetcherProvider, endpointProvider);
    // Scoped article search service, so every search delegate injection shares one service.
    this.articleSearchServiceProvider = DoubleCheck.provider(ArticleSearchModule_ProvideSearchServiceFactory.create(builder.articleSearchModule, paginatedFetcherProvider));
    // The delegate receives both the topic search service and the article search service, plus
    // endpoints.
    this.searchStatePresenterDelegateMembersInjector = SearchStatePresenterDelegate_MembersInjector.create(searchServiceProvider, articleSearchServiceProvider, endpointProvider);
    this.emptyStatePresenterDelegateMembersInjector = EmptyStatePresenterDelegate_MembersInjector.create(itemFetcherWithCacheProvider, defaultContentProvider, appConfigurationProvider);
    this.editMyNewsTabFragmentMembersInjectorProvider = EditMyNewsTabFragment_MembersInjector.create(searchServiceProvider, analyticsManagerProvider);
    this.editMyNewsActivityInjector = EditMyNewsActivity_MembersInjector.create(policyChangeNotifierProvider, interstitialAdvertManagerProvider);
    // The add-topics fragment receives the scoped following fetcher and the shared local news
    // state holder.
    this.editMyNewsAddTopicsFragmentInjector = EditMyNewsAddTopicsFragment_MembersInjector.create(appConfigurationProvider, defaultContentProvider, followingFetcherProvider, localNewsStateHolderProvider, itemFetcherWithCacheProvider);
    this.editMyNewsMyTopicsFragmentInjector = EditMyNewsMyTopicsFragment_MembersInjector.create(appConfigurationProvider);
    this.myNewsByTopicFragmentInjector = MyNewsByTopicFragment_MembersInjector.create(itemFetcherWithCacheProvider, pageableProvider, imageManagerProvider, imageResolverProvider, analyticsManagerProvider, advertStatusProvider, advertConfigurationProvider, fragmentAdvertHelperProvider);
    // The nav drawer shares the local news state holder with the add-topics fragment, so both
    // observe the same local news state.
    this.navDrawerFragmentInjector = NavDrawerFragment_MembersInjector.create(defaultContentProvider, navigationItemManagerProvider, localNewsStateHolderProvider);
  }

  /**
   * The getters below each return provider.get(). Scoped providers return the same object on every
   * call, while unscoped ones ask their module each time.
   */
  @Override
  public BaseEndpointsConfiguration getBaseEndpointsConfiguration() {
    // Unscoped, so each call returns whatever BaseModule yields at that moment.
    return baseEndpointsConfigurationProvider.get();
  }

  @Override
  public AppConfigurationProvider getAppConfigurationProvider() {
    // Scoped, so repeated calls return one AppConfigurationProvider.
    return appConfigurationProvider.get();
  }

  @Override
  public FeatureConfigurationProvider getFeatureConfigurationProvider() {
    return featureConfigurationProvider.get();
  }

  @Override
  public VariantTestingManager getVariantTestingManager() {
    return variantTestingManagerProvider.get();
  }

  @Override
  public ImageIdTransformer getImageIdTransformer() {
    // Unscoped, so two calls can return two different transformer objects built from the same
    // inputs.
    return imageIdTransformerProvider.get();
  }

  @Override
  public PageableProvider getPageableProvider() {
    // Each call builds through the module again, along with a new layout model provider over the
    // single layout fetcher.
    return pageableProvider.get();
  }

  @Override
  public AdvertStatusProvider getAdvertStatusProvider() {
    return advertStatusProvider.get();
  }

  @Override
  public AdvertConfigurationProvider getAdvertConfigurationProvider() {
    return advertConfigurationProvider.get();
  }

  @Override
  public AnalyticsConfigurationProvider getAnalyticsConfigurationProvider() {
    return analyticsConfigurationProvider.get();
  }

  @Override
  public ImageManager getImageManager() {
    // Scoped, so the first call creates the image manager and later calls return that same
    // instance.
    return imageManagerProvider.get();
  }

  @Override
  public SignInProvider getSignInProvider() {
    return signInProvider.get();
  }

  @Override
  public NewstreamAdProvider getNewstreamAdProvider() {
    // Unscoped with no inputs, so each call goes to the advert module again.
    return newstreamAdProvider.get();
  }

  /**
   * Each inject method hands the target to its prebuilt injector, which sets the target's
   * injectable members from the providers at that moment. The target must be injected before it
   * reads those members.
   */
  @Override
  public void injectTopLevelActivity(TopLevelActivity topLevelActivity) {
    topLevelActivityInjector.injectMembers(topLevelActivity);
  }

  @Override
  public void injectVideoStreamActivity(VideoStreamActivity videoStreamActivity) {
    videoStreamActivityInjector.injectMembers(videoStreamActivity);
  }

  @Override
  public void injectWidgetConfigureActivity(WidgetConfigureActivity widgetConfigureActivity) {
    widgetConfigureActivityInjector.injectMembers(widgetConfigureActivity);
  }

  /**
   * Services and widget providers are injected the same way as activities, using their own
   * injectors built in initialize.
   */
  @Override
  public void injectGridWidgetService(GridWidgetService gridWidgetService) {
    gridWidgetServiceInjector.injectMembers(gridWidgetService);
  }

  @Override
  public void injectHeadlineViewWidgetProvider(HeadlineViewWidgetProvider headlineViewWidgetProvider) {
    headlineViewWidgetProviderInjector.injectMembers(headlineViewWidgetProvider);
  }

  @Override
  public void injectGridViewWidgetProvider(GridViewWidgetProvider gridViewWidgetProvider) {
    gridViewWidgetProviderInjector.injectMembers(gridViewWidgetProvider);
  }

  @Override
  public void injectCollectionFragment(CollectionFragment collectionFragment) {
    collectionFragmentInjector.injectMembers(collectionFragment);
  }

  @Override
  public void injectItemFragment(ItemFragment itemFragment) {
    itemFragmentInjector.injectMembers(itemFragment);
  }

  @Override
  public void injectTopLevelPagerFragment(TopLevelPagerFragment topLevelPagerFragment) {
    topLevelPagerFragmentInjector.injectMembers(topLevelPagerFragment);
  }

  @Override
  public void injectMediaService(MediaService mediaService) {
    mediaServiceInjector.injectMembers(mediaService);
  }

  @Override
  public void injectSyncEventService(SyncEventService syncEventService) {
    syncEventServiceInjector.injectMembers(syncEventService);
  }

  /**
   * The nested settings fragment has an injector separate from the one for SettingsActivity.
   */
  @Override
  public void injectSettingsFragment(SettingsActivity.SettingsFragment settingsFragment) {
    settingsFragmentInjector.injectMembers(settingsFragment);
  }

  @Override
  public void injectTopLevelLogoGestureListener(TopLevelLogoGestureListener topLevelLogoGestureListener) {
    topLevelLogoGestureListenerInjector.injectMembers(topLevelLogoGestureListener);
  }

  @Override
  public void injectItemCommentaryModule(ItemCommentaryModule itemCommentaryModule) {
    itemCommentaryModuleInjector.injectMembers(itemCommentaryModule);
  }

  @Override
  public void injectPhotoView(PhotoView photoView) {
    photoViewInjector.injectMembers(photoView);
  }

  @Override
  public void injectBBCNewsImageView(BBCNewsImageView bBCNewsImageView) {
    bBCNewsImageViewInjector.injectMembers(bBCNewsImageView);
  }

  @Override
  public void injectItemBodyModule(ItemBodyModule itemBodyModule) {
    itemBodyModuleInjector.injectMembers(itemBodyModule);
  }

  /**
   * Non-UI classes such as SyncManager, SurveyHelper and the item modules are filled by the same
   * mechanism.
   */
  @Override
  public void injectSyncManager(SyncManager syncManager) {
    syncManagerInjector.injectMembers(syncManager);
  }

  @Override
  public void injectSurveyHelper(SurveyHelper surveyHelper) {
    surveyHelperInjector.injectMembers(surveyHelper);
  }

  @Override
  public void injectVisualJournalismFragment(VisualJournalismFragment visualJournalismFragment) {
    visualJournalismFragmentInjector.injectMembers(visualJournalismFragment);
  }

  @Override
  public void injectSyncService(SyncService syncService) {
    syncServiceInjector.injectMembers(syncService);
  }

  @Override
  public void injectDeepLinkingFragment(DeepLinkingFragment deepLinkingFragment) {
    deepLinkingFragmentInjector.injectMembers(deepLinkingFragment);
  }

  @Override
  public void injectDeepLinkingPresenter(DeepLinkingPresenter deepLinkingPresenter) {
    deepLinkingPresenterInjector.injectMembers(deepLinkingPresenter);
  }

  @Override
  public void injectMyNewsFragment(MyNewsFragment myNewsFragment) {
    myNewsFragmentInjector.injectMembers(myNewsFragment);
  }

  @Override
  public void injectSignOutDialogFragment(SignOutDialogFragment signOutDialogFragment) {
    signOutDialogFragmentInjector.injectMembers(signOutDialogFragment);
  }

  @Override
  public void injectCollectionActivity(CollectionActivity collectionActivity) {
    collectionActivityInjector.injectMembers(collectionActivity);
  }

  @Override
  public void injectBaseActivity(BaseActivity baseActivity) {
    baseActivityInjector.injectMembers(baseActivity);
  }

  @Override
  public void injectItemActivity(ItemActivity itemActivity) {
    itemActivityInjector.injectMembers(itemActivity);
  }

  @Override
  public void injectPictureGalleryFullScreenFragment(PictureGalleryFullScreenFragment pictureGalleryFullScreenFragment) {
    pictureGalleryFullScreenFragmentInjector.injectMembers(pictureGalleryFullScreenFragment);
  }

  @Override
  public void injectCompleteFragment(CompleteFragment completeFragment) {
    completeFragmentInjector.injectMembers(completeFragment);
  }

  @Override
  public void injectTeaserFragment(TeaserFragment teaserFragment) {
    teaserFragmentInjector.injectMembers(teaserFragment);
  }

  @Override
  public void injectWelcomeFragment(WelcomeFragment welcomeFragment) {
    welcomeFragmentInjector.injectMembers(welcomeFragment);
  }

  @Override
  public void injectMyNewsByTimeFragment(MyNewsByTimeFragment myNewsByTimeFragment) {
    myNewsByTimeFragmentInjector.injectMembers(myNewsByTimeFragment);
  }

  @Override
  public void injectNewstreamActivity(NewstreamActivity newstreamActivity) {
    newstreamActivityInjector.injectMembers(newstreamActivity);
  }

  @Override
  public void injectOnwardJourneyFragment(OnwardJourneyFragment onwardJourneyFragment) {
    onwardJourneyFragmentInjector.injectMembers(onwardJourneyFragment);
  }

  @Override
  public void injectNewstreamFragment(NewstreamFragment newstreamFragment) {
    newstreamFragmentInjector.injectMembers(newstreamFragment);
  }

  @Override
  public void injectNewstreamStoryFragment(NewstreamStoryFragment newstreamStoryFragment) {
    newstreamStoryFragmentInjector.injectMembers(newstreamStoryFragment);
  }

  @Override
  public void injectAdFragment(AdFragment adFragment) {
    adFragmentInjector.injectMembers(adFragment);
  }

  @Override
  public void injectGenericItemPager(GenericItemPager genericItemPager) {
    genericItemPagerInjector.injectMembers(genericItemPager);
  }

  @Override
  public void injectSearchActivity(SearchActivity searchActivity) {
    searchActivityInjector.injectMembers(searchActivity);
  }

  /**
   * Runs Dagger's no-op injector, so the presenter receives nothing from this graph and its fields
   * stay as they were.
   */
  @Override
  public void injectSearchPresenter(SearchPresenter searchPresenter) {
    MembersInjectors.<SearchPresenter>noOp().injectMembers(searchPresenter);
  }

  @Override
  public void injectSearchStatePresenterDelegate(SearchStatePresenterDelegate searchStatePresenterDelegate) {
    searchStatePresenterDelegateMembersInjector.injectMembers(searchStatePresenterDelegate);
  }

  @Override
  public void injectEmptyStatePresenterDelegate(EmptyStatePresenterDelegate emptyStatePresenterDelegate) {
    emptyStatePresenterDelegateMembersInjector.injectMembers(emptyStatePresenterDelegate);
  }

  @Override
  public void injectEditMyNewsTabFragment(EditMyNewsTabFragment editMyNewsTabFragment) {
    // Runs the field with the Provider suffix, which holds the members injector for this fragment.
    editMyNewsTabFragmentMembersInjectorProvider.injectMembers(editMyNewsTabFragment);
  }

  @Override
  public void injectEditMyNewsActivity(EditMyNewsActivity editMyNewsActivity) {
    editMyNewsActivityInjector.injectMembers(editMyNewsActivity);
  }

  @Override
  public void injectEditMyNewsAddTopicsFragment(EditMyNewsAddTopicsFragment editMyNewsAddTopicsFragment) {
    editMyNewsAddTopicsFragmentInjector.injectMembers(editMyNewsAddTopicsFragment);
  }

  @Override
  public void injectEditMyNewsMyTopicsFragment(EditMyNewsMyTopicsFragment editMyNewsMyTopicsFragment) {
    editMyNewsMyTopicsFragmentInjector.injectMembers(editMyNewsMyTopicsFragment);
  }

  @Override
  public void injectMyNewsByTopicFragment(MyNewsByTopicFragment myNewsByTopicFragment) {
    myNewsByTopicFragmentInjector.injectMembers(myNewsByTopicFragment);
  }

  @Override
  public void injectNavDrawerFragment(NavDrawerFragment navDrawerFragment) {
    navDrawerFragmentInjector.injectMembers(navDrawerFragment);
  }

  /**
   * Each call builds a new banner injector with its own module. The banner injectors share the
   * outer graph's scoped providers but keep separate unscoped presenter providers.
   */
  @Override
  public NewstreamBannerInjector createNewstreamBannerInjector(NewstreamBannerModule bannerModule) {
    return new NewstreamBannerInjectorImpl(bannerModule);
  }

  /**
   * Collects modules before construction. Only BaseModule can be supplied from outside; build()
   * creates the others with their no-argument constructors.
   */
  public static final class Builder {
    private BaseModule baseModule;
    private BodySourceModule bodySourceModule;
    private ExtractorModule extractorModule;
    private PolicyFetcherModule policyFetcherModule;
    private DownloadManagerModule downloadManagerModule;
    private PolicyProviderModule policyProviderModule;
    private HandrailFetcherModule handrailFetcherModule;
    private ImageTransformerModule imageTransformerModule;
    private FollowTopicsFetcherModule followTopicsFetcherModule;
    private LayoutFetcherModule layoutFetcherModule;
    private AdvertModule advertModule;
    private PreferencesProviderModule preferencesProviderModule;
    private SearchFetcherModule searchFetcherModule;
    private SearchServiceModule searchServiceModule;
    private ImageManagerModule imageManagerModule;
    private SignInModule signInModule;
    private ItemFetcherModule itemFetcherModule;
    private LocationFetcherModule locationFetcherModule;
    private LocalNewsModule localNewsModule;
    private LocatorFetcherModule locatorFetcherModule;
    private NavigationItemModule navigationItemModule;
    private VariantTestingModule variantTestingModule;
    private FollowedItemManagerModule followedItemManagerModule;
    private ArticleSearchModule articleSearchModule;
    
    private Builder() {
    }
    
    /**
     * Calling build twice gives two independent graphs, each with its own scoped singletons, built
     * from the modules held at that moment.
     */
    public ReleaseApplicationInjector build() {
      // BaseModule is the only required module, because nothing here can construct it. Without it
      // build() throws IllegalStateException naming the module class.
      if (baseModule == null) {
        throw new IllegalStateException(BaseModule.class.getCanonicalName() + " must be set");
      }
      // Every other missing module is created here, so a builder that has only setBaseModule
      // called on it is complete.
      if (bodySourceModule == null) {
        this.bodySourceModule = new BodySourceModule();
      }
      if (extractorModule == null) {
        this.extractorModule = new ExtractorModule();
      }
      if (policyFetcherModule == null) {
        this.policyFetcherModule = new PolicyFetcherModule();
      }
      if (downloadManagerModule == null) {
        this.downloadManagerModule = new DownloadManagerModule();
      }
      if (policyProviderModule == null) {
        this.policyProviderModule = new PolicyProviderModule();
      }
      if (handrailFetcherModule == null) {
        this.handrailFetcherModule = new HandrailFetcherModule();
      }
      if (imageTransformerModule == null) {
        this.imageTransformerModule = new ImageTransformerModule();
      }
      if (followTopicsFetcherModule == null) {
        this.followTopicsFetcherModule = new FollowTopicsFetcherModule();
      }
      if (layoutFetcherModule == null) {
        this.layoutFetcherModule = new LayoutFetcherModule();
      }
      if (advertModule == null) {
        this.advertModule = new AdvertModule();
      }
      if (preferencesProviderModule == null) {
        this.preferencesProviderModule = new PreferencesProviderModule();
      }
      if (searchFetcherModule == null) {
        this.searchFetcherModule = new SearchFetcherModule();
      }
      if (searchServiceModule == null) {
        this.searchServiceModule = new SearchServiceModule();
      }
      if (imageManagerModule == null) {
        this.imageManagerModule = new ImageManagerModule();
      }
      if (signInModule == null) {
        this.signInModule = new SignInModule();
      }
      if (itemFetcherModule == null) {
        this.itemFetcherModule = new ItemFetcherModule();
      }
      if (locationFetcherModule == null) {
        this.locationFetcherModule = new LocationFetcherModule();
      }
      if (localNewsModule == null) {
        this.localNewsModule = new LocalNewsModule();
      }
      if (locatorFetcherModule == null) {
        this.locatorFetcherModule = new LocatorFetcherModule();
      }
      if (navigationItemModule == null) {
        this.navigationItemModule = new NavigationItemModule();
      }
      if (variantTestingModule == null) {
        this.variantTestingModule = new VariantTestingModule();
      }
      if (followedItemManagerModule == null) {
        this.followedItemManagerModule = new FollowedItemManagerModule();
      }
      if (articleSearchModule == null) {
        this.articleSearchModule = new ArticleSearchModule();
      }
      // The constructor reads the module fields at this point. A later setBaseModule on the same
      // builder affects only later builds, not this injector.
      return new DaggerReleaseApplicationInjector(this);
    }
    
    
    /**
     * Fails at once with a NullPointerException on null, instead of failing later in build().
     * Calling it again replaces the previous module, and it returns this for chaining.
     */
    public Builder setBaseModule(BaseModule baseModule) {
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }

    
  }

  /**
   * Inner, non-static class, so it reads the enclosing injector's scoped context, feature
   * configuration, cached item fetcher and image manager providers while adding its own module.
   */
  private final class NewstreamBannerInjectorImpl implements NewstreamBannerInjector {
    /**
     * Supplied per banner injector and used only by the presenter factory.
     */
    private final NewstreamBannerModule bannerModule;
    
    /**
     * Raw Provider type, which is why the constructor and initialize suppress unchecked warnings.
     */
    private Provider newstreamBannerPresenterProvider;
    private MembersInjector<BaseNewstreamBanner> baseNewstreamBannerMembersInjector;
    
    @SuppressWarnings("unchecked")
    private NewstreamBannerInjectorImpl(NewstreamBannerModule bannerModule) {  
      // Assigned before initialize, because the presenter factory captures this field. A null
      // module fails here with a NullPointerException.
      this.bannerModule = Preconditions.checkNotNull(bannerModule);
      initialize();
    }

    
    @SuppressWarnings("unchecked")
    private void initialize() {
      // Unscoped, so each banner injection asks the module for a presenter built from the outer
      // context, feature configuration and cached item fetcher.
      this.newstreamBannerPresenterProvider = NewstreamBannerModule_ProvideNewstreamBannerPresenterFactory.create(this.bannerModule, contextProvider, featureConfigurationProvider, itemFetcherWithCacheProvider);
      // The banner injector pairs the outer scoped image manager with this injector's own
      // presenter provider.
      this.baseNewstreamBannerMembersInjector = BaseNewstreamBanner_MembersInjector.create(imageManagerProvider, newstreamBannerPresenterProvider);
    }

    @Override
    public void inject(BaseNewstreamBanner baseNewstreamBanner) {
      // Fills the banner's members. Each injected banner receives the shared image manager and a
      // presenter from the banner module.
      baseNewstreamBannerMembersInjector.injectMembers(baseNewstreamBanner);
    }
  }
}
