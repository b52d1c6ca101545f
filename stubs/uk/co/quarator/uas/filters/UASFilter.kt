/*
 * Stand-in for a follows filter of the user activity service (UAS) client library (not served).
 */
package uk.co.quarator.uas.filters

/**
 * Keeps the follows of this object type.
 */
data class UASFilter(val objectType: String)
