/*
 * Carries what a carousel needs: its child items, sizing variant, tracked events, and outer, inner
 * and between-item spacing values.
 */
package uk.co.quarator.appcore.renderer.component.carousel.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.interaction.TrackedEvent

/**
 * Implements Content, so one carousel can appear among another carousel's items.
 */
data class CarouselData(
    val items: List<Content>,
    val carouselType: CarouselType,
    val trackedEvents: List<TrackedEvent>,
    val horizontalOuterSpacing: Spacing,
    val horizontalInnerSpacing: Spacing,
    val topOuterSpacing: Spacing,
    val bottomOuterSpacing: Spacing,
    val verticalInnerSpacing: Spacing,
    val horizontalItemSpacing: Spacing
) : Content
