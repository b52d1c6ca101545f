package uk.co.quarator.rubik.content.link

import uk.co.quarator.rubik.content.presentation.Presentation

data class Destination(
    val uri: String,
    val presentation: Presentation
)
