package uk.co.quarator.android.media.player

import uk.co.quarator.httpclient.useragent.UserAgent

/**
 * Who the media players say they are to SMP and the media selector.
 */
class SMPAgentConfiguration(val userAgent: UserAgent)
