/*
 * Renders a clickable, padded weather column that shows forecast text and location, and can ask
 * for confirmation before following its link. A remembered boolean state decides whether the
 * dialog is showing. A click either sets that state or passes the intent link straight to onClick.
 * Dismissing the dialog clears the state, while confirming clears it and then forwards the link. A
 * preview renders the composable with the first preview data entry inside the theme.
 */
package uk.co.quarator.appcore.renderer.component.weatherslice.expanded

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.atoms.dialogueboxes.DialogPopup
import uk.co.quarator.appcore.renderer.atoms.modifiers.accessibleClickable
import uk.co.quarator.appcore.renderer.component.weatherslice.WeatherSlicePreviewData
import uk.co.quarator.appcore.renderer.component.weatherslice.datatypes.DialogData
import uk.co.quarator.appcore.renderer.component.weatherslice.datatypes.ForecastData
import uk.co.quarator.appcore.renderer.component.weatherslice.elements.WeatherSliceLocationText
import uk.co.quarator.appcore.renderer.component.weatherslice.elements.expanded.WeatherSliceTextContainerExpanded
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.IntentLink

@Preview(
    device = "spec:parent=pixel_tablet,orientation=portrait",
)
@Composable
fun Light_Mode_WeatherSlicePreview() {
    // Uses the first preview entry; first() throws if the preview data has no values.
    val content = WeatherSlicePreviewData().values.first().content
    SelectAppCoreTheme {
        WeatherSliceExpanded(
            forecast = content.forecast,
            dialogData = content.dialogData,
            intentLink = content.intentLink,
            onClick = {},
        )
    }
}

@Composable
internal fun WeatherSliceExpanded(
    forecast: ForecastData,
    dialogData: DialogData? = null,
    intentLink: IntentLink,
    onClick: (IntentLink) -> Unit,
) {
    // The flag starts false, so no dialog shows until a click sets it, and remember keeps it
    // across recompositions. Writing to it recomposes this function, which shows or hides the
    // popup below.
    val popupState = remember { mutableStateOf(false) }

    val modifier = Modifier
        .testTag("WeatherSliceTablet")
        .accessibleClickable(
            onClick = { handleAccessibleClick(intentLink, dialogData, popupState, onClick) },
            role = Role.Button,
        )
        .background(
            color = AppCoreTheme.colors.surfaceContainer,
        ).padding(
            top = AppCoreTheme.spacing.static6,
            bottom = AppCoreTheme.spacing.static6,
            start = AppCoreTheme.spacing.static6,
            end = AppCoreTheme.spacing.static6,
        )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static4),
        horizontalAlignment = Alignment.Start,
    ) {
        WeatherSliceTextContainerExpanded(
            description = forecast.description,
            locationName = forecast.locationName,
            highTemperature = forecast.highTemperature,
            lowTemperature = forecast.lowTemperature,
            weatherIcon = forecast.weatherIcon,
            period = forecast.period,
            isNightTimeLayout = forecast.nightTimeLayout,
            separator = {},
        ) {
            WeatherSliceLocationText(forecast.locationName, forecast.period)
        }
    }

    // Both checks are needed because the dialog's texts come from dialogData. For example, a
    // "ShowDialogFirst" link with null dialogData never sets the flag, since handleAccessibleClick
    // checks both conditions and calls onClick directly.
    if (popupState.value && dialogData != null) {
        DialogPopup(
            onDismissRequest = { hideDialog(popupState) },
            onConfirmation = { confirmDialogAndClick(popupState, onClick, intentLink) },
            dialogTitle = dialogData.dialogTitle,
            dialogText = dialogData.dialogText,
            confirmButtonText = dialogData.confirmButtonText,
            dismissButtonText = dialogData.dismissButtonText,
        )
    }
}

// Shows the confirmation dialog first when the link asks for it and dialog data exists; otherwise follows the link.
internal fun handleAccessibleClick(
    intentLink: IntentLink,
    dialogData: DialogData?,
    popupState: MutableState<Boolean>,
    onClick: (IntentLink) -> Unit,
) {
    // Only an exact match of the payload type defers onClick. For example, a "ShowDialogFirst"
    // link with dialog data raises the flag, and onClick waits for confirmDialogAndClick.
    if (intentLink.payload.type == "ShowDialogFirst" && dialogData != null) {
        popupState.value = true
    } else {
        onClick(intentLink)
    }
}

/**
 * Dismissing only closes the dialog; onClick is not called, so the link is not followed.
 */
internal fun hideDialog(popupState: MutableState<Boolean>) {
    popupState.value = false
}

internal fun confirmDialogAndClick(
    popupState: MutableState<Boolean>,
    onClick: (IntentLink) -> Unit,
    intentLink: IntentLink,
) {
    // Clearing the flag first closes the dialog, and the link is followed once on confirmation.
    popupState.value = false
    onClick(intentLink)
}
