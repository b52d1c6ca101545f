/*
 * Renders a weather forecast card as one tappable column. The text layout switches to an
 * extra-large variant when the system font scale is above a plugin limit, and the card can show a
 * confirmation dialog before it passes the tap on. WeatherSlice keeps a remembered showDialog flag
 * that three private helpers share. A tap goes through handleAccessibleTap, which either sends the
 * link straight to onClick or raises the flag and reports a substitute link. Confirming the dialog
 * clears the flag and sends the original link, while dismissing it only clears the flag.
 */
package uk.co.quarator.appcore.renderer.component.weatherslice.default_

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.atoms.dialogueboxes.DialogPopup
import uk.co.quarator.appcore.renderer.atoms.modifiers.accessibleClickable
import uk.co.quarator.appcore.renderer.component.weatherslice.WeatherSlicePlugin
import uk.co.quarator.appcore.renderer.component.weatherslice.WeatherSlicePreviewData
import uk.co.quarator.appcore.renderer.component.weatherslice.datatypes.DialogData
import uk.co.quarator.appcore.renderer.component.weatherslice.datatypes.ForecastData
import uk.co.quarator.appcore.renderer.component.weatherslice.elements.WeatherSliceLocationText
import uk.co.quarator.appcore.renderer.component.weatherslice.elements.WeatherSliceTextContainer
import uk.co.quarator.appcore.renderer.component.weatherslice.elements.xllayout.WeatherSliceTextContainerXL
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.IntentLink
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload

@Preview
@Composable
fun Light_Mode_WeatherSlicePreview() {
    val weatherSlicePreviewData = WeatherSlicePreviewData()
    // first() throws if the preview data holds no entries, so the preview needs at least one.
    val weatherSliceData = weatherSlicePreviewData.values.first().content

    SelectAppCoreTheme {
        WeatherSlice(
            forecast = weatherSliceData.forecast,
            dialogData = weatherSliceData.dialogData,
            intentLink = weatherSliceData.intentLink,
            onClick = { }
        )
    }
}

@Composable
fun WeatherSlice(
    forecast: ForecastData,
    dialogData: DialogData? = null,
    intentLink: IntentLink,
    onClick: (intentLink: IntentLink) -> Unit,
) {
    // remember keeps the flag across recompositions, so the dialog stays open until a helper
    // clears it; the flag starts false again if WeatherSlice leaves the composition.
    val showDialog = remember { mutableStateOf(false) }

    // Background comes before padding, so the surface colour fills the padded area, and the click
    // target covers the whole column.
    val accessibleModifier = Modifier
        .testTag("WeatherSlice")
        .accessibleClickable(onClick = { handleAccessibleTap(intentLink, dialogData, showDialog, onClick) }, role = Role.Button)
        .background(AppCoreTheme.colors.surface)
        .padding(top = AppCoreTheme.spacing.static3, bottom = AppCoreTheme.spacing.static1, end = AppCoreTheme.spacing.static1)

    Column(
        modifier = accessibleModifier,
        verticalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static4),
        horizontalAlignment = Alignment.Start
    ) {
        // Large font scales switch to the extra-large layout
        if (LocalDensity.current.fontScale > WeatherSlicePlugin.xlLayoutLimit.value()) {
            // The comparison is strict, so a font scale exactly equal to the limit still uses the
            // standard layout below. This layout puts the location text in locationLabelContent
            // and leaves serviceIdentifierContent empty.
            WeatherSliceTextContainerXL(
                description = forecast.description,
                locationName = forecast.locationName,
                highTemperature = forecast.highTemperature,
                lowTemperature = forecast.lowTemperature,
                weathericonLongCode = forecast.weatherIcon,
                period = forecast.period,
                nightTimeLayout = forecast.nightTimeLayout,
                serviceIdentifierContent = { },
                locationLabelContent = { WeatherSliceLocationText(forecast.locationName, forecast.period) }
            )
        } else {
            // Here the location text goes into the comingDaily slot, and leadingContent is empty.
            WeatherSliceTextContainer(
                description = forecast.description,
                locationName = forecast.locationName,
                highTemperature = forecast.highTemperature,
                lowTemperature = forecast.lowTemperature,
                weathericonLongCode = forecast.weatherIcon,
                period = forecast.period,
                nightTimeLayout = forecast.nightTimeLayout,
                leadingContent = { },
                comingDaily = { WeatherSliceLocationText(forecast.locationName, forecast.period) }
            )
        }

        // The flag is only raised when dialogData is non-null, but this check still lets the code
        // below read dialogData as non-null.
        if (showDialog.value && dialogData != null) {
            DialogPopup(
                onDismissRequest = { dismissDialog(showDialog) },
                onConfirmation = { dismissDialogAndNotify(showDialog, onClick, intentLink) },
                dialogTitle = dialogData.dialogTitle,
                dialogText = dialogData.dialogText,
                confirmButtonText = dialogData.confirmButtonText,
                dismissButtonText = dialogData.dismissButtonText,
            )
        }
    }
}

// A "ShowDialogFirst" link opens the dialog and reports the initial tap; the link itself is sent on confirm
private fun handleAccessibleTap(
    intentLink: IntentLink,
    dialogData: DialogData?,
    showDialog: MutableState<Boolean>,
    onClick: (IntentLink) -> Unit
) {
    // A "ShowDialogFirst" payload with null dialogData takes the else branch, so the link is sent
    // unchanged and no dialog appears.
    if (intentLink.payload.type == "ShowDialogFirst" && dialogData != null) {
        showDialog.value = true
        // copy swaps only the payload, so every other field of intentLink stays in the reported
        // link.
        onClick(intentLink.copy(payload = Payload("OnInitialTap", null)))
    } else {
        onClick(intentLink)
    }
}

private fun dismissDialog(showDialog: MutableState<Boolean>) {
    // Dismissing sends nothing to onClick, so the original link is never delivered for that tap.
    showDialog.value = false
}

private fun dismissDialogAndNotify(showDialog: MutableState<Boolean>, onClick: (IntentLink) -> Unit, intentLink: IntentLink) {
    // The flag is cleared before onClick runs, so the dialog closes on the next recomposition
    // whatever the callback does.
    showDialog.value = false
    onClick(intentLink)
}
