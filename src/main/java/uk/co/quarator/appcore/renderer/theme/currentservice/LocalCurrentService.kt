/*
 * Holds the service of the nearest theme; Neutral when none provides one.
 */
package uk.co.quarator.appcore.renderer.theme.currentservice

import androidx.compose.runtime.staticCompositionLocalOf
import uk.co.quarator.appcore.renderer.theme.api.model.Service

val LocalCurrentService = staticCompositionLocalOf { Service.Neutral }
