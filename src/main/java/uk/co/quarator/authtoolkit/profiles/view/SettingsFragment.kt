package uk.co.quarator.authtoolkit.profiles.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import uk.co.quarator.authtoolkitlibrary.R

/**
 * The account holder's settings, opened from account management; leaving it makes account
 * management fetch the profiles again. The settings live with the sign-in service, which this
 * build can't have: the page names the account only.
 */
class SettingsFragment : Fragment() {
    private val sharedViewModel: SharedViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { setText(R.string.authtoolkit_bbc_account) }

    override fun onDestroy() {
        sharedViewModel.backFromSettings = true
        super.onDestroy()
    }
}
