/*
 * Builds and holds the app's core object graph using Dagger's runtime helpers. factory().create
 * takes nine caller-supplied objects, rejects any null, and hands them to CoreComponentImpl. The
 * constructor stores six of them in fields, then runs initialize through initialize5 in that
 * order; each pass wires providers from fields that earlier passes assigned. Getters then serve
 * callers in one of two ways: some read a memoized provider and return one instance for the
 * component's lifetime, and others rebuild a fresh chain of objects on every call, sharing only
 * the memoized pieces. Cell plugins are reached through a class-keyed provider map whose Container
 * entry points back at the map.
 */
package uk.co.quarator.chrysalis.core.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import androidx.lifecycle.ViewModel;
import androidx.work.WorkManager;

import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.optimizely.ab.android.datafile_handler.DefaultDatafileHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import java.io.File;
import java.util.Map;
import java.util.Set;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.analytics.echo.EchoCreator;
import uk.co.quarator.analytics.push_notifications.PushService;
import uk.co.quarator.analytics.push_notifications.analytics.Analytics;
import uk.co.quarator.analytics.push_notifications.notificationsettings.NotificationSettingsPreferencesInterface;
import uk.co.quarator.analytics.sign_in.AuthToolkitEchoProvider;
import uk.co.quarator.analytics.sign_in.DeviceIdProvider;
import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.android.media.player.MediaPlayerFactory;
import uk.co.quarator.android.media.player.SMPAgentConfiguration;
import uk.co.quarator.android.optimizely.OptimizelyProjectProvider;
import uk.co.quarator.android.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.ablinteractor.ABLAppCoreInteractor;
import uk.co.quarator.chrysalis.ablinteractor.ABLConfigUseCase;
import uk.co.quarator.chrysalis.ablinteractor.ABLInteractor;
import uk.co.quarator.chrysalis.ablinteractor.FetchAppCoreContentUseCase;
import uk.co.quarator.chrysalis.ablinteractor.FetchBusinessResponseUseCase;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.ablinteractor.repository.LocalRepository;
import uk.co.quarator.chrysalis.ablinteractor.repository.RemoteRepository;
import uk.co.quarator.chrysalis.colca.core.NoOptions;
import uk.co.quarator.chrysalis.colca.core.Repository;
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions;
import uk.co.quarator.chrysalis.contentlist.TextListCellPlugin_Factory;
import uk.co.quarator.chrysalis.copyright.legacy.CopyrightCellPlugin;
import uk.co.quarator.chrysalis.copyright.legacy.CopyrightCellPlugin_Factory;
import uk.co.quarator.chrysalis.core.AppFlavour;
import uk.co.quarator.chrysalis.core.AppInfo;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeatActions;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeatDelegate;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeatDelegate_Factory;
import uk.co.quarator.chrysalis.core.cookies.CookieService;
import uk.co.quarator.chrysalis.core.di.modules.ChartBeatModule_ProvideChartBeatAFactory;
import uk.co.quarator.chrysalis.core.di.modules.ChartBeatModule_ProvideChartBeatActionsFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideAppFlavourFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideCheckCompatibilityUseCaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideCookieServiceFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideForceUpdateUseCaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideImageLoaderFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideNotificationSettingsPreferencesFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvidePushServiceFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideRatingPromptPreferenceServiceFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideRatingPromptServiceFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideRefreshUseCaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideRemoteConfigFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideRemoteConfigRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideReviewManagerFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideUriEncoderFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvideWorkManagerFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvidesCurrentTimeFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvidesDeeplinkResolverFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvidesNotificationsPreferencesRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvidesStringResolverFactory;
import uk.co.quarator.chrysalis.core.di.modules.CoreModule_ProvidesWorkManagerConfigurationFactory;
import uk.co.quarator.chrysalis.core.di.modules.EchoModule_ProvideAuthToolkitEchoFactory;
import uk.co.quarator.chrysalis.core.di.modules.EchoModule_ProvideEchoCreatorFactory;
import uk.co.quarator.chrysalis.core.di.modules.EchoModule_ProvideEchoFactory;
import uk.co.quarator.chrysalis.core.di.modules.EchoModule_ProvideEchoProducerFactory;
import uk.co.quarator.chrysalis.core.di.modules.NetworkModule_ProvideConnectivityManagerFactory;
import uk.co.quarator.chrysalis.core.di.modules.NetworkModule_ProvideNetworkManager$core_releaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.NetworkModule_ProvideNoCacheTelemetryClientFactory;
import uk.co.quarator.chrysalis.core.di.modules.NetworkModule_ProvideTelemetryInterceptorFactory;
import uk.co.quarator.chrysalis.core.di.modules.NetworkModule_ProvidesCacheFactory;
import uk.co.quarator.chrysalis.core.di.modules.NetworkModule_ProvidesCacheFileFactory;
import uk.co.quarator.chrysalis.core.di.modules.NetworkModule_ProvidesClientFactory;
import uk.co.quarator.chrysalis.core.di.modules.NetworkModule_ProvidesConnectionPoolFactory;
import uk.co.quarator.chrysalis.core.di.modules.NetworkModule_ProvidesE2ETestNetworkInterceptorFactory;
import uk.co.quarator.chrysalis.core.di.modules.NetworkModule_ProvidesNoCacheClientFactory;
import uk.co.quarator.chrysalis.core.di.modules.NoOpPushAdapter;
import uk.co.quarator.chrysalis.core.di.modules.PreferencesModule_ProvidePreferencesRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.PreferencesModule_ProvideSharedPreferencesFactory;
import uk.co.quarator.chrysalis.core.di.modules.SMPModule_BindsSMPViewModelFactory;
import uk.co.quarator.chrysalis.core.di.modules.SMPModule_BindsSMPViewModelWrapperFactory;
import uk.co.quarator.chrysalis.core.di.modules.SMPModule_ProvideMediaPlayerFactoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.SMPModule_ProvideMediaPlayerOptionsFactory;
import uk.co.quarator.chrysalis.core.di.modules.SMPModule_ProvideSMPAgentConfigFactory;
import uk.co.quarator.chrysalis.core.di.modules.SMPModule_ProvideSMPAgentConfigurationFactory;
import uk.co.quarator.chrysalis.core.di.modules.SMPModule_ProvidesSMPFactory;
import uk.co.quarator.chrysalis.core.di.modules.SMPModule_ProvidesSecureMediaSelectorFactory;
import uk.co.quarator.chrysalis.core.di.modules.SegmentationModule_ProvideSegmentationRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.SegmentationModule_ProvideUseCaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.SegmentationModule_ProvidesSegmentationDeserialiserFactory;
import uk.co.quarator.chrysalis.core.di.modules.ServicesModule_ProvideArticlePagerServiceFactory;
import uk.co.quarator.chrysalis.core.di.modules.SocialEmbedRequiredHeightLRUCacheModule_ProviderSocialEmbedHeightLRUCacheFactory;
import uk.co.quarator.chrysalis.core.di.modules.StatisticsModule_ProvideAVStatisticsProviderFactoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.StatisticsModule_ProvideAnalyticsServicesFactory;
import uk.co.quarator.chrysalis.core.di.modules.StatisticsModule_ProvideContentStatsFactory;
import uk.co.quarator.chrysalis.core.di.modules.StatisticsModule_ProvideDefaultDatafileHandlerFactory;
import uk.co.quarator.chrysalis.core.di.modules.StatisticsModule_ProvideInteractionsStatsInterfaceFactory;
import uk.co.quarator.chrysalis.core.di.modules.StatisticsModule_ProvideOptimizelyServiceFactory;
import uk.co.quarator.chrysalis.core.di.modules.TelemetryServiceModule_ProvideMonitoringRepository$core_releaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.TelemetryServiceModule_ProvideMonitoringService$core_releaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.interactors.AblInteractorModule_ProvideABLAppCoreInteractorFactory;
import uk.co.quarator.chrysalis.core.di.modules.interactors.AblInteractorModule_ProvideABLBusinessResponseInteractorFactory;
import uk.co.quarator.chrysalis.core.di.modules.interactors.AblInteractorModule_ProvideAblConfigUseCaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.interactors.AblInteractorModule_ProvideAssetRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.interactors.AblInteractorModule_ProvideFetchAppCoreContentUseCaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.interactors.AblInteractorModule_ProvideIndexAblInteractorFactory;
import uk.co.quarator.chrysalis.core.di.modules.interactors.AblInteractorModule_ProvideIndexUseCaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.interactors.AblInteractorModule_ProvideLocalRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.interactors.AblInteractorModule_ProvideNetworkRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.interactors.AblInteractorModule_ProvideRemoteRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.interactors.AblInteractorModule_ProvideResponseExtractorFactory;
import uk.co.quarator.chrysalis.core.feature.AppInitialiser;
import uk.co.quarator.chrysalis.core.feature.AppInitialiser_Factory;
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider;
import uk.co.quarator.chrysalis.core.feed.BuildFeedUrlUseCase;
import uk.co.quarator.chrysalis.core.feed.BuildFeedUrlUseCase_Factory;
import uk.co.quarator.chrysalis.core.feed.GetEndpointUseCase;
import uk.co.quarator.chrysalis.core.feed.GetEndpointUseCase_Factory;
import uk.co.quarator.chrysalis.core.navigation.WebViewNavigator;
import uk.co.quarator.chrysalis.core.network.ForceCacheInterceptor;
import uk.co.quarator.chrysalis.core.network.ForceCacheInterceptor_Factory;
import uk.co.quarator.chrysalis.core.network.RequestHeaderInterceptor;
import uk.co.quarator.chrysalis.core.network.RequestHeaderInterceptor_Factory;
import uk.co.quarator.chrysalis.core.network.ResponseHeaderInterceptor;
import uk.co.quarator.chrysalis.core.network.ResponseHeaderInterceptor_Factory;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.network.UserAgentInterceptor;
import uk.co.quarator.chrysalis.core.network.UserAgentInterceptor_Factory;
import uk.co.quarator.chrysalis.core.network.utils.NetworkUtils;
import uk.co.quarator.chrysalis.core.network.utils.NetworkUtilsM;
import uk.co.quarator.chrysalis.core.network.utils.NetworkUtilsM_Factory;
import uk.co.quarator.chrysalis.core.push.SharedPreferencesConfigurationStore;
import uk.co.quarator.chrysalis.core.push.SharedPreferencesConfigurationStore_Factory;
import uk.co.quarator.chrysalis.core.push.channels.NotificationChannelProvider;
import uk.co.quarator.chrysalis.core.push.channels.NotificationChannelProvider_Factory;
import uk.co.quarator.chrysalis.core.push.credentials.AirshipCredentialsFactory;
import uk.co.quarator.chrysalis.core.push.credentials.AirshipCredentialsFactory_Factory;
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptPreferenceService;
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AblConfigInteractor;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AblConfigInteractor_Factory;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.CheckCompatibilityUseCase;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.ForceUpdateUseCase;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase;
import uk.co.quarator.chrysalis.core.segmentation.SegmentationUseCase;
import uk.co.quarator.chrysalis.core.segmentation.data.SegmentationUseCaseImpl;
import uk.co.quarator.chrysalis.core.segmentation.data.SegmentationUseCaseImpl_Factory;
import uk.co.quarator.chrysalis.core.segmentation.model.SegmentResponse;
import uk.co.quarator.chrysalis.core.service.ArticlePagerService;
import uk.co.quarator.chrysalis.core.sharedpreferences.NotificationsPreferencesRepository;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository;
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository_Factory;
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DarkModePreferenceMapper;
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DarkModePreferenceMapper_Factory;
import uk.co.quarator.chrysalis.core.smp.SMPViewModelWrapper;
import uk.co.quarator.chrysalis.core.util.URIEncoder;
import uk.co.quarator.chrysalis.core.worker.AppWorkerFactory;
import uk.co.quarator.chrysalis.core.worker.AppWorkerFactory_Factory;
import uk.co.quarator.chrysalis.cta.legacy.CtaCellPlugin;
import uk.co.quarator.chrysalis.cta.legacy.CtaCellPlugin_Factory;
import uk.co.quarator.chrysalis.dailybriefing.legacy.DailyBriefingCellPlugin;
import uk.co.quarator.chrysalis.dailybriefing.legacy.DailyBriefingCellPlugin_Factory;
import uk.co.quarator.chrysalis.plugin.ChrysalisContentCardPlugin;
import uk.co.quarator.chrysalis.plugin.ChrysalisContentCardPlugin_Factory;
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.CarouselCellPlugin;
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.CarouselCellPlugin_Factory;
import uk.co.quarator.chrysalis.plugin.cell.chips.ChipsCellPlugin;
import uk.co.quarator.chrysalis.plugin.cell.chips.ChipsCellPlugin_Factory;
import uk.co.quarator.chrysalis.plugin.cell.headline.chrysalis.ChrysalisHeadlineCellPlugin;
import uk.co.quarator.chrysalis.plugin.cell.headline.chrysalis.ChrysalisHeadlineCellPlugin_Factory;
import uk.co.quarator.chrysalis.plugin.cell.headline.chrysalis.util.ReadTimeProvider;
import uk.co.quarator.chrysalis.plugin.cell.headline.chrysalis.util.ReadTimeProvider_Factory;
import uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.ImageCellPluginChrysalis;
import uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.ImageCellPluginChrysalis_Factory;
import uk.co.quarator.chrysalis.plugin.cell.sectionheader.SectionHeaderCellPlugin;
import uk.co.quarator.chrysalis.plugin.cell.sectionheader.SectionHeaderCellPlugin_Factory;
import uk.co.quarator.chrysalis.plugin.cell.weather.WeatherCellPlugin;
import uk.co.quarator.chrysalis.plugin.cell.weather.WeatherCellPlugin_Factory;
import uk.co.quarator.chrysalis.sync.OfflineSyncJobScheduler;
import uk.co.quarator.chrysalis.sync.OfflineSyncJobScheduler_Factory;
import uk.co.quarator.echo.interfaces.Echo;
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;
import uk.co.quarator.nswapps.networkinterceptor.E2ETestNetworkInterceptor;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;
import uk.co.quarator.nswapps.remoteconfig.news.GetAppConfigUseCase;
import uk.co.quarator.nswapps.remoteconfig.news.GetAppConfigUseCase_Factory;
import uk.co.quarator.nswapps.remoteconfig.news.repository.RemoteConfigRepository;
import uk.co.quarator.chrysalis.content.cta.CallToActionBanner;
import uk.co.quarator.chrysalis.content.chips.ChipList;
import uk.co.quarator.chrysalis.content.span.TextList;
import uk.co.quarator.chrysalis.content.overview.TimestampBylineCard;
import uk.co.quarator.chrysalis.content.dailybriefing.DailyBriefing;
import uk.co.quarator.chrysalis.content.promo.EmphasizedPromoCard;
import uk.co.quarator.chrysalis.content.promo.HighlightedPromoCard;
import uk.co.quarator.chrysalis.content.promo.LargePromoCard;
import uk.co.quarator.chrysalis.content.promo.MostReadPromoCard;
import uk.co.quarator.chrysalis.content.promo.PortraitPromoCard;
import uk.co.quarator.chrysalis.content.promo.SmallHorizontalPromoCard;
import uk.co.quarator.chrysalis.content.promo.SmallVerticalPromoCard;
import uk.co.quarator.chrysalis.content.promo.SquarePromoCard;
import uk.co.quarator.chrysalis.content.weather.WeatherPromoSummary;
import uk.co.quarator.nswapps.telemetry.aws.network.MonitoringRepository;
import uk.co.quarator.nswapps.telemetry.service.MonitoringService;
import uk.co.quarator.rubik.baseui.util.ContentStats;
import uk.co.quarator.rubik.byline.contributorbylinecontainer.legacy.ContributorBylineContainerCellPlugin;
import uk.co.quarator.rubik.byline.contributorbylinecontainer.legacy.ContributorBylineContainerCellPlugin_Factory;
import uk.co.quarator.rubik.collectionheader.legacy.CollectionHeaderCellPlugin;
import uk.co.quarator.rubik.collectionheader.legacy.CollectionHeaderCellPlugin_Factory;
import uk.co.quarator.rubik.container.legacy.ContainerPlugin;
import uk.co.quarator.rubik.container.legacy.ContainerPlugin_Factory;
import uk.co.quarator.rubik.content.BylineContributors;
import uk.co.quarator.rubik.content.CollectionHeader;
import uk.co.quarator.rubik.content.Container;
import uk.co.quarator.rubik.content.Content;
import uk.co.quarator.rubik.content.Copyright;
import uk.co.quarator.rubik.content.Divider;
import uk.co.quarator.rubik.content.Headline;
import uk.co.quarator.rubik.content.HeadlineNew;
import uk.co.quarator.rubik.content.Image;
import uk.co.quarator.rubik.content.ImageWithRichText;
import uk.co.quarator.rubik.content.MediaWithRichText;
import uk.co.quarator.rubik.content.SectionHeader;
import uk.co.quarator.rubik.content.SocialEmbed;
import uk.co.quarator.rubik.content.TopicButton;
import uk.co.quarator.rubik.content.carousel.ColourFromImageCarousel;
import uk.co.quarator.rubik.content.carousel.ColourFromPaletteCarousel;
import uk.co.quarator.rubik.content.carousel.GridCarousel;
import uk.co.quarator.rubik.content.carousel.NoPaddingCarousel;
import uk.co.quarator.rubik.content.carousel.ScaledMotionCarousel;
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionGridPromo;
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionHorizontalPromo;
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionHorizontalTextOnlyPromo;
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionLargePromo;
import uk.co.quarator.rubik.content.promo.TextOnlyPromoCard;
import uk.co.quarator.rubik.content.promo.VideoPackagePromoCard;
import uk.co.quarator.rubik.content.span.Text;
import uk.co.quarator.rubik.content.topic.BillboardTopicPromo;
import uk.co.quarator.rubik.content.topic.BillboardTopicPromoNews;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory_Factory;
import uk.co.quarator.rubik.divider.legacy.DividerCellPlugin;
import uk.co.quarator.rubik.divider.legacy.DividerCellPlugin_Factory;
import uk.co.quarator.rubik.headline_new.legacy.HeadlineNewCellPlugin;
import uk.co.quarator.rubik.headline_new.legacy.HeadlineNewCellPlugin_Factory;
import uk.co.quarator.rubik.hierarchicalcollection.HierarchicalCollectionCellPlugin;
import uk.co.quarator.rubik.hierarchicalcollection.HierarchicalCollectionCellPlugin_Factory;
import uk.co.quarator.rubik.image_new.legacy.ImageCellPlugin_Factory;
import uk.co.quarator.rubik.imageloader.ImageLoader;
import uk.co.quarator.rubik.media_new.legacy.MediaCellPlugin;
import uk.co.quarator.rubik.media_new.legacy.MediaCellPlugin_Factory;
import uk.co.quarator.rubik.medianotification.MediaNotification;
import uk.co.quarator.rubik.medianotification.MediaNotificationBinder;
import uk.co.quarator.rubik.medianotification.MediaNotificationBinder_Factory;
import uk.co.quarator.rubik.medianotification.di.MediaNotificationModule_ProvideBinderFactory;
import uk.co.quarator.rubik.medianotification.di.MediaNotificationModule_ProvideBroadcastFactory;
import uk.co.quarator.rubik.medianotification.di.MediaNotificationModule_ProvideBroadcastObserverFactory;
import uk.co.quarator.rubik.medianotification.di.MediaNotificationModule_ProvideInteractionObserverFactory;
import uk.co.quarator.rubik.medianotification.service.MediaNotificationServiceController;
import uk.co.quarator.rubik.medianotification.service.MediaNotificationServiceController_Factory;
import uk.co.quarator.rubik.medianotification.service.MediaNotificationServiceLauncher;
import uk.co.quarator.rubik.medianotification.service.MediaNotificationServiceLauncher_Factory;
import uk.co.quarator.rubik.medianotification.smp.SMPStateObserver;
import uk.co.quarator.rubik.medianotification.smp.SMPStateObserver_Factory;
import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory;
import uk.co.quarator.rubik.mediaplayer.RubikMediaSelectorConfigurationProvider;
import uk.co.quarator.rubik.mediaplayer.RubikMediaSelectorConfigurationProvider_Factory;
import uk.co.quarator.rubik.mediaplayer.SMPMediaPlayer;
import uk.co.quarator.rubik.mediaplayer.SMPMediaPlayer_Factory;
import uk.co.quarator.rubik.mediaplayer.SMPPlayRequestCreator;
import uk.co.quarator.rubik.mediaplayer.SMPPlayRequestCreator_Factory;
import uk.co.quarator.rubik.mediaplayer.SMPPluginModule_AddExitFullScreenPluginFactory;
import uk.co.quarator.rubik.mediaplayer.SMPPluginModule_AddResumeAtLastPositionPluginFactory;
import uk.co.quarator.rubik.mediaplayer.SMPViewModel;
import uk.co.quarator.rubik.mediaplayer.SMPViewModel_Factory;
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig;
import uk.co.quarator.rubik.plugin.CellPlugin;
import uk.co.quarator.rubik.plugin.di.PluginBaseModule_ProvideDimenResolverFactory;
import uk.co.quarator.rubik.plugin.ui.DimensionResolver;
import uk.co.quarator.rubik.plugin.ui.StringResolver;
import uk.co.quarator.rubik.plugin.util.ImageTransformer;
import uk.co.quarator.rubik.plugin.util.ImageTransformer_Factory;
import uk.co.quarator.rubik.richtext.legacy.RichTextCellPlugin;
import uk.co.quarator.rubik.richtext.legacy.RichTextCellPlugin_Factory;
import uk.co.quarator.rubik.rubiktime.CurrentTime;
import uk.co.quarator.rubik.socialembed.legacy.SocialEmbedCellPlugin;
import uk.co.quarator.rubik.socialembed.legacy.SocialEmbedCellPlugin_Factory;
import uk.co.quarator.rubik.socialembed.util.SocialEmbedHeightCache;
import uk.co.quarator.rubik.topic.legacy.TopicPromoCellPlugin;
import uk.co.quarator.rubik.topic.legacy.TopicPromoCellPlugin_Factory;
import uk.co.quarator.rubik.topicbutton.legacy.TopicButtonCellPlugin;
import uk.co.quarator.rubik.topicbutton.legacy.TopicButtonCellPlugin_Factory;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.audio.notification.NotificationObserver;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.NotificationSystemImpl;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

