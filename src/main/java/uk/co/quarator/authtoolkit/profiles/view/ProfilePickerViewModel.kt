package uk.co.quarator.authtoolkit.profiles.view

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uk.co.quarator.authtoolkit.profiles.listeners.ProfileSelectionListener

/**
 * The profiles of the signed-in account, for the profile picker. The sign-in toolkit that would
 * supply them is a service this build can't have: no account is ever signed in, so the list is
 * empty and the screens show the signed-out state.
 */
open class ProfilePickerViewModel : ViewModel(), ProfileSelectionListener {
    private val uiModel = MutableLiveData<ProfileSelectionUIModel?>()
    val uiModelLiveData: LiveData<ProfileSelectionUIModel?> = uiModel

    protected val profiles: List<ProfileItemUIModel> = emptyList()

    val hasProfiles: Boolean
        get() = profiles.isNotEmpty()

    protected fun post(model: ProfileSelectionUIModel?) {
        uiModel.value = model
    }

    fun fetchData() {
        post(ProfileSelectionUIModel.FetchingProfiles(visibleLoading = true))
        post(ProfileSelectionUIModel.ShowList(profiles))
    }

    fun forceRefreshProfilesList() = fetchData()

    fun retryFetchData() = fetchData()

    /**
     * The toolkit's statistics, which stay out with it.
     */
    fun reportAddChildClicked() = Unit

    fun requestClose() = post(ProfileSelectionUIModel.Finished(Activity.RESULT_CANCELED))

    override fun onAdminUserSelected() = post(ProfileSelectionUIModel.Finished(Activity.RESULT_OK))

    override fun onProfileSelected(profileId: String) = post(ProfileSelectionUIModel.Finished(Activity.RESULT_OK))
}
