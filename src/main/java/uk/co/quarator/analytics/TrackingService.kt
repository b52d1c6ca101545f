package uk.co.quarator.analytics

/**
 * The tracking service under its earlier package, which components generated against it still
 * ask for; [uk.co.quarator.analytics.core.TrackingService] is the service itself, and each one is
 * one of these.
 */
interface TrackingService
