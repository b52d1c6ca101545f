/*
 * Displays the account management screen and renders each ProfileSelectionUIModel emitted by the
 * view model's LiveData as a loading state, a profile list or a dialog. onCreate obtains the view
 * model from a dependency provider, and onStart asks it for data. User actions such as close, sign
 * out, add child, settings and dialog buttons go to the view model, which answers with new UI
 * models. If the view model cannot be obtained, the host activity is finished, onCreateView
 * returns null and onStart returns early, so the other callbacks assume it is initialised.
 * currentDialog tracks the latest dialog so that onDestroy can dismiss it.
 */
package uk.co.quarator.authtoolkit.profiles.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.authtoolkit.onetap.AlertDialogButtonUi
import uk.co.quarator.authtoolkit.profiles.domain.AccountManagementDependencyProvider
import uk.co.quarator.authtoolkit.profiles.listeners.AddChildListener
import uk.co.quarator.authtoolkit.profiles.listeners.SettingsListener
import uk.co.quarator.authtoolkitlibrary.R
import uk.co.quarator.authtoolkitshared.setSafePadding

class AccountManagementFragment : BaseProfilesFragment(), AddChildListener, SettingsListener {

    /**
     * Scoped to the activity, so the backFromSettings and forceRestart flags are shared with other
     * fragments in the same activity.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Left uninitialised when the provider throws in onCreate; onCreateView and onStart check
     * isInitialized before using it.
     */
    lateinit var accountManagementViewModel: AccountManagementViewModel
    private lateinit var signOutView: View
    private lateinit var closeButtonView: View
    private lateinit var headerView: View
    /**
     * Holds the most recently created dialog, replaced by each show*Dialog method and dismissed
     * and cleared in onDestroy.
     */
    private var currentDialog: AlertDialog? = null

    /**
     * Navigates to the create page before reporting the click to the view model.
     */
    override fun addChildClicked() {
        showCreatePage()
        accountManagementViewModel.reportAddChildClicked()
    }

    override fun assignViews() {
        super.assignViews()
        contentsView = requireView().findViewById(R.id.account_management_container_view)
        signOutView = requireView().findViewById(R.id.sign_out_footer)
        closeButtonView = requireView().findViewById(R.id.account_header_close_button)
        headerView = requireView().findViewById(R.id.header_with_close)
    }

    /**
     * All three display overrides call the base display first, then show the close button and
     * refresh the title and sign-out footer.
     */
    override fun displayAdminOnlyView(model: ProfileSelectionUIModel.ShowAdminOnly) {
        super.displayAdminOnlyView(model)
        closeButtonView.show()
        updateTitle()
        updateSignOutVisibility()
    }

    override fun displayFallBackView(model: ProfileSelectionUIModel.ShowFallbackList) {
        super.displayFallBackView(model)
        closeButtonView.show()
        updateTitle()
        updateSignOutVisibility()
    }

    override fun displayListView(model: ProfileSelectionUIModel.ShowList) {
        super.displayListView(model)
        closeButtonView.show()
        updateTitle()
        updateSignOutVisibility()
    }

    override fun hideAllViews() {
        super.hideAllViews()
        closeButtonView.invisible()
        signOutView.hide()
    }

