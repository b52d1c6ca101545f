/*
 * Lays out the home screen as a column: a full-width header row holding only the account button,
 * then the AppCore feed. Clicks on the button go to whatever onProfileClick the caller passes. The
 * feed draws the state held by the view model through the given renderer.
 */
package uk.co.quarator.chrysalis.discovery.ui.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import uk.co.quarator.appcore.renderer.integrations.ui.AppCoreScreen
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.chrysalis.discovery.R
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryViewModel

/**
 * The home screen: a header with the account button, over the home feed drawn by the renderer.
 */
@Composable
fun NewsHomeScreen(
    discoveryViewModel: DiscoveryViewModel,
    rendererFactory: AppCoreRenderer,
    onProfileClick: () -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        // Arrangement.End puts the button at the trailing edge: the right in left-to-right layouts
        // and the left in right-to-left ones.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onProfileClick) {
                // in the colour of the screen's day or night theme
                val colors = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()
                // The home_profile string is what screen readers announce for the button.
                Icon(Icons.Filled.AccountCircle, contentDescription = stringResource(R.string.home_profile), tint = colors.onBackground)
            }
        }
        // weight(1f) gives the feed all the height the header leaves, so it fills the rest of the
        // screen below the header.
        AppCoreScreen(uiStateHolder = discoveryViewModel, renderer = rendererFactory, modifier = Modifier.weight(1f))
    }
}
