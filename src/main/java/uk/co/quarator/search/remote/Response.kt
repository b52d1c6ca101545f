package uk.co.quarator.search.remote

/**
 * What a gateway received: the body as sent and the headers, one value a name.
 */
class Response(val data: ByteArray, val headers: Map<String, String>)
