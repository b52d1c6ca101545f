/*
 * Request methods carried by HTTP error events, sent by name.
 */
package uk.co.quarator.nswapps.telemetry.model

enum class HttpMethod {
    GET,
    POST,
    DELETE,
    UNKNOWN
}
