package uk.co.quarator.appcore.renderer.component.eventblock.elements

import androidx.compose.runtime.Composable

/**
 * Singleton holding a composable lambda that shows [EventBlockMainInfo] with sample event details.
 */
public object EventBlockMainInfoLambda {

    public val instance: @Composable () -> Unit = { Content() }

    @Composable
    private fun Content() {
        // Sample strings are passed by position, so their order must match EventBlockMainInfo's
        // parameter order.
        EventBlockMainInfo(
            "Team A Vs Team B",
            "Champions League Final",
            "19:00, Saturday 13 June",
            "Ataturk Olympic Stadium",
        )
    }
}
