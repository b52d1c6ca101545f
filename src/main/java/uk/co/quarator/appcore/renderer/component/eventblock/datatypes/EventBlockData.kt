/*
 * Marker interface with no members that lets event-block data types be handled as Content.
 */
package uk.co.quarator.appcore.renderer.component.eventblock.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Content

public interface EventBlockData : Content
