/*
 * Stateless Presentation marker; not a data class, so instances compare by identity.
 */
package uk.co.quarator.chrysalis.content.dailybriefing

import uk.co.quarator.rubik.content.presentation.Presentation

class CoverPresentation : Presentation