/**
 * Holds no state of its own; callers reach the graph only through factory() and the two nested
 * classes.
 */
@DaggerGenerated
public final class DaggerCoreComponent {
  /**
   * Returns a new factory on each call. Every component it creates keeps its own provider fields,
   * so nothing memoized inside one component is reused by another, including the response cache
   * and the E2E interceptor.
   */
  public static CoreComponent.Factory factory() {
    return new CoreComponentFactoryImpl();
  }

  public static final class CoreComponentFactoryImpl implements CoreComponent.Factory {
    /**
     * Each of the nine arguments goes through Preconditions.checkNotNull, which throws
     * NullPointerException on null. A bad input therefore fails here rather than later, when some
     * provider first reads it. For example, a null scheduler stops create before any provider
     * field is assigned, because all nine checks run before the constructor.
     */
    @Override
    public CoreComponent create(Application application, Context context, Configuration configuration,
        AppInfo appInfo, OptimizelyProjectProvider optimizelyProjectProvider,
        DeviceIdProvider deviceIdProvider, SignInProvider signInProvider, RxJavaScheduler scheduler,
        WebViewNavigator webViewNavigator) {
      Preconditions.checkNotNull(application);
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(configuration);
      Preconditions.checkNotNull(appInfo);
      Preconditions.checkNotNull(optimizelyProjectProvider);
      Preconditions.checkNotNull(deviceIdProvider);
      Preconditions.checkNotNull(signInProvider);
      Preconditions.checkNotNull(scheduler);
      Preconditions.checkNotNull(webViewNavigator);
      // Arguments go in the constructor's parameter order. Application is a Context, so passing
      // the Application in the Context slot would still compile; only the order written here keeps
      // appContext bound to the context the caller meant.
      return new CoreComponentImpl(application, context, configuration, appInfo, optimizelyProjectProvider, deviceIdProvider, signInProvider, scheduler, webViewNavigator);
    }
  }

