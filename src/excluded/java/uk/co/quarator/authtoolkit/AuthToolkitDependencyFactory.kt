/*
 * Builds the object graph the auth toolkit needs from an Android context, an optional token
 * encryption key and an AuthConfig, and returns it as one AuthToolkitDependencies bundle. One
 * OkHttp-based client with a cookie store is built first and passed to every network-facing part:
 * the remote config repo, the IDCTA config repo, the login provider source, the token provider and
 * the auth manager factory. Several SharedPreferences-backed AndroidStorage objects are made under
 * distinct names. Some instances are shared between consumers, such as the simple store, the token
 * provider and the refresh coordinator, while others are built twice.
 */
package uk.co.quarator.authtoolkit

import android.content.Context
import android.content.pm.PackageManager

import java.util.concurrent.Executors

import uk.co.quarator.authtoolkit.appkey.AppKeyFactory
import uk.co.quarator.authtoolkit.autoSignIn.AndroidOsVersionProvider
import uk.co.quarator.authtoolkit.autoSignIn.DefaultAutoSignInPerformer
import uk.co.quarator.authtoolkit.autoSignIn.DefaultLoginProviderWriter
import uk.co.quarator.authtoolkit.autoSignIn.RemoteLoginProviderReader
import uk.co.quarator.authtoolkit.domain.ConfigAllowListProvider
import uk.co.quarator.authtoolkit.federatedFlow.AuthFederatedFlowProvider
import uk.co.quarator.authtoolkit.federatedFlow.AuthTokenProvider
import uk.co.quarator.authtoolkit.federatedFlow.IdentityTokenUserDetailsExtractor
import uk.co.quarator.authtoolkit.idctaConfig.AndroidIdctaConfigRepo
import uk.co.quarator.authtoolkit.idctaConfig.AndroidIdctaConfigStore
import uk.co.quarator.authtoolkit.startup.AuthToolkitWebUI
import uk.co.quarator.httpclient.bbchttpclient.okclient.OkHttpClientBuilder
import uk.co.quarator.iDAuth.AuthConfig
import uk.co.quarator.iDAuth.android.AndroidAuthManagerFactory
import uk.co.quarator.iDAuth.authorisationUi.SignInActivityLauncher
import uk.co.quarator.iDAuth.cookies.IDAuthCookieManager
import uk.co.quarator.iDAuth.cookies.android.AndroidCookieManager
import uk.co.quarator.iDAuth.cookies.android.CookieManagerProvider
import uk.co.quarator.iDAuth.events.SequenceIdGenerator
import uk.co.quarator.iDAuth.v5.refresh.TokenRefreshCoordinator
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStoreFactory
import uk.co.quarator.iDAuth.v5.usercore.android.AndroidBase64Decoder

import support.AuthEventLogger
import support.AuthTokenParser
import support.ConfigParser
import support.LoginProviderSource
import support.SignOutHandler

class AuthToolkitDependencyFactory {

    /**
     * The key defaults to resolveAppKey(context), which is evaluated only when the caller omits
     * the argument. An explicit null is still accepted, goes through AppKey.validate and ends up
     * in the bundle as encryptionKey.
     */
    fun getDependencies(context: Context, tokenEncryptionKey: String? = resolveAppKey(context), config: AuthConfig): AuthToolkitDependencies {

        // The application context keeps these long-lived objects from holding a shorter-lived
        // Activity context.
        val contextWithCookies = context.applicationContext
        val client = OkHttpClientBuilder(contextWithCookies)
            .withCookieStorage(SetOnlyCookieStorage()).build()
        // This parser goes only into the returned bundle, while the config repo below receives its
        // own new ConfigParser instance.
        val configParser = ConfigParser()
        // The same reporter is given to the config repo and later gets the allow-list provider
        // added as a listener, so that provider hears from the repo through this object.
        val configReporter = ConfigReporter()
        val configStorage = AndroidStorage(context.applicationContext, AndroidStorage.SharedPreferenceName.CONFIG_REPO_SHARED_PREFS_NAME)
        val configRepo = RemoteConfigRepo(
            configStorage,
            client,
            ConfigParser(),
            configReporter
        )

        // This is the same application context as contextWithCookies under a second name.
        val context2 = context.applicationContext

        // Runs after the client and config repo exist but before any storage, UI or token object
        // is built, so a throwing validate stops construction at this point.
        AppKey.validate(tokenEncryptionKey)

        // True on Android Automotive devices. It is used only as isAuto for
        // AndroidAuthManagerFactory.
        val isAuto = context.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)


        // The listener is registered before the provider is handed to the federated flow
        // presenter.
        val configAllowListProvider = ConfigAllowListProvider()
        configReporter.addListener(configAllowListProvider)

        // The presenter is built from the original context rather than the application context,
        // together with config.redirectUrl.
        val federatedFlowUi = AuthToolkitWebUI.getFederatedFlowPresenter(context, configAllowListProvider, config.redirectUrl)
        val  federatedFlowProvider= AuthFederatedFlowProvider()
        federatedFlowProvider.setFederatedFlowPresenter(federatedFlowUi)


