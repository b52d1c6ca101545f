/*
 * Shared settings for the Optimizely tracker: its type label, the event name key, and two
 * intervals, each paired with a TimeUnit. That gives event dispatch every 60 seconds and datafile
 * download every 15 minutes.
 */
@file:JvmName("OptimizelyServiceKt")

package uk.co.quarator.chrysalis.core.optimizely

import java.util.concurrent.TimeUnit

const val OPTIMIZELY_TRACKER_TYPE = "optimizely_v1"
const val OPTIMIZELY_EVENT_NAME_KEY = "action_name"
const val OPTIMIZELY_EVENT_DISPATCH_INTERVAL = 60L
const val OPTIMIZELY_DATAFILE_DOWNLOAD_INTERVAL = 15L

val OPTIMIZELY_EVENT_DISPATCH_INTERVAL_UNIT = TimeUnit.SECONDS
val OPTIMIZELY_DATAFILE_DOWNLOAD_INTERVAL_UNIT = TimeUnit.MINUTES
