/*
 * Fills ArticleActivity's four @Inject lateinit fields from stored providers. injectMembers takes
 * one value from each provider and assigns it through the static inject methods. Those methods
 * write the field directly and can also be called one at a time, and @InjectedFieldSignature names
 * the field each one targets. ArticleActivity triggers this with inject(this) at the start of
 * onCreate, before it reads fragmentFactory and appInfo.
 */
package uk.co.quarator.chrysalis.article.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import uk.co.quarator.chrysalis.core.AppInfo;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeatDelegate;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;

@QualifierMetadata
@DaggerGenerated
public final class ArticleActivity_MembersInjector implements MembersInjector<ArticleActivity> {
  public final Provider<AppFragmentFactory> fragmentFactoryProvider;

  public final Provider<ChartBeatDelegate> chartBeatDelegateProvider;

  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public final Provider<AppInfo> appInfoProvider;

  /**
   * The providers are only stored here, and no dependency is resolved until injectMembers runs.
   */
  public ArticleActivity_MembersInjector(Provider<AppFragmentFactory> fragmentFactoryProvider,
      Provider<ChartBeatDelegate> chartBeatDelegateProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<AppInfo> appInfoProvider) {
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.chartBeatDelegateProvider = chartBeatDelegateProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.appInfoProvider = appInfoProvider;
  }

  public static MembersInjector<ArticleActivity> create(
      Provider<AppFragmentFactory> fragmentFactoryProvider,
      Provider<ChartBeatDelegate> chartBeatDelegateProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<AppInfo> appInfoProvider) {
    return new ArticleActivity_MembersInjector(fragmentFactoryProvider, chartBeatDelegateProvider, preferencesRepositoryProvider, appInfoProvider);
  }

  @Override
  public void injectMembers(ArticleActivity instance) {
    // Fields are set in declaration order. Until this runs, reading any of them throws
    // UninitializedPropertyAccessException. The activity installs fragmentFactory before
    // super.onCreate, so injection has to complete first.
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectChartBeatDelegate(instance, chartBeatDelegateProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectAppInfo(instance, appInfoProvider.get());
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.article.ui.ArticleActivity.fragmentFactory")
  public static void injectFragmentFactory(ArticleActivity instance,
      AppFragmentFactory fragmentFactory) {
    // A direct field write works because a Kotlin lateinit var exposes its backing field with the
    // property's public visibility.
    instance.fragmentFactory = fragmentFactory;
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.article.ui.ArticleActivity.chartBeatDelegate")
  public static void injectChartBeatDelegate(ArticleActivity instance,
      ChartBeatDelegate chartBeatDelegate) {
    instance.chartBeatDelegate = chartBeatDelegate;
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.article.ui.ArticleActivity.preferencesRepository")
  public static void injectPreferencesRepository(ArticleActivity instance,
      PreferencesRepository preferencesRepository) {
    // The activity reads preferencesRepository in onPause to decide whether chartBeatDelegate
    // leaves the current view.
    instance.preferencesRepository = preferencesRepository;
  }

  @InjectedFieldSignature("uk.co.quarator.chrysalis.article.ui.ArticleActivity.appInfo")
  public static void injectAppInfo(ArticleActivity instance, AppInfo appInfo) {
    instance.appInfo = appInfo;
  }
}
