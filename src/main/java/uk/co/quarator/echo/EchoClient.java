/*
 * Fans out analytics calls from the app to a list of reporting delegates, which are built at
 * construction after the caller's config is merged over layered defaults and validated. Each
 * public call cleans label keys and values through LabelCleanser and gives every delegate its own
 * copy of the map; delegates that do not ask for cleansing get the raw values. Media events depend
 * on earlier calls: start() or auto-start must have run, a counter name must be set by viewEvent
 * or setCounterName, and setMedia must have stored a Media clone and built the broker that
 * position handling reads. User changes wait in pendingBbcUser until the client is active, and a
 * Timer can later push expired-user labels to the delegates.
 */
package uk.co.quarator.echo;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import uk.co.quarator.echo.delegate.appsflyer.AppsFlyerDelegate;
import uk.co.quarator.echo.delegate.ati.AtiDelegate;
import uk.co.quarator.echo.delegate.bbc.EventCache;
import uk.co.quarator.echo.delegate.comscore.ComScoreDelegate;
import uk.co.quarator.echo.delegate.spring.SpringDelegate;
import uk.co.quarator.echo.delegate.ukom.UkomWrapper;
import uk.co.quarator.echo.device.DefaultDeviceDataProvider;
import uk.co.quarator.echo.device.EchoDeviceDataProvider;
import uk.co.quarator.echo.device.EchoSharedPreferencesRepository;
import uk.co.quarator.echo.enumerations.ApplicationType;
import uk.co.quarator.echo.enumerations.Destination;
import uk.co.quarator.echo.enumerations.DeviceIdResetReason;
import uk.co.quarator.echo.enumerations.EchoCacheMode;
import uk.co.quarator.echo.enumerations.EchoDebugLevel;
import uk.co.quarator.echo.enumerations.EchoProfileName;
import uk.co.quarator.echo.enumerations.EssError;
import uk.co.quarator.echo.enumerations.ManagedLabel;
import uk.co.quarator.echo.enumerations.Masterbrand;
import uk.co.quarator.echo.enumerations.MediaConsumptionMode;
import uk.co.quarator.echo.enumerations.NationsProducer;
import uk.co.quarator.echo.enumerations.Producer;
import uk.co.quarator.echo.enumerations.UserStateChangeType;
import uk.co.quarator.echo.enumerations.UserTokenState;
import uk.co.quarator.echo.enumerations.WindowState;
import uk.co.quarator.echo.factory.BrokerFactory;
import uk.co.quarator.echo.factory.DefaultDelegateFactory;
import uk.co.quarator.echo.factory.EchoDelegateFactory;
import uk.co.quarator.echo.identity.UserPromiseHelper;
import uk.co.quarator.echo.identity.UserPromiseHelperResult;
import uk.co.quarator.echo.interfaces.Broker;
import uk.co.quarator.echo.interfaces.Delegate;
import uk.co.quarator.echo.interfaces.Echo;
import uk.co.quarator.echo.interfaces.LifecycleActions;
import uk.co.quarator.echo.interfaces.LiveInterface;
import uk.co.quarator.echo.interfaces.PlayerDelegate;
import uk.co.quarator.echo.interfaces.WebviewCookieManager;
import uk.co.quarator.echo.remote.RemoteConfigManager;
import uk.co.quarator.echo.util.EchoDebug;
import uk.co.quarator.echo.util.cleansing.LabelCleanser;
import uk.co.quarator.echo.util.webviewCookies.CookieManagerFactory;

/**
 * Both broker factories in createBroker receive this instance, so the broker keeps a reference
 * back to the client whose LiveInterface methods are defined below.
 */
public class EchoClient implements Echo, LiveInterface {

    public static final String ECHO_LIB_NAME = "echo_android";

    public static final String BUILD_VERSION = "20.3.1";

    /**
     * Static, so every EchoClient instance shares this one worker thread. Queued tasks run one at
     * a time in submission order, so viewEvent, userActionEvent and avPauseEvent calls reach a
     * delegate in the order they were made. A synchronous call made right after one of them can
     * still reach the delegates before the queued task runs.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * autoStart decides whether the constructor and enable() call start(). echoEnabled and started
     * together make up isActive(), which most event methods check first.
     */
    public Boolean autoStart = true;
    public Boolean echoEnabled = true;
    public Boolean started = false;
    public String cachedDeviceId = null;
    /**
     * Read once from the device data provider in the constructor; getBarbDeviceId returns this
     * stored value and does not ask the provider again.
     */
    public String barbDeviceId = null;
    public Boolean startPending = false;
    public UkomWrapper ukom = new UkomWrapper();

    /**
     * Holds the "producer" config value until the first viewEvent applies it. Every setProducer
     * variant clears it first, so an explicit producer choice is not overwritten later by the
     * configured one.
     */
    public String producer;
    /**
     * Set to true by viewEvent and setCounterName and never reset in this class; userActionEvent
     * and setMedia refuse to run until it is true.
     */
    public boolean counterNameSet = false;
    /**
     * The client's own clone of the caller's Media. It is null before setMedia and after
     * avEndEvent or clearMedia, and hasMedia checks it.
     */
    protected Media media = null;
    /**
     * Tracks foreground state only so that appForegrounded and appBackgrounded can report calls
     * that arrive twice in a row.
     */
    public boolean foregrounded = false;
    /**
     * True from a reported avPlayEvent until avEndEvent; setCacheMode is refused while it is true.
     */
    public boolean playbackStarted = false;
    public ApplicationType appType;

    /**
     * Stays an empty list unless validateConfig passes in the constructor, and in that case every
     * delegate broadcast below does nothing.
     */
    public List<Delegate> delegates = new ArrayList<>();

    public EchoCacheMode cacheMode = null;

    public LabelCleanser labelCleanser = new LabelCleanser();

    public BrokerFactory brokerFactory;

    /**
     * Raised by resolvePosition for live media enriched with ESS data, so the next avPlayEvent is
     * held back instead of reported. releaseSuppressedPlay and liveMediaUpdate lower it again.
     */
    public boolean playSuppressed = false;
    public String essUrl;
    public boolean essEnabled;
    public boolean essHttpsEnabled;
    /**
     * Cleansed labels of the held-back avPlayEvent, replayed by releaseSuppressedPlay.
     */
    public HashMap<String, String> suppressedPlayLabels;
    public PlayerDelegate playerDelegate;
    public Broker broker;

    public EchoDeviceDataProvider deviceDataProvider;
    public BBCUser defaultBbcUser;

    /**
     * When true, setBBCUser runs resetUserData (cache clearing and token-expiry timer) and may
     * stop early after notifying delegates of a user state change.
     */
    public Boolean resetDataOnUserStateChange;
    protected UserPromiseHelper userPromiseHelper;
    /**
     * User waiting to be applied. userShouldUpdate stores users here while the client is inactive,
     * and start() and enable() apply it later. The constructor seeds it with defaultBbcUser so
     * that the first start applies the default user.
     */
    public BBCUser pendingBbcUser;

    /**
     * Action names passed to dispatchUserAction: the device-id name is used for first install,
     * upgrade or no-state-change resets, and the user-state name is used otherwise.
     */
    public String EchoDeviceIDActionType = "echo_device_id";
    public String UserStateChangeAction = "user_state_change";

    public EventCache eventCache;

    /**
     * The user from the last completed setBBCUser. resetUserData compares against it to decide
     * whether an expiry timer still needs cancelling.
     */
    public BBCUser previousBBCUser;
    /**
     * User whose labels the token timer pushes to delegates when it fires; updatePendingUserLabels
     * clears it.
     */
    public BBCUser expiredBbcUser;
    /**
     * Only one timer is kept. scheduleTokenExpiry cancels any earlier timer before creating a new
     * one.
     */
    public Timer tokenExpiryTimer = null;