  /**
   * Holds every provider field and implements the getters of CoreComponent. Fields are assigned
   * during the init passes. None should be reassigned after construction: a factory made earlier
   * keeps the provider object it was handed, not the field, so a later reassignment would split
   * the graph into old and new halves.
   */
  public static final class CoreComponentImpl implements CoreComponent {
    /**
     * The Context argument, read directly by the per-call getters and create helpers; the provider
     * graph reaches the same object through contextProvider.
     */
    public final Context appContext;

    /**
     * An android.content.res.Configuration that getConfiguration returns unchanged. It is
     * unrelated to the androidx.work.Configuration that getWorkConfiguration serves.
     */
    public final Configuration configuration;

    public final WebViewNavigator webViewNavigator;

    public final AppInfo appInfo;

    /**
     * Read by createSegmentationUseCase and getSignInProvider. signInProvider2 wraps this same
     * object with InstanceFactory for the provider graph.
     */
    public final SignInProvider signInProvider;

    /**
     * The caller's scheduler, returned unchanged by getRxJavaScheduler; instanceProvider wraps the
     * same object for the app initialiser and article pager service.
     */
    public final RxJavaScheduler scheduler;

    public final CoreComponentImpl selfRef = this;

    /**
     * InstanceFactory returns the caller's AppInfo on every get, so each factory that takes this
     * provider sees one object, the same one getAppInfo returns.
     */
    public Provider<AppInfo> appInfoProvider;

    public Provider<ChartBeatActions> chartBeatActionsProvider;

    public Provider<SignInProvider> signInProvider2;

    public Provider<ChartBeatDelegate> chartBeatDelegateProvider;

    public Provider<ChartBeat> chartBeatAProvider;

    public Provider<Context> contextProvider;

    public Provider<WorkManager> provideWorkManagerProvider;

    public Provider<OfflineSyncJobScheduler> offlineSyncJobSchedulerProvider;

    public Provider<SharedPreferences> provideSharedPreferencesProvider;

    public Provider<DarkModePreferenceMapper> darkModePreferenceMapperProvider;

    public Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

    public Provider<PreferencesRepository> providePreferencesRepositoryProvider;

    public Provider<Application> applicationProvider;

    public Provider<AppFlavour> provideAppFlavourProvider;

    public Provider<RemoteConfigRepository> provideRemoteConfigRepositoryProvider;

    public Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider;

    public Provider<EchoCreator> provideEchoCreatorProvider;

    public Provider<AuthToolkitEchoProvider> provideAuthToolkitEchoProvider;

    public Provider<Echo> provideEchoProvider;

    public Provider<TrackingService> provideAnalyticsServicesProvider;

    public Provider<File> providesCacheFileProvider;

    public Provider<Cache> providesCacheProvider;

    public Provider<UserAgentInterceptor> userAgentInterceptorProvider;

    public Provider<ConnectivityManager> provideConnectivityManagerProvider;

    public Provider<NetworkUtilsM> networkUtilsMProvider;

    public Provider<NetworkUtils> provideNetworkManagerProvider;

    public Provider<ForceCacheInterceptor> forceCacheInterceptorProvider;

    public Provider<E2ETestNetworkInterceptor> e2eTestNetworkInterceptorProvider;

    /**
     * Not memoized: each get builds a new client without the response cache. Only the monitoring
     * repository provider reads it in the graph.
     */
    public Provider<OkHttpClient> noCacheClientProvider;

    public Provider<MonitoringRepository> monitoringRepositoryProvider;

    public Provider<MonitoringService> provideMonitoringServiceProvider;

    public Provider<Interceptor> provideTelemetryInterceptorProvider;

    /**
     * Not memoized: each get builds a new main client. The segmentation repository provider and
     * the ABL network repository provider each pull a fresh one.
     */
    public Provider<OkHttpClient> okHttpClientProvider;

    public Provider<Repository<String, FetchOptions, SegmentResponse>> segmentationRepositoryProvider;

    public Provider<SegmentationUseCaseImpl> segmentationUseCaseImplProvider;

    public Provider<SegmentationUseCase> provideUseCaseProvider;

    public Provider<OptimizelyProjectProvider> optimizelyProjectProviderProvider;

    public Provider<DefaultDatafileHandler> provideDefaultDatafileHandlerProvider;

    public Provider<OptimizelyService> optimizelyServiceProvider;

    public Provider<ForceUpdateUseCase> provideForceUpdateUseCaseProvider;

    public Provider<RxJavaScheduler> instanceProvider;

    public Provider<AppInitialiser> appInitialiserProvider;

    public Provider<AblConfigInteractor> ablConfigInteractorProvider;

    public Provider<ABLConfigUseCase> provideAblConfigUseCaseProvider;

    public Provider<Repository<String, FetchOptions, BaseResponse>> provideNetworkRepositoryProvider;

    public Provider<RemoteRepository> provideRemoteRepositoryProvider;

    public Provider<Repository<String, NoOptions, BaseResponse>> provideAssetRepositoryProvider;

    public Provider<LocalRepository> provideLocalRepositoryProvider;

    public Provider<ABLInteractor> provideIndexUseCaseProvider;

    public Provider<FetchRubikContentUseCase> provideIndexAblInteractorProvider;

    public Provider<GetEndpointUseCase> getEndpointUseCaseProvider;

    public Provider<CheckCompatibilityUseCase> provideCheckCompatibilityUseCaseProvider;

    public Provider<BuildFeedUrlUseCase> buildFeedUrlUseCaseProvider;

    public Provider<AppWorkerFactory> appWorkerFactoryProvider;

    public Provider<androidx.work.Configuration> providesWorkManagerConfigurationProvider;

    public Provider<NotificationChannelProvider> notificationChannelProvider;

    public Provider<AirshipCredentialsFactory> airshipCredentialsFactoryProvider;

    public Provider<NotificationsPreferencesRepository> providesNotificationsPreferencesRepositoryProvider;

    public Provider<NotificationSettingsPreferencesInterface> provideNotificationSettingsPreferencesProvider;

    public Provider<SharedPreferencesConfigurationStore> configurationStoreProvider;

    public Provider<PushService> providePushServiceProvider;

    public Provider<ContentStats> provideContentStatsProvider;

    public Provider<SocialEmbedHeightCache> providerSocialEmbedHeightLRUCacheProvider;

    public Provider<DimensionResolver> provideDimenResolverProvider;

    public Provider<SocialEmbedCellPlugin> socialEmbedCellPluginProvider;

    public Provider<ChipsCellPlugin> chipsCellPluginProvider;

    public Provider<WeatherCellPlugin> weatherCellPluginProvider;

    public Provider<SectionHeaderCellPlugin> sectionHeaderCellPluginProvider;

    public Provider<ChrysalisContentCardPlugin> contentCardPluginProvider;

    public Provider<StringResolver> providesStringResolverProvider;

    public Provider<CopyrightCellPlugin> copyrightCellPluginProvider;

    public Provider<RichTextCellPlugin> richTextCellPluginProvider;

    public Provider<ImageLoader> provideImageLoaderProvider;

    public Provider<ReadTimeProvider> readTimeProvider;

    public Provider<ImageTransformer> imageTransformerProvider;

    public Provider<ChrysalisHeadlineCellPlugin> headlineCellPluginProvider;

    public Provider<HeadlineNewCellPlugin> headlineNewCellPluginProvider;

    public Provider<ImageCellPluginChrysalis> imageCellPluginProvider;

    public Provider<SmpAgentConfig> provideSMPAgentConfigProvider;

    public Provider<AVStatisticsProviderFactory> provideAVStatisticsProviderFactoryProvider;

    public Provider<RubikMediaSelectorConfigurationProvider>
        rubikMediaSelectorConfigurationProvider;

    public Provider<SMPPlayRequestCreator> sMPPlayRequestCreatorProvider;

    public Provider<UserInteractionStatisticsProvider>
        provideInteractionsStatsInterfaceProvider;

    /**
     * A provider of the set of playout window plugin factories handed to the memoized SMP; it is
     * built in initialize4.
     */
    public Provider<Set<PlayoutWindow.PluginFactory>> setProvider;

    public Provider<SMP> sMPProvider;

    public Provider<MediaNotificationServiceLauncher> mediaNotificationServiceLauncherProvider;

    public Provider<NotificationSystemImpl.BroadcastInterface> provideBroadcastProvider;

    public Provider<NotificationObserver> provideInteractionObserverProvider;

    public Provider<NotificationSystemImpl.BroadcastInterface.BroadcastObserver> provideBroadcastObserverProvider;

    public Provider<MediaNotificationServiceController>
        mediaNotificationServiceControllerProvider;

    public Provider<SMPStateObserver> sMPStateObserverProvider;

    public Provider<MediaNotificationBinder> mediaNotificationBinderProvider;

    public Provider<MediaNotification> provideBinderProvider;

    public Provider<SMPViewModel> sMPViewModelProvider;

    public Provider<ViewModel> bindsSMPViewModelProvider;

    /**
     * Raw-typed holder for the one-entry ViewModel map provider that ViewModelFactory reads.
     */
    public Provider mapOfClassOfAndViewModelProvider;

    public Provider<ViewModelFactory> viewModelFactoryProvider;

    public Provider<SMPMediaPlayer> sMPMediaPlayerProvider;

    public Provider<MediaCellPlugin> mediaCellPluginProvider;

    public Provider<CarouselCellPlugin> carouselCellPluginProvider;

    public Provider<CtaCellPlugin> ctaCellPluginProvider;

    public Provider<DailyBriefingCellPlugin> dailyBriefingCellPluginProvider;

    public Provider<DividerCellPlugin> dividerCellPluginProvider;

    public Provider<HierarchicalCollectionCellPlugin> hierarchicalCollectionCellPluginProvider;

    public Provider<ContainerPlugin> containerPluginProvider;

    public Provider<TopicPromoCellPlugin> topicPromoCellPluginProvider;

    public Provider<CollectionHeaderCellPlugin> collectionHeaderCellPluginProvider;

    public Provider<TopicButtonCellPlugin> topicButtonCellPluginProvider;

    public Provider<ContributorBylineContainerCellPlugin>
        contributorBylineContainerCellPluginProvider;

    /**
     * Raw-typed holder for the 41-entry cell plugin map; ContainerPlugin_Factory also receives it,
     * which closes the Container cycle.
     */
    public Provider mapOfClassOfAndProviderOfCellPluginProvider;

    public Provider<CookieService> provideCookieServiceProvider;

    public Provider<RatingPromptPreferenceService> provideRatingPromptPreferenceServiceProvider;

    public Provider<ReviewManager> provideReviewManagerProvider;

    public Provider<RatingPromptService> provideRatingPromptServiceProvider;

    public Provider<SMPViewModelWrapper> provideSMPViewModelWrapperProvider;

    public Provider<FetchBusinessResponseUseCase> provideABLBusinessResponseInteractorProvider;

    public Provider<ArticlePagerService> provideArticlePagerServiceProvider;

