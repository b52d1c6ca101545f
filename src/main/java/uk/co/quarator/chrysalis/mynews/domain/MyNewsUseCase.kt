/*
 * Bridges the suspend content provider into RxJava. fetchMyNews starts a coroutine on the IO
 * dispatcher that fetches the followed topics and maps a success through toEntity. The result or
 * the error completes a SingleSubject, which is returned as an Observable that emits at most one
 * item.
 */
package uk.co.quarator.chrysalis.mynews.domain

import android.content.res.Resources

import io.reactivex.Observable
import io.reactivex.subjects.SingleSubject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import uk.co.quarator.nswapps.schema2rubik.ContentResponseRubik
import uk.co.quarator.nswapps.schema2rubik.mapping.toEntity

/**
 * Fetches the followed topics content via [FollowedTopicsContentProvider] and maps it to Rubik.
 */
class MyNewsUseCase(
    private val followedTopicsContentProvider: FollowedTopicsContentProvider,
    private val resources: Resources
){
    /**
     * The tab defaults to null and is passed straight through, so the provider's experiment
     * variant decides which tab a null tab selects.
     */
    fun fetchMyNews(tab: Int? = null) : Observable<ContentResponseRubik> {
        // SingleSubject keeps its result, so a subscriber that arrives after the fetch has
        // finished still receives the item or the error.
        return SingleSubject.create<ContentResponseRubik>().apply {
            CoroutineScope(Dispatchers.IO + Job()).launch {
                followedTopicsContentProvider.getFollowedTopics(tab).fold(
                    onSuccess = { onSuccess(it.toEntity(resources, false)) },
                    onFailure = ::onError
                )
            }
        }.toObservable()
    }

}