    /**
     * Same as the Application constructor but passes a null Application, so UKOM is never given an
     * application or context even when ukom.enabled is "true".
     */
    @Deprecated
    public EchoClient(String appName, ApplicationType appType, String initialCounterName,
                      Context applicationContext, HashMap<String, String> config,
                      BBCUser defaultBbcUser) {
        this(appName,
                appType,
                initialCounterName,
                applicationContext,
                config,
                new DefaultDelegateFactory(),
                new DefaultDeviceDataProvider(applicationContext, new EchoSharedPreferencesRepository(applicationContext)),
                new BrokerFactory(),
                defaultBbcUser,
                null);
        // These messages are logged only after the delegated constructor has finished, so they
        // come after any auto-start it performed.
        EchoDebug.log(EchoDebugLevel.WARN, "This initialiser is now deprecated please don't use it. The new initialiser is similar to this one it only requires you to pass in Application as an extra argument", null);
        EchoDebug.log(EchoDebugLevel.INFO, "New initialiser signature: \n EchoClient(String appName, ApplicationType appType, String startCounterName, Context context, HashMap<String, String> config, BBCUser bbcUser, Application application)", null);
    }

    public EchoClient(String appName, ApplicationType appType, String initialCounterName,
                      Context applicationContext, HashMap<String, String> config,
                      BBCUser defaultBbcUser, Application application) {
        this(appName,
                appType,
                initialCounterName,
                applicationContext,
                config,
                new DefaultDelegateFactory(),
                new DefaultDeviceDataProvider(applicationContext, new EchoSharedPreferencesRepository(applicationContext)),
                new BrokerFactory(),
                defaultBbcUser,
                application);
    }


    /**
     * Main constructor; the two shorter ones delegate here with default factories and providers.
     * The work is split into two independent try blocks, so a failure while building delegates
     * still lets remote config, destination and producer be set up, and start() is reached in
     * either case.
     */
    public EchoClient(String appName, ApplicationType appType, String initialCounterName,
                      Context applicationContext, HashMap<String, String> config, EchoDelegateFactory delegateFactory,
                      EchoDeviceDataProvider deviceDataProvider, BrokerFactory brokerFactory,
                      BBCUser defaultBbcUser, Application application) {

        try {

            // A signed-out BBCUser with no details stands in when the caller passes null, so later
            // code can rely on defaultBbcUser being non-null.
            if (defaultBbcUser == null) {
                this.defaultBbcUser = new BBCUser(false, null, null, null, null);
            } else {
                this.defaultBbcUser = defaultBbcUser;
            }

            this.appType = appType;

            // Missing or empty keys are filled in directly in the caller's map, not in a copy.
            // That is why later reads of config, such as the refresh duration at the bottom, find
            // a value.
            if (config.get("comscore.url") == null || config.get("comscore.url").length() == 0) {
                config.put("comscore.url", "scorecardresearch.com");
            }
            if (config.get("remote_config_url") == null || config.get("remote_config_url").length() == 0) {
                config.put("remote_config_url", "https://remote-config.example/config/");
            }
            if (config.get("remote_config_refresh_duration") == null || config.get("remote_config_refresh_duration").length() == 0) {
                config.put("remote_config_refresh_duration", "3600000");
            }
            if (config.get("producer_config_filename") == null || config.get("producer_config_filename").length() == 0) {
                config.put("producer_config_filename", "producers.json");
            }
            if (config.get("masterbrand_config_filename") == null || config.get("masterbrand_config_filename").length() == 0) {
                config.put("masterbrand_config_filename", "masterbrands.json");
            }

            // Builds a separate merged map. Keys read from configToUse see defaults and the
            // reporting profile, while keys read from config see only what the caller set plus the
            // fallbacks above.
            HashMap<String, String> configToUse = collateConfig(config);

            // Debug level and throw-on-error are applied before any other step, so errors reported
            // during the rest of construction follow the configured behaviour.
            applyDebugConfig(configToUse);
            applyThrowOnError(configToUse);

            this.brokerFactory = brokerFactory;

            this.deviceDataProvider = deviceDataProvider;

            if (configToUse.containsKey("idv5.enabled")) {
                EchoDebug.log(EchoDebugLevel.WARN, "idv5.enabled option no longer exists. IDV5 is now always enabled.", null);
            }

            if (configToUse.containsKey("device_id")) {
                EchoDebug.log(EchoDebugLevel.WARN, "device_id option no longer exists. It cannot be set because IDV5 is now always enabled.", null);
            }

            barbDeviceId = this.deviceDataProvider.getBarbDeviceId();

            essUrl = configToUse.get("ess_url");
            essEnabled = Boolean.parseBoolean(configToUse.get("use_ess"));
            essHttpsEnabled = Boolean.parseBoolean(configToUse.get("ess_https_enabled"));
            // An unrecognised cache_mode that makes fromString throw jumps straight to the catch
            // below, skipping validation and delegate creation, so the delegate list stays empty.
            cacheMode = EchoCacheMode.fromString(configToUse.get("cache_mode"));

            // Read from the caller's raw config, so "enabled" values from defaults or a reporting
            // profile do not change echoEnabled here, although validateConfig still checks the
            // merged value.
            if (config.get("enabled") != null) {
                echoEnabled = Boolean.parseBoolean(config.get("enabled"));
            }

            // Only the exact text "true" (ignoring case, as parseBoolean does) turns on webview
            // cookie support; any other value builds the helper without a cookie manager.
            if (Boolean.parseBoolean(configToUse.get("webview_cookies_enabled"))) {
                WebviewCookieManager webviewCookieManager = CookieManagerFactory.build(applicationContext);
                userPromiseHelper = new UserPromiseHelper(this.deviceDataProvider, webviewCookieManager, true);
            } else {
                userPromiseHelper = new UserPromiseHelper(this.deviceDataProvider, null, false);
            }

            // Either key set to "true" in the caller's raw config turns the reset behaviour on;
            // the second key is read only when the first is not true.
            resetDataOnUserStateChange = Boolean.parseBoolean(config.get("reset_data_on_user_state_change"));
            if (!resetDataOnUserStateChange) {
                resetDataOnUserStateChange = Boolean.parseBoolean(config.get("comscore.reset_data_on_user_state_change"));
            }
            this.pendingBbcUser = this.defaultBbcUser;

            // Delegates, the event cache and UKOM are set up only when validation passes.
            // Otherwise the errors have already been reported and delegates stays empty.
            if (validateConfig(appName, appType, applicationContext, configToUse)) {
                eventCache = new EventCache(applicationContext);
                // Delegates get a copy of the merged config, so changes they make to it do not
                // affect configToUse.
                delegates = delegateFactory.getDelegates(appName, appType, initialCounterName, applicationContext, this.deviceDataProvider, copyMap(configToUse), this.defaultBbcUser, eventCache);
                if ("true".equals(configToUse.get("ukom.enabled"))) {
                    // UKOM is wired only when an Application is available, which the deprecated
                    // constructor never supplies.
                    if (application != null) {
                        ukom.setApplication(application);
                        ukom.setContext(applicationContext);
                    }
                }
            }

        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }

        // Reads the caller's map, which already has the remote-config fallbacks filled in above.
        try {
            RemoteConfigManager.init(config);
            // A refresh duration that is not an integer makes parseInt throw
            // NumberFormatException, which the catch below reports. Destination and producer setup
            // are then skipped.
            RemoteConfigManager.getInstance().runFetchConfigSchedule(Integer.parseInt(config.get("remote_config_refresh_duration")));
            // Delegates are reset to DEFAULT first, so they have a destination even when the
            // config names none.
            setDestination(Destination.DEFAULT);

            String destination = config.get("destination");
            if (destination != null) {
                // valueOf needs the exact enum constant name; any other text throws
                // IllegalArgumentException and skips the producer line.
                setDestination(Destination.valueOf(destination));
            }

            // Stored, not applied: viewEvent calls setProducer with it on the first view and then
            // clears it.
            producer = config.get("producer");
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }

        // Read from the caller's raw config; without the key, the field keeps its initial true.
        if (config.get("auto-start") != null) {
            autoStart = Boolean.parseBoolean(config.get("auto-start"));
        }

        // Auto-start also applies pendingBbcUser, which at this point is the default user.
        if (echoEnabled && autoStart) {
            start();
        }

        EchoDebug.log(EchoDebugLevel.INFO, "Echo Library initialised", null);
    }

