package uk.co.quarator.search.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The text styles of the search screen: body text and the results' headlines.
 */
data class SearchTypography(
    val bodyLarge: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
    val searchResultHeadline: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Medium),
)

/**
 * The search screen's styles in the host's font family.
 */
fun searchTypographyForFontFamily(fontFamily: FontFamily): SearchTypography = SearchTypography().let {
    SearchTypography(
        bodyLarge = it.bodyLarge.copy(fontFamily = fontFamily),
        searchResultHeadline = it.searchResultHeadline.copy(fontFamily = fontFamily),
    )
}

val LocalSearchTypography = staticCompositionLocalOf { SearchTypography() }
