package uk.co.quarator.echo.interfaces;

/**
 * Shares the device id with web pages through the WebView cookie store.
 */
public interface WebviewCookieManager {
    void setDeviceIdCookie(String deviceId);
}