    /**
     * Called from the token Timer's own thread through onTokenExpiryTimer. It pushes the stored
     * expired user's labels to every delegate, then clears expiredBbcUser so a second call does
     * nothing.
     */
    public final void updatePendingUserLabels() {
        try {
            if (expiredBbcUser != null) {
                for (Delegate delegate : delegates) {
                    delegate.updateBBCUserLabels(expiredBbcUser);
                }
            }
            expiredBbcUser = null;
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }


    @Override
    public void flushCache() {
        // Both cache operations do nothing while disabled. An exception from one delegate stops
        // the loop for the delegates after it.
        if (echoEnabled) {
            try {
                for (Delegate delegate : delegates) {
                    delegate.flushCache();
                }
            } catch (RuntimeException e) {
                EchoDebug.reportError(e, true);
            }
        }
    }

    @Override
    public void clearCache() {
        if (echoEnabled) {
            try {
                for (Delegate delegate : delegates) {
                    delegate.clearCache();
                }
            } catch (RuntimeException e) {
                EchoDebug.reportError(e, true);
            }
        }
    }

    /**
     * Lowest-priority layer of collateConfig. Every later layer and the caller's own config can
     * override these values.
     */
    public static HashMap<String, String> getDefaultConfig() {
        HashMap<String, String> defaultConfig = new HashMap<>();
        defaultConfig.put("enabled", "true");
        defaultConfig.put("auto-start", "true");
        defaultConfig.put("debug", "false");
        defaultConfig.put("ess_url", "live-enrichment.example");
        defaultConfig.put("use_ess", "false");
        defaultConfig.put("ess_https_enabled", "true");
        defaultConfig.put("ukom.enabled", "true");
        defaultConfig.put("webview_cookies_enabled", "true");
        defaultConfig.put("cache_mode", EchoCacheMode.OFFLINE.toString());
        return defaultConfig;
    }

    /**
     * Layers are applied in order, so later layers win a key: client defaults, then ATI, ComScore
     * and Spring defaults, then the reporting profile, then the caller's config. For example, a
     * caller "cache_mode" overrides the OFFLINE default. ml_name and ml_version are written last,
     * so callers cannot override them.
     */
    public static HashMap<String, String> collateConfig(HashMap<String, String> config) {

        HashMap<String, String> configToUse = new HashMap<>();

        configToUse.putAll(getDefaultConfig());
        configToUse.putAll(AtiDelegate.getDefaultConfig());
        configToUse.putAll(ComScoreDelegate.getDefaultConfig());
        configToUse.putAll(SpringDelegate.getDefaultConfig());
        configToUse.putAll(EchoReportingProfiles.getConfigForProfile(EchoProfileName.getEnum(config.get("reporting_profile"))));
        configToUse.putAll(config);

        configToUse.put("ml_name", ECHO_LIB_NAME);
        configToUse.put("ml_version", BUILD_VERSION);

        return configToUse;
    }

    /**
     * Sets static EchoDebug state, so the result affects every client. "info" gives INFO; "true",
     * "1" and "warn" give WARN; "error" gives ERROR. Anything else, including the default "false",
     * turns debugging off.
     */
    public final void applyDebugConfig(HashMap<String, String> config) {
        switch (config.get("debug")) {
            case "info":
                EchoDebug.DEBUG_ENABLED = true;
                EchoDebug.level = EchoDebugLevel.INFO;
                break;
            case "true":
            case "1":
            case "warn":
                EchoDebug.DEBUG_ENABLED = true;
                EchoDebug.level = EchoDebugLevel.WARN;
                break;
            case "error":
                EchoDebug.DEBUG_ENABLED = true;
                EchoDebug.level = EchoDebugLevel.ERROR;
                break;
            default:
                EchoDebug.DEBUG_ENABLED = false;
                break;
        }
    }

    /**
     * Only the exact lowercase text "true" turns throwing on; null, empty or any other value such
     * as "TRUE" turns it off.
     */
    public final void applyThrowOnError(HashMap<String, String> config) {
        String throwOnError = config.get("throw_on_error");
        if ((throwOnError == null) ||
                (throwOnError.isEmpty()) ||
                (throwOnError.equals(""))) {
            EchoDebug.setThrowExceptionOnError(false);
        } else {
            if (throwOnError.equals("true")) {
                EchoDebug.setThrowExceptionOnError(true);
            } else {
                EchoDebug.setThrowExceptionOnError(false);
            }
        }
    }

    /**
     * Event methods act only when this is true, so events sent before start() or after disable()
     * are dropped without being queued.
     */
    public final boolean isActive() {
        return echoEnabled && started;
    }

    @Override
    public void addLabel(String key, String value) {
        addProperty(key, value);
    }

    @Override
    public void addLabels(HashMap<String, String> labels) {
        addProperties(labels);
    }

    /**
     * Wraps the pair in a one-entry map so the single and bulk paths share the same cleansing and
     * fan-out.
     */
    @Override
    public void addProperty(final String key, final String value) {
        try {
            final HashMap<String, String> properties = new HashMap<>();
            properties.put(key, value);
            addProperties(properties);
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void addProperties(final HashMap<String, String> properties) {
        try {
            // Pairs whose key or value cleans to empty are dropped. If nothing is left, or the
            // input was null, no delegate is called.
            final HashMap<String, String> cleansedProperties = cleanProperties(properties);
            if (cleansedProperties != null && !cleansedProperties.isEmpty()) {
                for (final Delegate delegate : delegates) {
                    // Each delegate gets its own copy, so one delegate changing its map cannot
                    // affect what the next one receives.
                    delegate.addProperties(copyMap(cleansedProperties));
                }
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void addManagedLabel(ManagedLabel key, String value) {
        try {
            // The value is cleaned using the managed label's string form as its key.
            String cleansedValue = this.labelCleanser.cleanLabelValue(key.toString(), value);
            // Delegates are called when either the cleaned or the raw value is non-null, so a
            // delegate that needs cleansing can receive null when cleansing removed a non-null
            // value.
            if (cleansedValue != null || value != null) {
                for (Delegate delegate : delegates) {
                    if (delegate.requiresLabelCleansing()) {
                        delegate.addManagedLabel(key, cleansedValue);
                    } else {
                        delegate.addManagedLabel(key, value);
                    }
                }
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void removeLabel (String key) {
        removeProperty(key);
    }

    @Override
    public void removeLabels (Set<String> keys) {
        removeProperties(keys);
    }

    /**
     * Wraps the single key in a set so it goes through the same key cleansing as removeProperties.
     */
    @Override
    public void removeProperty(String key) {
        try {
            final Set<String> keys = new HashSet<>();
            keys.add(key);
            removeProperties(keys);
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void removeProperties (final Set<String> keys) {
        try {
            // Keys are cleaned the same way as on add, so a key is removed under the same cleaned
            // form it was stored with.
            final Set<String> cleansedKeys = cleanKeys(keys);
            if (cleansedKeys != null && !cleansedKeys.isEmpty()) {
                for (final Delegate delegate : delegates) {
                    // Unlike the add path, every delegate receives the same set instance, not a
                    // copy.
                    delegate.removeProperties(cleansedKeys);
                }
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    /**
     * Reports playback start synchronously to every delegate. Positions of zero or below become 0.
     * With a broker present, live media takes its position from the broker instead, and on-demand
     * media updates the broker and may be skipped near the end. Live ESS media can have the report
     * held back until releaseSuppressedPlay. On success the media is marked playing and not
     * buffering.
     */
    @Override
    public void avPlayEvent(long position, final HashMap<String, String> labels) {
        if (isActive()) {
            if (hasMedia()) {
                try {

                    if (!isValidPosition(position)) {
                        position = 0;
                    }

                    final HashMap<String, String> cleansedLabels = cleanProperties(labels);

                    if (this.broker != null) {
                        // For live media the caller's position is replaced by the broker's, so the
                        // value checked on the line above does not matter in that case.
                        if (media.isLive()) {
                            position = broker.getPosition();
                        } else {
                            broker.setPosition(position);
                            // Example: with length 60000 and position 59200, 59200 >= 59000 is
                            // true, so the play is not reported and the broker is not restarted,
                            // though it has already been given the position.
                            if (isNearEnd(position)) {
                                return;
                            }
                        }
                        // The broker restarts before the suppression check below, so it runs even
                        // when the play is held back.
                        broker.start();
                    }

                    // playSuppressed is raised by an earlier resolvePosition call on live ESS
                    // media. The cleansed labels are kept, replacing any earlier held labels, and
                    // no delegate is told.
                    if (media.isLive() && media.isEnrichedWithEssData() && playSuppressed) {
                        suppressedPlayLabels = cleansedLabels;
                        return;
                    }

                    for (final Delegate delegate : delegates) {
                        delegate.avPlayEvent(position, copyMap(cleansedLabels));
                    }

                    // Marks the session as playing, which setCacheMode checks, and clears any
                    // buffering state set by avBufferEvent.
                    playbackStarted = true;
                    media.setIsPlaying(true);
                    media.setIsBuffering(false);

                } catch (RuntimeException e) {
                    EchoDebug.reportError(e, true);
                }
            }
        }
    }

    @Override
    public void releaseSuppressedPlay() {
        if (isActive()) {
            if (hasMedia()) {
                // Lowers the flag before calling avPlayEvent, so the replay passes its suppression
                // check and reaches the delegates using the broker's current position and the
                // stored labels.
                if (playSuppressed) {
                    playSuppressed = false;
                    avPlayEvent(broker.getPosition(), suppressedPlayLabels);
                }
            }
        }
    }

    @Override
    public void liveMediaUpdate(Media media, long recordingStartTime, long recordingEndTime) {
        if (isActive()) {
            if (hasMedia()) {
                // The given object replaces the stored media directly, without cloning, and any
                // suppressed play is discarded rather than replayed.
                if (media != null) {
                    playSuppressed = false;
                    this.media = media;
                    for (final Delegate delegate : delegates) {
                        delegate.liveMediaUpdate(this.media, recordingStartTime, recordingEndTime);
                    }
                }
            }
        }
    }

    @Override
    public void liveTimestampUpdate(long timeStamp) {
        // This label is one of those removed by clearMedia, so it does not carry over to the next
        // media item.
        addLabel("bbc_st_live_ts", Long.toString(timeStamp));
    }

    @Override
    public void setEssError(EssError error, String statusCode) {
        // The error name is lowercased with the UK locale. The status-code label is added only for
        // STATUS_CODE errors. Delegates are told enrichment failed whether or not the client is
        // active.
        addLabel("ess_error", error.toString().toLowerCase(Locale.UK));
        if (error == EssError.STATUS_CODE) {
            addLabel("ess_status_code", statusCode);
        }
        for (Delegate delegate : delegates) {
            delegate.liveEnrichmentFailed();
        }
    }

    @Override
    public void setEssSuccess(Boolean success) {
        // Stored as the text "true" or "false" under a label that clearMedia removes.
        String value = "false";
        if (success) {
            value = "true";
        }
        addLabel("ess_success", value);
    }

    @Override
    public void avPauseEvent(long position, final HashMap<String, String> labels) {
        if (isActive()) {
            if (hasMedia()) {
                try {
                    final HashMap<String, String> cleansedLabels = cleanProperties(labels);
                    // Worked out on the caller's thread, so the broker is stopped and the position
                    // fixed at the moment of the call, even though delegates hear about it later.
                    final long finalPosition = resolvePosition(position);

                    // Marked not playing at once, before the queued delegate calls run.
                    media.setIsPlaying(false);
                    for (final Delegate delegate : delegates) {
                        // Each delegate's pause is queued on the shared executor and runs after
                        // any work already queued. Failures inside a task are reported there and
                        // do not stop the other tasks.
                        executor.submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    delegate.avPauseEvent(finalPosition, copyMap(cleansedLabels));
                                } catch (RuntimeException e) {
                                    EchoDebug.reportError(e, true);
                                }
                            }
                        });
                    }

                } catch (RuntimeException e) {
                    EchoDebug.reportError(e, true);
                }
            }
        }
    }

    @Override
    public void avFastForwardEvent(long position, int userSpeed, final HashMap<String, String> labels) {
        if (isActive()) {
            if (hasMedia()) {
                try {
                    final HashMap<String, String> cleansedLabels = cleanProperties(labels);
                    // Goes through resolvePosition, so the broker is stopped and live ESS media
                    // becomes suppressed, as with pause, rewind, seek, end and buffer.
                    long finalPosition = resolvePosition(position);

                    for (final Delegate delegate : delegates) {
                        delegate.avFastForwardEvent(finalPosition, userSpeed, copyMap(cleansedLabels));
                    }

                } catch (RuntimeException e) {
                    EchoDebug.reportError(e, true);
                }
            }
        }
    }

    @Override
    public void avUserActionEvent(String category, String action, long position, HashMap<String, String> labels) {
        // Unlike the other navigation events this does not call resolvePosition, so the broker
        // keeps running and no play suppression is raised. Live media uses the broker position and
        // on-demand positions near the end are clamped to the length.
        if (isActive()) {
            if (hasMedia()) {
                try {

                    if (!isValidPosition(position)) {
                        position = 0;
                    }

                    final HashMap<String, String> cleansedLabels = cleanProperties(labels);

                    if (broker != null) {
                        if (media.isLive()) {
                            position = broker.getPosition();
                        } else {
                            position = clampToLength(position);
                        }
                    }

                    for (final Delegate delegate : delegates) {
                        if (delegate.requiresLabelCleansing()) {
                            delegate.avUserActionEvent(category, action, position, copyMap(cleansedLabels));
                        } else {
                            // Delegates that do not need cleansing get a copy of the raw labels,
                            // so keys and values the cleanser would drop still reach them.
                            delegate.avUserActionEvent(category, action, position, copyMap(labels));
                        }
                    }

                } catch (RuntimeException e) {
                    EchoDebug.reportError(e, true);
                }
            }
        }
    }

    @Override
    public void avRewindEvent(long position, int userSpeed, final HashMap<String, String> labels) {
        if (isActive()) {
            if (hasMedia()) {
                try {

                    final HashMap<String, String> cleansedLabels = cleanProperties(labels);
                    long finalPosition = resolvePosition(position);

                    for (final Delegate delegate : delegates) {
                        delegate.avRewindEvent(finalPosition, userSpeed, copyMap(cleansedLabels));
                    }

                } catch (RuntimeException e) {
                    EchoDebug.reportError(e, true);
                }
            }
        }
    }

    @Override
    public void avSeekEvent(long position, final HashMap<String, String> labels) {
        if (isActive()) {
            if (hasMedia()) {
                try {

                    final HashMap<String, String> cleansedLabels = cleanProperties(labels);
                    long finalPosition = resolvePosition(position);

                    for (final Delegate delegate : delegates) {
                        delegate.avSeekEvent(finalPosition, copyMap(cleansedLabels));
                    }

                } catch (RuntimeException e) {
                    EchoDebug.reportError(e, true);
                }
            }
        }
    }

    @Override
    public void avEndEvent(long position, final HashMap<String, String> labels) {
        if (isActive()) {
            if (hasMedia()) {
                try {

                    final HashMap<String, String> cleansedLabels = cleanProperties(labels);
                    long finalPosition = resolvePosition(position);

                    // Marked not playing before delegates are told, then the media reference is
                    // dropped, so any further AV event needs a new setMedia. The broker stays
                    // referenced, already stopped by resolvePosition, until clearMedia.
                    media.setIsPlaying(false);

                    for (final Delegate delegate : delegates) {
                        delegate.avEndEvent(finalPosition, copyMap(cleansedLabels));
                    }

                    media = null;
                    playbackStarted = false;

                } catch (RuntimeException e) {
                    EchoDebug.reportError(e, true);
                }
            }
        }
    }

    @Override
    public void avBufferEvent(long position, final HashMap<String, String> labels) {
        if (isActive()) {
            if (hasMedia()) {
                // Buffering is accepted only while media is playing. An avPlayEvent must come
                // first, and a second buffer event without a play in between is rejected here.
                if (media == null || !media.getIsPlaying()) {
                    EchoDebug.log(EchoDebugLevel.ERROR, "Media should be playing before a buffering event occurs", null);
                    return;
                }
                try {

                    final HashMap<String, String> cleansedLabels = cleanProperties(labels);
                    long finalPosition = resolvePosition(position);

                    // Playing is cleared before delegates run and buffering is set afterwards; the
                    // next avPlayEvent reverses both.
                    media.setIsPlaying(false);

                    for (final Delegate delegate : delegates) {
                        delegate.avBufferEvent(finalPosition, copyMap(cleansedLabels));
                    }

                    if (media != null) {
                        media.setIsBuffering(true);
                    }

                } catch (RuntimeException e) {
                    EchoDebug.reportError(e, true);
                }
            }
        }
    }

    /**
     * The false result is returned only when debugging is off. With debugging on, the missing
     * media is reported through EchoDebug.reportError and the result stays true.
     */
    public final boolean hasMedia() {
        boolean hasMedia = true;

        if (media == null) {
            if (EchoDebug.DEBUG_ENABLED) {
                EchoDebug.reportError(new IllegalStateException("setMedia() must be called prior to this method"), false);
            } else {
                hasMedia = false;
            }
        }

        return hasMedia;
    }

    /**
     * Cancelling stops a pending expiry callback. Nulling the field lets later code tell that no
     * timer is active.
     */
    public final void cancelTokenTimer() {
        if (tokenExpiryTimer != null) {
            tokenExpiryTimer.cancel();
            tokenExpiryTimer = null;
        }
    }

    public final boolean isValidPosition(long position) {
        // Zero counts as invalid too, so callers replace both 0 and negative positions with 0,
        // which gives the same value for 0.
        return position > 0;
    }

    /**
     * True when the position is within the last 1000 of the media length. A length of 0 or less
     * counts as unknown and never matches. Example: length 30000 gives a threshold of 29000, so
     * 29000 matches and 28999 does not.
     */
    public final boolean isNearEnd(long position) {
        return media != null
            && media.getLength() > 0
            && position >= media.getLength() - 1000;
    }

    /**
     * Snaps near-end positions to the exact length. Example: length 30000 and position 29500
     * return 30000; position 10000 is returned unchanged.
     */
    public final long clampToLength(long position) {
        if (isNearEnd(position)) {
            return media.getLength();
        }

        return position;
    }

    /**
     * Shared by pause, seek, fast-forward, rewind, end and buffer. It stops the broker, takes live
     * positions from the broker and clamps on-demand ones. It then raises play suppression for
     * live ESS media and turns positions of zero or below into 0. Example: on-demand, no broker,
     * position -5 returns 0.
     */
    public final long resolvePosition(long position) {
        if (media == null) {
            EchoDebug.reportError(new RuntimeException("Media not set while triggering navigation event - position 0 used"), false);
            return 0;
        }
        if (broker != null) {
            // Stopping here means the broker only restarts on the next avPlayEvent.
            broker.stop();
            if (media.isLive()) {
                position = broker.getPosition();
            } else {
                position = clampToLength(position);
            }
        }

        // Raising the flag here holds back the next avPlayEvent until releaseSuppressedPlay or
        // liveMediaUpdate lowers it.
        if (media.isLive() && media.isEnrichedWithEssData() && !playSuppressed) {
            playSuppressed = true;
        }

        if (!isValidPosition(position)) {
            position = 0;
        }

        return position;
    }

    public final void createBroker() {
        // LIVE consumption gets the live broker, configured with the ESS URL and flags; everything
        // else, including missing media, gets the on-demand broker. The new broker is then shared
        // with every delegate.
        if (hasMedia() && media.getConsumptionMode() == MediaConsumptionMode.LIVE) {
            broker = brokerFactory.createLiveBroker(playerDelegate, media, essUrl, this, essHttpsEnabled, essEnabled);
        } else {
            broker = brokerFactory.createOnDemandBroker(playerDelegate, media, this);
        }
        for (Delegate delegate : delegates) {
            delegate.setBroker(broker);
        }
    }

    @Override
    public void appForegrounded(final HashMap<String, String> labels) {
        try {

            // A repeat foreground call is reported whatever the debug setting, but processing
            // continues and delegates are still told.
            if (foregrounded) {
                EchoDebug.reportError(new IllegalStateException("Application has already been foregrounded."), true);
            }

            final HashMap<String, String> cleansedLabels = cleanProperties(labels);

            foregrounded = true;

            for (final Delegate delegate : delegates) {
                delegate.appForegrounded(copyMap(cleansedLabels));
            }

        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void appBackgrounded(final HashMap<String, String> labels) {
        try {

            // The repeat-background check runs only with debugging on, unlike the foreground
            // check.
            if (EchoDebug.DEBUG_ENABLED && !foregrounded) {
                EchoDebug.reportError(new IllegalStateException("Application has already been backgrounded."), true);
            }

            final HashMap<String, String> cleansedLabels = cleanProperties(labels);

            foregrounded = false;

            for (final Delegate delegate : delegates) {
                delegate.appBackgrounded(copyMap(cleansedLabels));
            }

        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void userActionEvent(final String name, final String type, final HashMap<String, String> labels) {
        if (isActive()) {
            try {
                // Needs a prior viewEvent or setCounterName. When the counter name is missing the
                // event is reported and dropped, not queued.
                if (!counterNameSet) {
                    EchoDebug.reportError(new IllegalStateException("Counter name must be set before a userActionEvent (via viewEvent or setCounterName)"), true);
                    return;
                }

                final HashMap<String, String> cleansedLabels = cleanProperties(labels);

                for (final Delegate delegate : delegates) {
                    // Each delegate call is queued on the shared executor, after any viewEvent
                    // already queued, so the view reaches delegates before this action.
                    executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (delegate.requiresLabelCleansing()) {
                                    delegate.userActionEvent(name, type, copyMap(cleansedLabels));
                                } else {
                                    delegate.userActionEvent(name, type, copyMap(labels));
                                }
                            } catch (RuntimeException e) {
                                EchoDebug.reportError(e, true);
                            }
                        }
                    });
                }
            } catch (RuntimeException e) {
                EchoDebug.reportError(e, true);
            }
        }
    }

    @Override
    public void setPlayerName(String name) {
        try {
            // Blank names, including whitespace-only ones, are rejected before any delegate is
            // called.
            if (name == null || name.trim().length() == 0) {
                EchoDebug.reportArgumentError("Player name cannot be null / empty: '" + name + "'");
                return;
            }

            // Cleansing delegates get the cleaned name and the others get the raw one.
            final String cleansedName = this.labelCleanser.cleanLabelValue("ns_st_mp", name);
            for (Delegate delegate : delegates) {
                if (delegate.requiresLabelCleansing()) {
                    delegate.setPlayerName(cleansedName);
                } else {
                    delegate.setPlayerName(name);
                }
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void setPlayerVersion(String version) {
        try {
            if (version == null || version.trim().length() == 0) {
                EchoDebug.reportArgumentError("Player version cannot be null / empty: '" + version + "'");
                return;
            }

            // Cleansing delegates get the cleaned version and the others get the raw one.
            final String cleansedVersion = this.labelCleanser.cleanLabelValue("ns_st_mv", version);
            for (Delegate delegate : delegates) {
                if (delegate.requiresLabelCleansing()) {
                    delegate.setPlayerVersion(cleansedVersion);
                } else {
                    delegate.setPlayerVersion(version);
                }
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void setPlayerWindowState(WindowState windowState) {
        try {
            // A null state is rejected before any delegate is called.
            if (windowState == null) {
                EchoDebug.reportArgumentError("Player window state cannot be null: '" + windowState + "'");
                return;
            }

            for (Delegate delegate : delegates) {
                delegate.setPlayerWindowState(windowState);
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void setPlayerIsPopped(boolean popped) {
        try {
            for (Delegate delegate : delegates) {
                delegate.setPlayerIsPopped(popped);
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void setPlayerIsSubtitled(boolean subtitled) {
        try {
            for (Delegate delegate : delegates) {
                delegate.setPlayerIsSubtitled(subtitled);
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void setPlayerVolume(int volume) {
        try {
            // Accepts 0 to 100 inclusive; values outside that range are reported and not sent.
            if (volume < 0 || volume > 100) {
                EchoDebug.reportArgumentError("Player volume must be between 0 and 100. Not valid: '" + volume + "'");
                return;
            }

            for (Delegate delegate : delegates) {
                delegate.setPlayerVolume(volume);
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void setMedia(Media media) {
        if (isActive()) {
            try {
                // Old media, broker and media labels are cleared first, even when the counter-name
                // check below fails, so a rejected call still leaves no media set.
                clearMedia();
                // Cloning means later changes by the caller to its Media object do not reach the
                // client. A null argument throws here and is reported by the catch.
                Media newMedia = media.getClone();
                if (!counterNameSet) {
                    EchoDebug.reportError(new IllegalStateException("ViewEvent() must be called before setting Media."), true);
                    return;
                }

                // Added after the clear above, so this label describes the new media.
                addLabel("ess_enabled", (essEnabled ? "true" : "false"));

                if (newMedia != null) {
                    this.media = newMedia;
                    // The broker is built after the media is stored because createBroker reads the
                    // media's consumption mode.
                    createBroker();

                    for (Delegate delegate : delegates) {
                        delegate.setMedia(this.media);
                    }
                }

            } catch (RuntimeException e) {
                EchoDebug.reportError(e, true);
            }
        }
    }

    @Deprecated
    public void setMediaCodec(String codec) {
    }

    @Deprecated
    public void setMediaCDN(String cdn) {
    }

    @Override
    public void setMediaLength(long length) {
        try {
            if (hasMedia()) {
                // Live media must not have a length; the check uses the stored media's consumption
                // mode.
                if (media.getConsumptionMode() == MediaConsumptionMode.LIVE) {
                    EchoDebug.reportError(new IllegalStateException("Length should be set to zero prior to passing the media object to Echo for live media"), true);
                    return;
                }
                if (length <= 0) {
                    EchoDebug.reportArgumentError("Length must be greater than zero for on-demand media. Not valid: '" + length + "'");
                    return;
                }
                for (Delegate delegate : delegates) {
                    delegate.setMediaLength(length);
                }
                // Delegates are told first and the stored media's length is updated afterwards;
                // isNearEnd and clampToLength read that stored value.
                media.setLength(length);
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Deprecated
    public void setMediaPlaybackBitrate(int playbackBitrate) {
    }

    @Override
    public void setContentLanguage(String language) {
        try {
            for (Delegate delegate : delegates) {
                delegate.setContentLanguage(language);
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    /**
     * Static entry point used by the timer task, which passes the client it was created from.
     */
    public static void onTokenExpiryTimer(EchoClient client) {
        client.updatePendingUserLabels();
    }

    @Override
    public void viewEvent(final String counterName, final HashMap<String, String> configuration) {
        if (isActive()) {
            try {
                // The configured producer is applied once, on the first view, and then cleared so
                // later views do not reapply it.
                if (this.producer != null) {
                    setProducer(this.producer);
                    this.producer = null;
                }

                final String cleansedCounterName = this.labelCleanser.cleanCountername(counterName);

                final HashMap<String, String> cleansedProperties = cleanProperties(configuration);
                // Set before the tasks are queued, so a userActionEvent made right after this call
                // passes its counter-name check.
                counterNameSet = true;
                for (final Delegate delegate : delegates) {
                    // Queued per delegate on the shared executor. Cleansing delegates get the
                    // cleaned counter name and properties; the others get the raw ones.
                    executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (delegate.requiresLabelCleansing()) {
                                    delegate.viewEvent(cleansedCounterName, copyMap(cleansedProperties));
                                } else {
                                    delegate.viewEvent(counterName, copyMap(configuration));
                                }
                            } catch (RuntimeException e) {
                                EchoDebug.reportError(e, true);
                            }
                        }
                    });
                }
            } catch (RuntimeException e) {
                EchoDebug.reportError(e, true);
            }
        }
    }

    @Override
    public void setCounterName(String counterName) {
        try {
            // Runs synchronously on the caller's thread, unlike viewEvent.
            final String cleansedCounterName = this.labelCleanser.cleanCountername(counterName);
            counterNameSet = true;
            for (Delegate delegate : delegates) {
                if (delegate.requiresLabelCleansing()) {
                    delegate.setCounterName(cleansedCounterName);
                } else {
                    delegate.setCounterName(counterName);
                }
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void setDestination(Destination destination) {
        // A null destination falls back to DEFAULT. There is no try block, so an exception from a
        // delegate reaches the caller.
        if (destination == null) {
            destination = Destination.DEFAULT;
        }
        for (Delegate delegate : delegates) {
            delegate.setDestination(destination);
        }
    }

    @Override
    public void setTraceId(String traceId) {
        try {
            for (Delegate delegate : delegates) {
                delegate.setTraceId(traceId);
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void setProducer(Producer producerEnum) {
        // The config producer is cleared so viewEvent does not replace this explicit choice. A
        // null enum becomes id 0.
        this.producer = null;
        int id = (producerEnum == null ? 0 : producerEnum.getId());

        for (Delegate delegate : delegates) {
            delegate.setProducer(id);
        }
    }

    @Override
    public void setProducer(final String producerName) {
        try {
            this.producer = null;
            // Null, empty or any casing of "null" clears the producer by sending id 0 to every
            // delegate.
            if (producerName == null || producerName.isEmpty() || producerName.toLowerCase(Locale.ROOT).equals("null")) {
                for (Delegate delegate : delegates) {
                    delegate.setProducer(0);
                }
                return;
            }

            RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
            // When remote producer config is loaded, the uppercased name is looked up there and
            // the local enum is not used.
            if (remoteConfigManager.hasProducerConfig()) {

                Integer producerId = remoteConfigManager.getProducer(producerName.toUpperCase(Locale.ROOT));

                for (Delegate delegate : delegates) {
                    delegate.setProducer(producerId);
                }
                return;
            }

            // Falls back to the enum. A name with no matching constant throws
            // IllegalArgumentException, which the catch reports, and the delegates are left
            // unchanged.
            setProducer(Producer.valueOf(producerName.toUpperCase(Locale.ROOT)));

        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void setProducerByMasterbrand(String masterbrand) {
        try {
            this.producer = null;
            // Null, empty or any casing of "null" goes through setProducer(""), which sends id 0.
            if (masterbrand == null || masterbrand.isEmpty() || masterbrand.toLowerCase(Locale.ROOT).equals("null")) {
                setProducer("");
                return;
            }

            RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
            // Remote masterbrand config, when present, maps the masterbrand to a producer name
            // that then goes through setProducer(String).
            if (remoteConfigManager.hasMasterbrandConfig()) {
                setProducer(remoteConfigManager.getProducerByMasterbrand(masterbrand));
                return;
            }

            // Falls back to the enum. An unknown masterbrand throws IllegalArgumentException,
            // which the catch reports.
            setProducer(Masterbrand.valueOf(masterbrand.toUpperCase(Locale.ROOT)).getProducer());

        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void setNationsProducer(NationsProducer nationsProducer) {
        // NONE and null both remove the label, so it is present only for a real nations producer.
        if (nationsProducer != null && !nationsProducer.equals(NationsProducer.NONE)) {
            addProperty("nations_producer", nationsProducer.toString());
        } else {
            removeProperty("nations_producer");
        }
    }

    @Override
    public String getDeviceId() {
        // Asks the helper each time, so the value reflects the latest device id reset done by
        // setBBCUser.
        return userPromiseHelper.getDeviceId();
    }

    public String getComscoreDeviceId() {
        return getDeviceId();
    }

    @Override
    public String getBarbDeviceId() {
        return barbDeviceId;
    }

    @Override
    public void setPlayerDelegate(PlayerDelegate playerDelegate) {
        try {
            if (playerDelegate == null) {
                EchoDebug.reportArgumentError("Player delegate cannot be null: '" + playerDelegate + "'");
                return;
            }

            this.playerDelegate = playerDelegate;

        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public String getAppsFlyerUID() {
        String appsFlyerUID = null;

        // Returns the value from the last AppsFlyerDelegate in the list, or null when none is
        // present.
        for (LifecycleActions delegate : delegates) {

            if (delegate instanceof AppsFlyerDelegate) {
                appsFlyerUID = delegate.getAppsFlyerUID();
            }
        }

        return appsFlyerUID;
    }

    @Override
    public void setAppsFlyerUID(final String appsFlyerUID) {
        for (final Delegate delegate : delegates) {
            delegate.setAppsFlyerUID(appsFlyerUID);
        }
    }

    @Override
    public void setATISessionID(final String atiSessionID) {
        for (final Delegate delegate : delegates) {
            delegate.setATISessionID(atiSessionID);
        }
    }

    @Override
    public String getATISessionID() {
        String atiSessionId = null;

        // Returns the value from the last AtiDelegate in the list, or null when none is present.
        for (LifecycleActions delegate : delegates) {
            if (delegate instanceof AtiDelegate) {
                atiSessionId = delegate.getATISessionID();
            }
        }

        return atiSessionId;
    }

    @Override
    public void setAppType(ApplicationType appType) {
        this.appType = appType;
        for (Delegate delegate : delegates) {
            delegate.setAppType(this.appType);
        }
    }

    @Override
    public void setCacheMode(EchoCacheMode cacheMode) {
        try {
            // Allowed only outside playback. Delegates are updated before the field, and while
            // playback is running the refusal is reported only with debugging on.
            if (!playbackStarted) {
                for (Delegate delegate : delegates) {
                    delegate.setCacheMode(cacheMode);
                }
                this.cacheMode = cacheMode;
            } else if (EchoDebug.DEBUG_ENABLED) {
                EchoDebug.reportError(new RuntimeException("Cannot change the cache mode after calling avPlayEvent() and before calling avEndEvent()"), true);
            }
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    @Override
    public void disable() {

        // Media is cleared while the client is still enabled, then the flag drops so isActive
        // turns false before delegates are disabled. A second call does nothing.
        if (echoEnabled) {
            clearMedia();
            echoEnabled = false;
            for (final Delegate delegate : delegates) {
                delegate.disable();
            }
        }
    }

    @Override
    public void enable() {

        if (!echoEnabled) {
            echoEnabled = true;
            for (final Delegate delegate : delegates) {
                delegate.enable();
            }
            // If the client was already started, a waiting user is applied now that isActive is
            // true again.
            if (started) {
                if (this.pendingBbcUser != null) {
                    setBBCUser(pendingBbcUser);
                    pendingBbcUser = null;
                }
            }
            // If the client was never started, auto-start starts it now, and start() itself
            // applies any waiting user.
            if (autoStart && !started) {
                start();
            }
        }
    }

    public boolean isEnabled() {
        return echoEnabled;
    }

    public Boolean userShouldUpdate(BBCUser bbcUser) {
        // Delay until Echo is enabled and started.
        if (!isActive()) {
            pendingBbcUser = bbcUser;
            return false;
        }
        return true;
    }

    //region BBCuser
    @Override
    public void setBBCUser(BBCUser bbcUser) {

        // Applies a user change through the promise helper. It pushes any new device id to
        // delegates, optionally resets user data, and picks the action name and type to report. It
        // then updates delegate user labels, dispatches a background user action when something
        // changed, and updates UKOM opt-in. With reset enabled and a USER_STATE_CHANGE reset, it
        // stops after notifying delegates, leaving the labels, previousBBCUser and pendingBbcUser
        // untouched.
        try {
            if (!userShouldUpdate(bbcUser)) return;

            String userStateChangeAction = UserStateChangeAction;
            HashMap<String, String> configToUse = new HashMap<>();

            // The helper's current user is captured before it is replaced, so the first call still
            // has a previous user to compare in resetUserData.
            if (previousBBCUser == null) {
                previousBBCUser = userPromiseHelper.getBbcUser();
            }
            UserPromiseHelperResult userPromiseHelperResult = userPromiseHelper.setBbcUser(bbcUser);
            DeviceIdResetReason deviceIdResetReason = userPromiseHelperResult.getDeviceIdResetReason();

            String actionType = userPromiseHelperResult.getUserStateChangeType().toString();

            String deviceId = userPromiseHelper.getDeviceId();
            // A new or unchanged device id is pushed to every delegate whenever the helper has a
            // non-empty one.
            if (deviceId != null && !deviceId.isEmpty()) {
                for (Delegate delegate : delegates) {
                    delegate.updateDeviceId(deviceId);
                }
            }

            if (resetDataOnUserStateChange) {
                resetUserData(bbcUser, deviceIdResetReason);
            }

            if (deviceIdResetReason != null) {
                notifyUserStateChange(deviceIdResetReason, userPromiseHelperResult);
                if (resetDataOnUserStateChange && deviceIdResetReason.equals(DeviceIdResetReason.USER_STATE_CHANGE)) {
                    return;
                }

                // The reset flag is sent for every reset except a first install; a first install
                // still gets it when it carries a postponed user state change.
                if (deviceIdResetReason != DeviceIdResetReason.FIRST_INSTALL || userPromiseHelperResult.getIsPostponedUserStateChange()) {
                    configToUse.put("device_id_reset", "1");
                }
                // Resets without a user state change, first installs and upgrades are reported
                // under the device-id action, with the reset reason as the type.
                if (userPromiseHelperResult.getUserStateChangeType().equals(UserStateChangeType.NONE) ||
                        deviceIdResetReason.equals(DeviceIdResetReason.FIRST_INSTALL) ||
                        deviceIdResetReason.equals(DeviceIdResetReason.ECHO_UPGRADE)) {
                    userStateChangeAction = EchoDeviceIDActionType;
                    actionType = deviceIdResetReason.toString();
                }
            }

            for (Delegate delegate : delegates) {
                delegate.updateBBCUserLabels(bbcUser);
            }

            // An action is dispatched only when the state-change type is not NONE or a reset
            // happened, and it is always marked as a background event.
            if (userPromiseHelperResult.getUserStateChangeType() != UserStateChangeType.NONE
                    || userPromiseHelperResult.getDeviceIdResetReason() != null) {
                configToUse.put("is_background", "true");

                dispatchUserAction(bbcUser, userStateChangeAction, actionType, configToUse, userPromiseHelperResult);
            }

            // UKOM opt-in is updated only after UKOM has started.
            if (ukom.hasStarted()) {
                updateUkomOptIn(bbcUser);
            }
            // Recorded as the new baseline, and the waiting user is cleared because it has now
            // been applied.
            previousBBCUser = bbcUser;
            pendingBbcUser = null;

        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    public void resetUserData(BBCUser bbcUser, DeviceIdResetReason deviceIdResetReason) {
        // For a valid token, a device id reset clears delegate caches, and a refresh timestamp
        // schedules the expiry timer. For an expired token, a running timer is cancelled only when
        // the previous user was not already expired.
        if (bbcUser.getTokenState().equals(UserTokenState.VALID)) {
            if (deviceIdResetReason != null) {
                clearCache();
            }
            Date tokenRefreshTimer = bbcUser.getTokenRefreshTimestamp();
            if (tokenRefreshTimer != null) {
                scheduleTokenExpiry(tokenRefreshTimer, bbcUser);
            }
        } else if (bbcUser.getTokenState().equals(UserTokenState.EXPIRED)) {
            if (previousBBCUser != null && !previousBBCUser.getTokenState().equals(UserTokenState.EXPIRED)) {
                cancelTokenTimer();
            }
        }
    }

    public final void scheduleTokenExpiry(Date tokenRefreshTimer, BBCUser bbcUser) {

        try {

            // Any earlier timer is cancelled first, so at most one expiry callback is pending.
            cancelTokenTimer();
            if (tokenRefreshTimer == null) {
                return;
            }
            // The delay comes from the user's own remaining duration, not from the timestamp
            // argument, which is only checked for null. A duration of zero or less schedules
            // nothing.
            long durationUntilTokenExpiry = bbcUser.getDurationUntilTokenExpiry();
            if (durationUntilTokenExpiry <= 0) {
                return;
            }

            this.expiredBbcUser = bbcUser;
            this.tokenExpiryTimer = new Timer();
            // java.util.Timer runs the task on its own background thread, so
            // updatePendingUserLabels runs off the caller's thread.
            this.tokenExpiryTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    EchoClient.onTokenExpiryTimer(EchoClient.this);
                }
            }, durationUntilTokenExpiry);
        } catch (RuntimeException e) {
            EchoDebug.reportError(e, true);
        }
    }

    public final void notifyUserStateChange(DeviceIdResetReason deviceIdResetReason, UserPromiseHelperResult userPromiseHelperResult) {

        // Acts only when reset is enabled and the reason is USER_STATE_CHANGE. Delegates are told,
        // and the change type is stored with the helper as postponed.
        if (resetDataOnUserStateChange && deviceIdResetReason == DeviceIdResetReason.USER_STATE_CHANGE) {
            for (Delegate delegate : delegates
            ) {
                delegate.userStateChange();
            }
            userPromiseHelper.setPostponedUserStateChangeType(userPromiseHelperResult.getUserStateChangeType());
        }
    }

    public final void dispatchUserAction(BBCUser bbcUser, String actionName, String actionType, HashMap<String, String> configToUse, UserPromiseHelperResult userPromiseHelperResult) {

        // A postponed change replaces the caller's map with a fixed one marked as background with
        // the reset flag, so earlier entries are dropped.
        if (userPromiseHelperResult.getIsPostponedUserStateChange()) {
            configToUse = new HashMap<>();
            configToUse.put("is_background", "true");
            configToUse.put("device_id_reset", "1");
        }

        for (Delegate delegate : delegates
        ) {
            // Called directly on this thread, bypassing both the counter-name check and the
            // executor used by the public userActionEvent.
            delegate.userActionEvent(actionName, actionType, configToUse);
        }

        // The postponed marker is cleared only after every delegate has been called.
        if (userPromiseHelperResult.getIsPostponedUserStateChange()) {
            userPromiseHelper.clearPostponedUserStateChangeType();
        }
    }

    public final void updateUkomOptIn(BBCUser bbcUser) {
        if (bbcUser == null) return;
        // Opts out only when the user is signed in without a hashed id; signed-out users and users
        // with a hashed id are opted in.
        if (bbcUser.isSignedIn() && !bbcUser.hasHashedId()) {
            ukom.setOptIn(false);
        } else {
            ukom.setOptIn(true);
        }
    }
    //endregion

    @Override
    public void start() {
        // Runs once per client: started stays true after the first call, and disable() does not
        // reset it.
        if (echoEnabled && !started) {
            started = true;
            for (Delegate delegate : delegates) {
                delegate.start();
            }
            ukom.initialise();
            // The session id and UID are read from their delegates after they start, then pushed
            // back to every delegate.
            setATISessionID(getATISessionID());
            setAppsFlyerUID(getAppsFlyerUID());
            // Applies the waiting user, which after construction is the default user; setBBCUser
            // then clears pendingBbcUser.
            if (pendingBbcUser != null) {
                setBBCUser(pendingBbcUser);
            }

        }
    }

    @Override
    public String getImplementationVersion() {
        return BUILD_VERSION;
    }

    @Override
    public String getAPIVersion() {
        // A fixed API version string, separate from BUILD_VERSION.
        return "10.0.0";
    }

    @Override
    @Deprecated
    public String getBuildVersion() {
        return getImplementationVersion();
    }

    @Override
    @Deprecated
    public String getLogicalVersion() {
        return getAPIVersion();
    }


    private void clearMedia() {
        // Removes the live and ESS labels tied to the old media before the media and broker are
        // dropped.
        removeLabel("bbc_st_live_ts");
        removeLabel("ess_enabled");
        removeLabel("ess_success");
        removeLabel("ess_error");
        removeLabel("ess_status_code");
        removeLabel("ess_enriched");
        if (media != null) {
            media = null;
        }
        if (broker != null) {
            // The broker is stopped before being released, then every delegate is told to clear
            // its media.
            broker.stop();
            broker = null;
        }
        for (Delegate delegate : delegates) {
            delegate.clearMedia();
        }
    }

    @Override
    public EchoCacheMode getCacheMode() {
        return cacheMode;
    }

    /**
     * Returns a new map and never changes the input. Null input gives null, and pairs whose
     * cleaned key or value is null or empty are skipped. Values are cleaned using the cleaned key.
     * Example: {"a":"1", "":"2"} keeps only the first pair if the cleaner leaves it unchanged.
     */
    public HashMap<String, String> cleanProperties(HashMap<String, String> properties) {
        if (properties == null) {
            return null;
        }

        HashMap<String, String> cleansedProperties = new HashMap<>();
        for (Map.Entry<String, String> e : properties.entrySet()) {
            String key = this.labelCleanser.cleanLabelKey(e.getKey());
            if (key == null || key.length() == 0) {
                continue;
            }

            String value = this.labelCleanser.cleanLabelValue(key, e.getValue());
            if (value == null || value.length() == 0) {
                continue;
            }

            cleansedProperties.put(key, value);
        }
        return cleansedProperties;
    }

    /**
     * Null input is returned as is. Keys that clean to null or empty are dropped, and keys that
     * clean to the same text collapse into one entry.
     */
    public Set<String> cleanKeys(Set<String> keys) {
        if (keys == null) {
            return keys;
        }

        Set<String> cleansedKeys = new HashSet<>();
        for (String key : keys) {
            key = labelCleanser.cleanLabelKey(key);

            if (key != null && key.length() != 0) {
                cleansedKeys.add(key);
            }
        }

        return cleansedKeys;
    }

    /**
     * Checks the merged config and the constructor arguments and stops at the first failure,
     * reporting it and returning false. The enabled, ukom.enabled, auto-start and
     * webview_cookies_enabled flags must be exactly "true" or "false", and the cache mode and
     * ComScore settings must be accepted.
     */
    public final boolean validateConfig(String appName, ApplicationType appType, Context applicationContext, HashMap<String, String> configToUse) {

        String enabledFlag = configToUse.get("enabled");

        if (!"true".equals(enabledFlag) && !"false".equals(enabledFlag)) {
            EchoDebug.reportArgumentError("Echo enabled flag must be 'true' or 'false'. Not valid: '" + enabledFlag + "'");
            return false;
        }

        String ukomEnabledFlag = configToUse.get("ukom.enabled");

        if (!"true".equals(ukomEnabledFlag) && !"false".equals(ukomEnabledFlag)) {
            EchoDebug.reportArgumentError("UKOM enabled flag must be 'true' or 'false'. Not valid: '" + ukomEnabledFlag + "'");
            return false;
        }

        String autoStartFlag = configToUse.get("auto-start");

        if (!"true".equals(autoStartFlag) && !"false".equals(autoStartFlag)) {
            EchoDebug.reportArgumentError("Echo auto-start flag must be 'true' or 'false'. Not valid: '" + autoStartFlag + "'");
            return false;
        }


        // The pattern matches whitespace-only names from start to end, so "  " is rejected along
        // with null and empty.
        if ((appName == null) || (appName.length() == 0) || appName.matches("\\A\\s*\\z")) {
            EchoDebug.reportArgumentError("Application name cannot be null or empty. Not valid: '" + appName + "'");
            return false;
        }

        if (appType == null) {
            EchoDebug.reportArgumentError("Application type cannot be null: '" + appType + "'");
            return false;
        }

        if (applicationContext == null) {
            {
                EchoDebug.reportArgumentError("Application context cannot be null: '" + applicationContext + "'");
                return false;
            }
        }

        try {
            // Only checks that the value parses; the result is discarded.
            EchoCacheMode.fromString(configToUse.get("cache_mode"));
        } catch (Exception e) {
            EchoDebug.reportError(new IllegalArgumentException("ECHO_CACHE_MODE config value invalid. Must be derived from" +
                    "EchoCacheMode ENUM", e), false);
            return false;
        }

        if (!ComScoreDelegate.validateConfig(configToUse)) {
            return false;
        }

        String webviewCookieFlag = configToUse.get("webview_cookies_enabled");

        if (!"true".equals(webviewCookieFlag) && !"false".equals(webviewCookieFlag)) {
            EchoDebug.reportArgumentError("Webview cookie enabled flag must be 'true' or 'false'. Not valid: '" + webviewCookieFlag + "'");
            return false;
        }

        return true;
    }

    /**
     * Shallow copy: keys and values are shared strings, but each caller gets its own map to
     * change. Null stays null.
     */
    public final HashMap<String, String> copyMap(HashMap<String, String> original) {
        if (original == null) {
            return null;
        }
        return new HashMap<>(original);
    }
}
