package bbc.mobile.news.v3.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the query of a URL (the part after the first '?') into a map of decoded names and values.
 * A name without '=' maps to the empty string; a repeated name keeps its last value.
 */
public class UrlUtils {

    public static Map<String, String> decodeQueryParameters(String url) throws UnsupportedEncodingException {
        Map<String, String> parameters = new LinkedHashMap<>();
        int queryStart = url.indexOf('?');
        if (queryStart == -1) {
            return parameters;
        }
        String query = url.substring(queryStart + 1);
        int fragmentStart = query.indexOf('#');
        if (fragmentStart != -1) {
            query = query.substring(0, fragmentStart);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String name = equals == -1 ? pair : pair.substring(0, equals);
            String value = equals == -1 ? "" : pair.substring(equals + 1);
            parameters.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return parameters;
    }

    public static Map<String, String> parseQueryParameters(String url) throws UnsupportedEncodingException {
        return decodeQueryParameters(url);
    }

    public static Map<String, String> getQueryParameters(String url) throws UnsupportedEncodingException {
        return decodeQueryParameters(url);
    }

    /**
     * The mailto URL without its query, e.g. "mailto:someone@example.com" for
     * "mailto:someone@example.com?subject=Hello".
     */
    public static String getMailtoAddress(String url) {
        int queryStart = url.indexOf('?');
        return queryStart == -1 ? url : url.substring(0, queryStart);
    }
}
