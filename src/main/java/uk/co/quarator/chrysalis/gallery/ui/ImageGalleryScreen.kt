/*
 * Renders whatever uiState holds: loaded pages in a horizontal pager that starts at the gallery
 * view model's selected page, full-screen items one after another through the renderer, and a
 * placeholder while empty. Each page remembers its own scale and offset, so zooming one page
 * leaves the others unchanged. The back button is drawn last in the Box, above the content, at the
 * top-left corner.
 */
package uk.co.quarator.chrysalis.gallery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import uk.co.quarator.appcore.renderer.integrations.AppCoreScreenUIStateHolder
import uk.co.quarator.appcore.renderer.integrations.ScreenContentType
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.theme.api.ServiceTheme

/**
 * The gallery's pages side by side, swiped through from the selected one, each zoomed and moved
 * with two fingers (a page swipes only while it is not zoomed); the back button shows while the
 * sheet holding the gallery is open, not while it is dragged, in the content colour of the dark
 * surface.
 */
@Composable
internal fun ImageGalleryScreen(
    uiStateHolder: AppCoreScreenUIStateHolder,
    renderer: AppCoreRenderer,
    sheetOpen: MutableState<Boolean>,
    onBack: () -> Unit,
) {
    val uiState by uiStateHolder.uiState.collectAsState()
    CompositionLocalProvider(LocalContentColor provides ServiceTheme.colors.onSurface) {
        Box(modifier = Modifier.fillMaxSize().background(ServiceTheme.colors.surface)) {
            when (val content = uiState.screenContentType) {
                is ScreenContentType.Loaded -> key(content.data) {
                    // Only a GalleryViewModel supplies a start page, and other holders start at 0.
                    // The value is read only when the pager state is created, so later changes to
                    // selectedPage do not move the pager.
                    val initialPage = (uiStateHolder as? GalleryViewModel)?.selectedPage ?: 0
                    val pagerState = rememberPagerState(initialPage) { content.data.size }
                    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize().testTag(GALLERY_PAGER)) { page ->
                        ZoomablePage(content.data[page], renderer)
                    }
                }
                is ScreenContentType.LoadedFullscreen -> content.data.forEach { renderer.ComposableForData(it) }
                ScreenContentType.Empty -> EmptyLambda.Content()
            }
            // Reading sheetOpen here recomposes the screen whenever it changes, so the button
            // comes and goes with the sheet.
            if (sheetOpen.value) {
                IconButton(onClick = onBack, modifier = Modifier.align(Alignment.TopStart)) { BackIconLambda.Content() }
            }
        }
    }
}

@Composable
private fun ZoomablePage(data: Content, renderer: AppCoreRenderer) {
    var scale by remember { mutableFloatStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    val state = rememberTransformableState { zoom, pan, _ ->
        scale = (scale * zoom).coerceIn(1f, MAX_ZOOM)
        // At scale 1 the offset resets, so an unzoomed page sits centred; while zoomed, pans add
        // up without a bound.
        offset = if (scale == 1f) Offset.Zero else offset + pan
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .transformable(state, canPan = { scale > 1f })
            .graphicsLayer(scaleX = scale, scaleY = scale, translationX = offset.x, translationY = offset.y),
        contentAlignment = Alignment.Center,
    ) {
        renderer.ComposableForData(data)
    }
}

private const val MAX_ZOOM = 5f
internal const val GALLERY_PAGER = "GalleryPager"