    /**
     * Stores the inputs the direct getters read, then runs the five init passes in a fixed order.
     * The order matters because each factory captures the provider object a field holds at the
     * moment create is called. If initialize2 ran before initialize, userAgentInterceptorProvider
     * would still be null, and the no-cache client factory would capture null instead of a
     * provider.
     */
    public CoreComponentImpl(Application application, Context contextParam, Configuration configuration,
        AppInfo appInfoParam, OptimizelyProjectProvider optimizelyProjectProviderParam,
        DeviceIdProvider deviceIdProviderParam, SignInProvider signInProviderParam,
        RxJavaScheduler schedulerParam, WebViewNavigator webViewNavigatorParam) {
      this.appContext = contextParam;
      this.configuration = configuration;
      this.webViewNavigator = webViewNavigatorParam;
      this.appInfo = appInfoParam;
      this.signInProvider = signInProviderParam;
      this.scheduler = schedulerParam;
      // The five passes form one ordered sequence. For example, initialize2 reads
      // networkUtilsMProvider and providesCacheProvider from initialize, and initialize4 and
      // initialize5 read provideDimenResolverProvider from initialize3.
      initialize(application, contextParam, configuration, appInfoParam, optimizelyProjectProviderParam, deviceIdProviderParam, signInProviderParam, schedulerParam, webViewNavigatorParam);
      initialize2(application, contextParam, configuration, appInfoParam, optimizelyProjectProviderParam, deviceIdProviderParam, signInProviderParam, schedulerParam, webViewNavigatorParam);
      initialize3(application, contextParam, configuration, appInfoParam, optimizelyProjectProviderParam, deviceIdProviderParam, signInProviderParam, schedulerParam, webViewNavigatorParam);
      initialize4(application, contextParam, configuration, appInfoParam, optimizelyProjectProviderParam, deviceIdProviderParam, signInProviderParam, schedulerParam, webViewNavigatorParam);
      // initialize5 runs last because it closes the Container cycle with setDelegate. Only after
      // that may any cell plugin provider's get be called.
      initialize5(application, contextParam, configuration, appInfoParam, optimizelyProjectProviderParam, deviceIdProviderParam, signInProviderParam, schedulerParam, webViewNavigatorParam);
    }

    /**
     * Wires ChartBeat, WorkManager, preferences, remote config, Echo and analytics, and the first
     * network pieces. Providers wrapped in DoubleCheck.provider build one instance behind a lock
     * and keep it for the component's lifetime; the others build a new object on each get.
     */
    public final void initialize(final Application application, final Context contextParam,
        final Configuration configuration, final AppInfo appInfoParam,
        final OptimizelyProjectProvider optimizelyProjectProviderParam,
        final DeviceIdProvider deviceIdProviderParam, final SignInProvider signInProviderParam,
        final RxJavaScheduler schedulerParam, final WebViewNavigator webViewNavigatorParam) {
      this.appInfoProvider = InstanceFactory.create(appInfoParam);
      // ChartBeat actions are memoized, so getChartBeatActions and the delegate built next share
      // one instance.
      this.chartBeatActionsProvider = DoubleCheck.provider(ChartBeatModule_ProvideChartBeatActionsFactory.create(appInfoProvider));
      this.signInProvider2 = InstanceFactory.create(signInProviderParam);
      // The delegate is not memoized, but in this class its only reader is the memoized ChartBeat
      // provider below. It is therefore built once, on the first ChartBeat request.
      this.chartBeatDelegateProvider = ChartBeatDelegate_Factory.create(signInProvider2, chartBeatActionsProvider);
      this.chartBeatAProvider = DoubleCheck.provider(ChartBeatModule_ProvideChartBeatAFactory.create(chartBeatDelegateProvider));
      this.contextProvider = InstanceFactory.create(contextParam);
      // WorkManager is memoized and feeds the memoized offline sync scheduler. getScheduler and
      // the app initialiser therefore see the same scheduler over the same WorkManager.
      this.provideWorkManagerProvider = DoubleCheck.provider(CoreModule_ProvideWorkManagerFactory.create(contextProvider));
      this.offlineSyncJobSchedulerProvider = DoubleCheck.provider(OfflineSyncJobScheduler_Factory.create(provideWorkManagerProvider));
      // The SharedPreferences object is memoized. Every SharedPreferencesRepository in this class
      // wraps this one instance, whether it comes from the graph or from
      // createSharedPreferencesRepository, and so does the push configuration store.
      this.provideSharedPreferencesProvider = DoubleCheck.provider(PreferencesModule_ProvideSharedPreferencesFactory.create(contextProvider));
      this.darkModePreferenceMapperProvider = DarkModePreferenceMapper_Factory.create(contextProvider);
      // Not memoized: each get builds a new repository and a new dark mode mapper over the shared
      // SharedPreferences. The preferences repository provider below and the notifications
      // preferences provider in initialize3 both start from here.
      this.sharedPreferencesRepositoryProvider = SharedPreferencesRepository_Factory.create(contextProvider, provideSharedPreferencesProvider, darkModePreferenceMapperProvider, appInfoProvider);
      this.providePreferencesRepositoryProvider = PreferencesModule_ProvidePreferencesRepositoryFactory.create(sharedPreferencesRepositoryProvider);
      this.applicationProvider = InstanceFactory.create(application);
      this.provideAppFlavourProvider = DoubleCheck.provider(CoreModule_ProvideAppFlavourFactory.create(appInfoProvider));
      // The remote config factory is passed unwrapped, but the repository provider is memoized.
      // provideRemoteConfig is therefore called through this path only on the repository's first
      // get.
      this.provideRemoteConfigRepositoryProvider = DoubleCheck.provider(CoreModule_ProvideRemoteConfigRepositoryFactory.create(CoreModule_ProvideRemoteConfigFactory.create(), appInfoProvider));
      // Each get builds a new GetAppConfigUseCase over the memoized repository. Later factories
      // take this provider through a raw (Provider) cast because they expect a provider of
      // AppConfigUseCase, and Java generics do not accept a Provider<GetAppConfigUseCase> in that
      // place.
      this.getAppConfigUseCaseProvider = GetAppConfigUseCase_Factory.create(provideRemoteConfigRepositoryProvider);
      // The echo producer factory is created here and again for the analytics services. The echo
      // creator itself is read only by the memoized auth toolkit provider below, so it is built at
      // most once.
      this.provideEchoCreatorProvider = EchoModule_ProvideEchoCreatorFactory.create(applicationProvider, contextProvider, EchoModule_ProvideEchoProducerFactory.create(), appInfoProvider, provideAppFlavourProvider, (Provider) getAppConfigUseCaseProvider);
      this.provideAuthToolkitEchoProvider = DoubleCheck.provider(EchoModule_ProvideAuthToolkitEchoFactory.create(provideEchoCreatorProvider));
      // Not memoized, but each Echo it yields derives from the one memoized auth toolkit instance,
      // which is also what createEcho does for the direct getters.
      this.provideEchoProvider = EchoModule_ProvideEchoFactory.create(provideAuthToolkitEchoProvider);
      // Analytics services are memoized. getTrackingService, the app initialiser, and every
      // carousel and daily briefing plugin receive this one TrackingService.
      this.provideAnalyticsServicesProvider = DoubleCheck.provider(StatisticsModule_ProvideAnalyticsServicesFactory.create(provideEchoProvider, EchoModule_ProvideEchoProducerFactory.create()));
      // The cache is memoized, so every build of the main client shares the one cache over the
      // cache directory.
      this.providesCacheFileProvider = NetworkModule_ProvidesCacheFileFactory.create(contextProvider);
      this.providesCacheProvider = DoubleCheck.provider(NetworkModule_ProvidesCacheFactory.create(providesCacheFileProvider));
      // Not memoized: each client built in the graph gets its own user agent interceptor.
      this.userAgentInterceptorProvider = UserAgentInterceptor_Factory.create(contextProvider);
      // The connectivity manager lookup runs on every get. networkUtilsMProvider and the network
      // manager provider in initialize2 are unmemoized too, so each ForceCacheInterceptor from the
      // graph starts a fresh chain of three objects.
      this.provideConnectivityManagerProvider = NetworkModule_ProvideConnectivityManagerFactory.create(contextProvider);
      this.networkUtilsMProvider = NetworkUtilsM_Factory.create(provideConnectivityManagerProvider);
    }

    /**
     * Wires both HTTP clients, telemetry, segmentation, Optimizely, the app initialiser, and the
     * ABL repositories and interactors, all from fields assigned in initialize.
     */
    public final void initialize2(final Application application, final Context contextParam,
        final Configuration configuration, final AppInfo appInfoParam,
        final OptimizelyProjectProvider optimizelyProjectProviderParam,
        final DeviceIdProvider deviceIdProviderParam, final SignInProvider signInProviderParam,
        final RxJavaScheduler schedulerParam, final WebViewNavigator webViewNavigatorParam) {
      this.provideNetworkManagerProvider = NetworkModule_ProvideNetworkManager$core_releaseFactory.create(networkUtilsMProvider);
      this.forceCacheInterceptorProvider = ForceCacheInterceptor_Factory.create(provideNetworkManagerProvider);
      // The E2E test interceptor is memoized and is the one interceptor passed to every client
      // this class builds: here, in getNoCacheClient and in getOkHttpClient. A change made to the
      // instance returned by getE2eTestNetworkInterceptor therefore reaches all of them.
      this.e2eTestNetworkInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvidesE2ETestNetworkInterceptorFactory.create());
      // Each get builds a client with no response cache, carrying a user agent interceptor and the
      // shared E2E interceptor. Unlike the main client, it receives no force cache, header or
      // telemetry interceptors.
      this.noCacheClientProvider = NetworkModule_ProvidesNoCacheClientFactory.create(NetworkModule_ProvidesConnectionPoolFactory.create(), userAgentInterceptorProvider, e2eTestNetworkInterceptorProvider);
      this.monitoringRepositoryProvider = TelemetryServiceModule_ProvideMonitoringRepository$core_releaseFactory.create(noCacheClientProvider, appInfoProvider, (Provider) getAppConfigUseCaseProvider);
      // The monitoring service is not memoized: each get builds a new monitoring repository and,
      // with it, a new no-cache client. Each telemetry interceptor and each remote repository from
      // the graph therefore starts its own chain.
      this.provideMonitoringServiceProvider = TelemetryServiceModule_ProvideMonitoringService$core_releaseFactory.create(providePreferencesRepositoryProvider, (Provider) getAppConfigUseCaseProvider, monitoringRepositoryProvider, appInfoProvider);
      this.provideTelemetryInterceptorProvider = NetworkModule_ProvideTelemetryInterceptorFactory.create(provideMonitoringServiceProvider);
      // The interceptors go to providesClient in a fixed order. getOkHttpClient repeats the same
      // order, so a change to one must be made to the other, or clients from the graph and from
      // the getter will differ. The request and response header interceptor factories are created
      // inline and are not memoized.
      this.okHttpClientProvider = NetworkModule_ProvidesClientFactory.create(providesCacheProvider, NetworkModule_ProvidesConnectionPoolFactory.create(), userAgentInterceptorProvider, forceCacheInterceptorProvider, RequestHeaderInterceptor_Factory.create(), ResponseHeaderInterceptor_Factory.create(), provideTelemetryInterceptorProvider, e2eTestNetworkInterceptorProvider);
      this.segmentationRepositoryProvider = SegmentationModule_ProvideSegmentationRepositoryFactory.create(okHttpClientProvider, SegmentationModule_ProvidesSegmentationDeserialiserFactory.create());
      // Each get builds a new segmentation use case, whose repository pulls a fresh main client.
      // Only the app initialiser's memoized build reads it through provideUseCaseProvider here.
      this.segmentationUseCaseImplProvider = SegmentationUseCaseImpl_Factory.create(providePreferencesRepositoryProvider, signInProvider2, segmentationRepositoryProvider, (Provider) getAppConfigUseCaseProvider);
      this.provideUseCaseProvider = SegmentationModule_ProvideUseCaseFactory.create(segmentationUseCaseImplProvider);
      this.optimizelyProjectProviderProvider = InstanceFactory.create(optimizelyProjectProviderParam);
      this.provideDefaultDatafileHandlerProvider = DoubleCheck.provider(StatisticsModule_ProvideDefaultDatafileHandlerFactory.create());
      // The Optimizely service is memoized and is built from the memoized datafile handler.
      // getDatafileHandler therefore returns the handler the service was given.
      this.optimizelyServiceProvider = DoubleCheck.provider(StatisticsModule_ProvideOptimizelyServiceFactory.create(signInProvider2, providePreferencesRepositoryProvider, optimizelyProjectProviderProvider, contextProvider, provideEchoProvider, provideDefaultDatafileHandlerProvider, appInfoProvider));
      // The remote config factory is passed unwrapped here, so each get of this provider calls
      // provideRemoteConfig again.
      this.provideForceUpdateUseCaseProvider = CoreModule_ProvideForceUpdateUseCaseFactory.create((Provider) getAppConfigUseCaseProvider, appInfoProvider, CoreModule_ProvideRemoteConfigFactory.create());
      this.instanceProvider = InstanceFactory.create(schedulerParam);
      // The app initialiser is memoized: it is built once, from its eleven dependency providers,
      // on the first getAppInitialiser, and every later call returns that object.
      this.appInitialiserProvider = DoubleCheck.provider(AppInitialiser_Factory.create(offlineSyncJobSchedulerProvider, providePreferencesRepositoryProvider, CoreModule_ProvideRemoteConfigFactory.create(), provideAnalyticsServicesProvider, provideUseCaseProvider, chartBeatAProvider, optimizelyServiceProvider, contextProvider, provideForceUpdateUseCaseProvider, instanceProvider, appInfoProvider));
      this.ablConfigInteractorProvider = AblConfigInteractor_Factory.create(providePreferencesRepositoryProvider);
      // SingleCheck keeps one ABL config use case after the first get, but without a lock, so
      // racing first calls may each build one. After that, this is the single piece shared by
      // every ABL interactor, including those the direct getters build.
      this.provideAblConfigUseCaseProvider = SingleCheck.provider(AblInteractorModule_ProvideAblConfigUseCaseFactory.create(ablConfigInteractorProvider));
      // The network and asset repositories each get their own response extractor from unwrapped
      // factories.
      this.provideNetworkRepositoryProvider = AblInteractorModule_ProvideNetworkRepositoryFactory.create(okHttpClientProvider, AblInteractorModule_ProvideResponseExtractorFactory.create());
      // Each get builds a remote repository over a new network repository, and so a new main
      // client, plus a new monitoring service.
      this.provideRemoteRepositoryProvider = AblInteractorModule_ProvideRemoteRepositoryFactory.create(provideNetworkRepositoryProvider, contextProvider, provideMonitoringServiceProvider);
      this.provideAssetRepositoryProvider = AblInteractorModule_ProvideAssetRepositoryFactory.create(contextProvider, AblInteractorModule_ProvideResponseExtractorFactory.create());
      this.provideLocalRepositoryProvider = AblInteractorModule_ProvideLocalRepositoryFactory.create(provideAssetRepositoryProvider, contextProvider);
      // Each get combines the shared config use case with a new remote and local repository.
      // provideIndexAblInteractorProvider wraps the result as the FetchRubikContentUseCase.
      this.provideIndexUseCaseProvider = AblInteractorModule_ProvideIndexUseCaseFactory.create(provideAblConfigUseCaseProvider, provideRemoteRepositoryProvider, provideLocalRepositoryProvider);
      this.provideIndexAblInteractorProvider = AblInteractorModule_ProvideIndexAblInteractorFactory.create(provideIndexUseCaseProvider);
    }

