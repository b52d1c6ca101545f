package uk.co.quarator.chrysalis.core.util

/**
 * The chrysalis screens' name for the analytics lifecycle that rubik's base UI provides.
 */
typealias AnalyticsLifecycleOwner = uk.co.quarator.rubik.baseui.util.AnalyticsLifecycleOwner
