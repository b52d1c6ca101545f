/*
 * Joins byline contributors into one styled string: each name is set in the name style, while any
 * supporting text and all separators are set in the supporting style. An empty list gives an empty
 * string.
 */
package uk.co.quarator.appcore.renderer.component.byline.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import uk.co.quarator.appcore.renderer.component.byline.datatypes.BylineData

internal fun buildMultipleContributorsString(
    contributors: List<BylineData.Contributor>,
    mainSeparator: String,
    lastSeparator: String,
    nameStyle: SpanStyle,
    supportingTextStyle: SpanStyle,
): AnnotatedString =
    buildAnnotatedString {
        contributors.forEachIndexed { index, contributor ->
            withStyle(nameStyle) { append(contributor.name) }
            withStyle(supportingTextStyle) {
                contributor.supportingText?.let {
                    append(mainSeparator)
                    append(it)
                }

                // For A, B, C with ", " and " and ", this gives "A, B and C". The second-to-last
                // contributor gets the last separator, and the final one gets none. A single
                // contributor also gets none, since lastIndex - 1 is then -1 and matches no index.
                when (index) {
                    contributors.lastIndex - 1 -> append(lastSeparator)

                    contributors.lastIndex -> { }

                    else -> append(mainSeparator)
                }
            }
        }
    }