    /**
     * Closing is left to the view model, which reacts to requestClose.
     */
    fun onBackPressed() {
        accountManagementViewModel.requestClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requests a dialog window with no title area.
        setStyle(STYLE_NO_TITLE, 0)

        try {
            // An IllegalStateException from the provider finishes the host activity instead of
            // crashing, and the view model stays uninitialised.
            accountManagementViewModel = AccountManagementDependencyProvider.getViewModel(this) as AccountManagementViewModel
        } catch (e: IllegalStateException) {
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returning null means no view is created, so onViewCreated and the setup that depends on
        // the view model do not run.
        if (!::accountManagementViewModel.isInitialized) return null
        val view: View
        // Read later by settingsClicked and showCreatePage to decide whether this fragment must be
        // removed before navigating.
        isTablet = resources.getBoolean(R.bool.authtoolkit_isTablet)
        view = if (isTablet) {
            inflater.inflate(
                R.layout.authtoolkit_account_management_tablet_fragment, container, false
            )
        } else {
            inflater.inflate(
                R.layout.authtoolkit_account_management_phone_fragment, container, false
            )
        }

        return view
    }

    override fun onDestroy() {
        // Dismissing here stops a dialog from outliving the fragment that created it.
        currentDialog?.dismiss()
        currentDialog = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // dialog is non-null only when the fragment is shown as a dialog; cancelling it is handled
        // the same way as a back press.
        dialog?.setOnCancelListener { onDialogCancel(it) }
    }

    override fun onStart() {
        super.onStart()
        if (!::accountManagementViewModel.isInitialized) return

        when {
            // After returning from settings, a special refetch runs once, and every other start
            // does a normal fetch.
            sharedViewModel.backFromSettings -> refetchAfterSettings()
            else -> accountManagementViewModel.fetchData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setSafePadding()

        setupHeaderButtons()
        setupScrollFade()

        // The flag is consumed here, so the forced refresh happens only once per request.
        if (sharedViewModel.forceRestart) {
            sharedViewModel.forceRestart = false
            accountManagementViewModel.forceRefreshProfilesList()
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        accountManagementViewModel.uiModelLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ProfileSelectionUIModel.FetchingProfiles -> {
                    // visibleLoading true shows the loader with the close button, while false
                    // hides every view, including the close button and sign-out footer.
                    if (it.visibleLoading) {
                        showLoadingState(true)
                    } else {
                        hideAllViews()
                    }
                }
                is ProfileSelectionUIModel.RefreshingTokens -> showLoadingState(false)
                is ProfileSelectionUIModel.ShowFallbackList -> displayFallBackView(it)
                is ProfileSelectionUIModel.FailedRefreshingTokens -> showSomethingWentWrongDialog()
                is ProfileSelectionUIModel.ShowList -> displayListView(it)
                is ProfileSelectionUIModel.ShowAdminOnly -> displayAdminOnlyView(it)
                is ProfileSelectionUIModel.FailedSigningOut -> showSignOutFailedDialog()
                is ProfileSelectionUIModel.Finished -> finishHostActivity(it.outcome)
                is ProfileSelectionUIModel.ShowSharedSignOutDialog -> showSharedSignOutDialog()
                is ProfileSelectionUIModel.ShowSignOutDialog -> showSignOutDialog()
            }
        }
    }

    override fun setUpRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        // This fragment is passed twice, once as the AddChildListener and once as the
        // SettingsListener.
        profilesAdapter = ProfilesListRecyclerAdapter(accountManagementViewModel, this, this)
        recyclerView = requireView().findViewById<RecyclerView>(R.id.profile_selection_recycler).apply {
            this.layoutManager = layoutManager
            adapter = profilesAdapter
        }
    }

    override fun settingsClicked() {
        accountManagementViewModel.settingsClicked()

        // On tablets this fragment is removed in its own transaction before settings replaces the
        // content; phones only do the replace.
        if (isTablet) {
            parentFragmentManager
                .beginTransaction()
                .remove(this)
                .commit()
        }

        // Added to the back stack so that back navigation returns from settings.
        parentFragmentManager
            .beginTransaction()
            .replace(android.R.id.content, SettingsFragment())
            .addToBackStack(null)
            .commit()
    }

    override fun showCreatePage() {
        if (isTablet) {
            parentFragmentManager
                .beginTransaction()
                .remove(this)
                .commit()
        }
        super.showCreatePage()
    }

    private fun onCloseClick(view: View) = accountManagementViewModel.requestClose()

    private fun onConfirmSignOut(di: DialogInterface) {
        // Passes true, the same argument as the global sign-out button in the shared dialog.
        accountManagementViewModel.requestSignOut(true)
    }

    private fun onCancelSignOut(di: DialogInterface) {
        di.dismiss()
    }

    private fun onRetryClick(di: DialogInterface) {
        di.dismiss()
        // The loader with the close button shows straight away, before the view model starts the
        // retry.
        showLoadingState(true)
        accountManagementViewModel.retryFetchData()
    }

    private fun onSignOutClick(view: View) {
        accountManagementViewModel.showSignOutUI()
    }