    /**
     * Wires feed URL building, the WorkManager configuration, push, content stats, and the first
     * cell plugins and their helpers.
     */
    public final void initialize3(final Application application, final Context contextParam,
        final Configuration configuration, final AppInfo appInfoParam,
        final OptimizelyProjectProvider optimizelyProjectProviderParam,
        final DeviceIdProvider deviceIdProviderParam, final SignInProvider signInProviderParam,
        final RxJavaScheduler schedulerParam, final WebViewNavigator webViewNavigatorParam) {
      this.getEndpointUseCaseProvider = GetEndpointUseCase_Factory.create(providePreferencesRepositoryProvider, provideAppFlavourProvider, (Provider) getAppConfigUseCaseProvider);
      this.provideCheckCompatibilityUseCaseProvider = CoreModule_ProvideCheckCompatibilityUseCaseFactory.create((Provider) getAppConfigUseCaseProvider, appInfoProvider, providePreferencesRepositoryProvider);
      // Each get builds a new feed URL use case, along with a new endpoint use case and a new
      // compatibility check, all reading the preferences repository provider and new
      // GetAppConfigUseCase objects.
      this.buildFeedUrlUseCaseProvider = BuildFeedUrlUseCase_Factory.create(signInProvider2, getEndpointUseCaseProvider, providePreferencesRepositoryProvider, provideCheckCompatibilityUseCaseProvider);
      // The worker factory is held by SingleCheck and then wrapped in a memoized WorkManager
      // configuration, so getWorkConfiguration always returns one configuration tied to one worker
      // factory.
      this.appWorkerFactoryProvider = SingleCheck.provider(AppWorkerFactory_Factory.create(provideIndexAblInteractorProvider, buildFeedUrlUseCaseProvider, provideAppFlavourProvider));
      this.providesWorkManagerConfigurationProvider = DoubleCheck.provider(CoreModule_ProvidesWorkManagerConfigurationFactory.create(appWorkerFactoryProvider));
      this.notificationChannelProvider = NotificationChannelProvider_Factory.create(contextProvider);
      this.airshipCredentialsFactoryProvider = AirshipCredentialsFactory_Factory.create(contextProvider);
      this.providesNotificationsPreferencesRepositoryProvider = CoreModule_ProvidesNotificationsPreferencesRepositoryFactory.create(sharedPreferencesRepositoryProvider);
      this.provideNotificationSettingsPreferencesProvider = CoreModule_ProvideNotificationSettingsPreferencesFactory.create(providesNotificationsPreferencesRepositoryProvider);
      // The configuration store reads the memoized SharedPreferences, the same instance the
      // preferences repositories wrap.
      this.configurationStoreProvider = SharedPreferencesConfigurationStore_Factory.create(provideSharedPreferencesProvider, contextProvider);
      // The push service is memoized. The channel, credential and store providers pass through raw
      // casts to match the module factory's parameter types.
      this.providePushServiceProvider = DoubleCheck.provider(CoreModule_ProvidePushServiceFactory.create(contextProvider, (Provider) notificationChannelProvider, (Provider) airshipCredentialsFactoryProvider, provideNotificationSettingsPreferencesProvider, (Provider) configurationStoreProvider));
      this.provideContentStatsProvider = DoubleCheck.provider(StatisticsModule_ProvideContentStatsFactory.create());
      // The social embed height cache is memoized, so every social embed plugin built from the
      // plugin map shares one cache, even though the plugins themselves are new per get.
      this.providerSocialEmbedHeightLRUCacheProvider = DoubleCheck.provider(SocialEmbedRequiredHeightLRUCacheModule_ProviderSocialEmbedHeightLRUCacheFactory.create());
      // Not memoized: 19 of the 23 distinct plugin providers take it, including the container, and
      // each plugin get resolves a new dimension resolver.
      this.provideDimenResolverProvider = PluginBaseModule_ProvideDimenResolverFactory.create(contextProvider);
      this.socialEmbedCellPluginProvider = SocialEmbedCellPlugin_Factory.create(contextProvider, providerSocialEmbedHeightLRUCacheProvider, provideDimenResolverProvider);
      this.chipsCellPluginProvider = ChipsCellPlugin_Factory.create(provideDimenResolverProvider);
      this.weatherCellPluginProvider = WeatherCellPlugin_Factory.create(provideDimenResolverProvider);
      this.sectionHeaderCellPluginProvider = SectionHeaderCellPlugin_Factory.create(provideDimenResolverProvider);
      // The current time factory is created inline here, and again for the carousel plugin, the
      // rating prompt preferences and the article pager service.
      this.contentCardPluginProvider = ChrysalisContentCardPlugin_Factory.create(provideDimenResolverProvider, CoreModule_ProvidesCurrentTimeFactory.create());
      this.providesStringResolverProvider = CoreModule_ProvidesStringResolverFactory.create(contextProvider);
      this.copyrightCellPluginProvider = CopyrightCellPlugin_Factory.create(providesStringResolverProvider);
      this.richTextCellPluginProvider = RichTextCellPlugin_Factory.create(provideDimenResolverProvider);
      this.provideImageLoaderProvider = CoreModule_ProvideImageLoaderFactory.create(contextProvider);
      // The read time provider and the image transformer are not memoized, so each headline plugin
      // gets new ones. The image transformer also feeds the SMP play request creator and the state
      // observer.
      this.readTimeProvider = ReadTimeProvider_Factory.create(providesStringResolverProvider);
      this.imageTransformerProvider = ImageTransformer_Factory.create(contextProvider);
    }

    /**
     * Wires the remaining headline and image plugins, the SMP media graph with its media
     * notification chain, the ViewModel factory, and the media and carousel plugins.
     */
    public final void initialize4(final Application application, final Context contextParam,
        final Configuration configuration, final AppInfo appInfoParam,
        final OptimizelyProjectProvider optimizelyProjectProviderParam,
        final DeviceIdProvider deviceIdProviderParam, final SignInProvider signInProviderParam,
        final RxJavaScheduler schedulerParam, final WebViewNavigator webViewNavigatorParam) {
      this.headlineCellPluginProvider = ChrysalisHeadlineCellPlugin_Factory.create(provideImageLoaderProvider, provideDimenResolverProvider, readTimeProvider, imageTransformerProvider);
      this.headlineNewCellPluginProvider = HeadlineNewCellPlugin_Factory.create(provideDimenResolverProvider);
      this.imageCellPluginProvider = ImageCellPluginChrysalis_Factory.create(provideDimenResolverProvider);
      // The SMP agent config is not memoized. Each play request creator, and the memoized SMP on
      // its first build, take a new one.
      this.provideSMPAgentConfigProvider = SMPModule_ProvideSMPAgentConfigFactory.create(appInfoProvider);
      this.provideAVStatisticsProviderFactoryProvider = StatisticsModule_ProvideAVStatisticsProviderFactoryFactory.create(provideEchoProvider);
      // The media selector configuration is kept by SingleCheck after its first get, so play
      // request creators built later share it.
      this.rubikMediaSelectorConfigurationProvider = SingleCheck.provider(RubikMediaSelectorConfigurationProvider_Factory.create(SMPModule_ProvidesSecureMediaSelectorFactory.create(), provideSMPAgentConfigProvider));
      this.sMPPlayRequestCreatorProvider = SMPPlayRequestCreator_Factory.create(provideSMPAgentConfigProvider, provideAVStatisticsProviderFactoryProvider, SMPModule_ProvideMediaPlayerOptionsFactory.create(), contextProvider, rubikMediaSelectorConfigurationProvider, imageTransformerProvider);
      this.provideInteractionsStatsInterfaceProvider = StatisticsModule_ProvideInteractionsStatsInterfaceFactory.create(provideEchoProvider);
      // SetFactory is sized for two single providers and no collection providers. Each get builds
      // a set holding the exit full screen and resume at last position plugin factories, which the
      // memoized SMP receives when it is first built.
      this.setProvider = SetFactory.<PlayoutWindow.PluginFactory>builder(2, 0).addProvider(SMPPluginModule_AddExitFullScreenPluginFactory.create()).addProvider(SMPPluginModule_AddResumeAtLastPositionPluginFactory.create()).build();
      // SMP is memoized: the interaction observer, the media notification binder and every
      // SMPViewModel in this class share this one player instance.
      this.sMPProvider = DoubleCheck.provider(SMPModule_ProvidesSMPFactory.create(contextProvider, provideSMPAgentConfigProvider, provideInteractionsStatsInterfaceProvider, setProvider));
      // The notification chain from launcher to state observer is unmemoized. Each link has one
      // reader in this class, ending at the memoized binder, so the chain is built once, when the
      // binder is first needed.
      this.mediaNotificationServiceLauncherProvider = MediaNotificationServiceLauncher_Factory.create(contextProvider);
      this.provideBroadcastProvider = MediaNotificationModule_ProvideBroadcastFactory.create(contextProvider);
      this.provideInteractionObserverProvider = MediaNotificationModule_ProvideInteractionObserverFactory.create(sMPProvider);
      this.provideBroadcastObserverProvider = MediaNotificationModule_ProvideBroadcastObserverFactory.create(provideInteractionObserverProvider);
      this.mediaNotificationServiceControllerProvider = MediaNotificationServiceController_Factory.create(mediaNotificationServiceLauncherProvider, provideBroadcastProvider, provideBroadcastObserverProvider);
      this.sMPStateObserverProvider = SMPStateObserver_Factory.create(mediaNotificationServiceControllerProvider, imageTransformerProvider);
      // The binder is memoized. createMediaNotification and provideBinderProvider both pass this
      // one binder through provideBinder, so every SMPViewModel gets its media notification from
      // the same binder.
      this.mediaNotificationBinderProvider = DoubleCheck.provider(MediaNotificationBinder_Factory.create(sMPProvider, sMPStateObserverProvider));
      this.provideBinderProvider = MediaNotificationModule_ProvideBinderFactory.create(mediaNotificationBinderProvider);
      // Each get builds a new SMPViewModel over the shared SMP and binder, with media player
      // options from a fresh module call.
      this.sMPViewModelProvider = SMPViewModel_Factory.create(contextProvider, sMPProvider, provideBinderProvider, SMPModule_ProvideMediaPlayerOptionsFactory.create());
      this.bindsSMPViewModelProvider = SMPModule_BindsSMPViewModelFactory.create(sMPViewModelProvider);
      // A one-entry map from SMPViewModel.class to its provider; the builder size of 1 matches the
      // single put, and adding a ViewModel means raising both.
      this.mapOfClassOfAndViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(SMPViewModel.class, bindsSMPViewModelProvider).build();
      this.viewModelFactoryProvider = ViewModelFactory_Factory.create(mapOfClassOfAndViewModelProvider);
      // Each get builds a new media player with a new play request creator and a new
      // ViewModelFactory. mediaCellPluginProvider pulls one per plugin.
      this.sMPMediaPlayerProvider = SMPMediaPlayer_Factory.create(sMPPlayRequestCreatorProvider, viewModelFactoryProvider);
      this.mediaCellPluginProvider = MediaCellPlugin_Factory.create(sMPMediaPlayerProvider);
      this.carouselCellPluginProvider = CarouselCellPlugin_Factory.create(provideImageLoaderProvider, provideDimenResolverProvider, CoreModule_ProvidesCurrentTimeFactory.create(), provideAnalyticsServicesProvider);
    }

