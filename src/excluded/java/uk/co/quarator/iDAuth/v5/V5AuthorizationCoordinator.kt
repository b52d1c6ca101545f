/*
 * Coordinates one sign-in or registration attempt. A public entry point records the auto sign-in
 * settings, starts a stats sequence and, unless the flagpole is non-zero, picks a flow. On
 * non-automotive devices sign-in tries One Tap first, and its failure callbacks hand over to
 * startFlow. startFlow then chooses a custom-tab federated flow, native sign-in or a web view
 * fallback. Each launcher puts a callback object into a shared dependency provider before its UI
 * starts, and those callbacks later reach handleCancelled, handleFailure or handleSignInSuccess.
 * flowType, authType and sequenceId are mutable fields shared by all these paths, so the entry
 * point and launchers must set them before any callback or stat reads them.
 */
package uk.co.quarator.iDAuth.v5

import android.app.Activity

import uk.co.quarator.authtoolkit.ConfigRepo
import uk.co.quarator.authtoolkit.SignInStatSender
import uk.co.quarator.authtoolkit.capability.CustomTabCapabilityStatus
import uk.co.quarator.authtoolkit.domain.AuthResponse
import uk.co.quarator.authtoolkit.enums.AuthFlowType
import uk.co.quarator.authtoolkit.enums.AuthType
import uk.co.quarator.authtoolkit.federatedFlow.FederatedAuthenticationFlow
import uk.co.quarator.authtoolkit.federatedFlow.FederatedFlowProvider
import uk.co.quarator.authtoolkit.federatedFlow.FederatedURLBuilder
import uk.co.quarator.authtoolkit.federatedFlow.TokenProvider
import uk.co.quarator.authtoolkit.idctaConfig.IdctaConfigRepo
import uk.co.quarator.authtoolkit.onetap.OneTapCallBack
import uk.co.quarator.authtoolkit.onetap.OneTapDependencyProvider
import uk.co.quarator.authtoolkit.onetap.OneTapSignInFailureType
import uk.co.quarator.authtoolkit.startup.interfaces.SignInCallBack
import uk.co.quarator.authtoolkit.tabhost.InterceptingWebViewClient
import uk.co.quarator.authtoolkit.tabhost.SignInDependencyProvider
import uk.co.quarator.authtoolkitnativeauthui.NativeSignInCallback
import uk.co.quarator.authtoolkitnativeauthui.NativeSignInDependencyProvider
import uk.co.quarator.authtoolkitshared.AutoSignInOption
import uk.co.quarator.iDAuth.AuthConfig
import uk.co.quarator.iDAuth.AuthorizationEventDispatcherSingleton
import uk.co.quarator.iDAuth.RegistrationRequestFactory
import uk.co.quarator.iDAuth.SignInRequestFactory
import uk.co.quarator.iDAuth.authorisationUi.SignInLauncher
import uk.co.quarator.iDAuth.events.IdGenerator
import uk.co.quarator.iDAuth.events.MarketingOptInEvent
import uk.co.quarator.iDAuth.events.SignInCancelledEvent
import uk.co.quarator.iDAuth.events.SignInFailedEvent
import uk.co.quarator.iDAuth.events.SignedInEvent
import uk.co.quarator.iDAuth.v5.pkce.PKCEPerformer
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore

/**
 * Per-attempt state lives in fields, so starting a new attempt overwrites whatever the previous
 * one stored, including the activity and account linking callback.
 */
