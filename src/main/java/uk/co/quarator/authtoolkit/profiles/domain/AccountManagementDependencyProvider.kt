package uk.co.quarator.authtoolkit.profiles.domain

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import uk.co.quarator.authtoolkit.profiles.view.AccountManagementViewModel

/**
 * Gives account management its view model; throws IllegalStateException for a fragment that is
 * not attached.
 */
object AccountManagementDependencyProvider {
    fun getViewModel(fragment: Fragment): ViewModel = ViewModelProvider(fragment)[AccountManagementViewModel::class.java]
}
