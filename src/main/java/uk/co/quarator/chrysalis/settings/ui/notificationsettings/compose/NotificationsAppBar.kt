/*
 * Builds a centre-aligned top bar with an empty title and a single back arrow whose tap calls
 * navigateBack, so the caller owns the navigation itself. The bar's colours come from the service
 * theme's navigation colours, and a preview renders it in the News theme.
 */
package uk.co.quarator.chrysalis.settings.ui.notificationsettings.compose

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.theme.api.ServiceTheme
import uk.co.quarator.appcore.renderer.theme.api.model.Service
import uk.co.quarator.chrysalis.settings.R

@Composable
fun NotificationsAppBar(
    navigateBack: () -> Unit
) {
    // The label is read here, in composable scope, because stringResource cannot be called inside
    // the non-composable semantics lambda below.
    val backLabel = stringResource(R.string.back)
    CenterAlignedTopAppBar(
        title = { },
        modifier = Modifier.semantics(mergeDescendants = true) { },
        navigationIcon = {
            IconButton(
                onClick = navigateBack,
                modifier = Modifier.semantics { contentDescription = backLabel },
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = Color.White
                )
            ) {
                // The icon's own description is null, so the back label on the IconButton is
                // announced once rather than twice.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null
                )
            }
        },
        windowInsets = WindowInsets(top = 0.dp),
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = ServiceTheme.extendedColors.navigationColors.container,
            titleContentColor = ServiceTheme.extendedColors.navigationColors.text,
        )
    )
}

@Preview(showSystemUi = true)
@Composable
fun PreviewNotificationsAppBar() {
    // The empty trailing lambda is passed as navigateBack, so tapping back in the preview does
    // nothing.
    SelectAppCoreTheme(
        service = Service.News,
        content = {
            NotificationsAppBar {}
        }
    )
}