    private fun setupScrollFade() {
        val divider = requireView().findViewById<View>(R.id.account_header_divider)
        val scrollView = requireView().findViewById<NestedScrollView>(R.id.profile_list_scroll_view)
        // A scene length of 100 means the divider is fully opaque after 100 pixels of vertical
        // scroll.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onHeaderScroll(100f, divider, v, scrollX, scrollY, oldScrollX, oldScrollY)
        })
    }

    private fun setupHeaderButtons() {

        // The default title, which updateTitle may later replace.
        titleTextView.setText(R.string.authtoolkit_switch_user)

        headerView.show()

        closeButtonView.setOnClickListener { onCloseClick(it) }
        signOutView.setOnClickListener { onSignOutClick(it) }
    }

    private fun refetchAfterSettings() {
        sharedViewModel.backFromSettings = false
        accountManagementViewModel.fetchOnReturnFromSettings()
    }

    private fun showSomethingWentWrongDialog() {

        // Not cancelable, so the only way out is OK, which dismisses the dialog and retries the
        // fetch.
        currentDialog = AlertDialog.Builder(requireContext()).setCancelable(false)
            .setMessage(getString(R.string.authtoolkit_something_went_wrong)).setNeutralButton(R.string.authtoolkit_ok) { dialog, _ ->
                onRetryClick(dialog)
            }.create().apply { show() }
    }

    /**
     * withClose is true for the initial fetch and false while tokens refresh, where the close
     * button is made invisible.
     */
    private fun showLoadingState(withClose: Boolean) {
        super.displayLoadingView()
        if (withClose) {
            closeButtonView.show()
        } else {
            closeButtonView.invisible()
        }
        updateSignOutVisibility()
    }

    private fun showSignOutDialog() {
        activity?.let {
            val alertBuilder = AlertDialog.Builder(it)

            alertBuilder.setMessage(getString(R.string.authtoolkit_confirm_sign_out)).setTitle(R.string.authtoolkit_bbc_account)

            alertBuilder.setPositiveButton(R.string.authtoolkit_sign_out) { dialog, _ -> onConfirmSignOut(dialog) }

            alertBuilder.setNegativeButton(getString(R.string.authtoolkit_cancel)) { dialog, _ -> onCancelSignOut(dialog) }

            currentDialog = alertBuilder.create()
            currentDialog?.show()
        }

        // Runs whether or not an activity was attached and the dialog was shown.
        accountManagementViewModel.clearUIModelData()
    }

    private fun showSharedSignOutDialog() {
        activity?.let {
            val alertBuilder = AlertDialog.Builder(it)

            alertBuilder.setMessage(R.string.authtoolkit_confirm_sign_out)

            // Three stacked buttons: local sign-out passes false, global sign-out passes true, and
            // cancel only dismisses.
            val buttons = arrayOf(
                AlertDialogButtonUi.createButton(it, getString(R.string.authtoolkit_local_sign_out)) {
                    accountManagementViewModel.requestSignOut(false)
                },
                AlertDialogButtonUi.createButton(it, getString(R.string.authtoolkit_global_sign_out)) {
                    accountManagementViewModel.requestSignOut(true)
                },
                AlertDialogButtonUi.createButton(it, getString(R.string.authtoolkit_cancel)) {
                    // currentDialog already refers to this dialog here, because it is assigned
                    // below before any button can be clicked.
                    currentDialog?.dismiss()
                }
            )
            alertBuilder.setView(
                AlertDialogButtonUi.createVerticalButtonLayout(it, buttons)
            )

            currentDialog = alertBuilder.create()
            currentDialog?.show()
        }

        accountManagementViewModel.clearUIModelData()
    }

    private fun showSignOutFailedDialog() {

        // Not cancelable, so the failure must be acknowledged through OK, which informs the view
        // model.
        currentDialog = AlertDialog.Builder(requireContext()).setCancelable(false)
            .setMessage(getString(R.string.authtoolkit_failed_sign_out)).setNeutralButton(R.string.authtoolkit_ok) { dialog, _ ->
                onSignOutFailureAcknowledged(dialog)
            }.create().apply { show() }
    }

    private fun onSignOutFailureAcknowledged(dialog: DialogInterface) {
        dialog.dismiss()
        accountManagementViewModel.acknowledgeFailureToSignOut()
    }

    // Fades the header divider in as the profile list is scrolled down.
    private fun onHeaderScroll(
        sceneLength: Float,
        divider: View,
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {

        // An Int divided by a Float gives a Float: scrollY 50 gives alpha 0.5, and scrollY 0 gives
        // 0, hiding the divider at the top.
        val interpolationConstant = scrollY / sceneLength
        divider.alpha = interpolationConstant
    }

    private fun updateSignOutVisibility() {
        // Called after every display and loading state, so the footer always follows the view
        // model's current flag.
        if (accountManagementViewModel.showSignOut) {
            signOutView.show()
        } else {
            signOutView.hide()
        }
    }

    private fun updateTitle() {
        // The title changes only when there are no profiles; otherwise it keeps the text set in
        // setupHeaderButtons.
        if (!accountManagementViewModel.hasProfiles) {
            titleTextView.setText(R.string.authtoolkit_your_account)
        }

        titleTextView.show()
    }

    private fun onDialogCancel(dialog: DialogInterface) {
        // Cancelling the dialog, by back or an outside tap, is treated as a close request.
        onBackPressed()
    }
}