    /**
     * Wires the last cell plugins, the plugin map and its Container cycle, and the cookie, rating
     * prompt, SMP wrapper and article pager services.
     */
    public final void initialize5(final Application application, final Context contextParam,
        final Configuration configuration, final AppInfo appInfoParam,
        final OptimizelyProjectProvider optimizelyProjectProviderParam,
        final DeviceIdProvider deviceIdProviderParam, final SignInProvider signInProviderParam,
        final RxJavaScheduler schedulerParam, final WebViewNavigator webViewNavigatorParam) {
      this.ctaCellPluginProvider = CtaCellPlugin_Factory.create(provideDimenResolverProvider);
      this.dailyBriefingCellPluginProvider = DailyBriefingCellPlugin_Factory.create(provideDimenResolverProvider, provideAnalyticsServicesProvider);
      this.dividerCellPluginProvider = DividerCellPlugin_Factory.create(provideDimenResolverProvider);
      this.hierarchicalCollectionCellPluginProvider = HierarchicalCollectionCellPlugin_Factory.create(provideDimenResolverProvider);
      // The container plugin needs the plugin map that also holds it, so it is wired through a delegate.
      this.containerPluginProvider = new DelegateFactory<>();
      this.topicPromoCellPluginProvider = TopicPromoCellPlugin_Factory.create(provideDimenResolverProvider);
      this.collectionHeaderCellPluginProvider = CollectionHeaderCellPlugin_Factory.create(provideDimenResolverProvider);
      this.topicButtonCellPluginProvider = TopicButtonCellPlugin_Factory.create(provideDimenResolverProvider);
      this.contributorBylineContainerCellPluginProvider = ContributorBylineContainerCellPlugin_Factory.create(provideDimenResolverProvider);
      // There are 41 keys here, and the builder is sized for 41. Several content classes share one
      // provider: contentCardPluginProvider serves 11 keys, carouselCellPluginProvider 5,
      // hierarchicalCollectionCellPluginProvider 4 and topicPromoCellPluginProvider 2. That leaves
      // 23 distinct providers. None of these plugin providers is memoized, so sharing a provider
      // does not mean sharing a plugin: each get() on an entry builds a new plugin. This map and
      // the one in getPlugins must list the same entries, or the container plugin and callers of
      // getPlugins will resolve content differently.
      this.mapOfClassOfAndProviderOfCellPluginProvider = MapProviderFactory.<Class<? extends Content>, CellPlugin>builder(41)
          .put(SocialEmbed.class, (Provider) socialEmbedCellPluginProvider).put(ChipList.class, (Provider) chipsCellPluginProvider).put(WeatherPromoSummary.class, (Provider) weatherCellPluginProvider)
          .put(SectionHeader.class, (Provider) sectionHeaderCellPluginProvider).put(SmallHorizontalPromoCard.class, (Provider) contentCardPluginProvider).put(LargePromoCard.class, (Provider) contentCardPluginProvider)
          .put(SmallVerticalPromoCard.class, (Provider) contentCardPluginProvider).put(SquarePromoCard.class, (Provider) contentCardPluginProvider)
          .put(HighlightedPromoCard.class, (Provider) contentCardPluginProvider).put(EmphasizedPromoCard.class, (Provider) contentCardPluginProvider)
          .put(PortraitPromoCard.class, (Provider) contentCardPluginProvider).put(TextOnlyPromoCard.class, (Provider) contentCardPluginProvider).put(MostReadPromoCard.class, (Provider) contentCardPluginProvider)
          .put(VideoPackagePromoCard.class, (Provider) contentCardPluginProvider)
          .put(TimestampBylineCard.class, (Provider) contentCardPluginProvider).put(Copyright.class, (Provider) copyrightCellPluginProvider).put(Text.class, (Provider) richTextCellPluginProvider)
          .put(Headline.class, (Provider) headlineCellPluginProvider).put(HeadlineNew.class, (Provider) headlineNewCellPluginProvider).put(Image.class, (Provider) imageCellPluginProvider)
          .put(ImageWithRichText.class, (Provider) ImageCellPlugin_Factory.create()).put(MediaWithRichText.class, (Provider) mediaCellPluginProvider)
          .put(TextList.class, (Provider) TextListCellPlugin_Factory.create()).put(NoPaddingCarousel.class, (Provider) carouselCellPluginProvider)
          .put(ColourFromImageCarousel.class, (Provider) carouselCellPluginProvider).put(ColourFromPaletteCarousel.class, (Provider) carouselCellPluginProvider)
          .put(ScaledMotionCarousel.class, (Provider) carouselCellPluginProvider).put(GridCarousel.class, (Provider) carouselCellPluginProvider).put(CallToActionBanner.class, (Provider) ctaCellPluginProvider)
          .put(DailyBriefing.class, (Provider) dailyBriefingCellPluginProvider).put(Divider.class, (Provider) dividerCellPluginProvider).put(HierarchicalCollectionLargePromo.class, (Provider) hierarchicalCollectionCellPluginProvider)
          .put(HierarchicalCollectionHorizontalPromo.class, (Provider) hierarchicalCollectionCellPluginProvider).put(HierarchicalCollectionGridPromo.class, (Provider) hierarchicalCollectionCellPluginProvider)
          .put(HierarchicalCollectionHorizontalTextOnlyPromo.class, (Provider) hierarchicalCollectionCellPluginProvider).put(Container.class, (Provider) containerPluginProvider)
          .put(BillboardTopicPromo.class, (Provider) topicPromoCellPluginProvider).put(BillboardTopicPromoNews.class, (Provider) topicPromoCellPluginProvider)
          .put(CollectionHeader.class, (Provider) collectionHeaderCellPluginProvider).put(TopicButton.class, (Provider) topicButtonCellPluginProvider).put(BylineContributors.class, (Provider) contributorBylineContainerCellPluginProvider)
          .build();
      // Sets the delegate once the map exists. DelegateFactory throws IllegalStateException on a
      // get before this line, and on a second setDelegate. The container factory receives the map
      // provider, so each container plugin resolves its children through the same 41 entries,
      // Container included.
      DelegateFactory.setDelegate(containerPluginProvider, ContainerPlugin_Factory.create(mapOfClassOfAndProviderOfCellPluginProvider, provideDimenResolverProvider));
      // The cookie service is memoized over an Echo from the shared auth toolkit echo and the
      // memoized flavour.
      this.provideCookieServiceProvider = DoubleCheck.provider(CoreModule_ProvideCookieServiceFactory.create(provideEchoProvider, provideAppFlavourProvider));
      this.provideRatingPromptPreferenceServiceProvider = DoubleCheck.provider(CoreModule_ProvideRatingPromptPreferenceServiceFactory.create(providePreferencesRepositoryProvider, CoreModule_ProvidesCurrentTimeFactory.create(), appInfoProvider));
      this.provideReviewManagerProvider = DoubleCheck.provider(CoreModule_ProvideReviewManagerFactory.create(contextProvider));
      // The rating prompt service, its preference service and the review manager are all memoized,
      // so getRatingPromptService returns one service and the review manager is created once.
      this.provideRatingPromptServiceProvider = DoubleCheck.provider(CoreModule_ProvideRatingPromptServiceFactory.create(provideRatingPromptPreferenceServiceProvider, provideReviewManagerProvider, appInfoProvider, (Provider) getAppConfigUseCaseProvider));
      // The wrapper is memoized, but the SMPViewModel it is built from comes from the unmemoized
      // provider. That SMPViewModel is a different object from any returned by getSmpViewModel or
      // by the ViewModel map.
      this.provideSMPViewModelWrapperProvider = DoubleCheck.provider(SMPModule_BindsSMPViewModelWrapperFactory.create(sMPViewModelProvider));
      // Not memoized. In this class only the memoized article pager service reads it, so through
      // this path it is built once, from the shared config use case and new repositories.
      this.provideABLBusinessResponseInteractorProvider = AblInteractorModule_ProvideABLBusinessResponseInteractorFactory.create(provideAblConfigUseCaseProvider, provideRemoteRepositoryProvider, provideLocalRepositoryProvider);
      // The article pager service is memoized and is built once from the Rubik content interactor,
      // the business response interactor, the caller's scheduler and the current time.
      this.provideArticlePagerServiceProvider = DoubleCheck.provider(ServicesModule_ProvideArticlePagerServiceFactory.create(provideIndexAblInteractorProvider, provideABLBusinessResponseInteractorProvider, instanceProvider, CoreModule_ProvidesCurrentTimeFactory.create()));
    }

    /**
     * Built per call from the shared ABL config use case plus a new remote repository and a new
     * local repository; see createRemoteRepository for the clients that building the remote
     * repository creates.
     */
    public ABLAppCoreInteractor createAblAppCoreInteractor() {
      return AblInteractorModule_ProvideABLAppCoreInteractorFactory.provideABLAppCoreInteractor(provideAblConfigUseCaseProvider.get(), createRemoteRepository(), createLocalRepository());
    }

    /**
     * Takes the same inputs as createAblAppCoreInteractor but passes them to the index use case;
     * the result is what provideIndexUseCaseProvider yields from the graph.
     */
    public ABLInteractor createAblInteractor() {
      return AblInteractorModule_ProvideIndexUseCaseFactory.provideIndexUseCase(provideAblConfigUseCaseProvider.get(), createRemoteRepository(), createLocalRepository());
    }

