/*
 * Gives code that holds a provider access to the app's VariantTestingManager.
 */
package bbc.mobile.news.v3.common.varianttesting;

public interface VariantManagerProvider {
    VariantTestingManager getVariantTestingManager();
}
