/*
 * Holds a call-to-action's label, an optional Service that may be null, and its click callback.
 */
package uk.co.quarator.appcore.renderer.component.eventblock.datatypes

import uk.co.quarator.appcore.renderer.theme.api.model.Service

public data class EventBlockServiceCtaData(val text: String, val service: Service?, val onClick: () -> Unit)
