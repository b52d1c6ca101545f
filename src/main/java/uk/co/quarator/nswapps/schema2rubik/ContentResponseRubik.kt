package uk.co.quarator.nswapps.schema2rubik

import uk.co.quarator.chrysalis.abl.model.ResponseMetadata
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.content.Content

/**
 * A page of Rubik content, with the page's metadata and trackers as the response gave them.
 */
data class ContentResponseRubik(
    val items: List<Content>,
    val metadata: ResponseMetadata,
    val trackers: List<Tracker>
) : RubikBaseResponse
