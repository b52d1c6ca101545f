package uk.co.quarator.nswapps.schema2rubik

import uk.co.quarator.rubik.content.link.Link

/**
 * Where a link given by address leads, as a Rubik link.
 */
data class ResolverResponseRubik(val resolvedLink: Link) : RubikBaseResponse
