/*
 * Gets its view-model factory through the constructor, so a FragmentFactory able to supply it must
 * create this fragment. The view model is made lazily from that factory on first access and lives
 * with the fragment. The view is a ComposeView that hands the view model and a back-stack pop to
 * the screen.
 */
package uk.co.quarator.chrysalis.settings.ui.notificationsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory

/**
 * The in-app notification settings page of the settings graph: hosts the Compose screen, whose
 * back arrow returns to the settings list.
 */
class NotificationSettingsFragment @Inject constructor(
    private val viewModelFactory: ViewModelFactory
) : Fragment() {

    private val viewModel: NotificationSettingsViewModel by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // For a fragment's view, the view-tree lifecycle is the view lifecycle. The
            // composition is therefore dropped and rebuilt whenever the view is destroyed and
            // recreated, while the view model survives.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                NotificationsSettingsScreen(viewModel = viewModel, navigateBack = { findNavController().popBackStack() })
            }
        }
}
