package uk.co.quarator.authtoolkit.profiles.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.authtoolkitlibrary.R

/**
 * What the profile picker and account management share: a title, a loading view and the profile
 * list inside the screen's contents view, which the subclass assigns.
 */
abstract class BaseProfilesFragment : DialogFragment() {
    protected var isTablet = false
    internal var profilesAdapter: ProfilesListRecyclerAdapter? = null
    protected var recyclerView: RecyclerView? = null
    protected lateinit var titleTextView: TextView
    protected lateinit var contentsView: View
    private lateinit var loadingView: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        assignViews()
        setUpRecyclerView()
    }

    protected abstract fun setUpRecyclerView()

    protected open fun assignViews() {
        titleTextView = requireView().findViewById(R.id.account_header_title)
        loadingView = requireView().findViewById(R.id.profiles_loading)
    }

    protected fun displayLoadingView() {
        contentsView.hide()
        loadingView.show()
    }

    protected open fun hideAllViews() {
        contentsView.hide()
        loadingView.hide()
    }

    protected open fun displayListView(model: ProfileSelectionUIModel.ShowList) = showProfiles(model.profiles)

    protected open fun displayFallBackView(model: ProfileSelectionUIModel.ShowFallbackList) = showProfiles(model.profiles)

    protected open fun displayAdminOnlyView(model: ProfileSelectionUIModel.ShowAdminOnly) = showProfiles(model.profiles)

    private fun showProfiles(profiles: List<ProfileItemUIModel>) {
        loadingView.hide()
        contentsView.show()
        profilesAdapter?.profiles = profiles
    }

    /**
     * Creating a child profile is the sign-in toolkit's web flow for a signed-in account holder; the
     * row that leads here is shown only to one, and with the sign-in stand-in there is none.
     */
    protected open fun showCreatePage() = Unit

    protected fun finishHostActivity(result: Int) {
        activity?.run {
            setResult(result)
            finish()
        }
    }

    protected fun View.show() {
        visibility = View.VISIBLE
    }

    protected fun View.hide() {
        visibility = View.GONE
    }

    protected fun View.invisible() {
        visibility = View.INVISIBLE
    }
}
