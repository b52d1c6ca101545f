package uk.co.quarator.appcore.renderer.component.byline.datatypes

/**
 * A contributor byline's tap: what it does, its spoken label, and where the chevron is drawn.
 */
data class ContributorBylineClickData(
    val onClick: () -> Unit,
    val onClickLabel: String,
    val chevronPosition: BylineData.ChevronPosition,
)
