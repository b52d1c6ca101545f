package uk.co.quarator.httpclient.bbchttpclient;

/**
 * Where the client keeps cookies, by URL; getCookie gives them as one "a=1; b=2" string.
 */
public interface CookieStorage {
    void setCookie(String url, String cookie);

    String getCookie(String url);
}