        // IDCTA config gets its own SharedPreferences file, separate from the remote config and
        // auto sign-in files, but it shares the HTTP client.
        val idctaConfigRepo = AndroidIdctaConfigRepo(
            AndroidIdctaConfigStore(
                AndroidStorage(
                    context2,
                    AndroidStorage.SharedPreferenceName.IDCTA_CONFIG_REPO_SHARED_PREFS_NAME
                )
            ),
            client,
            config
        )

        // This instance is shared by the simple store, the provider writer and both readers. The
        // bundle's loginProviderSource field gets a second instance built from the same arguments.
        val loginProviderSource = LoginProviderSource(
            context2, client, configRepo
        )

        // One storage object backs the simple store, the provider writer and
        // AndroidAuthManagerFactory.
        val autoSignInRepo = AndroidStorage(
            context2,
            AndroidStorage.SharedPreferenceName.AUTO_SIGN_IN_STORAGE
        )

        val simpleStore = SimpleStoreFactory.buildSimpleStoreWithReporter(
            context,
            loginProviderSource,
            autoSignInRepo
        )

        val providerWriter = DefaultLoginProviderWriter(
            context,
            autoSignInRepo,
            loginProviderSource
        )

        val identityUserDetailsExtractor = IdentityTokenUserDetailsExtractor(
            AndroidBase64Decoder()
        )
        val tokenParser = AuthTokenParser()
        // One token provider is shared by the refresh coordinator and the bundle, and tokenParser
        // is also exposed as the bundle's parser.
        val authTokenProvider = AuthTokenProvider(
            client,
            idctaConfigRepo,
            simpleStore,
            config.clientId,
            identityUserDetailsExtractor,
            tokenParser
        )
        val signInActivityLauncher = SignInActivityLauncher(context)

        // The raw AndroidCookieManager goes into the bundle, while the refresh coordinator
        // receives the IDAuthCookieManager wrapper around it.
        val cookieManager = AndroidCookieManager(CookieManagerProvider())
        // The cookie blocklist is read from configRepo.lastKnownConfig only once, here at
        // construction time.
        val idAuthCookieManager = IDAuthCookieManager(
            cookieManager,
            config,
            idctaConfigRepo,
            configRepo.lastKnownConfig.cookieBlocklist
        )
        // It gets its own single-thread scheduled executor as tokenReplicator, separate from the
        // sign-out executor created for the bundle.
        val tokenRefreshCoordinator = TokenRefreshCoordinator(
            cookieManager = idAuthCookieManager,
            tokenOrigin = config,
            tokenReplicator = Executors.newSingleThreadScheduledExecutor(),
            idProductConfigRepo = configRepo,
            authTokenProvider = authTokenProvider
        )

        // RemoteLoginProviderReader is built twice from the same arguments, once for the bundle
        // and once for the auto sign-in performer. Both uses share tokenRefreshCoordinator and
        // simpleStore.
        return AuthToolkitDependencies(
            presenceDetector = UserPresenceDetector(context2),
            encryptionKey = tokenEncryptionKey,
            config = config,
            androidAuthManagerFactory = AndroidAuthManagerFactory(
                bbcHttpClient = client,
                isAuto = isAuto,
                storage = autoSignInRepo
            ),
            parser = tokenParser,
            assetSignOutHandler = SignOutHandler(),
            assetSignOutExecutor = Executors.newSingleThreadScheduledExecutor(),
            configRepo = configRepo,
            loginProviderSource = LoginProviderSource(
                context2, client, configRepo
            ),
            idctaConfigRepo = idctaConfigRepo,
            bbcHttpClient = client,
            asyncSignOutRunnableExecutor = AsyncSignOutRunnableExecutor(),
            authFederatedFlowProvider = federatedFlowProvider,
            activeUserAccessTokenValidator = ActiveUserAccessTokenValidator(simpleStore),
            authEventLogger = AuthEventLogger(),
            authTokenProvider = authTokenProvider,
            simpleStore = simpleStore,
            signInActivityLauncher = signInActivityLauncher,
            loginProviderReader = RemoteLoginProviderReader(
                context, loginProviderSource
            ),
            configParser = configParser,
            loginProviderWriter = providerWriter,
            sequenceIdGenerator = SequenceIdGenerator(),
            cookieManager = cookieManager,
            tokenRefreshCoordinator = tokenRefreshCoordinator,
            autoSignInPerformer = DefaultAutoSignInPerformer(
                configRepo = configRepo,
                storage = simpleStore,
                authConfig = config,
                loginProviderReader = RemoteLoginProviderReader(
                    context, loginProviderSource
                ),
                tokenRefreshCoordinator = tokenRefreshCoordinator,
                deviceProvider = AndroidOsVersionProvider()
            )
        )
    }

    /**
     * Each call creates a new AppKeyFactory. It runs as the default argument whenever
     * getDependencies is called without a key.
     */
    fun resolveAppKey(context: Context): String {
        return AppKeyFactory().getAppKey(context)
    }


}
