package uk.co.quarator.smpan.fallback;

/**
 * Abstraction the presenter uses to open a store page. AndroidMarketPlace is the device
 * implementation.
 */
interface MarketPlace {

    /**
     * Open a page in Android Market for a given package.
     *
     * @param packageName The Android package name for the application the user may want to install.
     */
    void openMarketPage(String packageName);

}