internal class V5AuthorizationCoordinator(
    authConfiguration: AuthConfig,
    private val idctaConfigRepo: IdctaConfigRepo,
    signInStatSender: SignInStatSender,
    private val federatedFlowProvider: FederatedFlowProvider,
    private val tokenProvider: TokenProvider,
    private val pkcePerformer: PKCEPerformer,
    private val signInLauncher: SignInLauncher,
    private val federatedAuthenticationFlow: FederatedAuthenticationFlow,
    private val configRepo: ConfigRepo,
    private val isAutomotive: Boolean,
    private val simpleStore: SimpleStore,
    private val idGenerator: IdGenerator
) {
    private val authConfig: AuthConfig = authConfiguration
    private val statSender: SignInStatSender = signInStatSender
    /**
     * Set by the launch methods and read by stats and handleSignInSuccess; being lateinit, reading
     * it before any launch has set it throws UninitializedPropertyAccessException.
     */
    private lateinit var flowType: AuthFlowType
    /**
     * Set by startFlow, launchNativeSignIn (to NATIVE), launchOneTapSignIn and the uplift methods,
     * and reported by cancel and completion stats.
     */
    private lateinit var authType: AuthType
    /**
     * Only signIn assigns this, so register and the uplift methods reuse whatever activity the
     * last signIn stored; launchWebFlow passes it on when non-null.
     */
    private var activity: Activity? = null
    private var accountLinkingCallback: (() -> Unit)? = null
    private var autoSignInEnabled: Boolean = false
    /**
     * Nullable because the federated onSuccess stores whatever choice it receives, including null,
     * in which case handleSignInSuccess shares nothing.
     */
    private var autoSignInOption: AutoSignInOption? = AutoSignInOption.ENABLE
    /**
     * True only when auto sign-in was enabled and the caller's option was not NEVER; it gates
     * sharing after a federated success.
     */
    private var autoSignInShareable: Boolean = false
    /**
     * Shared by the custom-tab and web view flows; launchFederatedFlow and launchWebFlow both
     * place it in SignInDependencyProvider.
     */
    private val signInCallback = object : SignInCallBack {
        override suspend fun exchange(authResponse: AuthResponse): Result<Boolean> {
            // Pairs the returned code with pkcePerformer's verifier, the same performer buildUrl
            // hands to FederatedURLBuilder, plus the scope from the last known config.
            return tokenProvider.exchange(authResponse, pkcePerformer.getVerifier(), configRepo.getLastKnownConfig().scope)
        }

        override fun onCancel() {
            handleCancelled()
            // Only cancel closes the stored activity; onFailure leaves it open.
            activity?.finish()
        }

        override fun onFailure() {
            handleFailure()
        }

        override fun onSuccess(
            authResponse: AuthResponse,
            autoSignInOptInChoice: AutoSignInOption?,
            autoSignInOptionText: String?
        ) {
            // Dialog stats need both choice and text, but the choice is stored either way,
            // overwriting the option the caller passed in.
            if (autoSignInOptInChoice != null && autoSignInOptionText != null) {
                showAutoSignInDialog(autoSignInOptInChoice, autoSignInOptionText)
            }
            this@V5AuthorizationCoordinator.autoSignInOption = autoSignInOptInChoice

            // flowType here is FEDERATED, FEDERATED_REGISTRATION, FALLBACK or
            // FALLBACK_REGISTRATION, depending on which launcher installed this callback.
            handleSignInSuccess(authResponse, flowType)
        }
    }

    /**
     * Set by startSequence or directly by the uplift methods; handleSignInSuccess asks the
     * generator to reset its sequence id but leaves this field holding the old value.
     */
    private lateinit var sequenceId: String

    /**
     * Installed by launchNativeSignIn; native success passes no AuthResponse, so no marketing
     * opt-in event can follow it.
     */
    private val nativeCallback = object : NativeSignInCallback {
        override fun onSuccess() {
            handleSignInSuccess(null, AuthFlowType.NATIVE)
        }

        override suspend fun exchange(authCode: String): Result<Boolean> {
            return tokenProvider.exchange(AuthResponse(authCode), pkcePerformer.getVerifier(), configRepo.getLastKnownConfig().scope)
        }

        override fun onSignInShare(autoSignInOptInChoice: AutoSignInOption, autoSignInOptionText: String) {
            this@V5AuthorizationCoordinator.autoSignInOption = autoSignInOptInChoice
            // The chosen option is kept even with auto sign-in off, but sharing and dialog stats
            // happen only when it is on.
            if (autoSignInEnabled) {
                simpleStore.shareSignIn(autoSignInOptInChoice)
                showAutoSignInDialog(autoSignInOptInChoice, autoSignInOptionText)
            }
        }

        override suspend fun signIn(username: String, password: String): Result<String> {
            val sequenceId = sequenceId
            statSender.sendCustomSelectEvent(flowType, sequenceId, "Sign in", "SignIn")
            // Credentials go to the authorise URL, which is built without a sequence id.
            val url = buildUrl(AuthType.NATIVE)
            return tokenProvider.authorise(username, password, url)
        }

        override fun onCancel() {
            handleCancelled()
        }

        override fun onHelpViewed(helpText: String) {
            statSender.sendCustomSelectEvent(flowType, sequenceId, AuthFlowType.NATIVE_HELP.groupName, helpText)
            statSender.sendPageViewStat(AuthFlowType.NATIVE_HELP)
        }

        override fun onRegistrationViewed() {
            statSender.sendCustomSelectEvent(flowType, sequenceId, AuthFlowType.NATIVE_REGISTER.groupName, "Register")
            statSender.sendPageViewStat(AuthFlowType.NATIVE_REGISTER)
        }

        override fun onSignInViewed() {
            statSender.sendPageViewStat(AuthFlowType.NATIVE)
        }

        override fun showOrHideToggleClicked(itemName: String) {
            val sequenceId = sequenceId
            // Reports under NATIVE directly rather than flowType, with the literal label "NULL"
            // and the "toggle" extra.
            statSender.sendCustomSelectEvent(AuthFlowType.NATIVE, sequenceId, itemName, "NULL", "toggle")
        }
    }

    /**
     * The flagpole check comes first, so a blocked sign-in never reaches One Tap; automotive
     * devices run the block at once; otherwise the block runs only from One Tap's failure
     * callbacks.
     */
    private fun guardSignIn(block: () -> Unit) {
        when {
            // Any flagpole value other than 0 blocks sign in
            idctaConfigRepo.lastKnownFlagpole != 0 -> notifyFlagpoleBlocked(AuthType.SIGN_IN)
            isAutomotive -> block()
            else -> launchOneTapSignIn() { block() }
        }
    }

    /**
     * Sends three stats in order: the dialog page view, the custom view under AUTOMATIC_DIALOG and
     * the select event carrying the option's item name and dialog text.
     */
    private fun showAutoSignInDialog(autoSignInOption: AutoSignInOption, autoSignInDialogText: String?){
        statSender.sendAutoSignInDialogPageViewStat()
        statSender.sendCustomViewEvent(AuthFlowType.AUTOMATIC_DIALOG, sequenceId)
        statSender.sendCustomSelectEvent(flowType, sequenceId, autoSignInOption.itemName, autoSignInDialogText)
    }

    /**
     * A new FederatedURLBuilder is made on each call; its boolean is true on automotive or when
     * native sign-in is listed for this client. AuthType.NATIVE maps to the authorise URL, and the
     * credential paths leave sequenceId null.
     */
    private fun buildUrl(authType: AuthType, sequenceId: String? = null): String {
        return FederatedURLBuilder(authConfig,
            idctaConfigRepo,
            pkcePerformer,
            federatedAuthenticationFlow,
            isAutomotive || isNativeSignInEnabled(),
            sequenceId).let {
            when (authType) {
                AuthType.SIGN_IN -> {
                    it.buildSignInURL()
                }
                AuthType.NATIVE -> {
                    it.buildAuthoriseURL()
                }
                AuthType.REGISTER -> {
                    it.buildRegisterURL()
                }
            }
        }
    }

    /**
     * True when any listed id equals the client id ignoring case, e.g. a list ["abc"] with client
     * id "ABC" gives true; an empty list gives false.
     */
    private fun isNativeSignInEnabled(): Boolean {
        return configRepo.getLastKnownConfig()
            .isNativeSignInEnabled().any {
                it.equals(authConfig.clientId, true)
            }
    }

    private fun startFlow(authenticationType: AuthType, clientId: String?, forceWebView: Boolean) {
        authType = authenticationType
        // The presenter is queried before the flagpole check, so it is asked even when the flow is
        // then blocked.
        val canPresentFederatedFlow = federatedFlowProvider.getPresenter().canPresentFederatedFlow()
        when {
            idctaConfigRepo.lastKnownFlagpole != 0 -> notifyFlagpoleBlocked(
                authType
            )
            // The custom tab is used only when the federated flow is enabled, no web view was
            // forced, the device is not automotive and the presenter reports CAPABLE; any other
            // status falls back.
            federatedAuthenticationFlow.isEnabled && !forceWebView && !isAutomotive ->
                if (canPresentFederatedFlow == CustomTabCapabilityStatus.CAPABLE) launchFederatedFlow(
                    authType,
                    clientId
                )
                else {
                    launchFlowByType(authType, clientId)
                    // The fallback stat carries the capability status and is sent after the
                    // fallback has been launched.
                    statSender.sendFallBackStat(canPresentFederatedFlow)
                }
            else -> launchFlowByType(authType, clientId)
        }
    }

    /**
     * present() receives only the callback, so the URL, auto sign-in flag and option must be in
     * the singleton provider first.
     */
    private fun launchFederatedFlow(authType: AuthType, clientId: String?) {
        flowType = AuthFlowType.FEDERATED

        with(SignInDependencyProvider) {
            setCustomTab(true)
            setSignInCallback(signInCallback)

            if (authType == AuthType.SIGN_IN) {
                statSender.sendPageViewStat(flowType, clientId)
                statSender.sendCustomViewEvent(flowType, sequenceId)
            } else {
                // Any type other than SIGN_IN, which from startFlow is REGISTER, is reported as
                // federated registration.
                flowType = AuthFlowType.FEDERATED_REGISTRATION
                statSender.sendPageViewStat(flowType, clientId)
                statSender.sendCustomViewEvent(flowType, sequenceId)
            }

            // Unlike the native path, this URL carries the sequence id.
            val url = buildUrl(authType, sequenceId)
            setUrl(url)
            setAutoSignInEnabled(autoSignInEnabled)
            setReadAutoSignInOption(autoSignInOption)
        }
        federatedFlowProvider.getPresenter().present(signInCallback)
    }

    private fun launchFlowByType(authType: AuthType, clientId: String?) {
        when (authType) {
            AuthType.SIGN_IN -> {
                // Native sign-in beats the web view whenever the device is automotive or the
                // client is listed; its stats are sent after the launch call.
                if (isNativeSignInEnabled() || isAutomotive) {
                    launchNativeSignIn()
                    statSender.sendCustomViewEvent(AuthFlowType.NATIVE, sequenceId)
                    statSender.sendPageViewStat(AuthFlowType.NATIVE)
                } else {
                    flowType = AuthFlowType.FALLBACK
                    statSender.sendPageViewStat(flowType, clientId)
                    statSender.sendCustomViewEvent(flowType, sequenceId)
                    launchSignInFallback()
                }
            }
            else -> {
                // Only REGISTER reaches this branch from startFlow.
                flowType = AuthFlowType.FALLBACK_REGISTRATION
                launchRegistrationFallback()
                statSender.sendCustomViewEvent(flowType, sequenceId)
                statSender.sendPageViewStat(flowType, clientId)
            }
        }
    }

    private fun launchNativeSignIn() {
        flowType = AuthFlowType.NATIVE
        // After this, close and completion stats report NATIVE rather than SIGN_IN.
        authType = AuthType.NATIVE
        NativeSignInDependencyProvider.run {
            setSignInCallback(nativeCallback)
            setAutomotive(isAutomotive)
            setAutoSignInEnabled(autoSignInEnabled)
            setAutoSignInOption(autoSignInOption)
            setHideUnder13Registration(authConfig.hideUnder13Registration)
        }
        signInLauncher.launchNativeSignIn()
    }

    private fun launchWebFlow(url: String) {
        SignInDependencyProvider.apply {
            setSignInCallback(signInCallback)
            setCustomTab(false)
            setUrl(url)
            // The web view client is constructed with the configured redirect URL.
            setWebViewClient(InterceptingWebViewClient(authConfig.redirectUrl))
        }
        // Uses the activity overload when an activity was stored by signIn, else the launcher's
        // overload without one.
        activity?.let {
            signInLauncher.launchFallbackSignIn(it)
        } ?: run {
            signInLauncher.launchFallbackSignIn()
        }
    }

    private fun launchRegistrationFallback() {
        val url = buildUrl(AuthType.REGISTER, sequenceId)
        launchWebFlow(url)
    }

    private fun launchSignInFallback() {
        val url = buildUrl(AuthType.SIGN_IN, sequenceId)
        launchWebFlow(url)
    }

    private fun handleCancelled() {
        // Reports with the current authType, so a native cancel reports NATIVE.
        sendCloseEvent(authType)
        AuthorizationEventDispatcherSingleton.getInstance().onSignInCancelled(SignInCancelledEvent(authConfig.clientId))
    }

    private fun handleFailure() {
        statSender.sendFailedSignInStat()
        val errorMessage = "Token provider failed when exchanging and storing auth tokens"
        // Failures here use code 3, while notifyFlagpoleBlocked uses 1.
        val errorReasonCode = 3
        AuthorizationEventDispatcherSingleton.getInstance().onSignInFailed(SignInFailedEvent(authConfig.clientId, errorMessage, errorReasonCode))
    }

    /**
     * The account linking callback runs before the signed-in event is dispatched, and the
     * completion stat is sent before the generator's sequence id is reset.
     */
    private fun handleSignInSuccess(authResponse: AuthResponse?, authFlowType: AuthFlowType) {
        accountLinkingCallback?.invoke()
        AuthorizationEventDispatcherSingleton.getInstance().onSignInEvent(SignedInEvent(authConfig.clientId))
        statSender.sendSignInCompleteEvent(authFlowType, sequenceId, authType)
        idGenerator.resetSequenceId()

        authResponse?.marketingOptIn?.let {
            // Only the exact string "on" yields true; any other non-null value yields false, and
            // null sends no event.
            AuthorizationEventDispatcherSingleton.getInstance().onMarketingOptInReceived(MarketingOptInEvent("on" == it))
        }

        // Native and One Tap successes never share here; they share through onSignInShare instead.
        val isTypeOfFederated =  flowType == AuthFlowType.FEDERATED_REGISTRATION || flowType == AuthFlowType.FEDERATED
        if (autoSignInEnabled && isTypeOfFederated && autoSignInShareable) {
            autoSignInOption?.let { simpleStore.shareSignIn(it) }
        }
    }

    private fun sendFlowViewStats() {
        statSender.sendPageViewStat(flowType, null)
        statSender.sendCustomViewEvent(flowType, sequenceId)
    }

    private fun notifyFlagpoleBlocked(authType: AuthType) {
        val errorMessage = if (authType == AuthType.SIGN_IN) {
            "The AuthManager prevents sign in when the iD flagpole is RED"
        } else {
            "The AuthManager prevents registration when the iD flagpole is RED"
        }
        // Both messages are sent with code 1 as a sign-in failure event, even for registration.
        AuthorizationEventDispatcherSingleton.getInstance().onSignInFailed(SignInFailedEvent(authConfig.clientId, errorMessage, 1))
    }

    private fun startSequence(authType: AuthType) {
        // Every path through signIn and register calls this first, so the lateinit sequenceId is
        // set before any stat reads it.
        sequenceId = idGenerator.generateSequenceId()
        statSender.sendCustomStartEvent(sequenceId, authType)
    }

    /**
     * Unlike signIn, this keeps the stored activity and linking callback and skips One Tap; the
     * flagpole is checked inside startFlow. For example, enabled true with option NEVER gives
     * shareable false.
     */
    fun register(isAutoSignInEnabled: Boolean = false, mostRecentSignInOption : AutoSignInOption = AutoSignInOption.ENABLE) {
        autoSignInEnabled = isAutoSignInEnabled
        startSequence(AuthType.REGISTER)
        autoSignInOption = mostRecentSignInOption
        autoSignInShareable = isAutoSignInEnabled && mostRecentSignInOption != AutoSignInOption.NEVER
        startFlow(AuthType.REGISTER, null, false)
    }

    /**
     * Goes straight to the web view with a policy-specific URL. It skips federated and native
     * flows and sends no start event.
     */
    fun registerWithUplift(policy: String) {
        // The flagpole is checked here because this path never reaches startFlow.
        if (idctaConfigRepo.lastKnownFlagpole != 0) {
            notifyFlagpoleBlocked(AuthType.REGISTER)
        } else {
            // The id comes straight from the generator, so unlike startSequence no start stat is
            // sent.
            sequenceId = idGenerator.generateSequenceId()
            flowType = AuthFlowType.FALLBACK_REGISTRATION
            authType = AuthType.REGISTER
            launchWebFlow(RegistrationRequestFactory(authConfig, idctaConfigRepo, policy).createUrl())
        }
    }

    /**
     * block is the continuation to startFlow; any One Tap failure runs it, so the caller still
     * gets another sign-in flow.
     */
    private fun launchOneTapSignIn(block: () -> Unit) {
        flowType = AuthFlowType.ONETAP
        authType = AuthType.SIGN_IN
        val callback = object : OneTapCallBack {
            override fun onFailure(failureType: OneTapSignInFailureType) {
                // NoCredentialFailure moves on without stats, a cancel records a close and other
                // failures record a failed sign-in, each after view stats except the first.
                when(failureType) {
                    OneTapSignInFailureType.NoCredentialFailure -> {
                        block()
                    }
                    OneTapSignInFailureType.OneTapCanceled -> {
                        sendFlowViewStats()
                        sendCloseEvent(AuthType.SIGN_IN)
                        block()
                    }
                    else -> {
                        sendFlowViewStats()
                        statSender.sendFailedSignInStat()
                        block()
                    }
                }
            }

            override fun onSuccess() {
                sendFlowViewStats()
                // flowType is ONETAP here, so the completion stat is reported as One Tap.
                handleSignInSuccess(null, flowType)
            }

            override suspend fun signIn(username: String, password: String): Result<String> {
                // Like the native callback, credentials are posted to the authorise URL with no
                // sequence id.
                val url = buildUrl(AuthType.NATIVE)
                return tokenProvider.authorise(username, password, url)
            }

            override suspend fun exchange(authCode: String): Result<Boolean> {
                return tokenProvider.exchange(AuthResponse(authCode), pkcePerformer.getVerifier(), configRepo.getLastKnownConfig().scope)
            }

            // Same rule as the native callback: the option is always stored, but shared and
            // reported only with auto sign-in on.
            override fun onSignInShare(autoSignInOptInChoice: AutoSignInOption, autoSignInOptionText: String) {
                this@V5AuthorizationCoordinator.autoSignInOption = autoSignInOptInChoice
                if (autoSignInEnabled) {
                    simpleStore.shareSignIn(autoSignInOptInChoice)
                    showAutoSignInDialog(autoSignInOptInChoice, autoSignInOptionText)
                }
            }
        }
        OneTapDependencyProvider.apply {
            setOneTapCallBack(callback)
            setAutoSignInEnabled(autoSignInEnabled)
            setAutoSignInOption(autoSignInOption)
        }
        signInLauncher.launchOneTapSignIn()
    }

    fun signIn(accountLinkingCallback: (() -> Unit)? = null, clientId: String? = null, forceWebView: Boolean = false,
               activity: Activity? = null, isAutoSignInEnabled: Boolean = false, mostRecentSignInOption : AutoSignInOption = AutoSignInOption.ENABLE) {
        // The sequence starts before the fields are stored, so even a flagpole-blocked sign-in
        // sends a start event.
        startSequence(AuthType.SIGN_IN)
        this.activity = activity
        this.accountLinkingCallback = accountLinkingCallback
        this.autoSignInEnabled = isAutoSignInEnabled
        autoSignInOption = mostRecentSignInOption
        autoSignInShareable = isAutoSignInEnabled && mostRecentSignInOption != AutoSignInOption.NEVER
        // startFlow runs either right away (automotive) or later from a One Tap failure; a blocked
        // flagpole runs neither.
        guardSignIn {
            startFlow(AuthType.SIGN_IN, clientId, forceWebView)
        }
    }

    fun signInWithUplift(policy: String) {
        // Like registerWithUplift, this checks the flagpole itself and skips federated, native and
        // One Tap flows.
        if (idctaConfigRepo.lastKnownFlagpole != 0) {
            notifyFlagpoleBlocked(AuthType.SIGN_IN)
        } else {
            sequenceId = idGenerator.generateSequenceId()
            flowType = AuthFlowType.FALLBACK
            authType = AuthType.SIGN_IN
            launchWebFlow(SignInRequestFactory(authConfig, idctaConfigRepo, policy).createUrl())
        }
    }

    private fun sendCloseEvent(authType: AuthType) {
        val label = "close"
        val action = "Close"
        val optional: String? = null
        // Reports under the current flowType but with the authType passed in, using action
        // "Close", label "close" and no optional value.
        statSender.sendCustomSelectEvent(flowType, sequenceId, action, label, optional, authType)
    }
}
