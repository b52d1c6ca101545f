/*
 * Exposes a fixed composable that renders EventBlockCtaList with sample entries from
 * EventBlockPreviewData; callers invoke instance, which calls the private Content.
 */
package uk.co.quarator.appcore.renderer.component.eventblock.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.eventblock.preview.EventBlockPreviewData
import uk.co.quarator.appcore.renderer.theme.api.model.Service

/**
 * Singleton holding a composable lambda that shows [EventBlockCtaList] with sample call-to-action data.
 */
public object EventBlockCtaListLambda {

    /**
     * Built once with the object, so every caller shares this same lambda.
     */
    public val instance: @Composable () -> Unit = { Content() }

    @Composable
    private fun Content() {
        // One entry has a service and one has null, so both service cases show.
        EventBlockCtaList(
            listOf(
                EventBlockPreviewData.getCtaDataForService(Service.IPlayer),
                EventBlockPreviewData.getCtaDataForService(null),
            ),
        )
    }
}
