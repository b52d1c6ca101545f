package uk.co.quarator.smpan.fallback;

/**
 * Lets the presenter choose between launching the Media Player app and showing the install prompt.
 */
interface MediaPlayerDetectionHelper {

    /**
     * Detect the presence of the Media Player app on the current device.
     * <p />
     * The Media Player is used as a fallback should SMP fail to find any playable content.
     *
     * @return <code>true</code> if the Media Player app is installed or <code>false</code> otherwise.
     */
    boolean isInstalled();
}
