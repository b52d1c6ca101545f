/*
 * Holds the three strings saml, ceiling and vpid given at construction and returns each unchanged
 * from its accessor.
 */
package uk.co.quarator.smpan.playback

import uk.co.quarator.smpan.annotation.SMPUnpublished

@SMPUnpublished
class VodSession(private val saml: String, private val ceiling: String, private val vpid: String) {

    fun ceiling(): String {
        return ceiling
    }

    fun samlToken(): String {
        return saml
    }

    fun vpid(): String {
        return vpid
    }

}
