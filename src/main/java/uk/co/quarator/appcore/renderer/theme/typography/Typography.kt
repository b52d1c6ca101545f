/*
 * Builds a theme's text styles from an AdsFontFamily. buildAdsTypography keeps Material's default
 * type scale and changes only the font; buildExtendedTypography adds one bold title style in the
 * prominent font. The default family uses the platform's sans-serif for text and serif for
 * prominent titles, and it also seeds LocalExtendedTypography's fallback.
 */
package uk.co.quarator.appcore.renderer.theme.typography

import androidx.compose.material3.Typography
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import uk.co.quarator.appcore.renderer.theme.api.model.ExtendedTypography

/**
 * A service's fonts: one for ordinary text and one for prominent titles.
 */
internal data class AdsFontFamily(
    val defaultFontFamily: FontFamily,
    val prominentFontFamily: FontFamily,
)

/**
 * Material's type scale in the given font.
 */
internal fun buildAdsTypography(fontFamily: FontFamily): Typography = Typography().run {
    /**
     * Each of the fifteen styles keeps Material's size, weight, line height and letter spacing
     * from the default scale; only fontFamily is replaced.
     */
    Typography(
        displayLarge = displayLarge.copy(fontFamily = fontFamily),
        displayMedium = displayMedium.copy(fontFamily = fontFamily),
        displaySmall = displaySmall.copy(fontFamily = fontFamily),
        headlineLarge = headlineLarge.copy(fontFamily = fontFamily),
        headlineMedium = headlineMedium.copy(fontFamily = fontFamily),
        headlineSmall = headlineSmall.copy(fontFamily = fontFamily),
        titleLarge = titleLarge.copy(fontFamily = fontFamily),
        titleMedium = titleMedium.copy(fontFamily = fontFamily),
        titleSmall = titleSmall.copy(fontFamily = fontFamily),
        bodyLarge = bodyLarge.copy(fontFamily = fontFamily),
        bodyMedium = bodyMedium.copy(fontFamily = fontFamily),
        bodySmall = bodySmall.copy(fontFamily = fontFamily),
        labelLarge = labelLarge.copy(fontFamily = fontFamily),
        labelMedium = labelMedium.copy(fontFamily = fontFamily),
        labelSmall = labelSmall.copy(fontFamily = fontFamily),
    )
}

/**
 * Fixed at 22sp on 28sp lines, so it follows the user's font scale but not any theme's type scale.
 */
internal fun buildExtendedTypography(adsFontFamily: AdsFontFamily) = ExtendedTypography(
    titleLargeProminent = TextStyle(
        fontFamily = adsFontFamily.prominentFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 22.sp,
        lineHeight = 28.sp,
    ),
)

/**
 * Generic platform families, so no font resources are needed for them.
 */
internal val defaultAdsFontFamily = AdsFontFamily(defaultFontFamily = FontFamily.SansSerif, prominentFontFamily = FontFamily.Serif)

val LocalExtendedTypography = staticCompositionLocalOf { buildExtendedTypography(defaultAdsFontFamily) }
