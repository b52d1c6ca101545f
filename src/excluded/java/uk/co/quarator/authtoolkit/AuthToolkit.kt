/*
 * Sets up and holds one process-wide authentication toolkit. The companion builds the auth
 * manager, token refresher, authenticated HTTP client factory and stats senders from an
 * AuthToolkitDependencies bundle, then stores the resulting AuthToolkit as the singleton. Its
 * static entry points all go through getInstance. Initialisation refreshes config first, wires the
 * components, registers foreground and background hooks, creates the shared decorated HTTP client
 * and then marks the LiveData as initialised. Static calls made before initialisation, or after
 * resetProvider, throw UninitialisedException. Notification registration and tag subscription use
 * that shared client and keep at most one registration listener attached to the auth manager.
 */
package uk.co.quarator.authtoolkit

import android.content.Context
import android.graphics.Typeface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import authinternal.ActiveUserStore
import authinternal.AuthHttpClientFactory
import authinternal.AuthTokenRefresher
import authinternal.EventConsumerListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import uk.co.quarator.authtoolkit.appkey.AppKeyFactory
import uk.co.quarator.authtoolkit.enums.AuthFlowType
import uk.co.quarator.authtoolkit.federatedFlow.FederatedAuthenticationFlow
import uk.co.quarator.authtoolkit.idctaConfig.IdctaConfigRepo
import uk.co.quarator.authtoolkit.notifications.DefaultNotificationTagsSubscriptionManager
import uk.co.quarator.authtoolkit.notifications.NotificationRegistrationCallback
import uk.co.quarator.authtoolkit.notifications.NotificationsRegistrationAuthorizationEventListener
import uk.co.quarator.authtoolkit.notifications.NotificationsRegistrationManager
import uk.co.quarator.authtoolkit.notifications.NotificationsRegistrationManagerFactory
import uk.co.quarator.authtoolkit.notifications.NotificationsRegistrationRequestConfig
import uk.co.quarator.authtoolkit.notifications.NotificationsTagDetails
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.iDAuth.AuthConfig
import uk.co.quarator.iDAuth.AuthManager
import uk.co.quarator.iDAuth.AuthorizationEventDispatcherSingleton
import uk.co.quarator.iDAuth.authorisationUi.FontProvider
import uk.co.quarator.iDAuth.authorisationUi.SimpleFontProvider
import uk.co.quarator.iDAuth.events.IdGenerator
import uk.co.quarator.iDAuth.events.SequenceIdGenerator
import uk.co.quarator.iDAuth.v5.signout.PreSignOutTaskRegistry
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore

/**
 * Holds the components that initialiseToolkit builds. Because the init block stores each new
 * object as the companion singleton, constructing one directly also replaces the current instance.
 */
