package uk.co.quarator.chrysalis.ablinteractor

/**
 * Where the ABL interactors read from.
 */
interface ABLConfigUseCase {
    /**
     * True while the settings choose one of the responses bundled with the app (the showcases);
     * their feeds are asset paths, not URLs.
     */
    fun isLocalSource(): Boolean
}
