package uk.co.quarator.appcore.renderer.component.eventblock.elements

import androidx.compose.runtime.Composable

/**
 * Singleton holding a composable lambda that shows [EventBlockAdditionalInfo] with sample text.
 */
public object EventBlockAdditionalInfoLambda {

    /**
     * Built once with the object, so callers get the same lambda every time; Content stays
     * private.
     */
    public val instance: @Composable () -> Unit = { Content() }

    @Composable
    private fun Content() {
        EventBlockAdditionalInfo("Watch from 18:00 on iPlayer")
    }
}
