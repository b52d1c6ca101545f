/*
 * Runs the profile picker screen. It picks a phone or tablet layout, builds a list or grid adapter
 * over ProfilePickerViewModel, and changes what is shown as the view model's LiveData emits
 * states. onCreate gets the view model, and if that throws IllegalStateException it finishes the
 * activity. In that case onCreateView returns no view and onStart skips fetching. onViewCreated
 * sets the title, uses up the shared forceRestart flag, links the scroll divider and starts
 * observing. onStart asks for data on each start, and add-child taps from the adapter come back
 * through AddChildListener.
 */
package uk.co.quarator.authtoolkit.profiles.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import uk.co.quarator.authtoolkit.profiles.domain.PickerDependencyProvider
import uk.co.quarator.authtoolkit.profiles.listeners.AddChildListener
import uk.co.quarator.authtoolkitlibrary.R
import uk.co.quarator.authtoolkitshared.setSafePadding

internal class ProfilePickerFragment : BaseProfilesFragment(), AddChildListener {

    private lateinit var profilePickerViewModel: ProfilePickerViewModel
    /**
     * This is a screen width in dp. Tablets narrower than it get 2 grid columns, and wider ones
     * get 3.
     */
    private val tabletBreakpointDp = 840
    /**
     * This view model is scoped to the activity, so its forceRestart flag is shared with other
     * fragments of the same activity.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    private fun setupScrollListener() {
        val dividerView = requireView().findViewById<View>(R.id.account_header_divider)
        (if (isTablet) requireView().findViewById(R.id.profile_grid_scroll_view) as NestedScrollView
        else requireView().findViewById(R.id.profile_list_scroll_view)
                as NestedScrollView).setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                run {
                    // The divider fades in as the content scrolls. For example, 50 px of scroll
                    // gives an alpha of 0.5, and 100 px reaches 1.
                    dividerView.alpha = scrollY / 100F
                }
            }
        )
    }

    override fun setUpRecyclerView() {
        // The grid adapter takes no settings listener. The phone list passes null, so settings
        // taps do nothing on this screen.
        val adapter =
            if (isTablet)
                ProfilesGridRecyclerAdapter(pickerViewModel = profilePickerViewModel, addChildListener = this)
            else
                ProfilesListRecyclerAdapter(pickerViewModel = profilePickerViewModel, addChildListener = this, settingsListener = null)

        profilesAdapter = adapter

        val profilesLayoutManager =
            if (isTablet) {
                // The width is converted from pixels to dp. For example, 1280 px at density 2 is
                // 640 dp, which is below 840, so 2 columns. 1800 px at density 2 is 900 dp, so 3
                // columns.
                val width = resources.displayMetrics.widthPixels / resources.displayMetrics.density
                val spanCount = if (width < tabletBreakpointDp) {
                    2
                } else {
                    3
                }
                GridLayoutManager(this.context, spanCount)
            } else {
                LinearLayoutManager(this.context)
            }

        requireView().findViewById<RecyclerView>(R.id.profile_selection_recycler).apply {
            layoutManager = profilesLayoutManager
            this.adapter = profilesAdapter
            // The RecyclerView is stored in the base class field for later use there.
            recyclerView = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A failed lookup leaves the lateinit view model unset. onCreateView and onStart check for
        // that before using it.
        try {
            profilePickerViewModel = PickerDependencyProvider.getViewModel(this) as ProfilePickerViewModel
        } catch (e: IllegalStateException) {
            activity?.finish()
            return
        }
    }

    @SuppressWarnings("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSafePadding(view)
        titleTextView.setText(R.string.authtoolkit_profile_picker_heading)
        titleTextView.show()

        // The flag is cleared before the refresh, so a later view recreation does not refresh
        // again.
        if (sharedViewModel.forceRestart) {
            sharedViewModel.forceRestart = false
            profilePickerViewModel.forceRefreshProfilesList()
        }

        setupScrollListener()

        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, even
        // while the fragment lives on.
        profilePickerViewModel.uiModelLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ProfileSelectionUIModel.FetchingProfiles -> {
                    // A fetch in the background hides every view instead of showing the spinner.
                    if (it.visibleLoading) {
                        displayLoadingView()
                    } else {
                        hideAllViews()
                    }
                }
                is ProfileSelectionUIModel.RefreshingTokens -> {
                    displayLoadingView()
                }
                is ProfileSelectionUIModel.ShowFallbackList -> {
                    displayFallBackView(model = it)
                }
                is ProfileSelectionUIModel.FailedRefreshingTokens -> {
                    showErrorDialog()
                }
                is ProfileSelectionUIModel.ShowList -> {
                    displayListView(model = it)
                }
                is ProfileSelectionUIModel.Finished -> {
                    finishHostActivity(result = it.outcome)
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out. It shows loading again and
     * retries the fetch.
     */
    private fun showErrorDialog() {
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setMessage(getString(R.string.authtoolkit_something_went_wrong))
            .setNeutralButton(R.string.authtoolkit_ok) { dialog, _ ->
                dialog.dismiss()
                displayLoadingView()
                profilePickerViewModel.retryFetchData()
            }
            .create()
            .show()
    }

    override fun onStart() {
        super.onStart()
        // This guard is needed because onCreate may have failed to get the view model.
        if (!::profilePickerViewModel.isInitialized) return
        // The fetch runs on every start, including a return from the background, not only on first
        // display.
        profilePickerViewModel.fetchData()
    }

    override fun addChildClicked() {
        // The create page is shown first, and the tap is reported to the view model after that.
        showCreatePage()
        profilePickerViewModel.reportAddChildClicked()
    }

    override fun assignViews() {
        super.assignViews()
        contentsView = requireView().findViewById(R.id.picker_container_view)
    }

    fun onBackPressed() {
        // Closing is left to the view model instead of being done here.
        profilePickerViewModel.requestClose()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returning null gives no view, so onViewCreated is not called for this fragment.
        if (!::profilePickerViewModel.isInitialized) return null
        // isTablet is set here, before onViewCreated and setUpRecyclerView read it to pick the
        // layout and the adapter.
        isTablet = resources.getBoolean(R.bool.authtoolkit_isTablet)
        val layout = if (isTablet) { R.layout.authtoolkit_picker_tablet_fragment } else { R.layout.authtoolkit_picker_phone_fragment }
        return inflater.inflate(layout, container, false)
    }
}
