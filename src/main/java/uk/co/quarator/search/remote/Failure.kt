package uk.co.quarator.search.remote

/**
 * Why a request gave no usable answer: no network, or a server fault (a status that is not a
 * success, given as statusCode, or an answer that could not be read).
 */
sealed class Failure(cause: Throwable?) : Exception(cause) {
    class NoNetworkFailure(cause: Throwable? = null) : Failure(cause)

    class ServerFailure(cause: Throwable? = null, val statusCode: Int? = null) : Failure(cause)
}
