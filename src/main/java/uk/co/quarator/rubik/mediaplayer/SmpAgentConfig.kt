package uk.co.quarator.rubik.mediaplayer

import uk.co.quarator.httpclient.useragent.UserAgent

/**
 * Who the media player says it is: the user agent SMP and the media selector send.
 */
data class SmpAgentConfig(val userAgent: UserAgent)
