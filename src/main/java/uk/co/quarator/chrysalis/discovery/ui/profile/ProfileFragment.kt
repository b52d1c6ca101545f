/*
 * Drives the account page through a view binding. onViewCreated fills the name and initial from
 * the presenter and wires the four buttons to the router and presenter. It also registers as a
 * sign-in listener, so later sign-in changes refresh the page and a sign-out closes it. The
 * binding and the listener both last from onViewCreated to onDestroyView.
 */
package uk.co.quarator.chrysalis.discovery.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import uk.co.quarator.analytics.sign_in.SignInListener
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.chrysalis.core.cookies.CookieService
import uk.co.quarator.chrysalis.discovery.databinding.FragmentProfileBinding

/**
 * The account page: who is signed in, the settings, privacy and terms, and signing out, after
 * which the page closes.
 */
class ProfileFragment @Inject constructor(
    private val presenter: ProfilePresenter,
    private val router: ProfileRouter,
    private val signInProvider: SignInProvider,
    private val cookieService: CookieService
) : Fragment(), SignInListener {

    /**
     * Non-null only while the view exists. Every use goes through ?., so a callback arriving
     * without a view does nothing.
     */
    private var binding: FragmentProfileBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentProfileBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            showUser()
            settingsCta.setOnClickListener { router.toSettings(findNavController()) }
            privacyCta.setOnClickListener { router.toPrivacy(findNavController()) }
            tosCta.setOnClickListener { router.toTerms(findNavController()) }
            signOutCta.setOnClickListener { presenter.signOut() }
        }
        // Registered after the view is filled and removed in onDestroyView, so each view registers
        // exactly once.
        signInProvider.addOnSignInListener(this)
    }

    private fun showUser() = binding?.run {
        userName.text = presenter.userName
        userAvatar.text = presenter.avatarInitial
    }

    override fun onDestroyView() {
        super.onDestroyView()
        signInProvider.removeOnSignInListener(this)
        binding = null
    }

    override fun onSignedOut() {
        // The page closes here rather than in the sign-out click handler, so it closes on any
        // sign-out the provider reports.
        findNavController().navigateUp()
    }

    override fun onActiveUserChanged() {
        showUser()
    }

    override fun onSignIn() {
        showUser()
    }

    override fun onSignInFailed() {}

    override fun onSignInCancelled() {}

    override fun onRefreshTokenCompleted() {}

    override fun onRefreshTokenFailed() {}
}
