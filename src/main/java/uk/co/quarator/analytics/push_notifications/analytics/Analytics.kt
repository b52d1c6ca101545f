package uk.co.quarator.analytics.push_notifications.analytics

/**
 * Push analytics, which the application hands to the push code through
 * [uk.co.quarator.analytics.push_notifications.PushService.Dependencies]. Nothing reports through
 * it yet.
 */
interface Analytics