    /**
     * A new asset repository per call, reading through appContext, with a new response extractor
     * each time.
     */
    public Repository<String, NoOptions, BaseResponse> createAssetRepository() {
      return AblInteractorModule_ProvideAssetRepositoryFactory.provideAssetRepository(appContext, AblInteractorModule_ProvideResponseExtractorFactory.provideResponseExtractor());
    }

    /**
     * A new repository per call. getOkHttpClient builds a new main client each time, so two
     * network repositories never hold the same client object, though both clients use the memoized
     * cache.
     */
    public Repository<String, FetchOptions, BaseResponse> createNetworkRepository() {
      return AblInteractorModule_ProvideNetworkRepositoryFactory.provideNetworkRepository(getOkHttpClient(), AblInteractorModule_ProvideResponseExtractorFactory.provideResponseExtractor());
    }

    /**
     * Each call returns the memoized cache of providesCacheProvider.
     */
    public Cache createCache() {
      return providesCacheProvider.get();
    }

    /**
     * Calls the module lookup on every call; this is the start of the chain createNetworkUtilsM
     * and createForceCacheInterceptor build on.
     */
    public ConnectivityManager createConnectivityManager() {
      return NetworkModule_ProvideConnectivityManagerFactory.provideConnectivityManager(appContext);
    }

    /**
     * A new mapper per call; each SharedPreferencesRepository built by
     * createSharedPreferencesRepository gets its own.
     */
    public DarkModePreferenceMapper createDarkModePreferenceMapper() {
      return new DarkModePreferenceMapper(appContext);
    }

    /**
     * Returns a new GetAppConfigUseCase each call, typed as the AppConfigUseCase interface; all of
     * them read the one memoized RemoteConfigRepository.
     */
    @Override
    public AppConfigUseCase getAppConfigUseCase() {
      return createGetAppConfigUseCase();
    }

    /**
     * Returns the same flavour on every call, memoized in initialize from AppInfo.
     */
    @Override
    public AppFlavour getAppFlavour() {
      return provideAppFlavourProvider.get();
    }

    /**
     * Returns the stored AppInfo, the same object appInfoProvider wraps.
     */
    @Override
    public AppInfo getAppInfo() {
      return appInfo;
    }

    /**
     * The first call builds the initialiser from its eleven dependencies; later calls return that
     * instance.
     */
    @Override
    public AppInitialiser getAppInitialiser() {
      return appInitialiserProvider.get();
    }

    @Override
    public ArticlePagerService getArticlePagerService() {
      return provideArticlePagerServiceProvider.get();
    }

    /**
     * Built per call over an Echo derived from the memoized auth toolkit echo, matching how the
     * graph's provider builds it.
     */
    @Override
    public AVStatisticsProviderFactory getAvStaticsFactory() {
      return StatisticsModule_ProvideAVStatisticsProviderFactoryFactory.provideAVStatisticsProviderFactory(createEcho());
    }

    /**
     * Returns the same ChartBeat on every call. The first call also builds the delegate from the
     * sign-in provider and the shared ChartBeat actions.
     */
    @Override
    public ChartBeat getChartBeat() {
      return chartBeatAProvider.get();
    }

    @Override
    public ChartBeatActions getChartBeatActions() {
      return chartBeatActionsProvider.get();
    }

    @Override
    public Configuration getConfiguration() {
      return configuration;
    }

    /**
     * The memoized ContentStats; each call returns the same object.
     */
    @Override
    public ContentStats getContentStats() {
      return provideContentStatsProvider.get();
    }

    @Override
    public Context getContext() {
      return appContext;
    }

    @Override
    public CookieService getCookieService() {
      return provideCookieServiceProvider.get();
    }

    /**
     * Calls the module on each request; whether the result is shared depends on the module, not on
     * this class.
     */
    @Override
    public CurrentTime getCurrentTime() {
      return CoreModule_ProvidesCurrentTimeFactory.providesCurrentTime();
    }

    /**
     * The memoized handler, the same one the Optimizely service was built with.
     */
    @Override
    public DefaultDatafileHandler getDatafileHandler() {
      return provideDefaultDatafileHandlerProvider.get();
    }

    /**
     * Built per call from a new GetAppConfigUseCase and the memoized flavour.
     */
    @Override
    public DeepLinkResolverUrlProvider getDeepLinkResolverUrlProvider() {
      return CoreModule_ProvidesDeeplinkResolverFactory.providesDeeplinkResolver(createGetAppConfigUseCase(), provideAppFlavourProvider.get());
    }

    /**
     * Returns the memoized interceptor that every client this component builds carries.
     */
    @Override
    public E2ETestNetworkInterceptor getE2eTestNetworkInterceptor() {
      return e2eTestNetworkInterceptorProvider.get();
    }

    /**
     * Wraps a new ABL app core interactor per call. The only object reused between calls is the
     * config use case inside it.
     */
    @Override
    public FetchAppCoreContentUseCase getFetchAppCoreContentUseCase() {
      return AblInteractorModule_ProvideFetchAppCoreContentUseCaseFactory.provideFetchAppCoreContentUseCase(createAblAppCoreInteractor());
    }

    /**
     * Resolves the same inputs as provideABLBusinessResponseInteractorProvider, but per call, with
     * new repositories each time; only the ABL config use case is shared with other callers.
     */
    @Override
    public FetchBusinessResponseUseCase getFetchBusinessResponseUseCase() {
      return AblInteractorModule_ProvideABLBusinessResponseInteractorFactory.provideABLBusinessResponseInteractor(provideAblConfigUseCaseProvider.get(), createRemoteRepository(), createLocalRepository());
    }

    /**
     * One call builds createAblInteractor. Its remote repository makes a main client plus one
     * no-cache client for that client's telemetry, then a second monitoring service with another
     * no-cache client. One call therefore creates 3 clients, 2 monitoring services and 4
     * GetAppConfigUseCase objects, plus a local and an asset repository.
     */
    @Override
    public FetchRubikContentUseCase getFetchRubikContentUseCase() {
      return AblInteractorModule_ProvideIndexAblInteractorFactory.provideIndexAblInteractor(createAblInteractor());
    }

    /**
     * Built per call from a new GetAppConfigUseCase, the stored AppInfo and a fresh
     * provideRemoteConfig result.
     */
    @Override
    public ForceUpdateUseCase getForceUpdateUseCase() {
      return CoreModule_ProvideForceUpdateUseCaseFactory.provideForceUpdateUseCase(createGetAppConfigUseCase(), appInfo, CoreModule_ProvideRemoteConfigFactory.provideRemoteConfig());
    }

    /**
     * A new loader per call; the graph's image loader provider is unmemoized too, so headline and
     * carousel plugins each get their own.
     */
    @Override
    public ImageLoader getImageLoader() {
      return CoreModule_ProvideImageLoaderFactory.provideImageLoader(appContext);
    }

    /**
     * Built per call from a new SMPAgentConfiguration, the memoized auth toolkit echo and
     * appContext.
     */
    @Override
    public MediaPlayerFactory getMediaPlayerFactory() {
      return SMPModule_ProvideMediaPlayerFactoryFactory.provideMediaPlayerFactory(createSmpAgentConfiguration(), provideAuthToolkitEchoProvider.get(), appContext);
    }

    /**
     * Per call: a new preferences repository, two new GetAppConfigUseCase objects (one here and
     * one inside createMonitoringRepository), and a new no-cache client inside the monitoring
     * repository.
     */
    @Override
    public MonitoringService getMonitoringService() {
      return TelemetryServiceModule_ProvideMonitoringService$core_releaseFactory.provideMonitoringService$core_release(getPreferences(), createGetAppConfigUseCase(), createMonitoringRepository(), appInfo);
    }

    /**
     * Each call builds a new client with a connection pool from a fresh module call and a new user
     * agent interceptor; only the E2E interceptor is shared.
     */
    @Override
    public OkHttpClient getNoCacheClient() {
      return NetworkModule_ProvidesNoCacheClientFactory.providesNoCacheClient(NetworkModule_ProvidesConnectionPoolFactory.providesConnectionPool(), createUserAgentInterceptor(), e2eTestNetworkInterceptorProvider.get());
    }

    /**
     * Each call builds two no-cache clients: the one returned, with a telemetry interceptor added,
     * and one inside that interceptor's monitoring repository.
     */
    @Override
    public OkHttpClient getNoCacheTelemetryEnabledClient() {
      return NetworkModule_ProvideNoCacheTelemetryClientFactory.provideNoCacheTelemetryClient(getNoCacheClient(), createTelemetryInterceptor());
    }

    /**
     * A new repository per call over a new SharedPreferencesRepository, which wraps the shared
     * SharedPreferences.
     */
    @Override
    public NotificationsPreferencesRepository getNotificationsPreferencesRepository() {
      return CoreModule_ProvidesNotificationsPreferencesRepositoryFactory.providesNotificationsPreferencesRepository(createSharedPreferencesRepository());
    }

    /**
     * This builds its dependencies per call instead of using okHttpClientProvider, with the same
     * arguments in the same order. One call takes the memoized cache, a new ForceCacheInterceptor
     * over a new NetworkUtilsM, and a new telemetry interceptor. Through createTelemetryInterceptor,
     * getMonitoringService, createMonitoringRepository and getNoCacheClient, it also calls
     * providesNoCacheClient once. Only the cache and the E2E interceptor are shared with other
     * clients.
     */
    @Override
    public OkHttpClient getOkHttpClient() {
      return NetworkModule_ProvidesClientFactory.providesClient(createCache(), NetworkModule_ProvidesConnectionPoolFactory.providesConnectionPool(), createUserAgentInterceptor(), createForceCacheInterceptor(), new RequestHeaderInterceptor(), new ResponseHeaderInterceptor(), createTelemetryInterceptor(), e2eTestNetworkInterceptorProvider.get());
    }

    @Override
    public OptimizelyService getOptimizelyService() {
      return optimizelyServiceProvider.get();
    }

