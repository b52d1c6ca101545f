package uk.co.quarator.chrysalis.core

import io.reactivex.Observable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The first value, or the error, of this Observable, awaited by a coroutine; cancelling the
 * coroutine disposes the subscription.
 */
suspend fun <T : Any> Observable<T>.asCoroutine(): T = suspendCancellableCoroutine { continuation ->
    val disposable = firstOrError().subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
    continuation.invokeOnCancellation { disposable.dispose() }
}
