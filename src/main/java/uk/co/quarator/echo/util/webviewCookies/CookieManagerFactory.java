package uk.co.quarator.echo.util.webviewCookies;

import android.content.Context;
import android.webkit.CookieManager;

import uk.co.quarator.echo.interfaces.WebviewCookieManager;

/**
 * Builds the cookie manager that puts the device id into the WebView cookie store, for the
 * domain of the pages that read it (a placeholder, like the library's other addresses).
 */
public class CookieManagerFactory {
    private static final String COOKIE_URL = "https://www.example";
    private static final String DEVICE_ID_COOKIE = "echo_device_id";

    public static WebviewCookieManager build(Context context) {
        return deviceId -> {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(COOKIE_URL, DEVICE_ID_COOKIE + "=" + deviceId);
        };
    }
}
