package uk.co.quarator.search.ui

/**
 * Why a search shows no results.
 */
enum class ErrorReason { KillSwitchEnabled, ServerFailure, NoNetwork, NoResults }
