package uk.co.quarator.chrysalis.core.network

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers, injected so that tests can run them in place.
 */
open class DispatcherProvider @Inject constructor() {
    open fun io(): CoroutineDispatcher = Dispatchers.IO
}