class AuthToolkit(
  val internalAuthManager: AuthManager,
  private val internalAuthHTTPClientFactory: AuthHttpClientFactory,
  private var idctaConfigRepo: IdctaConfigRepo?,
  private val eventConsumerProvider: EventConsumerProvider,
  private val preSignOutTaskRegistry: PreSignOutTaskRegistry,
  private var internalFontProvider: FontProvider,
  private var simpleStore: SimpleStore,
  private val autoSignInHasHappened: Boolean,
  private val signInStatSender: SignInStatSender,
  private val sequenceIdGenerator: IdGenerator,
) {
  companion object {
    /**
     * Assigned at the end of initialiseToolkit. The notification and tag methods read it, so
     * calling them before initialisation fails on the uninitialised lateinit.
     */
    private lateinit var authHttpClient: BBCHttpClient

    var federatedAuthenticationFlow: FederatedAuthenticationFlow? = null
    private var instance: AuthToolkit? = null

    /**
     * Kept private so that only initialiseToolkit can set it. Outside code sees it through the
     * read-only LiveData below.
     */
    private val initialisedMutableLiveData = MutableLiveData(false)

    @Suppress("MemberVisibilityCanBePrivate")
    var isInitialisedLiveData: LiveData<Boolean> = initialisedMutableLiveData

    @JvmStatic
    fun getAuthManager(): AuthManager = getInstance().internalAuthManager

    @JvmStatic
    val flagpole: Flagpole?
      get() = getInstance().internalFlagpole

    /**
     * Throws until initialiseToolkit has stored an instance, and again after resetProvider clears
     * it.
     */
    private fun getInstance() = instance ?: throw UninitialisedException()

    private fun getAppKey(context: Context): String = AppKeyFactory().getAppKey(context)

    @JvmStatic
    fun createDecoratedAuthHTTPClient(wrappedHttpClient: BBCHttpClient?): AuthenticatedClient =
      getInstance().createDecoratedAuthHTTPClientInternal(wrappedHttpClient)

    @Suppress("DeferredIsResult")
    private suspend fun initialiseToolkitAfterConfigRefresh(dependencies: AuthToolkitDependencies): AuthToolkitAPI {
      // If the config versions are different then perform a blocking config refresh
      if (dependencies.buildConfigProvider.versionName != dependencies.configRepo.storedConfigVersion) {
        dependencies.configRepo.performBlockingConfigRefresh()
      } else {
        dependencies.configRepo.refreshConfig()
      }
      return initialiseToolkit(dependencies)
    }

    @JvmStatic
    @JvmOverloads
    fun initialiseToolkit(
      context: Context,
      tokenEncryptionKey: String? = getAppKey(context),
      config: AuthConfig,
    ): AuthToolkitAPI =
      internalInitialiseToolkit(
        AuthToolkitDependencyFactory().getDependencies(
          context,
          tokenEncryptionKey,
          config,
        ),
      )

    @Suppress("DeferredIsResult")
    suspend fun initialiseToolkitAsync(
      context: Context,
      tokenEncryptionKey: String? = getAppKey(context),
      config: AuthConfig,
    ): AuthToolkitAPI {
      return initialiseToolkitAfterConfigRefresh(
        AuthToolkitDependencyFactory().getDependencies(
          context,
          tokenEncryptionKey,
          config,
        ),
      )
    }

    @Suppress("DeferredIsResult")
    @JvmStatic
    fun internalInitialiseToolkit(dependencies: AuthToolkitDependencies): AuthToolkitAPI {
      // If the config versions are different then perform a blocking config refresh
      if (dependencies.buildConfigProvider.versionName != dependencies.configRepo.storedConfigVersion) {
        runBlocking(Dispatchers.IO) { dependencies.configRepo.performBlockingConfigRefresh() }
      } else {
        dependencies.configRepo.refreshConfig()
      }
      return initialiseToolkit(dependencies)
    }

    @JvmStatic
    fun registerForNotifications(
      notificationsRegistrationRequestConfig: NotificationsRegistrationRequestConfig,
      notificationRegistrationCallback: NotificationRegistrationCallback,
    ) = getInstance().internalRegisterForNotifications(
      notificationsRegistrationRequestConfig,
      notificationRegistrationCallback,
    )

    @JvmStatic
    fun setAuthToolkitFont(font: Typeface) =
      getInstance().setInternalAuthToolkitFont(font)

    @JvmStatic
    fun setEventConsumer(eventConsumerToSet: EventConsumer) =
      getInstance().setEventConsumerInternal(eventConsumerToSet)

    private var eventConsumer: EventConsumer? = null

    private var registrationAuthListener: NotificationsRegistrationAuthorizationEventListener? = null

    /**
     * Builds and wires every component, then publishes the singleton. The order matters: the
     * instance must exist before createDecoratedAuthHTTPClient runs, because that call resolves
     * the toolkit through getInstance.
     */
    @Suppress("LongMethod")
    fun initialiseToolkit(dependencies: AuthToolkitDependencies): AuthToolkitAPI {
      // A second call throws MultipleInstanceException unless resetProvider has cleared the
      // instance first.
      if (instance != null) {
        throw MultipleInstanceException()
      }

      federatedAuthenticationFlow = FederatedAuthenticationFlow(dependencies.configRepo)

      dependencies.idctaConfigRepo.requestIdctaConfig()

      val fontProvider = SimpleFontProvider()

      val preSignOutTaskRegistry = PreSignOutTaskRegistry()

      // The lambda reads the companion's eventConsumer at each call, not at creation. A consumer
      // set later through setEventConsumer therefore reaches every component built here.
      val eventConsumerProvider = EventConsumerProvider {
        eventConsumer
      }

      val signInStatSender = SignInStatSender(eventConsumerProvider)

      // The font provider and pre-sign-out registry created above are handed both to the auth
      // manager and to the AuthToolkit instance. Later font updates and pre-sign-out tasks go
      // through these same objects.
      val internalAuthManager = dependencies.factory.createAuthManager(
        v5config = dependencies.v5config,
        tokenEncryptionKey = dependencies.tokenEncryptionKey,
        idctaConfigRepo = dependencies.idctaConfigRepo,
        configRepo = dependencies.configRepo,
        uiFontProvider = fontProvider,
        signInStatSender = signInStatSender,
        versionStatSender = EchoAuthToolkitVersionStatSender(eventConsumerProvider),
        eventConsumerProvider = eventConsumerProvider,
        preSignOutTaskRegistry = preSignOutTaskRegistry,
        signOutRunnableExecutor = dependencies.signOutRunnableExecutor,
        releasability = dependencies.reporter,
        federatedFlowProvider = dependencies.federatedFlowProvider,
        authTokenProvider = dependencies.authTokenProvider,
        packageClock = dependencies.clock,
        simpleStore = dependencies.simpleStore,
        signInLauncher = dependencies.signInLauncher,
        federatedFlow = federatedAuthenticationFlow,
        loginProviderReader = dependencies.loginProviderReader,
        loginProviderWriter = dependencies.loginProviderWriter,
        idGenerator = dependencies.idGenerator,
        accountInfoReader = dependencies.facade,
        tokenRefreshCoordinator = dependencies.tokenRefreshCoordinator,
        autoSignInPerformer = dependencies.autoSignInPerformer,
        bbcHttpClient = dependencies.bbcHttpClient,
      )

      val eventConsumerListener = EventConsumerListener(eventConsumerProvider)
      AuthorizationEventDispatcherSingleton.getInstance().addInternalListener(eventConsumerListener)

      val accessTokenRefresher = AuthTokenRefresher(
        internalAuthManager,
        dependencies.idctaConfigRepo,
        dependencies.reporter,
      )

      val activeUserStore = ActiveUserStore()

      val activeUserAccessTokenProviderImpl =
        AuthHttpClientFactory(
          internalAuthManager,
          activeUserStore,
          dependencies.currentThreadWorker,
          dependencies.backgroundExecutor,
          accessTokenRefresher,
          dependencies.activeUserAccessTokenValidator,
          dependencies.mainThreadHandler,
          dependencies.idctaConfigRepo,
        )

      val accessTokenFreshnessManager = AuthTokenFreshnessManager(
        internalAuthManager!!,
        accessTokenRefresher,
        dependencies.backgroundExecutor,
        dependencies.activeUserAccessTokenValidator,
      )

      // Each return to the foreground refreshes both configs before the freshness manager is
      // notified.
      dependencies.presenceDetector.onForeground {
        dependencies.configRepo.refreshConfig()
        dependencies.idctaConfigRepo.requestIdctaConfig()
        accessTokenFreshnessManager.appDidEnterForeground()
      }

      dependencies.presenceDetector.onBackground {
        accessTokenFreshnessManager.appDidEnterBackground()
      }

      // The init block has already stored this object, so this assignment writes the same
      // reference.
      instance = AuthToolkit(
        internalAuthManager,
        activeUserAccessTokenProviderImpl,
        dependencies.idctaConfigRepo,
        eventConsumerProvider,
        preSignOutTaskRegistry,
        fontProvider,
        dependencies.simpleStore,
        dependencies.autoSignInPerformer.autoSignInHasHappened,
        signInStatSender,
        dependencies.idGenerator,
      )

      // Wraps the dependency's HTTP client with the access-token factory built above. The result
      // is the shared client used for notification registration and tag calls.
      authHttpClient = createDecoratedAuthHTTPClient(
        dependencies.bbcHttpClient,
      )
      initialisedMutableLiveData.postValue(true)
      // Callers get the toolkit through the InternalAuthToolkit wrapper, not the raw instance.
      return InternalAuthToolkit(getInstance())
    }
  }

  init {
    instance = this
  }

  val internalFlagpole: Flagpole?
    get() = idctaConfigRepo

  val devAuthToolkit: AuthToolkitDeveloperAPI
    get() = AuthToolkitDeveloper(
      getInstance(),
      sequenceIdGenerator,
    )

  private fun createRegistrationManager(
    requestConfig: NotificationsRegistrationRequestConfig,
  ): NotificationsRegistrationManager {
    // This local name shadows the companion field; it holds the value returned by getInstance.
    val instance = getInstance()
    val userTypeProvider = DefaultUserTypeProvider(instance.internalAuthManager)
    val manager = NotificationsRegistrationManagerFactory(
      requestConfig,
      authHttpClient,
      eventConsumerProvider,
      userTypeProvider,
      simpleStore,
    ).create()

    // The previous registration listener is detached before the new one is attached, so repeated
    // registrations leave only the latest manager's listener on the auth manager. On the first
    // call the field is still null.
    internalAuthManager.removeListener(registrationAuthListener)
    registrationAuthListener = NotificationsRegistrationAuthorizationEventListener(
      manager,
      userTypeProvider,
    )
    internalAuthManager.addListener(registrationAuthListener!!)

    return manager
  }

  fun removeRegistrationListener() {
    internalAuthManager.removeListener(
      registrationAuthListener,
    )
    registrationAuthListener = null
    // Resets the registry held by the current singleton, which is where setupPreSignOutTask places
    // its task.
    getInstance().preSignOutTaskRegistry.reset()
  }

  private fun setupPreSignOutTask(manager: NotificationsRegistrationManager) {
    // Installs a pre-sign-out task that carries this manager and this toolkit.
    preSignOutTaskRegistry.setPreSignOutTask(SetupPreSignOutTask(manager, this))
  }

  fun createDecoratedAuthHTTPClientInternal(wrappedHttpClient: BBCHttpClient?): AuthenticatedClient {
    return internalAuthHTTPClientFactory.create(wrappedHttpClient)
  }

  fun internalRegisterForNotifications(
    notificationsRegistrationRequestConfig: NotificationsRegistrationRequestConfig,
    notificationRegistrationCallback: NotificationRegistrationCallback,
  ) {
    val manager = createRegistrationManager(
      notificationsRegistrationRequestConfig,
    )
    // The pre-sign-out task is installed only after register has been called. If register throws,
    // no task is installed.
    manager.register(notificationRegistrationCallback)
    setupPreSignOutTask(manager)
  }

  @Suppress("SuspendFunWithoutCoroutineScopeAsReceiver", "DeferredIsResult")
  suspend fun internalRegisterForNotifications(
    notificationsRegistrationRequestConfig: NotificationsRegistrationRequestConfig,
  ): Result<Unit> {
    val manager = createRegistrationManager(
      notificationsRegistrationRequestConfig,
    )
    // The registration Result is returned to the caller unchanged, after the pre-sign-out task has
    // been set.
    val result = manager.register()
    setupPreSignOutTask(manager)
    return result
  }

  @Suppress("DeferredIsResult", "SuspendFunWithoutCoroutineScopeAsReceiver")
  suspend fun internalSubscribeToNotificationsTag(
    notificationsTagDetails: NotificationsTagDetails,
  ): Result<Unit> {
    // The user type is read from the auth manager each time this is called, so it follows the
    // user's current state. A new subscription manager is built for every call.
    val userTypeProvider: UserTypeProvider = DefaultUserTypeProvider(getInstance().internalAuthManager)
    return DefaultNotificationTagsSubscriptionManager(
      authHttpClient,
      userTypeProvider.userType,
    )
      .subscribeToNotificationTags(notificationsTagDetails)
  }

  @Suppress("DeferredIsResult", "SuspendFunWithoutCoroutineScopeAsReceiver")
  suspend fun internalUnsubscribeFromNotificationsTag(
    notificationsTagDetails: NotificationsTagDetails,
  ): Result<Unit> {
    val userTypeProvider: UserTypeProvider = DefaultUserTypeProvider(getInstance().internalAuthManager)
    return DefaultNotificationTagsSubscriptionManager(
      authHttpClient,
      userTypeProvider.userType,
    )
      .unsubscribeFromNotificationTags(notificationsTagDetails)
  }

  @Suppress("unused")
  fun resetProvider() {
    // Clears only the companion reference. After this, initialiseToolkit can run again, and static
    // calls throw until it does.
    instance = null
  }

  /**
   * This flag belongs to each instance, so the auto sign-in stats are sent at most once per
   * toolkit object.
   */
  private var autoSignInStatsSent = false

  fun setEventConsumerInternal(eventConsumerToSet: EventConsumer) {
    // The consumer is stored in the companion field that the event consumer provider lambda reads.
    // Every component therefore switches to it immediately.
    eventConsumer = eventConsumerToSet

    // The flag is captured at construction. Sign-in stats wait until a consumer exists, because
    // earlier events had no consumer to receive them. They are sent only on the first call while
    // the flag is true.
    if (autoSignInHasHappened && !autoSignInStatsSent) {
      autoSignInStatsSent = true
      // A fresh generator gives one sequence ID that is shared by the start, view and completion
      // events, so they can be matched. The ID is reset once all the events have been sent.
      val generator = SequenceIdGenerator()
      val customStartEventSequenceId = generator.generateSequenceId()
      signInStatSender.sendSuccessfulSignInWithAutoSignInStat()
      signInStatSender.sendCustomStartEvent(customStartEventSequenceId)
      signInStatSender.sendCustomViewEvent(AuthFlowType.AUTOMATIC, customStartEventSequenceId)
      signInStatSender.sendSignInCompleteEvent(
        AuthFlowType.AUTOMATIC,
        customStartEventSequenceId,
      )
      generator.resetSequenceId()
    }
  }

  fun setInternalAuthToolkitFont(font: Typeface) {
    // Updates the same provider the auth manager received as its UI font provider.
    getInstance().internalFontProvider.updateFont(font)
  }

  class MultipleInstanceException : RuntimeException(
    "AuthToolkit can only be initialised once. Use 'getAuthManager' instead.",
  )

  class UninitialisedException : RuntimeException("AuthToolkit must be initialised first.")
}
