/*
 * Fetches the ContentResponse for a Request as an Observable; options default to null.
 */
package uk.co.quarator.rubik.content.usecase

import io.reactivex.Observable

interface FetchContentUseCase {
    fun fetchContentItems(request: Request, options: Request.Options? = null): Observable<ContentResponse>
}