    /**
     * This builds a new map on every call, with the same 41 entries as
     * mapOfClassOfAndProviderOfCellPluginProvider in initialize5. The values are the component's
     * own provider fields, so calling this before construction finishes is not possible, and the
     * Container entry already has its delegate set. As with the map in initialize5, every get() on
     * a value builds a new plugin.
     */
    @Override
    public Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>> getPlugins() {
      return MapBuilder.<Class<? extends Content>, javax.inject.Provider<CellPlugin>>newMapBuilder(41)
          .put(SocialEmbed.class, (Provider) socialEmbedCellPluginProvider).put(ChipList.class, (Provider) chipsCellPluginProvider).put(WeatherPromoSummary.class, (Provider) weatherCellPluginProvider)
          .put(SectionHeader.class, (Provider) sectionHeaderCellPluginProvider).put(SmallHorizontalPromoCard.class, (Provider) contentCardPluginProvider).put(LargePromoCard.class, (Provider) contentCardPluginProvider)
          .put(SmallVerticalPromoCard.class, (Provider) contentCardPluginProvider).put(SquarePromoCard.class, (Provider) contentCardPluginProvider)
          .put(HighlightedPromoCard.class, (Provider) contentCardPluginProvider).put(EmphasizedPromoCard.class, (Provider) contentCardPluginProvider)
          .put(PortraitPromoCard.class, (Provider) contentCardPluginProvider).put(TextOnlyPromoCard.class, (Provider) contentCardPluginProvider).put(MostReadPromoCard.class, (Provider) contentCardPluginProvider)
          .put(VideoPackagePromoCard.class, (Provider) contentCardPluginProvider)
          .put(TimestampBylineCard.class, (Provider) contentCardPluginProvider).put(Copyright.class, (Provider) copyrightCellPluginProvider).put(Text.class, (Provider) richTextCellPluginProvider)
          .put(Headline.class, (Provider) headlineCellPluginProvider).put(HeadlineNew.class, (Provider) headlineNewCellPluginProvider).put(Image.class, (Provider) imageCellPluginProvider)
          .put(ImageWithRichText.class, (Provider) ImageCellPlugin_Factory.create()).put(MediaWithRichText.class, (Provider) mediaCellPluginProvider)
          .put(TextList.class, (Provider) TextListCellPlugin_Factory.create()).put(NoPaddingCarousel.class, (Provider) carouselCellPluginProvider)
          .put(ColourFromImageCarousel.class, (Provider) carouselCellPluginProvider).put(ColourFromPaletteCarousel.class, (Provider) carouselCellPluginProvider)
          .put(ScaledMotionCarousel.class, (Provider) carouselCellPluginProvider).put(GridCarousel.class, (Provider) carouselCellPluginProvider).put(CallToActionBanner.class, (Provider) ctaCellPluginProvider)
          .put(DailyBriefing.class, (Provider) dailyBriefingCellPluginProvider).put(Divider.class, (Provider) dividerCellPluginProvider).put(HierarchicalCollectionLargePromo.class, (Provider) hierarchicalCollectionCellPluginProvider)
          .put(HierarchicalCollectionHorizontalPromo.class, (Provider) hierarchicalCollectionCellPluginProvider).put(HierarchicalCollectionGridPromo.class, (Provider) hierarchicalCollectionCellPluginProvider)
          .put(HierarchicalCollectionHorizontalTextOnlyPromo.class, (Provider) hierarchicalCollectionCellPluginProvider).put(Container.class, (Provider) containerPluginProvider)
          .put(BillboardTopicPromo.class, (Provider) topicPromoCellPluginProvider).put(BillboardTopicPromoNews.class, (Provider) topicPromoCellPluginProvider)
          .put(CollectionHeader.class, (Provider) collectionHeaderCellPluginProvider).put(TopicButton.class, (Provider) topicButtonCellPluginProvider).put(BylineContributors.class, (Provider) contributorBylineContainerCellPluginProvider)
          .build();
    }

    /**
     * A new SharedPreferencesRepository per call, each with a new dark mode mapper, all over the
     * one memoized SharedPreferences.
     */
    @Override
    public PreferencesRepository getPreferences() {
      return PreferencesModule_ProvidePreferencesRepositoryFactory.providePreferencesRepository(createSharedPreferencesRepository());
    }

    /**
     * Returns a new NoOpPushAdapter on every call; it takes no dependencies from the graph.
     */
    @Override
    public Analytics getPushAnalytics() {
      return new NoOpPushAdapter();
    }

    /**
     * The memoized push service, built on the first call from the channel, credential,
     * notification settings and store providers.
     */
    @Override
    public PushService getPushService() {
      return providePushServiceProvider.get();
    }

    /**
     * The memoized rating prompt service.
     */
    @Override
    public RatingPromptService getRatingPromptService() {
      return provideRatingPromptServiceProvider.get();
    }

    /**
     * Built per call from the module's current time and a new GetAppConfigUseCase.
     */
    @Override
    public RefreshUseCase getRefreshUseCase() {
      return CoreModule_ProvideRefreshUseCaseFactory.provideRefreshUseCase(CoreModule_ProvidesCurrentTimeFactory.providesCurrentTime(), createGetAppConfigUseCase());
    }

    /**
     * Calls the module directly on each request, not through any provider held in this class.
     */
    @Override
    public FirebaseRemoteConfig getRemoteConfig() {
      return CoreModule_ProvideRemoteConfigFactory.provideRemoteConfig();
    }

    /**
     * The memoized repository that every GetAppConfigUseCase in this class reads.
     */
    @Override
    public RemoteConfigRepository getRemoteConfigRepository() {
      return provideRemoteConfigRepositoryProvider.get();
    }

    /**
     * Returns the caller's scheduler unchanged; it is the same object instanceProvider wraps.
     */
    @Override
    public RxJavaScheduler getRxJavaScheduler() {
      return scheduler;
    }

    /**
     * The memoized scheduler, which shares the memoized WorkManager with the graph.
     */
    @Override
    public OfflineSyncJobScheduler getScheduler() {
      return offlineSyncJobSchedulerProvider.get();
    }

    /**
     * Per call, the module wraps a new SegmentationUseCaseImpl. Building it creates a main client
     * and a no-cache client through createSegmentationRepository.
     */
    @Override
    public SegmentationUseCase getSegmentationUseCase() {
      return SegmentationModule_ProvideUseCaseFactory.provideUseCase(createSegmentationUseCase());
    }

    /**
     * Returns the caller's sign-in provider unchanged.
     */
    @Override
    public SignInProvider getSignInProvider() {
      return signInProvider;
    }

    /**
     * A new config per call, built from the stored AppInfo.
     */
    @Override
    public SmpAgentConfig getSmpAgentConfig() {
      return SMPModule_ProvideSMPAgentConfigFactory.provideSMPAgentConfig(appInfo);
    }

    /**
     * A new view model per call, over the memoized SMP and the memoized media notification binder.
     * It is distinct from the one held by the memoized SMPViewModelWrapper.
     */
    @Override
    public SMPViewModel getSmpViewModel() {
      return new SMPViewModel(appContext, sMPProvider.get(), createMediaNotification(), SMPModule_ProvideMediaPlayerOptionsFactory.provideMediaPlayerOptions());
    }

    /**
     * The memoized wrapper, built once in the graph.
     */
    @Override
    public SMPViewModelWrapper getSmpViewModelWrapper() {
      return provideSMPViewModelWrapperProvider.get();
    }

    /**
     * A new resolver per call from appContext; the graph's resolver provider is unmemoized too.
     */
    @Override
    public StringResolver getStringResolver() {
      return CoreModule_ProvidesStringResolverFactory.providesStringResolver(appContext);
    }

    /**
     * The memoized analytics services, the same object the app initialiser and analytics-aware
     * plugins receive.
     */
    @Override
    public TrackingService getTrackingService() {
      return provideAnalyticsServicesProvider.get();
    }

    /**
     * Calls the module on each request.
     */
    @Override
    public URIEncoder getUriEncoder() {
      return CoreModule_ProvideUriEncoderFactory.provideUriEncoder();
    }

    /**
     * Built per call over an Echo derived from the memoized auth toolkit echo.
     */
    @Override
    public UserInteractionStatisticsProvider getUserInteractionStatisticsProvider() {
      return StatisticsModule_ProvideInteractionsStatsInterfaceFactory.provideInteractionsStatsInterface(createEcho());
    }

    /**
     * Returns the navigator passed to create, unchanged.
     */
    @Override
    public WebViewNavigator getWebViewNavigator() {
      return webViewNavigator;
    }

    /**
     * The memoized WorkManager configuration, tied to the single worker factory.
     */
    @Override
    public androidx.work.Configuration getWorkConfiguration() {
      return providesWorkManagerConfigurationProvider.get();
    }

    /**
     * Every Echo built here derives from the one memoized auth toolkit echo; the provider graph's
     * Echo does the same.
     */
    public Echo createEcho() {
      return EchoModule_ProvideEchoFactory.provideEcho(provideAuthToolkitEchoProvider.get());
    }

    /**
     * Resolves the cache directory per call from appContext. createCache does not go through this
     * method; it reads the memoized cache built from providesCacheFileProvider.
     */
    public File createCacheFile() {
      return NetworkModule_ProvidesCacheFileFactory.providesCacheFile(appContext);
    }

    /**
     * Each call makes three new objects before the interceptor: a ConnectivityManager lookup, a
     * NetworkUtilsM over it, and the NetworkUtils the module returns.
     */
    public ForceCacheInterceptor createForceCacheInterceptor() {
      return new ForceCacheInterceptor(createNetworkUtils());
    }

    /**
     * A new use case per call; the remote config repository inside is memoized, so every one of
     * them reads the same repository.
     */
    public GetAppConfigUseCase createGetAppConfigUseCase() {
      return new GetAppConfigUseCase(provideRemoteConfigRepositoryProvider.get());
    }

    /**
     * A new local repository per call, over a new asset repository and appContext.
     */
    public LocalRepository createLocalRepository() {
      return AblInteractorModule_ProvideLocalRepositoryFactory.provideLocalRepository(createAssetRepository(), appContext);
    }

    /**
     * Passes the memoized binder through the module on each call, so every media notification
     * derives from one binder.
     */
    public MediaNotification createMediaNotification() {
      return MediaNotificationModule_ProvideBinderFactory.provideBinder(mediaNotificationBinderProvider.get());
    }

    /**
     * Each call builds a new no-cache client and a new GetAppConfigUseCase for the repository,
     * along with the stored AppInfo.
     */
    public MonitoringRepository createMonitoringRepository() {
      return TelemetryServiceModule_ProvideMonitoringRepository$core_releaseFactory.provideMonitoringRepository$core_release(getNoCacheClient(), appInfo, createGetAppConfigUseCase());
    }

    /**
     * Builds a new NetworkUtilsM, and so a new ConnectivityManager lookup, before the module wraps
     * it.
     */
    public NetworkUtils createNetworkUtils() {
      return NetworkModule_ProvideNetworkManager$core_releaseFactory.provideNetworkManager$core_release(createNetworkUtilsM());
    }

    public NetworkUtilsM createNetworkUtilsM() {
      return new NetworkUtilsM(createConnectivityManager());
    }

    /**
     * Trace of one call: createNetworkRepository builds a main client whose telemetry interceptor
     * calls getMonitoringService, making one no-cache client; then getMonitoringService runs again
     * for this repository, making a second. The result is 1 main client, 2 no-cache clients and 2
     * monitoring services.
     */
    public RemoteRepository createRemoteRepository() {
      return AblInteractorModule_ProvideRemoteRepositoryFactory.provideRemoteRepository(createNetworkRepository(), appContext, getMonitoringService());
    }

    /**
     * A new main client per call, plus the no-cache client inside its telemetry chain, with a
     * deserialiser from a fresh module call.
     */
    public Repository<String, FetchOptions, SegmentResponse> createSegmentationRepository() {
      return SegmentationModule_ProvideSegmentationRepositoryFactory.provideSegmentationRepository(getOkHttpClient(), SegmentationModule_ProvidesSegmentationDeserialiserFactory.providesSegmentationDeserialiser());
    }

    /**
     * A new configuration per call from AppInfo; in this class only getMediaPlayerFactory reads
     * it.
     */
    public SMPAgentConfiguration createSmpAgentConfiguration() {
      return SMPModule_ProvideSMPAgentConfigurationFactory.provideSMPAgentConfiguration(appInfo);
    }

    /**
     * Built per call from a new preferences repository, the caller's sign-in provider, a new
     * segmentation repository and a new GetAppConfigUseCase. The argument order matches
     * SegmentationUseCaseImpl_Factory in initialize2.
     */
    public SegmentationUseCaseImpl createSegmentationUseCase() {
      return new SegmentationUseCaseImpl(getPreferences(), signInProvider, createSegmentationRepository(), createGetAppConfigUseCase());
    }

    /**
     * The argument order matches SharedPreferencesRepository_Factory in initialize: context,
     * memoized SharedPreferences, a new mapper, then AppInfo.
     */
    public SharedPreferencesRepository createSharedPreferencesRepository() {
      return new SharedPreferencesRepository(appContext, provideSharedPreferencesProvider.get(), createDarkModePreferenceMapper(), appInfo);
    }

    /**
     * Each call builds a new monitoring service and, with it, a new no-cache client, so every main
     * client from getOkHttpClient gets its own telemetry chain.
     */
    public Interceptor createTelemetryInterceptor() {
      return NetworkModule_ProvideTelemetryInterceptorFactory.provideTelemetryInterceptor(getMonitoringService());
    }

    /**
     * A new interceptor per call over appContext; each client built by the getters gets its own.
     */
    public UserAgentInterceptor createUserAgentInterceptor() {
      return new UserAgentInterceptor(appContext);
    }
  }
}
