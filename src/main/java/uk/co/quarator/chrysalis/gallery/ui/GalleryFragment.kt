/*
 * Shows an image gallery inside a bottom sheet that fills the screen, with the sheet's content
 * drawn by Compose. In onViewCreated the sheet is set up first. Next a renderer is built that
 * forwards its interaction events to the view model, and the Compose screen is attached. Then the
 * view model's state is fed back into the screen and a fetch starts from the navigation arguments.
 * The sheet callback writes sheetOpen and the Compose screen reads it.
 */
package uk.co.quarator.chrysalis.gallery.ui

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uk.co.quarator.appcore.renderer.integrations.AppCoreScreenUIStateHolder
import uk.co.quarator.appcore.renderer.publishing.newsapp.NewsRendererFactory
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.themes.articlePageTheme
import uk.co.quarator.appcore.renderer.shared.interaction.InteractionEvent
import uk.co.quarator.appcore.renderer.theme.api.ApplyServiceTheme
import uk.co.quarator.appcore.renderer.theme.api.Current
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.gallery.databinding.FragmentGalleryBinding

class GalleryFragment @Inject constructor(
    viewModelFactory: ViewModelFactory,
) : Fragment() {

    private lateinit var binding: FragmentGalleryBinding
    /**
     * Public so the top-level dispatchEvent can reach the view model from outside the class.
     */
    val viewModel: GalleryViewModel by viewModels { asFactory(viewModelFactory) }
    private val disposables = CompositeDisposable()

    val navArgs: GalleryFragmentArgs by navArgs()
    /**
     * Starts true because setupBottomSheet puts the sheet in the expanded state. It becomes false
     * while the sheet is dragging or settling, and true again once it rests expanded or collapsed.
     */
    val sheetOpen = mutableStateOf(true)

    companion object {
        @Composable
        internal fun GalleryTheme(content: @Composable () -> Unit) {
            ApplyServiceTheme(Current.service, ColourMode.Dark, content)
        }
    }

    private fun asFactory(factory: ViewModelFactory): ViewModelProvider.Factory = factory

    private fun setComposeContent(
        composeView: ComposeView,
        uiStateHolder: AppCoreScreenUIStateHolder,
        renderer: AppCoreRenderer,
    ) {
        // Ties the composition to the fragment's view lifecycle rather than the fragment's, so it
        // is disposed whenever the view is destroyed, even if the fragment lives on.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            renderer.appCoreTheme.Apply {
                GalleryTheme {
                    // The trailing lambda lets the screen close the gallery by finishing the
                    // hosting activity, the same outcome as hiding the sheet.
                    ImageGalleryScreen(uiStateHolder, renderer, sheetOpen) { finishHost() }
                }
            }
        }
    }

    private fun setupBottomSheet() {
        val bottomSheetBehaviour = BottomSheetBehavior.from(binding.galleryBottomSheet)
        bottomSheetBehaviour.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            // Sets the peek height to the whole screen height and skips the collapsed state.
            // Together these mean a downward drag does not stop at a partial height.
            peekHeight = Resources.getSystem().displayMetrics.heightPixels
            isHideable = true
            skipCollapsed = true
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING -> {
                            sheetOpen.value = false
                        }

                        BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED -> {
                            sheetOpen.value = true
                        }

                        // A hidden sheet means the user has dismissed it, so the whole activity is
                        // closed rather than only this fragment.
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            finishHost()
                        }

                        else -> {}
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Not used
                }
            })
        }
    }

    private fun finishHost() {
        activity?.finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBottomSheet()

        val renderer = NewsRendererFactory(articlePageTheme).renderer { event ->
            dispatchEvent(this, event)
        }

        // The view model itself is passed as the UI state holder, so updateUIState below changes
        // what the Compose screen shows.
        setComposeContent(binding.composeScreenContainer, viewModel, renderer)

        // Observing with viewLifecycleOwner stops the observer at onDestroyView. This keeps
        // observers from piling up when the view is recreated.
        viewModel.state.observe(viewLifecycleOwner) {
            viewModel.updateUIState(it)
        }

        // Runs on every onViewCreated, so a recreated view fetches again.
        viewModel.fetch(navArgs.contentId, selectedId = navArgs.selectedId)
    }
}

/**
 * Routes each renderer interaction event to the fragment's view model.
 */
private fun dispatchEvent(galleryFragment: GalleryFragment, event: InteractionEvent) {
    galleryFragment.viewModel.onEvent(event)
}
