/*
 * Application subclass that builds process-wide state and tears down caches. The constructor
 * records the static instance. onCreate then takes a strict order: it installs the ContextManager
 * context source, creates the injector, initialises AppState and registers CommonManager's lazy
 * singletons (some of which read the injector). After that it schedules sync, applies the RTL
 * locale, installs the database layout filter and starts push, widget alarms, lifecycle listeners,
 * analytics and sign-in. Memory callbacks clear the image, item and measurement caches, and
 * onTerminate stops push and removes the widget alarm.
 */
package bbc.mobile.news.v3.app;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.multidex.MultiDexApplication;

import bbc.mobile.news.v3.common.AppState;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.LazySingleton;
import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.common.navigation.Navigator;
import bbc.mobile.news.v3.common.provider.SyncEventIntents;
import bbc.mobile.news.v3.common.push.PushManager;
import bbc.mobile.news.v3.common.signin.SignInConfigFactory;
import bbc.mobile.news.v3.common.signin.SignInProvider;
import bbc.mobile.news.v3.common.util.GsonEnumDeserializer;
import bbc.mobile.news.v3.common.util.GsonUtils;
import bbc.mobile.news.v3.common.wear.WearCommunicationManager;
import bbc.mobile.news.v3.database.ItemLayoutFilterImpl;
import bbc.mobile.news.v3.layout.PresenterManager;
import bbc.mobile.news.v3.layout.model.LayoutModel;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.managers.ComponentFactory;
import bbc.mobile.news.v3.managers.SyncManager;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;
import bbc.mobile.news.v3.model.app.newstream.NoopNewstreamAdProvider;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.model.content.LocationResults;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.provider.SyncActivityLifecycleListener;
import bbc.mobile.news.v3.provider.SyncEventIntentsImpl;
import bbc.mobile.news.v3.text.MeasureManager;
import bbc.mobile.news.v3.util.LocaleUtils;
import bbc.mobile.news.v3.util.PushListener;
import bbc.mobile.news.v3.util.WidgetAlarmUtils;
import bbc.mobile.news.wear.WearCommunicationManagerImpl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class BBCNewsApp extends MultiDexApplication {

    private static final String logTag = BBCNewsApp.class.getSimpleName();

    /**
     * Set in the constructor, so it is filled once the framework creates the Application, before
     * onCreate runs; getInstance returns null before that.
     */
    private static BBCNewsApp instance;

    public BBCNewsApp() {
        BBCNewsApp.instance = this;
    }

    public static BBCNewsApp getInstance() {
        return BBCNewsApp.instance;
    }

    /**
     * Null until onCreate assigns it, so getInjector and the lazy providers that read it must not
     * run earlier.
     */
    private ApplicationInjector injector;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the RTL configuration each time the configuration changes, as onCreate does
        // for the start-up configuration.
        LocaleUtils.applyRtlConfiguration(this, newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Installed first in onCreate, so code after this line that asks ContextManager for a
        // context receives this Application.
        ContextManager.setContextFactory(new ContextManager.ContextFactory() {
            @Override
            public Context getContext() {
                return asContext();
            }
        });

        // Must precede configureCommonManager, the database filter and the analytics, ad and
        // sign-in steps below, all of which read the injector directly or through lazy providers.
        injector = ComponentFactory.createInjector(this);

        AppState.init();
        configureCommonManager();

        SyncManager.getInstance().scheduleSync();

        // Sets the default RTL locale first, then applies RTL handling to the base context's
        // current configuration.
        LocaleUtils.setDefaultRtlLocale(this);
        LocaleUtils.applyRtlConfiguration(this, getBaseContext().getResources().getConfiguration());
        DatabaseManager.get().setItemLayoutFilter(new ItemLayoutFilterImpl(getApplicationContext(), injector.getPageableProvider()));

        // The returned object is discarded; only the call itself matters here.
        UserPreferences.get();

        // start push manager first time
        PushManager.get().start();
        // Push is started before its listener is set, so the listener is attached to an already
        // running manager.
        PushManager.get().setCreatePushListener(new PushListener(getApplicationContext()));

        // Updates the widget-enabled flag before scheduling the widget alarm, so the alarm step
        // sees the current flag.
        WidgetAlarmUtils.updateWidgetEnabledFlag(this);
        WidgetAlarmUtils.scheduleWidgetAlarm(this);
        registerActivityLifecycleCallbacks(new SyncActivityLifecycleListener());

        // Registered before any activity starts; AppLifecycleDelegate begins in the background
        // state, so the first activity start reports a foreground transition to the analytics
        // listener.
        AppLifecycleDelegate backgroundDelegate = AppLifecycleDelegate.create(this);
        backgroundDelegate.addListener(new AnalyticsAppLifecycleListener());

        final NewstreamAdProvider newstreamAdProvider = injector.getNewstreamAdProvider();
        // A no-op provider is skipped; only a real provider is reset at start-up.
        if (!(newstreamAdProvider instanceof NoopNewstreamAdProvider)) {
            newstreamAdProvider.reset();
        }

        // Runs after configureCommonManager, because CommonManager.get() must already have an
        // analytics manager registered.
        CommonManager.get().getAnalyticsManager().initAnalytics(getApplicationContext(),
                injector.getAnalyticsConfigurationProvider());

        PolicyModel.SignInConfig signInConfig = injector.getFeatureConfigurationProvider().getSignIn();
        if (signInConfig != null) {
            final SignInProvider signInProvider = injector.getSignInProvider();
            SignInConfigFactory factory = new SignInConfigFactory(injector.getFeatureConfigurationProvider());
            signInProvider.initAuthToolkit(getApplicationContext(), factory.getConfig());
            // Forced sign-out happens only after initAuthToolkit has run with the factory's
            // config.
            if (signInConfig.isForceSignOut()) {
                signInProvider.signOut();
            }
        }
    }

    /**
     * Returns this Application; the anonymous ContextFactory above calls it to reach the outer
     * instance.
     */
    Context asContext() {
        return this;
    }

    /**
     * Registers one LazySingleton per shared service with a CommonManager builder; each provider()
     * builds its instance, and build() completes the setup. The endpoint and FollowManager
     * providers read the injector, so they depend on onCreate having assigned it first.
     */
    private void configureCommonManager() {
        CommonManager.Builder commonManagerBuilder = new CommonManager.Builder();
        commonManagerBuilder.setGson(new LazySingleton<Gson>() {

            @Override
            public Gson provider() {
                // Passes the PresenterManager singleton so the LayoutModule deserializer created
                // in createGson can use it.
                return createGson(PresenterManager.getInstance());
            }
        });
        commonManagerBuilder.setAnalyticsManager(new LazySingleton<AnalyticsManager>() {
            @Override
            public AnalyticsManager provider() {
                return new AnalyticsManager();
            }
        });
        commonManagerBuilder.setSyncEventIntents(new LazySingleton<SyncEventIntents>() {
            @Override
            public SyncEventIntents provider() {
                return new SyncEventIntentsImpl();
            }
        });
        commonManagerBuilder.setInternalEndpointConfiguration(new LazySingleton<BaseEndpointsConfiguration>() {
            @Override
            public BaseEndpointsConfiguration provider() {
                return injector.getBaseEndpointsConfiguration();
            }
        });
        commonManagerBuilder.setWearCommunicationManager(new LazySingleton<WearCommunicationManager>() {

            @Override
            public WearCommunicationManager provider() {
                // The wear manager gets a Navigator that turns an item id into the launch intent
                // from ItemActivity.createIntentForId.
                return new WearCommunicationManagerImpl(new Navigator() {
                    @Override
                    public Intent createLaunchItemIntent(String itemId) {
                        return ItemActivity.createIntentForId(itemId);
                    }
                });
            }
        });

        commonManagerBuilder.setFollowManager(new LazySingleton<FollowManager>() {
            @Override
            public FollowManager provider() {
                return new FollowManager(getInjector().getAppConfigurationProvider());
            }
        });

        // The built object is not kept here; it is later reached through CommonManager.get().
        commonManagerBuilder.build();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Reverses the push start and widget alarm scheduling done in onCreate; Android calls
        // onTerminate only in emulated processes.
        PushManager.get().stop();
        WidgetAlarmUtils.unscheduleWidgetAlarm(this);
    }

    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);
        // Five trim levels share one branch that clears the image, item and measurement caches;
        // any other level, such as TRIM_MEMORY_COMPLETE, reaches default and clears nothing.
        // TRIM_MEMORY_UI_HIDDEN is also what AppLifecycleDelegate treats as going to the
        // background.
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                // Release the caches to free up some memory.
                injector.getImageManager().clearCache();

                // clear old item cache
                DatabaseManager.get().flushCache();

                // clear measurements
                MeasureManager.clearCache();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLowMemory() {
        // Clears the same three caches as the handled trim levels.
        super.onLowMemory();
        injector.getImageManager().clearCache();
        DatabaseManager.get().flushCache();

        // clear measurements
        MeasureManager.clearCache();
    }

    /**
     * Null before onCreate; ActivityInjectorDelegate casts the result to its own injector subtype.
     */
    public ApplicationInjector getInjector() {
        return injector;
    }

    /**
     * Starts from the shared GsonUtils builder and adds custom deserializers for six model types.
     * Only the LayoutModule deserializer receives the PresenterManager, and ItemContentFormat uses
     * the generic enum deserializer.
     */
    private Gson createGson(final PresenterManager presenterManager) {
        final GsonBuilder gsonBuilder = GsonUtils.getGsonBuilder();

        gsonBuilder.registerTypeAdapter(RelationModel.class, new RelationModel.Deserializer());
        gsonBuilder.registerTypeAdapter(ItemContentFormat.class, new GsonEnumDeserializer<>());
        gsonBuilder.registerTypeAdapter(ItemContent.class, new ItemContent.Deserializer());
        gsonBuilder.registerTypeAdapter(LocationResults.class, new LocationResults.Deserializer());
        gsonBuilder.registerTypeAdapter(LayoutModel.class, new LayoutModel.Deserializer());
        gsonBuilder.registerTypeAdapter(LayoutModule.class, new LayoutModule.Deserializer(presenterManager));
        return gsonBuilder.create();
    }
}
