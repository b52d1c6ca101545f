/*
 * Builds the settings feature's object graph on top of a CoreComponent. The factory rejects a null
 * core component, and the component implementation wires every provider once in initialize. Its
 * inject methods then fill SettingsActivity and LicencesActivity with a fragment factory and app
 * info. Services owned by the core component are reached through small nested provider classes
 * that call its getters on each get and reject null results. Those providers feed generated
 * factories for the feedback builder, the two settings fragments and the notification settings
 * view model, which are gathered into maps keyed by class. Only the view model factory and the app
 * fragment factory are wrapped in SingleCheck, so each component instance reuses one of each.
 */
package uk.co.quarator.chrysalis.settings.di;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.analytics.push_notifications.PushService;
import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.android.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.AppInfo;
import uk.co.quarator.chrysalis.core.DeviceInfo_Factory;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory_Factory;
import uk.co.quarator.chrysalis.core.sharedpreferences.NotificationsPreferencesRepository;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory_Factory;
import uk.co.quarator.chrysalis.settings.FeedbackBuilder;
import uk.co.quarator.chrysalis.settings.FeedbackBuilder_Factory;
import uk.co.quarator.chrysalis.settings.navigation.NotificationSettingsLauncher;
import uk.co.quarator.chrysalis.settings.navigation.NotificationSettingsLauncher_Factory;
import uk.co.quarator.chrysalis.settings.ui.LicencesActivity;
import uk.co.quarator.chrysalis.settings.ui.LicencesActivity_MembersInjector;
import uk.co.quarator.chrysalis.settings.ui.SettingsActivity;
import uk.co.quarator.chrysalis.settings.ui.SettingsActivity_MembersInjector;
import uk.co.quarator.chrysalis.settings.ui.SettingsFragment;
import uk.co.quarator.chrysalis.settings.ui.SettingsFragment_Factory;
import uk.co.quarator.chrysalis.settings.ui.notificationsettings.NotificationSettingsFragment;
import uk.co.quarator.chrysalis.settings.ui.notificationsettings.NotificationSettingsFragment_Factory;
import uk.co.quarator.chrysalis.settings.ui.notificationsettings.NotificationSettingsViewModel;
import uk.co.quarator.chrysalis.settings.ui.notificationsettings.NotificationSettingsViewModel_Factory;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSettingsComponent {
  // Entry point for building the component; each call returns a new, stateless factory, so nothing
  // is shared between components created from different factories.
  public static SettingsComponent.Factory factory() {
    return new SettingsComponentFactory();
  }

  public static final class SettingsComponentFactory implements SettingsComponent.Factory {
    @Override
    public SettingsComponent create(CoreComponent coreComponent) {
      // Fails at creation with a NullPointerException when no core component is given, instead of
      // later when a provider first calls one of its getters.
      Preconditions.checkNotNull(coreComponent);
      return new SettingsComponentImpl(coreComponent);
    }
  }

  public static final class SettingsComponentImpl implements SettingsComponent {
    public final CoreComponent coreComponent;

    public final SettingsComponentImpl settingsComponentImpl = this;

    public Provider<TrackingService> trackingServiceProvider;

    public Provider<AppInfo> appInfoProvider;

    public Provider<PreferencesRepository> preferencesRepositoryProvider;

    public Provider<PushService> pushServiceProvider;

    public Provider<NotificationSettingsLauncher> notificationSettingsLauncherProvider;

    public Provider<AppConfigUseCase> appConfigUseCaseProvider;

    public Provider<OptimizelyService> optimizelyServiceProvider;

    public Provider<SignInProvider> signInProvider;

    public Provider<Context> contextProvider;

    public Provider<FeedbackBuilder> feedbackBuilderProvider;

    public Provider<SettingsFragment> settingsFragmentProvider;

    public Provider<NotificationsPreferencesRepository> notificationsPreferencesRepositoryProvider;

    public Provider<NotificationSettingsViewModel> notificationSettingsViewModelProvider;

    public Provider<ViewModel> bindsNotificationSettingsViewModelProvider;

    /**
     * Raw-typed provider of a map from ViewModel class to that view model's provider; it is the
     * only input to the ViewModelFactory factory.
     */
    public Provider mapOfClassOfAndProviderOfViewModelProvider;

    public Provider<ViewModelFactory> viewModelFactoryProvider;

    public Provider<NotificationSettingsFragment> notificationSettingsFragmentProvider;

    /**
     * Raw-typed provider of a map from Fragment class to that fragment's provider, the only input
     * to the AppFragmentFactory factory.
     */
    public Provider mapOfClassOfAndProviderOfFragmentProvider;

    public Provider<AppFragmentFactory> appFragmentFactoryProvider;

    public SettingsComponentImpl(CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
      // initialize runs inside the constructor so that every provider field is set before any
      // inject call; injection reads appFragmentFactoryProvider, which stays null until the last
      // step of initialize.
      initialize(coreComponentParam);
    }

    /**
     * Order matters: each provider is created only after the providers it takes as arguments, for
     * example the settings fragment provider needs the feedback builder provider built just before
     * it, and the fragment map needs both fragment providers; moving a line up would pass a
     * still-null field into a factory.
     */
    public final void initialize(final CoreComponent coreComponentParam) {
      this.trackingServiceProvider = new TrackingServiceProvider(coreComponentParam);
      this.appInfoProvider = new AppInfoProvider(coreComponentParam);
      this.preferencesRepositoryProvider = new PreferencesRepositoryProvider(coreComponentParam);
      this.pushServiceProvider = new PushServiceProvider(coreComponentParam);
      // The notification settings launcher depends only on the push service provider.
      this.notificationSettingsLauncherProvider = NotificationSettingsLauncher_Factory.create(pushServiceProvider);
      this.appConfigUseCaseProvider = new AppConfigUseCaseProvider(coreComponentParam);
      this.optimizelyServiceProvider = new OptimizelyServiceProvider(coreComponentParam);
      this.signInProvider = new SignInProviderProvider(coreComponentParam);
      this.contextProvider = new ContextProvider(coreComponentParam);
      // Device info is built from its own factory with no inputs, so it needs nothing from the
      // core component, unlike app info and context.
      this.feedbackBuilderProvider = FeedbackBuilder_Factory.create(appInfoProvider, DeviceInfo_Factory.create(), contextProvider);
      // The settings fragment takes nine providers, eight of them core component services (push
      // service is passed both directly and through the launcher) plus the feedback builder.
      this.settingsFragmentProvider = SettingsFragment_Factory.create(trackingServiceProvider, appInfoProvider, preferencesRepositoryProvider, notificationSettingsLauncherProvider, appConfigUseCaseProvider, pushServiceProvider, optimizelyServiceProvider, signInProvider, feedbackBuilderProvider);
      this.notificationsPreferencesRepositoryProvider = new NotificationsPreferencesRepositoryProvider(coreComponentParam);
      this.notificationSettingsViewModelProvider = NotificationSettingsViewModel_Factory.create(notificationsPreferencesRepositoryProvider);
      this.bindsNotificationSettingsViewModelProvider = NotificationSettingsModule_BindsNotificationSettingsViewModelFactory.create(notificationSettingsViewModelProvider);
      // The view model map holds a single entry, NotificationSettingsViewModel, and the builder is
      // sized for exactly that one entry.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(NotificationSettingsViewModel.class, bindsNotificationSettingsViewModelProvider).build();
      // SingleCheck keeps the first ViewModelFactory it creates, so every
      // NotificationSettingsFragment built by this component shares one view model factory.
      this.viewModelFactoryProvider = SingleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
      this.notificationSettingsFragmentProvider = NotificationSettingsFragment_Factory.create(viewModelFactoryProvider);
      // The casts to raw Provider let the typed fragment providers be stored as map values of type
      // Provider of Fragment; the map has two entries, one per fragment class.
      this.mapOfClassOfAndProviderOfFragmentProvider = MapProviderFactory.<Class<? extends Fragment>, Fragment>builder(2).put(SettingsFragment.class, ((Provider) settingsFragmentProvider)).put(NotificationSettingsFragment.class, ((Provider) notificationSettingsFragmentProvider)).build();
      // Cached the same way, so both activities injected by one component instance receive the
      // same AppFragmentFactory.
      this.appFragmentFactoryProvider = SingleCheck.provider(AppFragmentFactory_Factory.create(mapOfClassOfAndProviderOfFragmentProvider));
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    @Override
    public void inject(LicencesActivity licencesActivity) {
      injectLicencesActivity(licencesActivity);
    }

    public final SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      // The fragment factory comes from the cached provider, while app info is read straight from
      // the core component rather than through appInfoProvider.
      SettingsActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      // checkNotNullFromComponent throws a NullPointerException if the core component returns null
      // app info.
      SettingsActivity_MembersInjector.injectAppInfo(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAppInfo()));
      return instance;
    }

    public final LicencesActivity injectLicencesActivity(LicencesActivity instance) {
      // Same two injections as for the settings activity, sharing the same cached fragment
      // factory.
      LicencesActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      LicencesActivity_MembersInjector.injectAppInfo(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAppInfo()));
      return instance;
    }

    /**
     * Every nested provider below follows this shape: it keeps the core component and calls one of
     * its getters on each get, so nothing is cached here and a null result raises a
     * NullPointerException.
     */
    public static final class TrackingServiceProvider implements Provider<TrackingService> {
      public final CoreComponent coreComponent;

      public TrackingServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public TrackingService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getTrackingService());
      }
    }

    public static final class AppInfoProvider implements Provider<AppInfo> {
      public final CoreComponent coreComponent;

      public AppInfoProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AppInfo get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getAppInfo());
      }
    }

    public static final class PreferencesRepositoryProvider implements Provider<PreferencesRepository> {
      public final CoreComponent coreComponent;

      public PreferencesRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public PreferencesRepository get() {
        // The repository is read through the core component's getPreferences getter.
        return Preconditions.checkNotNullFromComponent(coreComponent.getPreferences());
      }
    }

    public static final class PushServiceProvider implements Provider<PushService> {
      public final CoreComponent coreComponent;

      public PushServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public PushService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getPushService());
      }
    }

    public static final class AppConfigUseCaseProvider implements Provider<AppConfigUseCase> {
      public final CoreComponent coreComponent;

      public AppConfigUseCaseProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AppConfigUseCase get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getAppConfigUseCase());
      }
    }

    public static final class OptimizelyServiceProvider implements Provider<OptimizelyService> {
      public final CoreComponent coreComponent;

      public OptimizelyServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OptimizelyService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getOptimizelyService());
      }
    }

    public static final class SignInProviderProvider implements Provider<SignInProvider> {
      public final CoreComponent coreComponent;

      public SignInProviderProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SignInProvider get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getSignInProvider());
      }
    }

    public static final class ContextProvider implements Provider<Context> {
      public final CoreComponent coreComponent;

      public ContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        // The context is used in this graph only by the feedback builder factory.
        return Preconditions.checkNotNullFromComponent(coreComponent.getContext());
      }
    }

    public static final class NotificationsPreferencesRepositoryProvider implements Provider<NotificationsPreferencesRepository> {
      public final CoreComponent coreComponent;

      public NotificationsPreferencesRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public NotificationsPreferencesRepository get() {
        // Used in this graph only by the notification settings view model factory.
        return Preconditions.checkNotNullFromComponent(coreComponent.getNotificationsPreferencesRepository());
      }
    }
  }
}
