package uk.co.quarator.chrysalis.core.di.modules

import uk.co.quarator.analytics.push_notifications.analytics.Analytics

/**
 * The push analytics of the core component: push events are not reported.
 */
class NoOpPushAdapter : Analytics
