package uk.co.quarator.chrysalis.core.remoteresolver.domain

import io.reactivex.Observable
import uk.co.quarator.rubik.content.link.Link

/**
 * The ABL resolver: which of the app's destinations a web address leads to.
 */
interface RemoteRepository {
    fun resolveLink(params: ResolveLinkParams): Observable<Link>
}
