package uk.co.quarator.appcore.renderer.component.byline.elements

import androidx.compose.runtime.Composable

/**
 * The two variants differ only in the inlineChevron flag.
 */
internal val contributorNameTrueLambda: @Composable () -> Unit = {
    BylineContributorNameTrueLambda.content()
}

internal val contributorNameFalseLambda: @Composable () -> Unit = {
    BylineContributorNameFalseLambda.content()
}
