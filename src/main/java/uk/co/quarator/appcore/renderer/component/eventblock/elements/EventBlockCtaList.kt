/*
 * Stacks one full-width service call-to-action button per entry of serviceCtas in a start-aligned
 * column, with the theme's static2 gap between them. Each button takes its text, service and click
 * handler straight from its data item, so the list order is the on-screen order.
 */
package uk.co.quarator.appcore.renderer.component.eventblock.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.atoms.button.ServiceCallToActionButton
import uk.co.quarator.appcore.renderer.component.eventblock.datatypes.EventBlockServiceCtaData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

@Composable
fun EventBlockCtaList(
    serviceCtas: List<EventBlockServiceCtaData>,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static2),
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty list gives an empty column with no buttons, and each entry adds exactly one
        // button.
        serviceCtas.forEach { data ->
            ServiceCallToActionButton(
                text = data.text,
                service = data.service,
                onClick = data.onClick,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
