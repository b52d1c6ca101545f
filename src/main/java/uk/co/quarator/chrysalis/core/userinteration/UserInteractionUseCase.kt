package uk.co.quarator.chrysalis.core.userinteration

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Tells the screens that want to know (e.g. for engagement stats) that the user touched the app.
 */
object UserInteractionUseCase {
    private val interactions = PublishSubject.create<Unit>()

    val onUserInteractionObservable: Observable<Unit> = interactions

    fun onUserInteraction() = interactions.onNext(Unit)
}
