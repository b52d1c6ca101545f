/*
 * Holds four prebuilt composable lambdas, each drawing a TitleBadge with a fixed type, label and
 * size: Live or Breaking, Large or Small. As properties of an object, each lambda is created once
 * and shared by every caller.
 */
package uk.co.quarator.appcore.renderer.atoms.titlebadge

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadgeSize
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadgeType

/**
 * These suppressions cover the public object and properties that have no doc comments.
 */
@Suppress("UndocumentedPublicClass", "UndocumentedPublicProperty")
object ComposableSingletons {
    internal val liveLargeTitleBadge: @Composable (() -> Unit) = {
        TitleBadge(TitleBadgeType.Live, "LIVE", TitleBadgeSize.Large)
    }
    internal val liveSmallTitleBadge: @Composable (() -> Unit) = {
        TitleBadge(TitleBadgeType.Live, "LIVE", TitleBadgeSize.Small)
    }
    internal val breakingLargeTitleBadge: @Composable (() -> Unit) = {
        TitleBadge(TitleBadgeType.Breaking, "BREAKING", TitleBadgeSize.Large)
    }
    internal val breakingSmallTitleBadge: @Composable (() -> Unit) = {
        TitleBadge(TitleBadgeType.Breaking, "BREAKING", TitleBadgeSize.Small)
    }
}
