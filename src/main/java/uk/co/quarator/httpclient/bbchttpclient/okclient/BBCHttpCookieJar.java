/*
 * Adapts OkHttp's CookieJar callbacks to a CookieStorage keyed by URL string: cookies from a
 * response are written one at a time as strings, and cookies for a request are read back as one
 * string and parsed.
 */
package uk.co.quarator.httpclient.bbchttpclient.okclient;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import uk.co.quarator.httpclient.bbchttpclient.CookieStorage;

class BBCHttpCookieJar implements CookieJar {
    private CookieStorage cookieStorage;

    BBCHttpCookieJar(CookieStorage cookieStorage) {
        this.cookieStorage = cookieStorage;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            // Each cookie is turned into a Set-Cookie style string by Cookie.toString and stored
            // under the full request URL.
            cookieStorage.setCookie(url.toString(), cookie.toString());
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        String cookieString = cookieStorage.getCookie(url.toString());
        List<Cookie> cookies = new ArrayList<>();
        if (cookieString != null && !cookieString.isEmpty()) {
            // The storage returns one semicolon-separated string, so each piece is parsed against
            // the request URL; pieces that Cookie.parse rejects with null are dropped, and an
            // absent or empty string gives an empty list.
            String[] allCookies = cookieString.split(";");
            for (String cookie : allCookies) {
                Cookie parsed = Cookie.parse(url, cookie);
                if (parsed != null) {
                    cookies.add(parsed);
                }
            }
        }
        return cookies;
    }
}
