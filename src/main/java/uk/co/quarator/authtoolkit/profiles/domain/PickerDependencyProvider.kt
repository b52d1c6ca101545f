package uk.co.quarator.authtoolkit.profiles.domain

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import uk.co.quarator.authtoolkit.profiles.view.ProfilePickerViewModel

/**
 * Gives the profile picker its view model; throws IllegalStateException for a fragment that is not
 * attached.
 */
object PickerDependencyProvider {
    fun getViewModel(fragment: Fragment): ViewModel = ViewModelProvider(fragment)[ProfilePickerViewModel::class.java]
}
