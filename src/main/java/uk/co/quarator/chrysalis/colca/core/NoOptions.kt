package uk.co.quarator.chrysalis.colca.core

import uk.co.quarator.colca.Repository

/**
 * Options of a source that takes none, such as the bundled assets; nothing is served from the cache.
 */
class NoOptions : Repository.Options
