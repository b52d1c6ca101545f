package uk.co.quarator.chrysalis.core.messaging

/**
 * A message passed between fragments through their [MessageReceiver]s.
 */
interface Message
