package uk.co.quarator.appcore.renderer.component.copyright

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import kotlinx.datetime.toJavaInstant
import uk.co.quarator.appcore.renderer.component.copyright.datatypes.CopyrightData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

/**
 * The copyright line of the data's year, in the data's time zone, below its top spacing.
 */
@Composable
internal fun CopyrightComposable(data: CopyrightData) {
    CopyrightCell(CellSpacing(topOuterSpacing = data.topSpacing)) {
        Copyright(label = data.newCopyrightTemplate, year = data.year.toJavaInstant().atZone(data.timeZone).year)
    }
}

/**
 * Insets the copyright line by the cell's outer spacing.
 */
@Composable
internal fun CopyrightCell(cellSpacing: CellSpacing, content: @Composable () -> Unit) {
    Box(modifier = Modifier.padding(cellSpacing.outerSpacing())) {
        content()
    }
}

/**
 * The copyright line: label is a string resource that takes the year.
 */
@Composable
internal fun Copyright(@StringRes label: Int, year: Int) {
    Text(
        text = stringResource(label, year),
        modifier = Modifier.testTag("Copyright"),
        color = AppCoreTheme.colors.onSurfaceVariant,
        style = AppCoreTheme.typography.bodySmall,
    )
}

@Composable
internal fun CopyrightPreview() = Copyright(R.string.copyright_debug_label, 2030)
