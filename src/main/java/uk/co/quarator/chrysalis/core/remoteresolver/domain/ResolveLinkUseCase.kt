package uk.co.quarator.chrysalis.core.remoteresolver.domain

import io.reactivex.Observable
import uk.co.quarator.rubik.content.link.Link

/**
 * Resolves a web address into a link the app can open.
 */
class ResolveLinkUseCase(private val remoteRepository: RemoteRepository) {
    fun execute(params: ResolveLinkParams): Observable<Link> = remoteRepository.resolveLink(params)
}
