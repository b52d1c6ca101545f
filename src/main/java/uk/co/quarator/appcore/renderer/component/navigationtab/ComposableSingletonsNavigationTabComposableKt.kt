/*
 * Holds two composable lambdas that call NavigationTabComposable with the label Football and an
 * empty trailing lambda; they differ only in the Boolean argument.
 */
package uk.co.quarator.appcore.renderer.component.navigationtab

import androidx.compose.runtime.Composable

/* ktlint-disable annotation */
val unselectedFootballLambda: @Composable () -> Unit = @Composable {
    NavigationTabComposable("Football", false) {}
}

val selectedFootballLambda: @Composable () -> Unit = @Composable {
    NavigationTabComposable("Football", true) {}
}
/* ktlint-enable annotation */
