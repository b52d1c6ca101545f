package uk.co.quarator.chrysalis.core.network

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers the Rx pipelines run on: [io] for network and disk, [ui] for the main thread.
 */
open class RxJavaScheduler {
    open fun io(): Scheduler = Schedulers.io()

    open fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
