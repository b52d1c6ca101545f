/*
 * Builds the theme's Assets from this module's drawables and makes them the fallback of
 * LocalAssets, which ServiceTheme.assets reads.
 */
package uk.co.quarator.appcore.renderer.theme.assets

import androidx.compose.runtime.staticCompositionLocalOf
import uk.co.quarator.appcore.renderer.theme.R
import uk.co.quarator.appcore.renderer.theme.api.model.assets.Assets
import uk.co.quarator.appcore.renderer.theme.api.model.assets.ServiceIdentifier

internal fun buildAssets() = Assets(
    bbcBlocks = R.drawable.appcore_blocks,
    serviceIdentifier = ServiceIdentifier(
        news = R.drawable.appcore_service_news,
        sport = R.drawable.appcore_service_sport,
        weather = R.drawable.appcore_service_weather,
        sounds = R.drawable.appcore_service_sounds,
        iPlayer = R.drawable.appcore_service_iplayer,
        biteSize = R.drawable.appcore_service_bitesize,
    ),
)

/**
 * Static: a new provided value recomposes everything under the provider; without a provider,
 * buildAssets runs for the default.
 */
val LocalAssets = staticCompositionLocalOf { buildAssets() }
