package uk.co.quarator.chrysalis.core.remoteconfig.usecase

/**
 * Tells the app, as it starts, whether remote config asks for an update of this build.
 */
interface ForceUpdateUseCase
