/*
 * Exposes analytics settings: the on flag, a site override, and accessibility and interface
 * values.
 */
package bbc.mobile.news.v3.common.provider;

public interface AnalyticsConfigurationProvider {
    boolean getAnalyticsEnabled();

    boolean isAccessibilityEnabled();

    boolean isAnalyticsSiteOverridden();

    String getAnalyticsSiteOverride();

    String getMyNewsInterface();
}
