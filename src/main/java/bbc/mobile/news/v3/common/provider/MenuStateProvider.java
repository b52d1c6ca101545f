/*
 * Exposes menu-driven settings: mobile sync, sync period, interface choice and accessibility.
 */
package bbc.mobile.news.v3.common.provider;

public interface MenuStateProvider {
    boolean getSyncOnMobile();

    String getSyncPeriod();

    String getMyNewsInterface();

    boolean isAccessibilityEnabled();
}
