package uk.co.quarator.appcore.renderer.component.eventblock.preview

import uk.co.quarator.appcore.renderer.component.eventblock.datatypes.EventBlockServiceCtaData
import uk.co.quarator.appcore.renderer.theme.api.model.Service

/**
 * Sample calls to action for the event block previews.
 */
object EventBlockPreviewData {
    fun getCtaDataForService(service: Service?) =
        EventBlockServiceCtaData(text = "Watch on ${service?.name ?: "all services"}", service = service, onClick = {})
}
